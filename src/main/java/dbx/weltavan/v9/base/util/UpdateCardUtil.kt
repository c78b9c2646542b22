package dbx.weltavan.v9.base.util

import dbx.weltavan.v9.base.model.api_object.AppCardObj

import java.util.Collections

object UpdateCardUtil {

    fun getCardsLastUpdTime(appCardObjList: List<AppCardObj>?): String? {
        if (appCardObjList != null && appCardObjList.isNotEmpty()) {
            // Sorts the caller's list in place, newest updDate first; pairs with a null updDate
            // compare equal.
            Collections.sort(
                appCardObjList
            ) { appCardObj, appCardObj2 ->
                if (appCardObj.updDate != null) run {
                        appCardObj2.updDate?.compareTo(
                            appCardObj.updDate!!
                        )
                    } ?: 0
                else {
                    0
                }
            }

            return appCardObjList[0].updDate
        }

        // Fallback time when there are no cards.
        return "2017-10-01T00:00:00.000"
    }
}
