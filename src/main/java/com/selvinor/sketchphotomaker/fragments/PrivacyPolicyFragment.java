/*
 * Inflates the privacy policy layout and gives its header the bundled font; the policy text itself
 * comes from the layout.
 */
package com.selvinor.sketchphotomaker.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvinor.sketchphotomaker.R;

/**
 * The privacy policy text.
 */
public class PrivacyPolicyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_privacy, container, false);
        TextView txtHeaderName = rootView.findViewById(R.id.txtHeaderName);
        // The font is read from the assets' fonts folder each time the view is created.
        txtHeaderName.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/the unseen.ttf"));
        return rootView;
    }
}
