package com.selvinor.sketchphotomaker.Utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * Ad ids and the pictures handed from one screen to the next.
 */
public class CommonUtilities {

    // Google's sample ad unit ids and placeholders, to be replaced by the app's own.
    public static final String TestDeviceID = "TEST_DEVICE_ID";
    public static final String TestDeviceFB = "TEST_DEVICE_HASH";
    public static final String AM_BANNER_ON_HOME = "ca-app-pub-3940256099942544/6300978111";
    public static final String AM_INTERTITIAL = "ca-app-pub-3940256099942544/1033173712";
    public static final String BG_Intertitial_KEY = "YOUR_PLACEMENT_ID";

    /** The picked photo, its sketch capture and the composed square. */
    public static Bitmap bitmap, SketchBitmap, FinalBitmap;

    /** The app's "My Work" folder, where the composed pictures are saved. */
    public static File myWork(Context context) {
        return context.getExternalFilesDir("My Work");
    }
}
