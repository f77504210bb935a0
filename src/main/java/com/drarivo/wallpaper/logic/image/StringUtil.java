/*
 * String and number formatting helpers. They include counting characters in the U+4E00 to U+9FA5
 * range and estimating a display width where those count one unit and others half.
 */
package com.drarivo.wallpaper.logic.image;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    public static double bytesToMegabytes(double paramDouble) {
        // Converts bytes to megabytes by dividing by 1024 twice; 1572864 gives 1.5.
        return roundToTwoDecimals(Double.valueOf(Math.abs(paramDouble / 1024.0D / 1024.0D)));
    }

    public static double roundToTwoDecimals(Object paramObject) {
        double d = 0.0D;
        try {
            // US symbols force a dot as the decimal separator so that parseDouble can read the
            // text back. Half-even rounding turns 0.125 into 0.12, and a non-numeric argument
            // gives 0.
            DecimalFormat localDecimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            d = Double.parseDouble(localDecimalFormat.format(paramObject));
        } catch (Throwable localThrowable) {
        }
        return d;
    }

    public static int countChineseChars(String paramString) {
        int j = 0;
        Matcher localMatcher = Pattern.compile("[\\u4e00-\\u9fa5]").matcher(paramString);
        while (localMatcher.find()) {
            // The pattern has no groups, so groupCount is 0 and each match adds exactly one.
            int i = localMatcher.groupCount();
            for (int k = 0; k <= i; k++)
                j++;
        }
        return j;
    }

    public static String format2(String paramString, Object... paramArrayOfObject) {
        return String.format(paramString, paramArrayOfObject);
    }

    public static String toHalfWidth(String paramString) {
        char[] arrayOfChar = paramString.toCharArray();
        for (int i = 0; i < arrayOfChar.length; i++)
            if (arrayOfChar[i] == 12288) {
                arrayOfChar[i] = 32;
            } else if ((arrayOfChar[i] <= 65280) || (arrayOfChar[i] >= 65375)) {
                continue;
            } else {
                arrayOfChar[i] = (char) (arrayOfChar[i] - 65248);
            }

        return new String(arrayOfChar);
    }

    public static int displayWidth(String paramString) {
        int i = paramString.length();
        int j = countChineseChars(paramString);
        // The other characters count half, rounded up, so three ASCII letters plus one counted
        // character give 2 + 1 = 3.
        return (int) Math.ceil((i - j) / 2.0D) + j;
    }
}
