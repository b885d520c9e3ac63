/*
 * Lists app entries read through DatabaseAdapter in a three-column grid. When opened with the
 * "Dialog" argument "onBack", it also shows a yes/no exit prompt. onCreateView first requests an
 * AdMob interstitial; if that fails to load, a Facebook interstitial is tried, and whichever ad
 * loads is shown at once. The yes button finishes MainActivity. The no button and the add image
 * both swap a new MainFragment into MainContainer without a back-stack entry.
 */
package com.selvinor.sketchphotomaker.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.selvinor.sketchphotomaker.R;
import com.selvinor.sketchphotomaker.Utils.CommonUtilities;
import com.selvinor.sketchphotomaker.activities.MainActivity;
import com.selvinor.sketchphotomaker.adapter.DatabaseAdapter;
import com.selvinor.sketchphotomaker.adapter.SettingAdapter;
import com.selvinor.sketchphotomaker.beans.AppDataBeans;

import java.util.ArrayList;
import java.util.Collections;

public class SettingFragment extends Fragment implements View.OnClickListener, InterstitialAdListener {

    ImageView imgButtonAdd;
    RecyclerView AppAddRecyclerView;
    GridLayoutManager gridLayoutManager;
    ArrayList<AppDataBeans> appDataBeansArrayList;
    DatabaseAdapter databaseAdapter;
    /**
     * Holds the root view so the recycler can be looked up from it.
     */
    View view;
    RelativeLayout RL_BannerAd;
    LinearLayout LL_Done, closeDialog;
    public InterstitialAd interstitial;
    Button btnYes, btnNo;
    private com.facebook.ads.InterstitialAd interstitialAd;

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.setting, container, false);
        view = rootView;
        getActivity().setTitle("More Apps");
        FacebookSdk.sdkInitialize(getActivity());
        AppEventsLogger.activateApp(getActivity());
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);
        // The AdMob request starts before any view is looked up; if it fails to load,
        // loadInterstitialAd tries Facebook.
        displayAdMobInAd();
        RL_BannerAd = rootView.findViewById(R.id.adViewContainer);
        closeDialog = rootView.findViewById(R.id.closeDialog);

        btnYes = rootView.findViewById(R.id.btnYes);
        btnNo = rootView.findViewById(R.id.btnNo);
        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);

        // Callers must pass arguments that contain a non-null "Dialog" string, because the code
        // reads it without a null check. Any value other than "onBack" hides the prompt.
        String flag = getArguments().getString("Dialog");
        assert flag != null;
        if (flag.equals("onBack")) {
            closeDialog.setVisibility(View.VISIBLE);
        } else {
            closeDialog.setVisibility(View.GONE);
        }

        LL_Done = rootView.findViewById(R.id.LL_Done);
        LL_Done.setVisibility(View.GONE);
        imgButtonAdd = rootView.findViewById(R.id.imgButtonAdd);
        imgButtonAdd.setOnClickListener(this);

        // Today's entries are added first and the stored entries after, then the whole list is
        // reversed. With today [A, B] and stored [C, D], the order becomes D, C, B, A.
        appDataBeansArrayList = new ArrayList<>();
        databaseAdapter = new DatabaseAdapter(getActivity());
        appDataBeansArrayList.addAll(databaseAdapter.getTodayAppData());
        appDataBeansArrayList.addAll(databaseAdapter.getAppdata());
        Collections.reverse(appDataBeansArrayList);
        AppAddRecyclerView = view.findViewById(R.id.AppAddRecyclerView);
        // AppData builds its own list the same way and stores it in appDataBeansArrayList, so that
        // list is the one passed to the adapter.
        AppData();


        TextView txtHeaderName = rootView.findViewById(R.id.txtHeaderName);
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/the unseen.ttf");
        txtHeaderName.setTypeface(tf);

        return rootView;
    }

    private void AppData() {

        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        AppAddRecyclerView.setLayoutManager(gridLayoutManager);
        appDataBeansArrayList = new ArrayList<>();
        databaseAdapter = new DatabaseAdapter(getActivity());
        appDataBeansArrayList.addAll(databaseAdapter.getTodayAppData());
        appDataBeansArrayList.addAll(databaseAdapter.getAppdata());
        Collections.reverse(appDataBeansArrayList);
        SettingAdapter recyclerSettingAdapter = new SettingAdapter(getActivity(), appDataBeansArrayList);
        AppAddRecyclerView.setAdapter(recyclerSettingAdapter);

    }

    /**
     * Shows the AdMob interstitial through displayInterstitial once it loads, and falls back to
     * the Facebook interstitial if the load fails.
     */
    public void displayAdMobInAd() {
        try {
            this.interstitial = new InterstitialAd(getActivity());
            this.interstitial.setAdUnitId(CommonUtilities.AM_INTERTITIAL);
        } catch (NullPointerException e) {
        } catch (Exception e) {
        }
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID).build();
        this.interstitial.loadAd(adRequest);
        this.interstitial.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
            }

            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                loadInterstitialAd();
            }

            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            public void onAdLoaded() {
                super.onAdLoaded();
                displayInterstitial();
            }

            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }


    public void displayInterstitial() {

        try {
            if (this.interstitial.isLoaded()) {
                this.interstitial.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * This is the fallback path. Its errors end in an empty onError, so each AdMob failure leads
     * to at most one Facebook attempt.
     */
    private void loadInterstitialAd() {
        this.interstitialAd = new com.facebook.ads.InterstitialAd(getActivity(), CommonUtilities.BG_Intertitial_KEY);
        this.interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The Facebook ad is shown as soon as it loads.
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onClick(View v) {
        // Each id is checked separately, but because the ids differ, only one branch runs per
        // click.
        if (v.getId() == R.id.imgButtonAdd) {

            MainFragment mainFragment = new MainFragment();
            FragmentManager fragmentManager = getFragmentManager();
            // Replacing without addToBackStack means Back does not return to this list.
            fragmentManager.beginTransaction()
                    .replace(R.id.MainContainer, mainFragment)
                    .commit();
        }
        if (v.getId() == R.id.btnYes) {
            // Yes ends MainActivity through its static reference.
            MainActivity.activity.finish();

        }
        if (v.getId() == R.id.btnNo) {
            MainFragment mainFragment = new MainFragment();
            FragmentManager fragmentManager = getFragmentManager();
            fragmentManager.beginTransaction()
                    .replace(R.id.MainContainer, mainFragment)
                    .commit();
        }
    }
}
