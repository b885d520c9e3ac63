/*
 * Builds the frame list: three entries, each pairing a preview, a mask and a frame drawable.
 * AppPrefs stores a position in this list as the chosen frame.
 */
package com.selvinor.sketchphotomaker.Utils;

import android.content.Context;

import com.selvinor.sketchphotomaker.R;
import com.selvinor.sketchphotomaker.beans.Frame_Model;

import java.util.ArrayList;

/**
 * The app's frames. Each screen constructs this again, which rebuilds the static list.
 */
public class ArrayDataList {

    public static ArrayList<Frame_Model> arrayList = new ArrayList<>();

    public ArrayDataList(Context context) {
        // Replacing the list instead of appending keeps its size at three however many screens
        // construct this. The test framesAreRebuiltNotAppendedWhenAScreenOpensAgain checks exactly
        // that.
        arrayList = new ArrayList<>();
        arrayList.add(new Frame_Model(R.drawable.preview1, R.drawable.mask1, R.drawable.frame1));
        arrayList.add(new Frame_Model(R.drawable.preview2, R.drawable.mask2, R.drawable.frame2));
        arrayList.add(new Frame_Model(R.drawable.preview3, R.drawable.mask3, R.drawable.frame3));
    }
}
