package com.selvinor.sketchphotomaker.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvinor.sketchphotomaker.R;
import com.selvinor.sketchphotomaker.Utils.CommonUtilities;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

/**
 * My Work: the saved pictures, newest first. MainActivity was finished before this started, so Back
 * starts it again.
 */
public class GalleryView extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        LinearLayout LL_Gallery = findViewById(R.id.LL_Gallery);

        // Saved names are their save time in milliseconds, so reversed name order is newest first.
        File[] files = CommonUtilities.myWork(this).listFiles();
        Arrays.sort(files, Collections.reverseOrder());
        for (File file : files) {
            ImageView imageView = new ImageView(this);
            imageView.setAdjustViewBounds(true);
            imageView.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
            LL_Gallery.addView(imageView);
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
