/*
 * Builds the single relative path AppApi/Suggestion/MsgTypeList from private slash-led segments,
 * resolved at compile time.
 */
package dbx.weltavan.v9.base.network.path

class SuggestionMsgTypeListApiPath {
    companion object {
        private const val SUGGESTION = "/Suggestion"
        private const val MSGTYPELIST = "/MsgTypeList"

        const val APP_API_SUGGESTION_MSGTYPELIST = "AppApi$SUGGESTION$MSGTYPELIST"
    }
}
