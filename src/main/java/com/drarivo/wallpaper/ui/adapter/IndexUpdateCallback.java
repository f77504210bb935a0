/*
 * EverydayAdapter passes this callback to the entry animation it starts on a vote. On completion
 * it pulses the row container and writes the stored count plus one into the count text.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.drarivo.wallpaper.ui.effect.BounceAnimations;
import com.drarivo.wallpaper.ui.view.CompletionCallback;

class IndexUpdateCallback implements CompletionCallback {
   
    final EverydayAdapter adapter;
    final View itemView;
    final TextView indexText;
    final int position;
    
    IndexUpdateCallback(EverydayAdapter adapter, View itemView, TextView indexText, int position) {
        this.adapter = adapter;
        this.itemView = itemView;
        this.indexText = indexText;
        this.position = position;
    }

    @Override
    public void onComplete() {
        BounceAnimations.animatePulse(itemView,null);
        // With a stored value of 7, the text reads 8.
        indexText.setText(""+(position+1));
    }
    
}
