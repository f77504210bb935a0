/*
 * Holds one process-wide Otto Bus, created when the class loads, that every getBus caller shares.
 */
package com.drarivo.wallpaper.ui.events;

import com.squareup.otto.Bus;

public final class BusHolder {
    private static final Bus bus = new Bus();

    public static Bus getBus() {
        return bus;
    }
}
