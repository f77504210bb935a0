/*
 * Opens a profile page from the about screen, at most once per second, using the activity's shared
 * lastClickTime. It targets a profile activity inside the installed app with the checked package.
 * If that app is missing or the intent cannot be resolved or started, it opens WebViewActivity
 * with a web page and a title instead.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brixd.wallpager.R;
import com.garvinex.util.market.AppInfo;
import com.garvinex.util.intent.IntentUtils;

class WeiboClickListener implements View.OnClickListener {

    final AboutActivity aboutActivity;

    WeiboClickListener(AboutActivity aboutActivityParam) {
        this.aboutActivity = aboutActivityParam;
    }

    @Override
    public void onClick(View view) {
        // Example: clicks at T and T + 800 ms open only once, and a click at T + 1200 ms opens
        // again. The time is stored before the attempt, so a failed attempt still blocks clicks
        // for a second.
        if (System.currentTimeMillis() - aboutActivity.lastClickTime > 1000) {
            aboutActivity.lastClickTime = System.currentTimeMillis();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                if (!AppInfo.isAppInstalled(aboutActivity.getApplicationContext(), "com.sina.weibo"))
                    throw new Exception();
                ComponentName cn = new ComponentName("com.sina.weibo",
                        "com.sina.weibo.ProfileInfoActivity");
                intent.setData(Uri.parse("http://weibo.cn/qr/userinfo/?uid=1234567890"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cn);
                // An ActivityNotFoundException from startActivity is also an Exception, so it too
                // ends in the web fallback.
                if (IntentUtils.isIntentResolvable(aboutActivity.getApplicationContext(), intent))
                    aboutActivity.startActivity(intent);
                else
                    throw new Exception();
            } catch (Exception err) {
                // fall back to the web page when the Weibo app cannot be used
                Intent i = new Intent(aboutActivity, WebViewActivity.class);
                i.putExtra("URL", "http://weibo.com/exampleapp");
                i.putExtra("Title", aboutActivity.getString(R.string.about_weibo));
                aboutActivity.startActivity(i);
            }
        }
    }
}
