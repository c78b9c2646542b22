/*
 * Enumerates feedback form data and reply types by integer code, with lookups from a code to an
 * entry and from a code to a reply-method analytics label.
 */
package dbx.weltavan.v9.base.model.enums

enum class FeedbackDataType(val value: Int) {
    REPLY_EMAIL_TYPE(1),
    REPLY_PHONE_TYPE(2),
    REPLY_NO_REPLY_TYPE(3),
    CHANGE_NAME_DATA_TYPE(4),
    CHANGE_PHONE_DATA_TYPE(5),
    CHANGE_EMAIL_DATA_TYPE(6),
    CHANGE_MSG_LIST_TYPE(7),
    CHANGE_REPLY_LIST_TYPE(8),
    CHANGE_CONTENT_TYPE(9),
    CHANGE_UP_LOAD_PHOTO(10);

    companion object {
        fun valueOf(value: Int): FeedbackDataType? {
            for (type in entries) {
                if (type.value == value) return type
            }
            return null
        }

        /**
         * Only the three reply types have labels, and any other code or null gives an empty
         * string.
         */
        fun transferToMixpanelValue(value: Int?): String {
            return when (value) {
                REPLY_PHONE_TYPE.value -> "電話"
                REPLY_NO_REPLY_TYPE.value -> "不需回覆"
                REPLY_EMAIL_TYPE.value -> "email"
                else -> ""
            }
        }
    }
}
