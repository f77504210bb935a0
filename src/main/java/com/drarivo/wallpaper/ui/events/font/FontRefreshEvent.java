/*
 * Carries no data, so subscribers react to the event type alone.
 */
package com.drarivo.wallpaper.ui.events.font;

public class FontRefreshEvent {
}
