package com.solnotor.spiritsgo.employee;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.solnotor.spiritsgo.R;

/**
 * The Void tab of the employee screen. It is handed no data and makes no request, so it only
 * shows its tab.
 */
public class VoidFragment extends Fragment {

    public VoidFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_void_spiritsgo, container, false);
    }
}
