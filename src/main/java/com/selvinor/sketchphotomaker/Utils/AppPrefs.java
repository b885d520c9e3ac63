package com.selvinor.sketchphotomaker.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chosen frame, as the decimal string of its position in ArrayDataList.arrayList.
 */
public class AppPrefs {

    private final SharedPreferences preferences;

    public AppPrefs(Context context) {
        preferences = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
    }

    public void setPipId(String pipId) {
        preferences.edit().putString("PipId", pipId).apply();
    }

    public String getPipId() {
        return preferences.getString("PipId", "0");
    }
}
