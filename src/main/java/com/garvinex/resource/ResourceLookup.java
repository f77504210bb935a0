/*
 * Finds resource ids by name at runtime through Resources.getIdentifier, using the package name
 * and Resources of the first Context it is given. A single static instance holds these for all
 * later callers.
 */
package com.garvinex.resource;

import android.content.Context;
import android.content.res.Resources;

public class ResourceLookup {
    private static ResourceLookup instance = null;
    private String packageName;
    private Resources resources;

    private ResourceLookup(Context context) {
        packageName = context.getPackageName();
        resources = context.getResources();
    }

    /**
     * Only the first context is used; later calls return the same instance and ignore their
     * argument.
     */
    public static ResourceLookup getInstance(Context context) {
        if (instance == null) {
            instance = new ResourceLookup(context);
        }
        return instance;
    }

    public int getDimenId(String dimenName) {
        int resId = 0;
        try {
            // getIdentifier returns 0 when no resource matches, and an exception also leaves 0, so
            // callers must treat 0 as not found.
            int id = resources.getIdentifier(dimenName, "dimen", packageName);
            resId = id;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resId;
    }

    public int getDrawableId(String drawableName) {
        int resId = 0;
        try {
            // Same lookup as getDimenId, but for the drawable resource type.
            int id = resources.getIdentifier(drawableName, "drawable", packageName);
            resId = id;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resId;
    }
}
