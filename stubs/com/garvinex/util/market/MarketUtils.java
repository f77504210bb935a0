// Stand-in for the maker's app-market utility (com.garvinex.util.market, not served by any
// registry): opens an app's page in the installed market app.
package com.garvinex.util.market;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MarketUtils {

    /**
     * Opens market://details?id=packageName in a new task; throws ActivityNotFoundException when
     * no market app is installed.
     */
    public static void openMarketDetail(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
