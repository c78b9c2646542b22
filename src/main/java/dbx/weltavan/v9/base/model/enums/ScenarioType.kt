/*
 * Address-entry scenarios, each with an integer code and a Chinese event name for Mixpanel. Two
 * lookups turn a code into either the entry or that name.
 */
package dbx.weltavan.v9.base.model.enums

enum class ScenarioType(val value: Int, val mixPanelName: String) {
    PICK_UP(1, "上車點"),
    DESTINATION(2, "目的地"),
    FAVORITE_ADD(3, "我的最愛新增"),
    FAVORITE_EDIT(4, "我的最愛編輯"),
    ADD_STOP(5, "新增停靠點"),
    ADD_DESTINATION(6, "新增下車點"),
    EDIT_DESTINATION(7, "修改下車點"),
    EDIT_STOP(8, "修改停靠點");

    companion object {
        /**
         * Only codes 1 to 4 (PICK_UP through FAVORITE_EDIT) resolve. Any other code, including 5
         * to 8, returns null even though entries exist for them.
         */
        fun valueOf(value: Int): ScenarioType? {
            if (value == PICK_UP.value)
                return PICK_UP
            if (value == DESTINATION.value)
                return DESTINATION
            if (value == FAVORITE_ADD.value)
                return FAVORITE_ADD
            if (value == FAVORITE_EDIT.value)
                return FAVORITE_EDIT
            return null
        }

        /**
         * Unlike valueOf, this covers all eight codes. For example, 6 gives ADD_DESTINATION's
         * name, and an unknown code gives an empty string.
         */
        fun convertIntToMixpanelName(value: Int): String {
            if (value == PICK_UP.value)
                return PICK_UP.mixPanelName
            if (value == DESTINATION.value)
                return DESTINATION.mixPanelName
            if (value == FAVORITE_ADD.value)
                return FAVORITE_ADD.mixPanelName
            if (value == FAVORITE_EDIT.value)
                return FAVORITE_EDIT.mixPanelName
            if (value == ADD_STOP.value)
                return ADD_STOP.mixPanelName
            if (value == ADD_DESTINATION.value)
                return ADD_DESTINATION.mixPanelName
            if (value == EDIT_DESTINATION.value)
                return EDIT_DESTINATION.mixPanelName
            if (value == EDIT_STOP.value)
                return EDIT_STOP.mixPanelName
            return ""
        }
    }
}
