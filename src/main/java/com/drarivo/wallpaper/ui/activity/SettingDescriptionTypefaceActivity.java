/*
 * Font picker for the description text, built as four tabs (hot, classic, lovely and downloaded)
 * over a ViewPager that a TypefacePagerAdapter fills. The tab indicator and the pager are linked
 * in both directions: tab clicks go through TabClickListener and page swipes through
 * TabPageChangeListener. All font downloads are cancelled when the activity is destroyed.
 */
package com.drarivo.wallpaper.ui.activity;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.torberio.fontsdk.FontCenter;
import com.drarivo.wallpaper.ui.adapter.TypefacePagerAdapter;
import com.drarivo.wallpaper.ui.view.indicator.IndicatorTab;
import com.drarivo.wallpaper.ui.view.indicator.ViewPagerTabIndicator;
import com.garvinex.device.DeviceUtils2;

import java.util.ArrayList;

public class SettingDescriptionTypefaceActivity extends BaseActivity {

    private TypefacePagerAdapter pagerAdapter;

    ViewPager viewPager;
    ViewPagerTabIndicator tabIndicator;

    private Button backButton;

    private boolean enterFromLocker;

    /**
     * Each tab is a centered white TextView with 5 dp of vertical padding, set in sp at 24 on
     * tablets and 16 otherwise, wrapped in an IndicatorTab.
     */
    private IndicatorTab createTabView(String title) {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        TextView v = new TextView(getApplicationContext());
        v.setText(title);
        if (DeviceUtils2.isTablet(getApplicationContext())) {
            v.setTextSize(24);
        } else {
            v.setTextSize(16);
        }
        v.setTextColor(Color.WHITE);
        v.setGravity(Gravity.CENTER);
        v.setPadding(0, padding, 0, padding);
        IndicatorTab tab = new IndicatorTab(v);
        return tab;
    }

    @Override
    protected void initViews() {
        enterFromLocker = getIntent().getBooleanExtra("extra_enter_from_locker", false);
        pagerAdapter = new TypefacePagerAdapter(getSupportFragmentManager());
    }

    @Override
    protected void initListeners() {
        setContentView(R.layout.setting_description_typeface_activity);

        backButton = (Button) findViewById(R.id.back_btn);

        tabIndicator = (ViewPagerTabIndicator) findViewById(R.id.tab_indicator);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 pages on each side keeps all four pages alive while switching tabs.
        viewPager.setOffscreenPageLimit(3);

        ArrayList<IndicatorTab> tabList = new ArrayList<IndicatorTab>();
        tabList.add(createTabView(getString(R.string.font_category_hot)));
        tabList.add(createTabView(getString(R.string.font_category_classic)));
        tabList.add(createTabView(getString(R.string.font_category_lovely)));
        tabList.add(createTabView(getString(R.string.font_downloaded)));

        tabIndicator.setLineColor(Color.parseColor("#45ad37"));
        // The 3 dp line height is converted to pixels for the current screen density.
        tabIndicator.setLineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));

        tabIndicator.setTabs(tabList);

        for (IndicatorTab tab : tabList) {
            // Each listener gets the whole tab list together with its own tab.
            tab.view.setOnClickListener(new TabClickListener(this, tabList, tab));
        }
    }

    @Override
    protected void initData() {
        backButton.setOnClickListener(new TypefaceCloseListener(this));
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every font download still running through FontCenter once the picker is gone.
        FontCenter.getInstance().cancelDownloadFontAll();
    }
}
