/*
 * Plain stand-in for the WeChat open SDK's WXAPIFactory (the SDK is not served by any registry).
 * It only lets the app's code run: the installed check and the SDK level come from the package
 * manager, and each request is recorded instead of being sent to WeChat.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Makes the IWXAPI handle.
 */
public class WXAPIFactory {

    /** Every request passed to sendReq, oldest first. */
    public static final List<BaseReq> SENT_REQUESTS = Collections.synchronizedList(new ArrayList<BaseReq>());

    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String SDK_LEVEL_META_DATA = "com.tencent.mm.BuildInfo.OPEN_SDK_VERSION";

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new LocalWXAPI(context.getApplicationContext());
    }

    /**
     * Answers from the package manager and records the requests.
     */
    private static class LocalWXAPI implements IWXAPI {
        private final Context context;

        LocalWXAPI(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            // Always true and registers nothing with WeChat, unlike the WeChat SDK, which
            // registers the app with the installed client.
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return wechatInfo() != null;
        }

        /**
         * Reads the level from the client's meta-data, where the WeChat client declares it.
         */
        @Override
        public int getWXAppSupportAPI() {
            ApplicationInfo info = wechatInfo();
            return info == null || info.metaData == null ? 0 : info.metaData.getInt(SDK_LEVEL_META_DATA, 0);
        }

        @Override
        public boolean openWXApp() {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
            if (intent == null) {
                return false;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // The request only goes into SENT_REQUESTS, and true comes back even when WeChat is
            // not installed, unlike the WeChat SDK, which passes it to the client.
            SENT_REQUESTS.add(req);
            return true;
        }

        private ApplicationInfo wechatInfo() {
            try {
                return context.getPackageManager().getApplicationInfo(WECHAT_PACKAGE, PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
    }
}
