/*
 * Turns each grid cell into a live MJPEG tile. getCount returns the count chosen by the activity,
 * which may be larger than the url list. getView inflates or reuses a cell, stops any stream the
 * recycled MjpegView is still showing, and opens the url at that position; positions beyond the
 * list get a cell with no stream. Tapping a cell stops its playback and opens IpCamDetailActivity
 * one second later.
 */
package com.solnotor.ipcamera.ipcameraview;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solnotor.spiritsgo.R;
import com.github.niqdev.mjpeg.DisplayMode;
import com.github.niqdev.mjpeg.Mjpeg;
import com.github.niqdev.mjpeg.MjpegView;

import java.util.ArrayList;

public class IpCameraAdapter extends BaseAdapter {

    IpCameraActivity context;
    private ArrayList<String> urls;
    private int camCount;

    public IpCameraAdapter(IpCameraActivity context, ArrayList<String> urls, int camCount) {
        this.context = context;
        this.urls = urls;
        this.camCount = camCount;
    }

    @Override
    public int getCount() {
        // Independent of urls.size(): with camCount 16 and four urls, twelve cells are drawn
        // without a source.
        return camCount;
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // The holder is stored as the view's tag so a recycled view reaches its MjpegView
            // without another findViewById.
            ViewHolder viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.ipcam_item_layout,viewGroup,false);
            viewHolder.mjpegView = (MjpegView) view.findViewById(R.id.surfaceView);
            view.setTag(viewHolder);
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        if (position < urls.size()) {
            Log.d("IpCameraAdapter", "getView: "+urls.get(position)+" i value :"+position);

            // A reused cell may still be playing the stream for its previous position, so that
            // stream is stopped before a new one is opened on the same view.
            if (holder.mjpegView.isStreaming()){
                Log.d("IpCameraAdapter", "is video streaming : true  i value :"+position);
                holder.mjpegView.stopPlayback();
            }
            loadDefaultIPCam(urls.get(position),holder.mjpegView);
        }

        // The listener is set again on every bind, so it always refers to the holder of the view
        // being returned.
        view.setOnClickListener((View v) -> {
            holder.mjpegView.stopPlayback();
            // The detail screen starts one second after this cell's playback is stopped; the
            // Handler is bound to the thread running the click, the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    context.startActivity(new Intent(context, IpCamDetailActivity.class));
                }
            }, 1000);

        });

        return view;
    }

    private DisplayMode calculateDisplayMode() {
        int orientation = context.getResources().getConfiguration().orientation;
        return DisplayMode.FULLSCREEN;
    }

    /**
     * Same opening sequence as the detail screens, but the url and target view are passed in.
     * Failures are only logged, so a cell that cannot connect never gets a source.
     */
    private void loadDefaultIPCam(String url, MjpegView mjpegView) {
        Mjpeg.newInstance()
                .credential("CAMERA_USER", "CAMERA_PASSWORD")
                .open(url.trim(), 5)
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
                        });

    }


    class ViewHolder {
        MjpegView mjpegView;

        private ViewHolder() {
        }
    }
}
