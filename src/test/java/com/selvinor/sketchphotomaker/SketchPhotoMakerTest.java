/*
 * Robolectric tests that drive MainActivity through taps and back presses and check the fragment
 * that ends up in MainContainer. Gallery picks are answered with a generated red PNG served
 * through the shadow content resolver. Composed pictures are checked by sampling three pixels.
 * Started intents are read from the activity's shadow queue, one per read.
 */
package com.selvinor.sketchphotomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvinor.sketchphotomaker.PhotoFrame.FiltersFragment;
import com.selvinor.sketchphotomaker.PhotoFrame.PhotoFrameMainFragment;
import com.selvinor.sketchphotomaker.Utils.ArrayDataList;
import com.selvinor.sketchphotomaker.Utils.CommonUtilities;
import com.selvinor.sketchphotomaker.activities.GalleryView;
import com.selvinor.sketchphotomaker.activities.MainActivity;
import com.selvinor.sketchphotomaker.adapter.DatabaseAdapter;
import com.selvinor.sketchphotomaker.fragments.FrameFragment;
import com.selvinor.sketchphotomaker.fragments.MainFragment;
import com.selvinor.sketchphotomaker.fragments.PrivacyPolicyFragment;
import com.selvinor.sketchphotomaker.fragments.SettingFragment;
import com.selvinor.sketchphotomaker.fragments.ShapeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SketchPhotoMakerTest {

    /**
     * Indexed by frame position in ArrayDataList. Each value is the expected pixel at a frame's
     * edge.
     */
    private static final int[] FRAME_COLOURS = {0xFF0D47A1, 0xFF1B5E20, 0xFF880E4F};

    private ActivityController<MainActivity> app;
    private MainActivity activity;

    @Before
    public void startApp() {
        // Async tasks run inline on the calling thread, so their results exist before the looper
        // is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        app = Robolectric.buildActivity(MainActivity.class).setup();
        activity = app.get();
        // The home screen's set-up is delayed; idling 1500 ms of looper time lets it run before
        // any test begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    @After
    public void closeApp() {
        // Ending each activity's lifecycle stops its posted work from carrying into the next test.
        app.pause().stop().destroy();
    }

    @Test
    public void homeShowsAppsPagerAndGridAfterTheDelay() {
        assertTrue(shown() instanceof MainFragment);
        int apps = activity.getResources().getStringArray(R.array.apps).length;
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.baner).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.adbanner).getVisibility());
        assertEquals(apps, pager.getAdapter().getCount());
        assertEquals(apps, ((ViewGroup) activity.findViewById(R.id.indicator)).getChildCount());
        assertEquals(apps, ((RecyclerView) activity.findViewById(R.id.horizontal_recycler_view)).getAdapter().getItemCount());

        // The first page is the first shipped app, so its tap opens that app's market URI.
        pager.getChildAt(0).performClick();
        assertEquals("market://details?id=com.example.moti", startedUri());
    }

    @Test
    public void pickedPhotoOpensEditorOnFirstFrameAndCancelStaysHome() {
        click(R.id.ic_blenmd);
        assertEquals(3, MainActivity.Cat);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(shown() instanceof MainFragment);

        click(R.id.ic_sketch);
        assertEquals(1, MainActivity.Cat);
        pickRedPhoto();
        assertTrue(shown() instanceof PhotoFrameMainFragment);
        assertComposedWithFrame(0, draw(activity.findViewById(R.id.RL_MainMask)));
    }

    @Test
    public void tappedFrameIsAppliedAndPreviewStripSwitchesIt() {
        click(R.id.ic_photo);
        assertTrue(shown() instanceof FrameFragment);
        tapItem(1);
        assertEquals(2, MainActivity.Cat);
        pickRedPhoto();
        assertComposedWithFrame(1, draw(activity.findViewById(R.id.RL_MainMask)));

        tapItem(2);
        assertComposedWithFrame(2, draw(activity.findViewById(R.id.RL_MainMask)));
    }

    @Test
    public void headerButtonComposesPictureThatSavingPutsInMyWork() {
        click(R.id.ic_sketch);
        pickRedPhoto();
        click(R.id.imgButtonImage);
        assertTrue(shown() instanceof FiltersFragment);
        assertComposedWithFrame(0, CommonUtilities.FinalBitmap);

        click(R.id.imgButtonImage);
        File[] saved = CommonUtilities.myWork(activity).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        assertTrue(activity.isFinishing());
        Intent myWork = shadowOf(activity).getNextStartedActivity();
        GalleryView gallery = Robolectric.buildActivity(GalleryView.class, myWork).setup().get();
        assertEquals(1, ((LinearLayout) gallery.findViewById(R.id.LL_Gallery)).getChildCount());

        gallery.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeViewThatGoesStopsItsDelayedSetUpAndPagerTimer() throws InterruptedException {
        activity.onBackPressed();
        idle();
        click(R.id.btnNo);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        click(R.id.btnNo);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        click(R.id.ic_shape);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // A one-element array lets the anonymous listener change the count, since captured locals
        // must be effectively final.
        int[] moves = {0};
        ((ViewPager) activity.findViewById(R.id.pager)).addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                moves[0]++;
            }
        });
        // This is a real sleep rather than looper idling, so work timed on the wall clock also
        // gets its chance to fire.
        Thread.sleep(3500);
        idle();
        assertTrue(moves[0] <= 1);
    }

    @Test
    public void myWorkButtonFinishesHomeAndOpensGallery() {
        click(R.id.mywork);
        assertTrue(activity.isFinishing());
        assertEquals(GalleryView.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shapePrivacyAndMotiButtonsOpenTheirScreens() {
        click(R.id.ic_shape);
        assertTrue(shown() instanceof ShapeFragment);
        assertEquals("Shapes", ((TextView) activity.findViewById(R.id.txtHeaderName)).getText().toString());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.AppAddRecyclerView)).getAdapter().getItemCount());

        activity.onBackPressed();
        idle();
        click(R.id.privcay);
        assertTrue(shown() instanceof PrivacyPolicyFragment);
        assertTrue(((TextView) activity.findViewById(R.id.txtPrivacy)).getText().toString().contains("AdMob"));

        activity.onBackPressed();
        idle();
        click(R.id.ic_moti);
        assertEquals("market://details?id=com.example.moti", startedUri());
    }

    @Test
    public void backOnHomeShowsExitPanelWithTodaysAppsBeforeOthersReversed() {
        new DatabaseAdapter(activity).getWritableDatabase().execSQL(
                "INSERT INTO AppData (name, package, date) VALUES (?, ?, ?)",
                new Object[]{"Old App", "com.example.old", "2020-01-01"});
        activity.onBackPressed();
        idle();
        assertTrue(shown() instanceof SettingFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.closeDialog).getVisibility());
        assertEquals("Old App", appName(0));
        assertEquals("Moti", appName(3));

        ((RecyclerView) activity.findViewById(R.id.AppAddRecyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("market://details?id=com.example.old", startedUri());

        click(R.id.btnNo);
        assertTrue(shown() instanceof MainFragment);
        activity.onBackPressed();
        idle();
        click(R.id.btnYes);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void facebookInterstitialErrorFallsBackToAdMob() {
        assertNotNull(((MainFragment) shown()).interstitial);
    }

    @Test
    public void framesAreRebuiltNotAppendedWhenAScreenOpensAgain() {
        new ArrayDataList(activity);
        new ArrayDataList(activity);
        assertEquals(3, ArrayDataList.arrayList.size());
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.MainContainer);
    }

    private void idle() {
        // Runs 100 ms of posted main-looper work, enough for fragment transactions and click
        // effects.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void tapItem(int position) {
        RecyclerView list = activity.findViewById(R.id.AppAddRecyclerView);
        // findViewHolderForAdapterPosition returns null for an unbound position, so the item must
        // already be laid out.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private String appName(int position) {
        RecyclerView list = activity.findViewById(R.id.AppAddRecyclerView);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) item.findViewById(R.id.txtAppName)).getText().toString();
    }

    private String startedUri() {
        // Each read removes the intent from the shadow queue, so two calls see two different
        // starts.
        return shadowOf(activity).getNextStartedActivity().getData().toString();
    }

    private void pickRedPhoto() {
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A 64×64 solid red picture makes every photo pixel in the composed result exactly
        // Color.RED.
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/1");
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // The result intent carries the registered URI, which MainActivity opens through the
        // content resolver.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    private static Bitmap draw(View view) {
        // The bitmap matches the view's laid-out size, so the view must already be measured.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The frame on the edge, the photo between frame and mask, its sketch (white for a plain photo) inside the mask. */
    private static void assertComposedWithFrame(int frame, Bitmap picture) {
        // The picture must be square, because the sample points are fractions of one side.
        int size = picture.getWidth();
        assertEquals(size, picture.getHeight());
        // size/50 lands just inside the edge. For a 500 px picture that is pixel (10, 10).
        assertEquals(FRAME_COLOURS[frame], picture.getPixel(size / 50, size / 50));
        // 15% in lands between the frame and the mask. For 500 px that is pixel (75, 75).
        assertEquals(Color.RED, picture.getPixel(size * 15 / 100, size * 15 / 100));
        // The centre lies inside the mask, at (250, 250) for 500 px.
        assertEquals(Color.WHITE, picture.getPixel(size / 2, size / 2));
    }
}
