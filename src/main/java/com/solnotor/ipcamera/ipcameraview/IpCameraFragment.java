/*
 * Inflates the camera grid layout without attaching it, since the fragment manager adds the
 * returned view to its container, and looks up the GridView inside it.
 */
package com.solnotor.ipcamera.ipcameraview;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.solnotor.spiritsgo.R;

import java.util.ArrayList;

public class IpCameraFragment extends Fragment {

    /**
     * Root of the inflated layout, kept as a field alongside the grid found inside it.
     */
    private View view;
    private GridView gridLayout;

    public IpCameraFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_ip_camera, container, false);
        gridLayout = (GridView) view.findViewById(R.id.ipcamgrid);
        ArrayList<String> urls = new ArrayList<>();
        urls.add("http://172.24.61.170:65521/Streaming/channels/102/httppreview");
        urls.add("http://172.24.61.170:65521/Streaming/channels/102/httppreview");
        urls.add("http://172.24.61.170:65521/Streaming/channels/102/httppreview");
        urls.add("http://172.24.61.170:65521/Streaming/channels/102/httppreview");
        Log.d("IpCameraFragment", "onCreateView: entered");
        return view;
    }

}
