/*
 * Builds a dated storage path for a contributed image. The file name is an MD5 of the current Unix
 * second joined with the local path, followed by the image's pixel size. The size is read from the
 * file header without decoding any pixels, and the year/month/day folders come from the current
 * date.
 */
package com.drarivo.wallpaper.logic.image;

import android.graphics.BitmapFactory;

import com.garvinex.util.crypto.Md5Utils;

import java.util.Calendar;

public class ContributeImageHelper {

    public static String buildContributeImagePath(String imgPath) {
        int time = (int) (Calendar.getInstance().getTimeInMillis() / 1000);
        String imgId = Md5Utils.md5(time + imgPath);

        int[] size = readImageSize(imgPath);

        Calendar calendar = Calendar.getInstance();

        // Calendar months are zero-based, hence the +1; folder numbers are not zero-padded.
        String dir = calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH) + "/";

        return "images/contribute/" + dir + imgId + "_" + size[0] + "x" + size[1] + ".jpg";
    }

    public static int[] readImageSize(String imgPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight; if decoding
        // fails, BitmapFactory sets outWidth to -1.
        BitmapFactory.decodeFile(imgPath, options);
        return new int[] { options.outWidth, options.outHeight };
    }
}
