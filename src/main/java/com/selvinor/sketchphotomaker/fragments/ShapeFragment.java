package com.selvinor.sketchphotomaker.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvinor.sketchphotomaker.R;

/**
 * The shapes are the masks of the frames, so this is the frame grid under its own title.
 */
public class ShapeFragment extends FrameFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ((TextView) rootView.findViewById(R.id.txtHeaderName)).setText(R.string.shapes);
        return rootView;
    }
}
