package dbx.weltavan.announcement.network

import dbx.weltavan.announcement.api_model.AnnouncementResult

interface AnnouncementApiHelper {
    /**
     * The callbacks are delivered on the main thread.
     */
    fun getIDsApi(hideIDs: ArrayList<Int>, onSuccess: (AnnouncementResult) -> Unit, onError: (Throwable) -> Unit)

    /**
     * Cancels in-flight calls, but the helper can still be used afterwards.
     */
    fun dispose()

    /**
     * 取得 webview 網址 & body 組合
     * 回傳 Pair｛first == webview url, second == webview body string｝
     */
    fun getWebViewLinkAndBody(currentIDs: ArrayList<Int>): Pair<String, String>
}
