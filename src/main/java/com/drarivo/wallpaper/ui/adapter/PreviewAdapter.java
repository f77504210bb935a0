/*
 * Backs a grid of preview cells from two parallel lists held by reference: labels and drawable
 * resource ids. getItem gives the label and getItemId the icon's resource id. getView builds or
 * reuses a plain TextView with the icon drawn above its text.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Launcher-like icons of the wallpaper preview: each cell shows an icon over its label. The item
 * id is the icon's drawable id, which the click listener checks.
 */
public class PreviewAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> labels;
    private final List<Integer> icons;
    /**
     * An upper bound on the cells; getCount can give fewer.
     */
    private final int count;

    public PreviewAdapter(Context context, List<String> labels, List<Integer> icons, int count) {
        this.context = context;
        this.labels = labels;
        this.icons = icons;
        this.count = count;
    }

    /**
     * No more cells than given, nor than labels and icons are known.
     */
    @Override
    public int getCount() {
        if (labels == null || icons == null) {
            return 0;
        }
        // Example: count 8 with 5 labels and 6 icons gives 5 cells.
        return Math.min(count, Math.min(labels.size(), icons.size()));
    }

    @Override
    public Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return icons.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views passed in as convertView were made by this method, so all are TextViews. Styling
        // runs only for a new cell, but text and icon are set every time because a recycled cell
        // still shows its previous item.
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(context);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setTextColor(Color.WHITE);
            cell.setShadowLayer(1, 1, 1, Color.BLACK);
            // 8 dp in pixels: at density 2 the padding is 16 px and the gap between icon and label
            // 8 px.
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            cell.setPadding(0, padding, 0, padding);
            cell.setCompoundDrawablePadding(padding / 2);
        }
        cell.setText(labels.get(position));
        cell.setCompoundDrawablesWithIntrinsicBounds(0, icons.get(position), 0, 0);
        return cell;
    }
}
