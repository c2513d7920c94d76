/*
 * Shows one MJPEG camera stream in an activity. onCreate inflates the layout and finds the
 * MjpegView, then loadDefaultIPCam opens the stream with fixed credentials. When the input stream
 * arrives, it is handed to the view and the view is configured. The display mode depends on the
 * current orientation, and playback is stopped both on back press and on destroy.
 */
package com.solnotor.ipcamera.ipcameraview;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solnotor.spiritsgo.R;
import com.github.niqdev.mjpeg.DisplayMode;
import com.github.niqdev.mjpeg.Mjpeg;
import com.github.niqdev.mjpeg.MjpegView;

public class IpCamDetailActivity extends AppCompatActivity {

    private MjpegView mjpegView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ip_cam_detail);
        mjpegView = (MjpegView) findViewById(R.id.detailSurfaceView);

        loadDefaultIPCam();

    }

    /**
     * The view is configured only inside the success callback, so nothing plays until the stream
     * opens. On failure the message is logged and a short "Error" toast is shown instead.
     */
    private void loadDefaultIPCam() {
        Mjpeg.newInstance()
                .credential("CAMERA_USER", "CAMERA_PASSWORD")
                .open("http://203.0.113.10:65521/Streaming/channels/102/httppreview".trim(), 5)
                .subscribe(
                        inputStream -> {
                            mjpegView.setSource(inputStream);
                            mjpegView.setDisplayMode(calculateDisplayMode());
                            mjpegView.flipHorizontal(false);
                            mjpegView.flipVertical(false);
                            mjpegView.showFps(true);
                        },
                        throwable -> {
                            Log.e(getClass().getSimpleName(), "mpeg error ---->" + throwable.getMessage());
                            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
                        });

    }

    /**
     * Landscape gives FULLSCREEN, and every other orientation value falls back to BEST_FIT.
     */
    private DisplayMode calculateDisplayMode() {
        int orientation = getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE ? DisplayMode.FULLSCREEN : DisplayMode.BEST_FIT;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mjpegView.stopPlayback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mjpegView.stopPlayback();
    }
}
