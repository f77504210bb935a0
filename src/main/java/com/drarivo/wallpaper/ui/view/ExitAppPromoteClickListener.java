/*
 * Handles a tap on the exit dialog's promotion, reading the promoted item, market list, activity
 * and position from the owning ExitAlertView. The promotion's download priority picks the route.
 * "appstore_download" tries each listed market in turn. "link_open" opens the link in
 * WebViewActivity. Any other value, or null, shows the owner's download dialog. A market launch is
 * reported to Umeng and EventTracker after it starts, while the link route reports before opening
 * the page.
 */
package com.drarivo.wallpaper.ui.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brixd.wallpager.R;
import com.umeng.analytics.MobclickAgent;
import com.garvinex.util.intent.IntentUtils;
import com.garvinex.util.market.AppInfo;
import com.garvinex.sdk.analytics.EventTracker;
import com.garvinex.sdk.analytics.source.Source;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;
import com.drarivo.wallpaper.ui.activity.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

class ExitAppPromoteClickListener implements View.OnClickListener
{
    final ExitAlertView owner;

    ExitAppPromoteClickListener(ExitAlertView exitAlertView)
    {
        this.owner = exitAlertView;
    }

    @Override
    public void onClick(View v) {
        // A tap that RapidClickGuard flags as rapid, or one made while no promotion is set, does
        // nothing; every later step assumes promoteModel is non-null.
        if (RapidClickGuard.isRapidClick() || owner.promoteModel == null) return;
        // This package gets one extra Umeng event before routing; the routing itself is the same
        // for every package.
        if (owner.promoteModel.getPackageName().equals("com.brixd.niceapp")) {
            String niceEvent = "attempt_to_install_niceapp";
            MobclickAgent.onEvent(owner.getApplicationContext(), niceEvent);
        }

        if (owner.promoteModel.getDownloadPriority() != null && owner.promoteModel.getDownloadPriority().equals("appstore_download")) {
            if (owner.appMarketList != null) {
                int size = owner.appMarketList.size();
                // Markets are tried in list order, so the first installed one that resolves the
                // intent wins: with A not installed and B installed and resolvable, B opens and
                // the method returns.
                for (int i = 0; i < size; i++) {
                    try {
                        // open the first installed market that can handle the details page
                        if (AppInfo.isInstalled(owner.getApplicationContext(), owner.appMarketList.get(i).getPackageName())) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("market://details?id=" + owner.promoteModel.getPackageName()));
                            intent.setPackage(owner.appMarketList.get(i).getPackageName());
                            // Pinning the intent to one market package can leave nothing to handle
                            // it; checking first avoids starting an unresolvable intent and lets
                            // the loop go on to the next market.
                            if (IntentUtils.isIntentResolvable(owner.getContext(), intent)) {
                                owner.activity.startActivity(intent);
                                // The source label joins title and market name with an underscore,
                                // e.g. title "X" and market "Y" give "X_Y".
                                String source = owner.promoteModel.getTitle() + "_" + owner.appMarketList.get(i).getVerboseName();
                                MobclickAgent.onEvent(owner.getApplicationContext(), "exit_app_promote_click", source);

                                Map<String, String> eventMap = new HashMap<String, String>();
                                eventMap.put("app_id", "" + owner.promoteModel.getAppId());
                                eventMap.put("store_name", owner.appMarketList.get(i).getName());
                                eventMap.put("promotePosition", owner.promotePosition);
                                EventTracker.trackEvent(owner.getApplicationContext(), "" + owner.promoteModel.getPrmoteId(), Source.appstore, eventMap);
                                return;
                            }
                        }
                    } catch (Throwable t) {
                    }
                }
            }
            // Reached when the market list is null or empty, or when no market launched, so the
            // download dialog is the fallback for this route.
            owner.showDownloadDialog(owner.promoteModel);
        } else if (owner.promoteModel.getDownloadPriority() != null && owner.promoteModel.getDownloadPriority().equals("link_open")) {
            // Unlike the market route, events are logged before the page opens, and the label
            // pairs the title with a string resource instead of a market name.
            String source = owner.promoteModel.getTitle() + "_" + owner.getApplicationContext().getString(R.string.exit_app_link_open);
            MobclickAgent.onEvent(owner.getApplicationContext(), "exit_app_promote_click", source);
            Map<String, String> eventMap = new HashMap<String, String>();
            eventMap.put("promotePosition", owner.promotePosition);
            EventTracker.trackEvent(owner.getApplicationContext(), "" + owner.promoteModel.getPrmoteId(), Source.webview, eventMap);

            // The web page receives the link as the "URL" extra and the promotion title as the
            // "Title" extra.
            Intent intent = new Intent(owner.activity, WebViewActivity.class);
            intent.putExtra("URL", owner.promoteModel.getLinkUrl());
            intent.putExtra("Title", owner.promoteModel.getTitle());
            owner.activity.startActivity(intent);
        } else {
            owner.showDownloadDialog(owner.promoteModel);
        }
    }
}
