/*
 * Reads and writes description data for images through ActiveAndroid, with every query pinned to
 * type 1000. Reads run on the caller's thread and return null on any failure. Writes go to new
 * DescDetailClickSaver, NativeDescSaver and DescDetailReqedUpdater threads, so they may finish
 * after the call returns. findClickedDescDetails finds clicked details that are not yet requested,
 * and markDescDetailsReqed flags them so a later query skips them.
 */
package com.drarivo.wallpaper.logic.storage;

import android.content.Context;
import android.text.TextUtils;

import com.activeandroid.query.Select;
import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.model.ImageDescDetailModel;
import com.drarivo.wallpaper.logic.model.ImageDescModel;
import com.drarivo.wallpaper.logic.model.ImageModel;

import java.util.List;

public class ImageDescDao {

    // the type argument is ignored; queries always use type 1000
    public static ImageDescDetailModel findDescDetail(long picId, long descId, int type) {
        ImageDescDetailModel detailModel = null;
        try {
            // If several rows match, ordering by RANDOM() with executeSingle returns an arbitrary
            // one of them.
            detailModel = new Select().from(ImageDescDetailModel.class)
                    .where("picId=? and descId=? and type=?", picId, descId, 1000)
                    .orderBy("RANDOM()")
                    .executeSingle();
        } catch (Throwable e) {
        }
        return detailModel;
    }

    /**
     * The type argument is not used, and the lookup is by imageId with type 1000. The result is
     * null when there is no row or the query throws.
     */
    public static ImageDescModel findImageDesc(long picId, int type) {
        ImageDescModel descModel = null;
        try {
            descModel = new Select().from(ImageDescModel.class)
                    .where("imageId=? and type=?", picId, 1000)
                    .orderBy("RANDOM()")
                    .executeSingle();
        } catch (Throwable e) {
        }
        return descModel;
    }

    /**
     * Returns the native description when it is non-empty and flagged as used. Otherwise it
     * returns the trimmed server description, or the desc_default_str resource text when that
     * description is blank.
     */
    public static String getDescText(Context context, ImageModel model) {
        // A null model gives an empty string, not the default resource text.
        if (model == null) return "";

        String defDesc;
        if (!TextUtils.isEmpty(model.getNativeDesc()) && model.isNativeDescUsed()) {
            return model.getNativeDesc();
        } else {
            if (TextUtils.isEmpty(model.getDesc().trim())) {
                defDesc = context.getResources().getString(R.string.desc_default_str);
            } else {
                defDesc = model.getDesc().trim();
            }
            return defDesc;
        }
    }

    /**
     * The type argument is not passed on, because the saver thread always uses type 1000.
     */
    public static void saveDescDetailClicked(long picId, int type, ImageDescDetailModel detail) {
        new DescDetailClickSaver(picId, detail).start();
    }


    /**
     * The saver's constructor takes userName before desc, which is the reverse of this method's
     * order. The type argument is not used.
     */
    public static void saveNativeDesc(long picId, int type, String desc, String userName) {
        new NativeDescSaver(picId, userName, desc).start();
    }

    /**
     * A null list is ignored. Otherwise the flagging runs on a new thread.
     */
    public static void markDescDetailsReqed(List<ImageDescDetailModel> details) {
        if (details == null) return;
        new DescDetailReqedUpdater(details).start();
    }

    /**
     * Returns rows for the picture that are clicked but not yet requested. The type argument is
     * not used, and null means the query failed.
     */
    public static List<ImageDescDetailModel> findClickedDescDetails(long picId, int type) {
        List<ImageDescDetailModel> details = null;
        try {
            details = new Select().from(ImageDescDetailModel.class)
                    .where("picId=? and isClicked =? and isReqed=? and type=?", picId, true, false, 1000)
                    .execute();
        } catch (Throwable e) {
        }
        return details;
    }

}
