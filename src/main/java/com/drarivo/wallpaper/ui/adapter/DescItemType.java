/*
 * Row kinds in DescAdapter: DEFALUT for row 0 and NORMAL for the rest. Their ordinals serve as
 * view types.
 */
package com.drarivo.wallpaper.ui.adapter;

enum DescItemType {
    DEFALUT,
    NORMAL
}
