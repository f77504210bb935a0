// Stand-in for the maker's intent utility (com.garvinex.util.intent, not served by any registry):
// asks the package manager whether an intent has a handler.
package com.garvinex.util.intent;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class IntentUtils {

    /**
     * True when at least one activity on the device can handle the intent.
     */
    public static boolean isIntentResolvable(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
