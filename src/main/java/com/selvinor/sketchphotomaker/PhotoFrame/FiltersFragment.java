/*
 * Shows CommonUtilities.FinalBitmap and saves it when the header button is tapped. The save writes
 * a lossless PNG named by the current time into the My Work folder. It then finishes the home
 * activity and starts GalleryView, whose Back starts MainActivity again. If the write fails, the
 * screen stays as it is.
 */
package com.selvinor.sketchphotomaker.PhotoFrame;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvinor.sketchphotomaker.R;
import com.selvinor.sketchphotomaker.Utils.CommonUtilities;
import com.selvinor.sketchphotomaker.activities.GalleryView;
import com.selvinor.sketchphotomaker.activities.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the composed picture; the header button saves it into My Work and opens My Work.
 */
public class FiltersFragment extends Fragment implements View.OnClickListener {

    /** Counts the editor's taps; PhotoFrameMainFragment.displayAds reads it. */
    public static int AddCounter = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_filters, container, false);
        ((ImageView) rootView.findViewById(R.id.imgFinal)).setImageBitmap(CommonUtilities.FinalBitmap);
        TextView txtHeaderName = rootView.findViewById(R.id.txtHeaderName);
        // The font is loaded from the assets each time the view is created.
        txtHeaderName.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/the unseen.ttf"));
        rootView.findViewById(R.id.imgButtonImage).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // A millisecond name lets GalleryView sort newest first by reversing the name order, for
        // example "1700000000500.png" before "1700000000000.png".
        File file = new File(CommonUtilities.myWork(getActivity()), System.currentTimeMillis() + ".png");
        // The try-with-resources block closes the stream on both success and failure.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            CommonUtilities.FinalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // Returning here keeps a failed save from leaving the editor for My Work.
            return;
        }
        // Opens My Work as the home screen's My Work button does.
        MainActivity.activity.finish();
        // The fragment's host activity starts the gallery. The finished MainActivity is the same
        // host, because MainActivity.activity is set to each new instance in its onCreate.
        startActivity(new Intent(getActivity(), GalleryView.class));
    }
}
