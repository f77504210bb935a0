// Stands in for a resource-id holder: the analytics channel string id, pointing at R.
package com.garvinex.res;

import com.brixd.wallpager.R;

/**
 * String id of the channel name sent with analytics uploads.
 */
public final class ResourceIds {
    public static final int drarivo_sdk_analysis_channel = R.string.drarivo_sdk_analysis_channel;
}
