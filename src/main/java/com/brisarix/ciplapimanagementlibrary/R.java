package com.brisarix.ciplapimanagementlibrary;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165259;
        public static final int activity_vertical_margin = 2131165260;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ico_error = 2131231164;
        public static final int ico_loader = 2131231165;
        public static final int ic_launcher = 2131231008;
        public static final int loader_1 = 2131231186;
        public static final int preloader = 2131231255;

        private drawable() {
        }
    }

    public static final class id {
        public static final int progressBar1 = 2131296828;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131492908;
        public static final int fill_dialog = 2131492969;

        private layout() {
        }
    }

    public static final class string {
        public static final int action_settings = 2131755047;
        public static final int app_name = 2131755049;
        public static final int hello_world = 2131755134;

        private string() {
        }
    }

    public static final class style {
        public static final int full_screen_dialog = 2131821083;

        private style() {
        }
    }

    private R() {
    }
}
