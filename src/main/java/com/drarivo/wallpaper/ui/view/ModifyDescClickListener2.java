/*
 * Same tap handling as ModifyDescClickListener3 on the every-day controller; only the analytics
 * event id differs.
 */
package com.drarivo.wallpaper.ui.view;

/**
 * Opens description editing from the every-day view, as ModifyDescClickListener3 does.
 */
class ModifyDescClickListener2 extends ModifyDescClickListener3 {

    ModifyDescClickListener2(SingleEverydayViewController controller) {
        super(controller, "modify_desc_to_enter_by_everyday");
    }
}
