/*
 * Puts the photo from CommonUtilities.bitmap inside a chosen frame and mask, with a
 * sketch-filtered copy layered in. The user picks a frame from a horizontal list, then moves on to
 * FiltersFragment. On creation the ApplyFilter task renders the photo through a GPUImage sketch
 * filter, captures the result into CommonUtilities.SketchBitmap and calls DoMasking, which fills
 * in the photos, mask and frame for the index saved in AppPrefs. Tapping a preview saves its index
 * and runs DoMasking again, while the header button snapshots the masked layout into
 * CommonUtilities.FinalBitmap. Views, context and progress dialog live in static fields so the
 * static helpers can reach them, and each tap runs ad logic keyed on FiltersFragment.AddCounter.
 */
package com.selvinor.sketchphotomaker.PhotoFrame;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.selvinor.sketchphotomaker.MaskableFrameLayout.MaskableFrameLayout;
import com.selvinor.sketchphotomaker.R;
import com.selvinor.sketchphotomaker.Utils.AppPrefs;
import com.selvinor.sketchphotomaker.Utils.ArrayDataList;
import com.selvinor.sketchphotomaker.Utils.CommonUtilities;
import com.selvinor.sketchphotomaker.beans.Frame_Model;

import java.io.IOException;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class PhotoFrameMainFragment extends Fragment implements View.OnClickListener {

    /**
     * Static so DoMasking, which is static, can reach them; they point at the views from the most
     * recent onCreateView.
     */
    static ImageView MainImageView, imgCroppdImage, imgFrame;

    static MaskableFrameLayout imgMaskableFrameLayout;
    GPUImageView MainGPUImageView;

    GPUImageSketchFilter sketchFilter;

    ImageView imgButtonImage;
    /**
     * Replaced on each ShowProgress call, so DoMasking dismisses only the most recently shown
     * dialog.
     */
    static ProgressDialog progressDialog;

    ArrayDataList arrayDataList;
    /**
     * Set in onCreateView before any ad or dialog helper runs; every static helper builds its
     * dialogs and ads from this context.
     */
    static Context mContext;

    RecyclerView AppAddRecyclerView;

    /**
     * Holder for the banner ad; assigned in findControls and filled only once a banner finishes
     * loading.
     */
    static RelativeLayout RL_BannerAd;
    RelativeLayout drawing_view_container, RL_MainMask;

    int Counter = 0;
    int DisplayHeight, DisplayWidth;
    public static View SecondView = null, ThirdView = null;

    AppPrefs appPrefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Every setup step is inside one try, so an exception stops setup partway and the inflated
        // view is still returned.
        View rootView = inflater.inflate(
                R.layout.photo_frame_fragment_main, container, false);
        try {
            mContext = getActivity();

            FacebookSdk.sdkInitialize(getActivity());
            AppEventsLogger.activateApp(getActivity());


            // Registers the Facebook test device before the first interstitial request made on the
            // next call.
            AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

            loadInterstitialAd();

            findControls(rootView);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Sizes the drawing area, binds views, starts the sketch render and fills the frame list;
     * ApplyFilter needs appPrefs, so appPrefs is created before it runs.
     */
    private void findControls(View rootView) {

        drawing_view_container = rootView.findViewById(R.id.drawing_view_container);
        RL_MainMask = rootView.findViewById(R.id.RL_MainMask);
        // RL_MainMask keeps a drawing cache so onClick can copy its rendered pixels into
        // FinalBitmap without drawing it again.
        RL_MainMask.setDrawingCacheEnabled(true);
        RL_MainMask.buildDrawingCache();

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayWidth = display.getWidth();
        DisplayHeight = display.getHeight();

        // Width and height are both the display width, so a 1080-pixel-wide screen gives a 1080 by
        // 1080 square container.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayWidth, DisplayWidth);
        drawing_view_container.setLayoutParams(layoutParams);

        MainGPUImageView = rootView.findViewById(R.id.MainGPUImageView);
        MainImageView = rootView.findViewById(R.id.MainImageView);
        imgMaskableFrameLayout = rootView.findViewById(R.id.imgMaskableFrameLayout);
        imgCroppdImage = rootView.findViewById(R.id.imgCroppdImage);
        imgFrame = rootView.findViewById(R.id.imgFrame);

        AppAddRecyclerView = rootView.findViewById(R.id.AppAddRecyclerView);

        HeaderControl(rootView);

        appPrefs = new AppPrefs(getActivity());
        // Needs MainGPUImageView, which is bound above; onPreExecute reads it on the UI thread.
        new ApplyFilter().execute();

        RL_BannerAd = rootView.findViewById(R.id.adViewContainer);

        AppData();

    }

    /**
     * Shows the frame previews in a horizontal RecyclerView; ArrayDataList is constructed before
     * its static arrayList is read.
     */
    private void AppData() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        AppAddRecyclerView.setLayoutManager(linearLayoutManager);
        arrayDataList = new ArrayDataList(getActivity());

        try {
            PreviewAdapter previewAdapter = new PreviewAdapter(getActivity(), ArrayDataList.arrayList);
            AppAddRecyclerView.setAdapter(previewAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void HeaderControl(View rootView) {
        imgButtonImage = rootView.findViewById(R.id.imgButtonImage);

        TextView txtHeaderName = rootView.findViewById(R.id.txtHeaderName);

        // The font is loaded from the app assets by file name; if the file is missing,
        // createFromAsset throws and onCreateView's catch stops the setup.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/the unseen.ttf");
        txtHeaderName.setTypeface(tf);

        imgButtonImage.setOnClickListener(this);

    }

    /**
     * Builds a new dialog on each call that can't be dismissed by the user; only DoMasking calls
     * dismiss.
     */
    public static void ShowProgress() {
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Loading ...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Reads AddCounter before the caller increments it. The first tap sees 0, so 0 % 10 loads an
     * interstitial; the third tap sees 2 and loads a banner; the eleventh sees 10 and loads
     * another interstitial.
     */
    public static void displayAds() {

        if (FiltersFragment.AddCounter == 2) {

            try {

                AdView adView = new AdView(mContext);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);
                AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID)
                        .build();
                adView.loadAd(adRequest);

                // The banner replaces whatever RL_BannerAd held, but only after the ad has loaded.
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

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (FiltersFragment.AddCounter % 10 == 0)
            loadInterstitialAd();

    }

    @Override
    public void onClick(View v) {

        // Ad logic runs with the old counter value, and the increment follows it.
        displayAds();
        FiltersFragment.AddCounter++;

        switch (v.getId()) {

            case R.id.imgButtonImage:

                try {

                    // Copies the cached pixels of RL_MainMask, the frame, mask and photos as the
                    // user sees them, for FiltersFragment to use.
                    CommonUtilities.FinalBitmap = Bitmap.createBitmap(RL_MainMask.getDrawingCache());

                    FragmentManager fragmentManager = getFragmentManager();
                    Fragment nextFragment = new FiltersFragment();
                    fragmentManager.beginTransaction().replace(R.id.MainContainer, nextFragment).commit();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Turns PipId back into a list index. "3", for example, selects arrayList entry 3 for both the
     * mask and the frame. The plain photo goes in MainImageView and SketchBitmap goes in the
     * cropped view.
     */
    public static void DoMasking(String PipId) throws IOException {
        try {

            int position = Integer.parseInt(PipId);

            MainImageView.setImageBitmap(CommonUtilities.bitmap);
            imgMaskableFrameLayout.setMask(ArrayDataList.arrayList.get(position).getMask());
            MainImageView.setVisibility(View.VISIBLE);
            imgCroppdImage.setImageBitmap(CommonUtilities.SketchBitmap);
            imgFrame.setImageResource(ArrayDataList.arrayList.get(position).getFrame());


            // This is the last step inside the try, so the dialog is dismissed only when parsing
            // and every view update before it succeed.
            progressDialog.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds each Frame_Model preview image to a row; a tap selects that frame.
     */
    public class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.MyViewHolder> {

        private Context mContext;
        ArrayList<Frame_Model> filesModelsArrayList;
        AppPrefs appPrefs;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imageViewIcon;

            public MyViewHolder(View view) {
                super(view);

                imageViewIcon = view.findViewById(R.id.AddIcon);
            }
        }

        public PreviewAdapter(Context mContext, ArrayList<Frame_Model> filesModelsArrayList) {
            this.mContext = mContext;
            this.filesModelsArrayList = filesModelsArrayList;
            appPrefs = new AppPrefs(mContext);
        }

        @Override
        public PreviewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.preview_list_item1, parent, false);

            return new PreviewAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final PreviewAdapter.MyViewHolder holder, final int position) {
            try {
                // The position stays bound to this row's listener and later becomes the saved
                // frame index.
                Frame_Model item = filesModelsArrayList.get(position);
                holder.imageViewIcon.setImageResource(item.getPreview());

                holder.imageViewIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {

                            displayAds();
                            FiltersFragment.AddCounter++;

                            // The index is stored as a string and read back at once, so DoMasking
                            // and ApplyFilter's onPostExecute both use the last chosen frame.
                            appPrefs.setPipId("" + position);
                            ShowProgress();
                            DoMasking(appPrefs.getPipId());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            return filesModelsArrayList.size();
        }
    }

    /**
     * Shows a dialog and sets up the filtered image on the UI thread before the task starts, then
     * captures it once the task finishes.
     */
    public class ApplyFilter extends AsyncTask<Object, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ShowProgress();

            MainGPUImageView.setImage(CommonUtilities.bitmap);
            sketchFilter = new GPUImageSketchFilter();
            MainGPUImageView.setFilter(sketchFilter);

        }

        /**
         * Does no work, so onPostExecute follows right after onPreExecute.
         */
        @Override
        protected String doInBackground(Object... params) {
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            try {

                // capture can throw InterruptedException, which the outer catch handles; in that
                // case the sketch view stays visible and the dialog stays up.
                CommonUtilities.SketchBitmap = MainGPUImageView.capture();
                MainGPUImageView.setVisibility(View.GONE);

                try {
                    // Runs after the capture because DoMasking reads SketchBitmap. It also
                    // dismisses the dialog shown in onPreExecute.
                    DoMasking(appPrefs.getPipId());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * AdMob interstitial used only after the Facebook one reports an error.
     */
    private static InterstitialAd interstitial;

    private static com.facebook.ads.InterstitialAd interstitialAd;

    /**
     * Requests a Facebook interstitial, shows it as soon as it loads, and hands an error over to
     * the AdMob fallback.
     */
    private static void loadInterstitialAd() {

        interstitialAd = new com.facebook.ads.InterstitialAd(mContext, CommonUtilities.BG_Intertitial_KEY);
        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

                displayAdMobInAd();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();

    }

    /**
     * Any exception while the AdMob interstitial is created or given its unit id is swallowed, and
     * the code goes on to request it.
     */
    private static void displayAdMobInAd() {

        try {
            interstitial = new InterstitialAd(mContext);
            interstitial.setAdUnitId(CommonUtilities.AM_INTERTITIAL);
        } catch (NullPointerException e) {

        } catch (Exception e) {

        }

        AdRequest adRequest = new AdRequest.Builder().addTestDevice(CommonUtilities.TestDeviceID)
                .build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // The ad is shown as soon as it loads, with no wait for a user action.
                displayInterstitial();

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });

    }

    public static void displayInterstitial() {
        try {
            // Shows the ad only once it reports loaded; any exception, including an interstitial
            // that was never created, is ignored.
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (Exception e) {
        }
    }

}
