/*
 * Opens a promoted app tapped in the popup grid: it tries each configured app store in list order,
 * and if none can take the request it falls back to the app's direct download link. Each path
 * records one tracking event carrying the popup's promotePosition, tagged by store or by direct
 * source.
 */
package com.drarivo.wallpaper.ui.widget;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.drarivo.wallpaper.logic.download.WallpaperDownloadHelper;
import com.drarivo.wallpaper.logic.model.AppMarketModel;
import com.drarivo.wallpaper.logic.model.PromoteAppModel;
import com.garvinex.sdk.analytics.EventTracker;
import com.garvinex.sdk.analytics.source.Source;
import com.garvinex.util.intent.IntentUtils;
import com.garvinex.util.market.AppInfo;

import java.util.HashMap;

class PromoteAppClickListener implements AdapterView.OnItemClickListener {

    final ZuiAppPopup dialog;

	PromoteAppClickListener(ZuiAppPopup dialog) {
        this.dialog = dialog;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PromoteAppModel model = dialog.adapter.getApp(position);
		// A position with no app model does nothing.
		if (model != null) {
			if (null != dialog.marketApps) {
				boolean find = false;

				for (int i = 0, n = dialog.marketApps.size(); i < n; i++) {
					try {
						// A store counts only if its package is installed and it resolves the
						// details request aimed at it; any exception is swallowed so the next
						// store is still tried.
						if(AppInfo.isAppInstalled(dialog.getContext(), dialog.marketApps.get(i).getPackageName())) {
							Intent intent = new Intent("android.intent.action.VIEW");
							intent.setData(Uri.parse("market://details?id=" + model.packageName));
							intent.setPackage(dialog.marketApps.get(i).getPackageName());
							// Lets the start work even when the dialog's context is not an
							// Activity.
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							if (IntentUtils.isIntentResolvable(dialog.getContext(), intent)) {
								dialog.getContext().startActivity(intent);
								find = true;

								HashMap<String, String> map = new HashMap<String, String>();
								map.put("store_name", dialog.marketApps.get(i).getName());
								map.put("promotePosition", dialog.promotePosition);
								EventTracker.trackEvent(dialog.getContext(), "", Source.appstore, map);

								break;
							}
						}

					} catch (Throwable e) {
					}
				}
				// Reached with find still false when no store matched, including an empty list, so
				// control drops to the direct link.
				if (find) return;
			}

			// 没有可用的应用市场时直接使用 apk 地址
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("promotePosition", dialog.promotePosition);
			EventTracker.trackEvent(dialog.getContext(), "", Source.direct, map);
			WallpaperDownloadHelper.openOrShareApp(dialog.getContext(), "", model.apkUrl, model.packageName, model.appName, map);
		}
	}
}
