/*
 * Maps a sex code to a localized form of address taken from string resources.
 */
package dbx.weltavan.util;

import android.content.Context;

import dbx.weltavan.R;

public class CustInfoUtil {

    public static String calledSex(Context context, String sex) {
        String calledSex = "";
        // Only exact, case-sensitive "M" or "F" match; null, lowercase or other codes fall back to
        // the passenger string.
        if ("M".equals(sex)) {
            calledSex = context.getString(R.string.common_title_male);
        } else if ("F".equals(sex)) {
            calledSex = context.getString(R.string.common_title_female);
        } else {
            calledSex = context.getString(R.string.passenger);
        }
        return calledSex;
    }
}
