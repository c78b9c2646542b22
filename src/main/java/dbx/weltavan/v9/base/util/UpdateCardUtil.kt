/*
 * Returns the latest card update time by sorting the cards newest first and reading the head,
 * falling back to a fixed timestamp.
 */
package dbx.weltavan.v9.base.util

import dbx.weltavan.v9.base.model.api_object.AppCardObj

import java.util.Collections

object UpdateCardUtil {

    fun getCardsLastUpdTime(appCardObjList: List<AppCardObj>?): String? {
        if (appCardObjList != null && appCardObjList.isNotEmpty()) {
            // Sorts the caller's list in place, newest updDate first; cards with a null updDate
            // sort last.
            Collections.sort(
                appCardObjList
            ) { appCardObj, appCardObj2 ->
                if (appCardObj.updDate != null) run {
                        // Comparing the second card against the first reverses the order; a null
                        // second date gives -1.
                        appCardObj2.updDate?.compareTo(
                            appCardObj.updDate!!
                        )
                    } ?: -1
                else {
                    if (appCardObj2.updDate != null) 1 else 0
                }
            }

            // This is null only when no card has an updDate.
            return appCardObjList[0].updDate
        }

        // Used for null or empty input.
        return "2017-10-01T00:00:00.000"
    }
}
