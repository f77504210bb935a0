package com.drarivo.wallpaper.ui.widget;

/**
 * 空存根类
 */
class EmptyStub {
}
