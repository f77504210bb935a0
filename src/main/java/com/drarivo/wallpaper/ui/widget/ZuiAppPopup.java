/*
 * Popup grid of promoted apps. The constructor loads the app store list from cached JSON, showApps
 * shows the dialog and fills the grid, and PromoteAppClickListener reads adapter, marketApps and
 * promotePosition when an app is tapped.
 */
package com.drarivo.wallpaper.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.GridView;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.model.AppMarketModel;
import com.drarivo.wallpaper.logic.model.PromoteAppModel;
import com.drarivo.wallpaper.logic.parser.PromoteParser;
import com.drarivo.wallpaper.logic.storage.JsonCache;
import com.drarivo.wallpaper.ui.adapter.PromoteAppAdapter;

import java.util.List;

public class ZuiAppPopup extends Dialog {

	private GridView appGrid;
	PromoteAppAdapter adapter;

	final String promotePosition = "wallpaper_promote_apps";
	List<AppMarketModel> marketApps;

	public ZuiAppPopup(Context context) {
        this(context, R.style.support_us_style);
    }

    public ZuiAppPopup(Context context, int theme) {
        super(context, theme);
		// Parsed once per popup; later changes to the cached JSON are not seen by this instance.
		marketApps = PromoteParser.parseAppMarkets(JsonCache.getInstance(context).getAppMarket());
    }
	
	public void showApps(List<PromoteAppModel> apps) {
		// Showing first runs onCreate on the first call, so adapter and appGrid exist before the
		// list is applied; a null list leaves the grid untouched.
		super.show();
		if (adapter != null && appGrid != null && apps != null) {
			// One app gives one column, two give two, and any other count, including zero, gives
			// three.
			if (apps.size() == 1) {
				appGrid.setNumColumns(1);
			} else if (apps.size() == 2) {
				appGrid.setNumColumns(2);
			} else {
				appGrid.setNumColumns(3);
			}
			adapter.setApps(apps);
			adapter.notifyDataSetChanged();
		}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_garvinex);
		appGrid = (GridView) findViewById(R.id.garvinex_gridview);
		adapter = new PromoteAppAdapter(getContext(), null);
		appGrid.setAdapter(adapter);
		appGrid.setOnItemClickListener(new PromoteAppClickListener(this));

		appGrid.setNumColumns(0);
    }
}
