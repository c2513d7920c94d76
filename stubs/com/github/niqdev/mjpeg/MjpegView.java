// Stand-in for mjpeg-view (com.github.niqdev.mjpeg): the camera view; while streaming it shows a plain frame with the URL.
package com.github.niqdev.mjpeg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class MjpegView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MjpegInputStream source;

    public MjpegView(Context context) {
        this(context, null);
    }

    public MjpegView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setSource(MjpegInputStream source) {
        this.source = source;
        invalidate();
    }

    public boolean isStreaming() {
        return source != null;
    }

    public void stopPlayback() {
        source = null;
        invalidate();
    }

    /**
     * This stub ignores the mode, unlike mjpeg-view, which sizes each decoded frame to the view by
     * it; the flip and FPS switches below are ignored as well.
     */
    public void setDisplayMode(DisplayMode mode) {
    }

    public void flipHorizontal(boolean flip) {
    }

    public void flipVertical(boolean flip) {
    }

    public void showFps(boolean show) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (source != null) {
            canvas.drawColor(Color.DKGRAY);
            canvas.drawText(source.getUrl(), paint.getTextSize() / 2, getHeight() / 2f, paint);
        }
    }
}
