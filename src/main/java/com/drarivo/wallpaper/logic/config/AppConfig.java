/*
 * Returns the channel name by passing the given context straight to DeviceUtils2.getChannelName.
 */
package com.drarivo.wallpaper.logic.config;

import android.content.Context;

import com.garvinex.device.DeviceUtils2;

public class AppConfig {

    /**
     * 获取渠道名
     */
    public static String getChannelName(Context context) {
        return DeviceUtils2.getChannelName(context);
    }

}
