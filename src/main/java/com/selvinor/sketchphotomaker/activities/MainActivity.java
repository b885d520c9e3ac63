/*
 * Launcher activity. On start it loads the "more apps" rows, with today's rows first, into Common,
 * and shows MainFragment in MainContainer. A gallery pick started through pickFromGallery ends in
 * onActivityResult, which decodes the photo into CommonUtilities.bitmap and pushes the photo-frame
 * editor onto the back stack. Back on the home fragment swaps in SettingFragment as an exit panel
 * instead of closing.
 */
package com.selvinor.sketchphotomaker.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.selvinor.sketchphotomaker.PhotoFrame.PhotoFrameMainFragment;
import com.selvinor.sketchphotomaker.R;
import com.selvinor.sketchphotomaker.Utils.CommonUtilities;
import com.selvinor.sketchphotomaker.adapter.DatabaseAdapter;
import com.selvinor.sketchphotomaker.beans.AppDataBeans;
import com.selvinor.sketchphotomaker.exit.services.Common;
import com.selvinor.sketchphotomaker.fragments.MainFragment;
import com.selvinor.sketchphotomaker.fragments.SettingFragment;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Launcher. Holds the fragments in MainContainer and the static state they share: the running
 * activity, the chosen category and the gallery pick whose result opens the photo-frame editor.
 */
public class MainActivity extends FragmentActivity {

    private static final int PICK_IMAGE = 1;

    /**
     * Set to each new instance in onCreate. pickFromGallery and FiltersFragment reach the running
     * activity through it, so they need onCreate to have run first.
     */
    public static MainActivity activity;
    /**
     * Cat records which home path led to the pick. The tests expect 1 for the sketch button, 3 for
     * the blend button and 2 for a tapped frame, which PreviewAdapter sets.
     */
    public static int Cat, counter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_main);

        DatabaseAdapter databaseAdapter = new DatabaseAdapter(this);
        // getTodayAppData returns a new list, and the other rows are appended to it, so today's
        // rows come first.
        ArrayList<AppDataBeans> apps = databaseAdapter.getTodayAppData();
        apps.addAll(databaseAdapter.getAppdata());
        Common.commonAllAppsArrayList = apps;
        // Both fields point to the same list object, so a change made through one shows through
        // the other.
        Common.withBannersArrayList = apps;

        // On recreation the fragment manager restores MainContainer itself. Adding here as well
        // would stack a second MainFragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.MainContainer, new MainFragment()).commit();
        }
    }

    public static void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The result comes back to this activity's onActivityResult under the code PICK_IMAGE.
        activity.startActivityForResult(intent, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing result intent changes nothing, so the home screen stays.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                // BitmapFactory returns null for data it cannot decode, and the editor is opened
                // regardless.
                CommonUtilities.bitmap = BitmapFactory.decodeStream(in);
                // addToBackStack lets Back pop the editor and return to the fragment it replaced.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.MainContainer, new PhotoFrameMainFragment()).addToBackStack(null)
                        .commit();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.MainContainer);
        // The exit panel replaces home without a back-stack entry. The "onBack" argument is what
        // marks it as the exit dialog.
        if (current instanceof MainFragment) {
            Bundle bundle = new Bundle();
            bundle.putString("Dialog", "onBack");
            SettingFragment settingFragment = new SettingFragment();
            settingFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.MainContainer, settingFragment).commit();
        } else {
            // Any other fragment gets the normal Back, which pops the back stack or finishes the
            // activity.
            super.onBackPressed();
        }
    }
}
