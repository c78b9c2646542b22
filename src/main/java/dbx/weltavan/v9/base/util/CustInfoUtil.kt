/*
 * Maps a sex code to a localized title: "M" male, "F" female, anything else or null passenger; a
 * null context gives null.
 */
package dbx.weltavan.v9.base.util

import android.content.Context
import dbx.weltavan.R

object CustInfoUtil {

    fun calledSex(context: Context?, sex: String?) = when (sex) {
        "M" -> context?.getString(R.string.common_title_male)
        "F" -> context?.getString(R.string.common_title_female)
        else -> context?.getString(R.string.passenger)
    }
}
