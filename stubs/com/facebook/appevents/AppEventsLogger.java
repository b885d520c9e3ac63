// Stand-in for the Facebook app events logger (an outside service, not rebuilt here).
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    public static void activateApp(Context context) {
    }
}
