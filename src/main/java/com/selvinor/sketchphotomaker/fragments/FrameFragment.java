/*
 * Shows a three-column grid of previews under a header drawn in a font from the app's assets, with
 * a banner ad above or beside it. onCreateView inflates the layout and calls findControls, which
 * sets up the header and the banner and then calls AppData to fill the grid. Any exception in that
 * chain is printed, and the view is still returned. onDestroyView destroys the banner built in
 * findControls.
 */
package com.selvinor.sketchphotomaker.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.selvinor.sketchphotomaker.R;
import com.selvinor.sketchphotomaker.Utils.ArrayDataList;
import com.selvinor.sketchphotomaker.Utils.CommonUtilities;
import com.selvinor.sketchphotomaker.adapter.PreviewAdapter;

public class FrameFragment extends Fragment {

    RecyclerView AppAddRecyclerView;
    GridLayoutManager gridLayoutManager;
    ArrayDataList arrayDataList;
    RelativeLayout RL_BannerAd;
    AdView adView;

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_frame, container, false);

        try {
            findControls(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The banner was created for this view in findControls, so it is released along with the
        // view.
        adView.destroy();
    }

    private void findControls(View rootView) {
        RL_BannerAd = rootView.findViewById(R.id.adViewContainer);
        AppAddRecyclerView = rootView.findViewById(R.id.AppAddRecyclerView);

        TextView txtHeaderName = rootView.findViewById(R.id.txtHeaderName);
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/the unseen.ttf");
        txtHeaderName.setTypeface(tf);

        // The banner is built in code and placed into the container only after its first ad has
        // loaded, so the container stays empty until then.
        adView = new AdView(getActivity());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    // Clearing the container first keeps a single banner in it if the load
                    // callback fires again.
                    RL_BannerAd.removeAllViews();
                    RL_BannerAd.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        AppData();
    }


    private void AppData() {

        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        AppAddRecyclerView.setLayoutManager(gridLayoutManager);
        // An ArrayDataList is created for the activity before the adapter reads the static
        // ArrayDataList.arrayList.
        arrayDataList = new ArrayDataList(getActivity());
        // If building the adapter fails, the failure is ignored and the grid is left with no
        // adapter, so it shows nothing.
        try {
            PreviewAdapter previewAdapter = new PreviewAdapter(getActivity(), ArrayDataList.arrayList);
            AppAddRecyclerView.setAdapter(previewAdapter);
        } catch (Exception e) {

        }

    }
}
