/*
 * Builds a deeplink Uri from the Intent's scheme, the given path as authority, and the action type
 * plus an optional URL as query parameters, then hands it to a callback. It also parses an
 * Intent's data string back into a Uri.
 */
package dbx.weltavan.v9.base.util

import android.content.Intent
import android.net.Uri
import dbx.weltavan.v9.base.model.enums.DeeplinkArgumentKey

object DeepLinkUtil {


    /**
     * 組裝 deeplink Uri
     */
    fun buildDeeplink(
        intent: Intent,
        executeActionType: Int?,
        path: String?,
        url: String?,
        updateIntent: (Uri) -> Unit
    ) {
        // Without an action type no Uri is built and the callback never runs.
        if (executeActionType == null) return

        val builder = Uri.Builder()
            .scheme(intent.scheme)
            .authority(path)

        builder.appendQueryParameter(DeeplinkArgumentKey.EXECUTE_ACTION_TYPE.value, executeActionType.toString())

        url?.let {  builder.appendQueryParameter(DeeplinkArgumentKey.DEEPLINK_URL.value, it) }

        val uri = builder.build()

        updateIntent(uri)
    }


    /**
     * 解析從其他activity傳過來的Intent，並從intentUri取出裡面所有的資訊
     */
    fun parseDeeplink(intent: Intent?): Uri? {
        val intentUri = intent?.dataString ?: return null

        // 將 &amp; 還原為 &
        val replaceStr = intentUri.replace("&amp;", "&")

       return Uri.parse(replaceStr)
    }
}
