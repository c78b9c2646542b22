package dbx.weltavan.v9.base.model.enums

/**
 * Code 3 equals 1 or'ed with 2, which fits its meaning of both channels.
 */
enum class SuggestionMsgTypeListShowType(val value: Int) {

    /**
     * batchType=1: app
     */
    APP(1),
    /**
     * batchType=2: 官網
     */
    OFFICIAL_WEBSITE(2),
    /**
     * batchType=3: app & 官網
     */
    APP_OFFICIAL_WEBSITE(3);
}
