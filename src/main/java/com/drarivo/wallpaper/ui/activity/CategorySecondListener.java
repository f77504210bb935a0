/*
 * Has the same callbacks as CategoryListener, stored in a separate listener slot.
 */
package com.drarivo.wallpaper.ui.activity;

public interface CategorySecondListener extends CategoryListener {

}
