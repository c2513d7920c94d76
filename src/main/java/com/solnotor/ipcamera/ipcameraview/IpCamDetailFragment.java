/*
 * Fragment form of the single-camera screen. onCreateView inflates the layout, finds the MjpegView
 * and starts loading a fixed stream, keeping the Rx Subscription returned by subscribe. When the
 * stream opens it becomes the view's source, with FULLSCREEN display, no flipping and an FPS
 * overlay. onDestroyView unsubscribes and stops playback, so it relies on loadDefaultIPCam having
 * already assigned the subscription field.
 */
package com.solnotor.ipcamera.ipcameraview;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.solnotor.spiritsgo.R;
import com.github.niqdev.mjpeg.DisplayMode;
import com.github.niqdev.mjpeg.Mjpeg;
import com.github.niqdev.mjpeg.MjpegInputStream;
import com.github.niqdev.mjpeg.MjpegView;

import rx.Subscription;

public class IpCamDetailFragment extends Fragment {

    private View view;
    private MjpegView mjpegView;
    private MjpegInputStream inputStream;
    /**
     * Held so onDestroyView can cancel a stream request that is still pending or running when the
     * view goes away.
     */
    private Subscription subscription;

    public IpCamDetailFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_ip_cam_detail, container, false);

        mjpegView = (MjpegView) view.findViewById(R.id.detailSurfaceView);

        loadDefaultIPCam();

        return view;
    }

    private void loadDefaultIPCam() {
        subscription = Mjpeg.newInstance()
                .credential("CAMERA_USER", "CAMERA_PASSWORD")
                .open("http://172.24.61.170:65521/Streaming/channels/102/httppreview".trim(), 5)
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
                            // getActivity() supplies the context because a Fragment is not itself
                            // a Context.
                            Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
                        });

    }

    /**
     * Returns FULLSCREEN in portrait and landscape alike.
     */
    private DisplayMode calculateDisplayMode() {
        int orientation = getActivity().getResources().getConfiguration().orientation;
        return DisplayMode.FULLSCREEN;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing before stopping playback stops a late success callback from setting a
        // source on a view that is being torn down.
        subscription.unsubscribe();
        mjpegView.stopPlayback();
    }

}
