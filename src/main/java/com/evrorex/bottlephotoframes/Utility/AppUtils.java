/*
 * Keeps the chosen frame in static fields and reports whether the device has a connected network.
 */
package com.evrorex.bottlephotoframes.Utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppUtils {
    /** The frame chosen in FramesActivity: its position in the grid and its frame type. */
    public static int selectedPosition;
    public static int selectedFrameType;

    /** Ads load over the network, so they are shown only while one is connected. */
    public static boolean canShowAds(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when no network is active, hence the check before isConnected; a network
        // that is still connecting also counts as offline.
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
