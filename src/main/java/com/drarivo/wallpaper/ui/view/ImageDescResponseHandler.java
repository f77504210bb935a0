/*
 * Handles the reply to a description request, with the body parsed by DescParser.parseDescMap in
 * parseResponse. On success, each list entry whose description id is not a key of the map is
 * removed. The remaining entries are then passed to ImageDescDao.markDescDetailsReqed. Failures
 * are ignored.
 */
package com.drarivo.wallpaper.ui.view;

import com.drarivo.wallpaper.logic.request.JsonResponseHandler;
import com.drarivo.wallpaper.logic.model.ImageDescDetailModel;
import com.drarivo.wallpaper.logic.storage.ImageDescDao;
import com.drarivo.wallpaper.logic.parser.DescParser;
import com.garvinex.util.log.Logger;

import java.util.List;
import java.util.Map;

import org.apache.http.Header;

class ImageDescResponseHandler extends JsonResponseHandler {
    final ImageDescViewController controller;
    /**
     * Pruned in place, so the list the caller passed in shrinks too.
     */
    final List descList;

    ImageDescResponseHandler(ImageDescViewController controller, List list) {
        this.controller = controller;
        descList = list;
    }

    public void onFailure(int statusCode, Header headers[], Throwable error, String responseBody, Object response) {
    }

    public void onSuccess(int statusCode, Header headers[], String responseBody, Object response) {
        // A null or non-Map response skips both the pruning and the marking.
        if (response != null && (response instanceof Map)) {
            Map map = (Map)response;
            for (int j = 0; j < descList.size(); j++) {
                if (!map.containsKey(((ImageDescDetailModel)descList.get(j)).getDescId())) {
                    descList.remove(j);
                    // Stepping back after a removal rechecks the element that shifted into slot j.
                    // For example, in [a, b, c] with b missing, b is removed at 1, j returns to 0
                    // and then to 1, and c is checked next.
                    j--;
                }
            }

            ImageDescDao.markDescDetailsReqed(descList);
        }
    }

    protected Object parseResponse(String responseBody, boolean isFailure) {
        Logger.error("", "result=" + responseBody);
        return DescParser.parseDescMap(responseBody);
    }
}
