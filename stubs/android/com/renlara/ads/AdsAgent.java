/*
 * Stand-in for the ads service (not the real service): there are no ads here; init only logs.
 */
package com.renlara.ads;

import android.app.Activity;
import android.util.Log;

public class AdsAgent {
    public static void init(Activity activity) {
        Log.d("AdsAgent", "ads stand-in: no ads service");
    }
}
