// Stand-in for the Facebook core SDK (an outside service, not rebuilt here).
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}
