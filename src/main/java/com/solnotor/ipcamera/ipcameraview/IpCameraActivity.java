/*
 * Hosts a grid of camera tiles and lets the user choose how many appear at once. onCreate hides
 * the title and status bars, installs a custom action bar and wires the size buttons. It then
 * fills the grid with a single-column IpCameraAdapter over a list of four stream addresses. Each
 * button click sets camCount and the column count, then builds a new adapter over the same list,
 * because the adapter reads its cell count only when it is constructed.
 */
package com.solnotor.ipcamera.ipcameraview;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.solnotor.asi.Utility.Utility;
import com.solnotor.spiritsgo.R;

import java.util.ArrayList;

public class IpCameraActivity extends AppCompatActivity implements View.OnClickListener {
    private GridView gridLayout;
    private ImageView imgCam1,imgCam4,imgCam8,imgCam16;
    private IpCameraAdapter adapter;
    private ArrayList<String> urls;
    /**
     * Number of grid cells the adapter reports; it starts at 1 to match the single-column default
     * set in onCreate.
     */
    private int camCount = 1;
    private ActionBar actionBar;
    private TextView actionbarTittle;
    private TextView txtAllCams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, which is why the window is
        // configured first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ip_camera);

        customActionBar();

        init();

        //Deafault view of one camera
        gridLayout.setNumColumns(1);
        urls = new ArrayList<>();
        urls.add("http://172.24.61.170:65521/Streaming/channels/102/httppreview");
        urls.add("http://172.24.61.170:65521/Streaming/channels/102/httppreview");
        urls.add("http://172.24.61.170:65521/Streaming/channels/102/httppreview");
        urls.add("http://172.24.61.170:65521/Streaming/channels/102/httppreview");
        // Every adapter made later in onClick gets this same list; only the cell count and column
        // number change between layouts.
        adapter = new IpCameraAdapter(IpCameraActivity.this,urls,camCount);
        gridLayout.setAdapter(adapter);

    }

    private void init() {
        gridLayout = (GridView) findViewById(R.id.ipcamgrid);
        imgCam1 = findViewById(R.id.camCount1);
        imgCam4 = findViewById(R.id.camCount4);
        imgCam8 = findViewById(R.id.camCount8);
        imgCam16 = findViewById(R.id.camCount16);
        txtAllCams = findViewById(R.id.allCams);
        imgCam1.setOnClickListener(this);
        imgCam4.setOnClickListener(this);
        imgCam8.setOnClickListener(this);
        imgCam16.setOnClickListener(this);
        txtAllCams.setOnClickListener(this);
    }


    private void customActionBar() {
        actionBar = getSupportActionBar();
        // setDisplayOptions replaces all display flags at once, so only the custom view is shown,
        // without the default title or home icon.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.ipcam_actionbar);
        actionbarTittle = getSupportActionBar().getCustomView().findViewById(R.id.ipcam_tittle);
        // Passing 0 for all four sides removes any compound drawables around the title text.
        actionbarTittle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        Utility.overrideFonts(IpCameraActivity.this, actionbarTittle, Utility.textFont);
    }

    @Override
    public void onClick(View view) {
        // Each fixed size keeps rows and columns equal: 1 cell in 1 column, 4 in 2, 9 in 3 and 16
        // in 4.
        switch (view.getId()) {
            case R.id.camCount1:
                camCount = 1;
                gridLayout.setNumColumns(1);
                adapter = new IpCameraAdapter(IpCameraActivity.this, urls, camCount);
                gridLayout.setAdapter(adapter);
                break;
            case R.id.camCount4:
                camCount = 4;
                gridLayout.setNumColumns(2);
                adapter = new IpCameraAdapter(IpCameraActivity.this,urls,camCount);
                gridLayout.setAdapter(adapter);
                break;
            case R.id.camCount8:
                camCount = 9;
                gridLayout.setNumColumns(3);
                adapter = new IpCameraAdapter(IpCameraActivity.this,urls,camCount);
                gridLayout.setAdapter(adapter);
                break;
            case R.id.camCount16:
                camCount = 16;
                gridLayout.setNumColumns(4);
                adapter = new IpCameraAdapter(IpCameraActivity.this,urls,camCount);
                gridLayout.setAdapter(adapter);
                break;
            // Shows exactly as many cells as there are addresses. With the four in urls, that is a
            // row of three and a second row holding one.
            case R.id.allCams:
                camCount = urls.size();
                gridLayout.setNumColumns(3);
                adapter = new IpCameraAdapter(IpCameraActivity.this,urls,camCount);
                gridLayout.setAdapter(adapter);
                break;


        }

    }
}
