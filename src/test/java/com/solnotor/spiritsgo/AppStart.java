/*
 * Starts a local store server and points the app's Retrofit client at it. It then launches the
 * launcher activity and saves a PNG of its window once queued main-thread work and view animations
 * have run. The server is stopped in a finally block, so a failed assertion still shuts it down.
 * HomeActivityTest calls launch() to get the same first screen.
 */
package com.solnotor.spiritsgo;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import server.SpiritsServer;

/**
 * Starts the app the way a launcher does, with the store server stand-in beside it, and writes a
 * screenshot of the first screen to target/screenshots/. Run: mvn -B -ntp test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        SpiritsServer server = SpiritsServer.start(0);
        System.setProperty("spirits.server", server.url());
        try {
            Activity activity = launch();
            View root = activity.getWindow().getDecorView();
            // setup() has already measured the decor view. A zero width or height here would make
            // createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            // the screen's delayed steps run; the picture shows where its animations end
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            endAnimations(root);
            root.draw(new Canvas(bitmap));
            // The file is named after the launched class, for example HomeActivity.png.
            File out = new File("target/screenshots/" + activity.getClass().getSimpleName() + ".png");
            out.getParentFile().mkdirs();
            try (OutputStream os = new FileOutputStream(out)) {
                // compress returns false when encoding fails. PNG is lossless, so the quality
                // argument of 100 has no effect.
                assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
            }
            System.out.println("screenshot: " + out.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void endAnimations(View view) {
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                endAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Resolves the manifest's MAIN/LAUNCHER activity and starts it. */
    @SuppressWarnings("unchecked")
    static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views are laid out on return.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }
}
