/*
 * Builds the list of extra-service entries for the home screen and returns it sorted by each
 * entry's order field. Five entries are always added first, up to three more come from the life
 * boards according to their screen location, and then an air conditioner cleaning entry and a
 * global express entry are added. Titles are read from string resources through the optional
 * Context, so a null context gives null titles. The air conditioner entry takes the content URL
 * captured from the LIFE_SMALL_1 board, so it can only be built after the loop.
 */
package dbx.weltavan.v9.homeservice.util

import android.content.Context

import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.LifeBoardObj
import dbx.weltavan.v9.base.model.enums.ActionType
import dbx.weltavan.v9.base.model.enums.ScreenLocationType
import dbx.weltavan.v9.homeservice.model.MoreServiceType
import dbx.weltavan.v9.homeservice.model.MoreServiceUIModel

object MoreServiceUtil {

    /**
     * A null or empty lifeBoardList returns only the seven entries that do not depend on boards.
     * Boards are not deduplicated, so two boards with the same screen location add two entries.
     */
    fun composeMoreServiceList(context: Context?, lifeBoardList: List<LifeBoardObj>?): MutableList<MoreServiceUIModel> {
        val list = mutableListOf<MoreServiceUIModel>()

        val title1 = context?.getString(R.string.callCarService_title_designatedDriving)
        val title2 = context?.getString(R.string.super_app_home_service_title_airport)
        val title7 = context?.getString(R.string.callCarService_title_jumpStart)
        val title8 = context?.getString(R.string.callCarService_title_help)
        val title9 = context?.getString(R.string.callCarService_title_microMove)

        // These five entries pass null for the two values that the board-driven entries fill with
        // actionType and contentUrl.
        list.add(MoreServiceUIModel(1, R.drawable.ic_service_designed_driver, title1, MoreServiceType.DESIGNATED_DRIVER.value, null, null,
            "homepage_otherservice_designated_driver_title", "homepage_otherservice_designated_driver_context"))
        list.add(MoreServiceUIModel(2, R.drawable.ic_service_airport, title2, MoreServiceType.AIRPORT.value, null, null,
            "homepage_otherservice_airport_title", "homepage_otherservice_airport_context"))
        list.add(MoreServiceUIModel(6, R.drawable.ic_service_jumpstart, title7, MoreServiceType.JUMP_START.value, null, null,
            "homepage_otherservice_jumpstart_title", "homepage_otherservice_jumpstart_context"))
        list.add(MoreServiceUIModel(8, R.drawable.ic_service_assist, title8, MoreServiceType.ASSIST.value, null, null,
            "homepage_otherservice_book_for_others_title", "homepage_otherservice_book_for_others_context"))
        list.add(MoreServiceUIModel(7, R.drawable.ic_service_moving, title9, MoreServiceType.MOVING.value, null, null,
            "homepage_otherservice_moving_title", "homepage_otherservice_moving_context"))

        // Holds the content URL of the last LIFE_SMALL_1 board seen. If no board matches, it stays
        // null and the air conditioner entry gets a null URL.
        var contentUrl: String? = null
        lifeBoardList?.forEach { lifeBoard ->

            when (lifeBoard.screenLocation) {
                // Boards with any other screen location are skipped.
                ScreenLocationType.LIFE_MIDDLE.value -> {
                    val title3 = context?.getString(R.string.super_app_home_service_title_laundry)
                    list.add(MoreServiceUIModel(4, R.drawable.ic_service_laundry, title3, MoreServiceType.LAUNDRY.value, lifeBoard.actionType, lifeBoard.contentUrl,
                        "homepage_otherservice_laundry_title", "homepage_otherservice_laundry_context"))
                }

                ScreenLocationType.LIFE_SMALL_1.value -> {
                    val title4 = context?.getString(R.string.super_app_home_service_title_clean)
                    // Captured here so the air conditioner entry after the loop can reuse the same
                    // URL.
                    contentUrl = lifeBoard.contentUrl
                    list.add(MoreServiceUIModel(3, R.drawable.ic_service_life, title4, MoreServiceType.LIFE.value, lifeBoard.actionType, lifeBoard.contentUrl,
                        "homepage_otherservice_house_cleaning_title", "homepage_otherservice_house_cleaning_context"))
                }

                ScreenLocationType.LIFE_SQUARE.value -> {
                    val title5 = context?.getString(R.string.super_app_home_service_title_shopping)
                    list.add(MoreServiceUIModel(5, R.drawable.ic_service_shopping, title5, MoreServiceType.SHOPPING.value, lifeBoard.actionType, lifeBoard.contentUrl,
                        "homepage_otherservice_shopping_title", "homepage_otherservice_shopping_context"))
                }
            }
        }

        val title6 = context?.getString(R.string.super_app_home_service_title_clean_air_conditioner)
        // Its action type is fixed to INNER_WEB and is not taken from a board.
        list.add(MoreServiceUIModel(9, R.drawable.ic_service_air_con_cleaning, title6, MoreServiceType.AIR_CON_CLEANING.value, ActionType.INNER_WEB.value, contentUrl,
            "homepage_otherservice_ac_cleaning_title", "homepage_otherservice_ac_cleaning_context"))

        // 全球快遞
        list.add(MoreServiceUIModel(
            12,
            R.drawable.ic_service_global_express,
            "全球快遞",
            MoreServiceType.GLOBAL_EXPRESS.value,
            ActionType.INNER_WEB.value
            , null, null, null))

        // sortedBy is stable, so entries with equal order keep the order in which they were added.
        // The sorted result is copied into a new mutable list.
        return list.sortedBy { it.order }.toMutableList()
    }
}
