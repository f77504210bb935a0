/*
 * Handles taps on the everyday grid's footer by requesting the next page. It uses the same
 * conditions and cursor as EveryDayScrollListener, but fires on a tap instead of when scrolling
 * stops.
 */
package com.drarivo.wallpaper.ui.grid;

import android.view.View;

import com.drarivo.wallpaper.logic.image.DateUtil;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.activity.EveryDayLoadType;

import java.util.List;

class LoadMoreClickListener2 implements View.OnClickListener {
   final GridEveryDayFragment fragment;

   LoadMoreClickListener2(GridEveryDayFragment fragment) {
       this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
       // Nothing happens without a host activity, when no more pages exist or while a load runs.
       if(this.fragment.activity != null && this.fragment.activity.isHasNext() && !this.fragment.activity.isLoading()) {
           List<ImageModel> list = this.fragment.adapter.getItems();
           // An empty list is also ignored, since the cursor comes from the last item.
           if(list != null && !list.isEmpty()) {
               if(this.fragment.footerText != null) {
                   this.fragment.footerText.setText(this.fragment.loadingText);
               }

               // The last item's publish time, converted to seconds, is the cursor for the MORE
               // request.
               String pubTime = list.get(list.size() - 1).getPubTime();
               this.fragment.activity.loadPage("GridEveryDayFragment", false, EveryDayLoadType.MORE, DateUtil.dateToSeconds(pubTime));
           }
       }
   }
}
