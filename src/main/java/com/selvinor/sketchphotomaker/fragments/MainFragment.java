/*
 * Builds the home screen: image buttons that start a gallery pick or open other screens, a banner
 * ad, a full-screen ad, and a pager and grid of app promotions. onCreateView wires the buttons and
 * the banner, then requests a Facebook interstitial; if that load fails, an AdMob interstitial is
 * requested instead. After 1.5 seconds it sizes the pager and fills the pager and the grid from
 * Common.commonAllAppsArrayList. When that list is non-empty, a Timer advances the pager every 3
 * seconds through the static currentPage. onDestroyView drops the pending set-up, stops the timer
 * and destroys the banner.
 */
package com.selvinor.sketchphotomaker.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.selvinor.sketchphotomaker.R;
import com.selvinor.sketchphotomaker.Utils.CommonUtilities;
import com.selvinor.sketchphotomaker.activities.GalleryView;
import com.selvinor.sketchphotomaker.activities.MainActivity;
import com.selvinor.sketchphotomaker.exit.adapter.AllAppsAdapter1;
import com.selvinor.sketchphotomaker.exit.adapter.WithBannerPagerAdapter;
import com.selvinor.sketchphotomaker.exit.services.Common;

import java.util.EmptyStackException;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class MainFragment extends Fragment implements View.OnClickListener, InterstitialAdListener {

    ImageView mywork, privcay, ic_sketch, ic_blenmd, ic_shape, ic_color, ic_photo, ic_moti;
    ImageView adbaner;
    public static Context context;
    RelativeLayout RL_BannerAd;
    public InterstitialAd interstitial;
    FrameLayout baner, indicator1;

    /**
     * Static, so the pager position carries over to any later instance of this fragment; it holds
     * the index of the next page to show.
     */
    private static int currentPage = 0;
    private static ViewPager mPager;
    CircleIndicator indicator;
    RecyclerView horizontal_recycler_view;

    RelativeLayout relativeLayout;
    RelativeLayout.LayoutParams layoutParams;
    LinearLayout.LayoutParams linlayoutParams;
    LinearLayout linArt;
    int DisplayWidth, DisplayHeight;
    ImageView logo_pancile;
    Display display;
    AdView adView;
    Handler handler;
    Timer swipeTimer;

    /**
     * Facebook interstitial requested when each view is created; its callbacks arrive at this
     * class's InterstitialAdListener methods.
     */
    private com.facebook.ads.InterstitialAd interstitialAd;

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // The SDK is initialised and the Facebook test device is registered before
        // loadInterstitialAd creates the Facebook ad.
        FacebookSdk.sdkInitialize(getActivity());
        AppEventsLogger.activateApp(getActivity());
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);
        View rootView = inflater.inflate(
                R.layout.fragment_main1, container, false);

        // If wiring the controls or requesting the ad throws, the failure is ignored; the view is
        // still returned and the pager set-up below is still scheduled.
        try {
            FindControl(rootView);
            loadInterstitialAd();
        } catch (Exception e) {

        }

        // These views are used only by init and AllAppsData, which run from the delayed task
        // below.
        adbaner = rootView.findViewById(R.id.adbanner);
        baner = rootView.findViewById(R.id.baner);
        mPager = rootView.findViewById(R.id.pager);
        indicator1 = rootView.findViewById(R.id.indicator1);
        indicator = rootView.findViewById(R.id.indicator);
        horizontal_recycler_view = rootView.findViewById(R.id.horizontal_recycler_view);

        // The 1500 ms delay runs on the main thread. onDestroyView removes this task if the view
        // goes away first, so init does not run against a destroyed view.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                init();
                AllAppsData();
            }
        }, 1500);

        return rootView;
    }

    /**
     * The delayed set-up, the pager timer and the banner belong to this view, so they stop with it;
     * a new view starts them again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        adView.destroy();
    }

    private void AllAppsData() {

        // Lays the promotions out as a vertical grid of three columns.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        horizontal_recycler_view.setLayoutManager(gridLayoutManager);

        // Passing all app data like image and link
        if( Common.commonAllAppsArrayList.size()>0) {
            // With an empty list, no adapter is set and the grid stays empty.
            AllAppsAdapter1 allAppsAdapter = new AllAppsAdapter1(Common.commonAllAppsArrayList, getActivity());
            horizontal_recycler_view.setAdapter(allAppsAdapter);
        }
    }

    private void init() {


        Display display = getActivity().getWindowManager().getDefaultDisplay();

        int w = display.getWidth();

        // The pager height is 45% of the display width in pixels, using integer division: a
        // 1080-pixel-wide display gives 1080 * 45 / 100 = 486.
        mPager.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, w * 45 / 100));

        // When promotions are available, the pager banner replaces the static adbaner image;
        // otherwise the image shows and the pager stays hidden.
        if( Common.commonAllAppsArrayList.size()>0){
            adbaner.setVisibility(View.GONE);
            baner.setVisibility(View.VISIBLE);

            mPager.setAdapter(new WithBannerPagerAdapter(getActivity(), Common.commonAllAppsArrayList));
            indicator.setViewPager(mPager);

            // This handler is created on the main thread inside the delayed task, so page changes
            // posted from the Timer thread run on the UI thread.
            final Handler handler = new Handler();
            final Runnable Update = new Runnable() {
                public void run() {
                    try {
                        // The wrap-around bound is the size of Common.withBannersArrayList. With a
                        // size of 3, pages 0, 1 and 2 are shown, then currentPage reaches 3 and is
                        // reset, so page 0 comes next.
                        if (currentPage == Common.withBannersArrayList.size()) {
                            currentPage = 0;
                        }
                        // Post-increment: the current index is shown with a smooth scroll, then
                        // advanced for the next tick.
                        mPager.setCurrentItem(currentPage++, true);

                    } catch (EmptyStackException e) {
                        e.printStackTrace();
                    }
                }
            };

            // The first tick comes after 3000 ms and then every 3000 ms on the Timer's own thread,
            // which only posts Update. The field lets onDestroyView cancel the timer.
            swipeTimer = new Timer();
            swipeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(Update);
                }
            }, 3000, 3000);
        }else{
            adbaner.setVisibility(View.VISIBLE);
            baner.setVisibility(View.GONE);
        }

    }

    private void FindControl(View rootView) {

        ic_sketch = rootView.findViewById(R.id.ic_sketch);
        ic_blenmd = rootView.findViewById(R.id.ic_blenmd);
        ic_shape = rootView.findViewById(R.id.ic_shape);
        ic_color = rootView.findViewById(R.id.ic_color);
        ic_photo = rootView.findViewById(R.id.ic_photo);
        ic_moti = rootView.findViewById(R.id.ic_moti);
        privcay = rootView.findViewById(R.id.privcay);
        mywork = rootView.findViewById(R.id.mywork);

        // Every button shares this fragment as its click listener, so onClick tells them apart by
        // view id.
        ic_sketch.setOnClickListener(this);
        ic_blenmd.setOnClickListener(this);
        ic_shape.setOnClickListener(this);
        ic_color.setOnClickListener(this);
        ic_photo.setOnClickListener(this);
        ic_moti.setOnClickListener(this);
        privcay.setOnClickListener(this);
        mywork.setOnClickListener(this);


        RL_BannerAd = rootView.findViewById(R.id.adViewContainer);
        // As in the frame screen, the banner joins its container only after an ad loads; clearing
        // the container first keeps a single banner in it.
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
                    RL_BannerAd.removeAllViews();
                    RL_BannerAd.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

        // Screens opened from here replace the content of MainContainer and are added to the back
        // stack, so Back returns to this screen.
        FragmentManager fragmentManager = getFragmentManager();
        switch (v.getId()) {

            case R.id.ic_sketch:
                // The gallery buttons store a category and a counter in MainActivity's static
                // fields before calling MainActivity.pickFromGallery; they differ only in the Cat
                // value they set (1, 3 or 4).
                MainActivity.Cat = 1;
                MainActivity.counter = 1;
                MainActivity.pickFromGallery();
                break;
            case R.id.ic_blenmd:
                MainActivity.Cat = 3;
                MainActivity.counter = 1;
                MainActivity.pickFromGallery();
                break;
            case R.id.ic_shape:
                ShapeFragment shapeFragment = new ShapeFragment();
                fragmentManager.beginTransaction()
                        .replace(R.id.MainContainer, shapeFragment).addToBackStack(null)
                        .commit();
                break;
            case R.id.ic_color:
                MainActivity.Cat = 4;
                MainActivity.counter = 1;
                MainActivity.pickFromGallery();
                break;

            case R.id.ic_photo:
                FrameFragment frameFragment = new FrameFragment();
                fragmentManager.beginTransaction()
                        .replace(R.id.MainContainer, frameFragment).addToBackStack(null)
                        .commit();
                break;

            case R.id.ic_moti:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.moti")));
                break;


            case R.id.privcay:
                PrivacyPolicyFragment privacyPolicyFragment = new PrivacyPolicyFragment();
                fragmentManager.beginTransaction()
                        .replace(R.id.MainContainer, privacyPolicyFragment).addToBackStack(null)
                        .commit();
                break;
            case R.id.mywork:
                // MainActivity is finished through its static reference before GalleryView starts,
                // so MainActivity does not stay beneath the gallery.
                MainActivity.activity.finish();
                startActivity(new Intent(getActivity(), GalleryView.class));
                break;
        }
    }

    /**
     * Requests an AdMob interstitial and shows it as soon as it loads, through
     * displayInterstitial; this is called when the Facebook interstitial reports an error.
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


    /**
     * Shows the AdMob interstitial only once it has finished loading; any exception is swallowed.
     */
    public void displayInterstitial() {

        try {
            if (this.interstitial.isLoaded()) {
                this.interstitial.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * This fragment is registered as the listener, so a successful load leads to onAdLoaded and a
     * failure leads to onError.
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
        // A failed Facebook load falls back to AdMob.
        displayAdMobInAd();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The ad is shown as soon as it loads, so it appears while the home screen opens.
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
