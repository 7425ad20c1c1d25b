/*
 * Fragment that only inflates the fragment_shoppine_cart layout and keeps no state or listeners of
 * its own.
 */
package com.evrinix.erp.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evrinix.zxautopart.R;

public class ShoppineCartFragment extends Fragment {


    public ShoppineCartFragment() {
        // Required empty public constructor
    }

    /**
     * Passing false lets the fragment manager attach the returned view; container only supplies
     * the layout parameters.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_shoppine_cart, container, false);
    }

}
