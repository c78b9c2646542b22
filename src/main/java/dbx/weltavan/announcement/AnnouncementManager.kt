/*
 * Holds the in-memory state of the announcement flow: the IDs the server reports as current, and
 * whether that fetch has already succeeded. startGetIDsFlow fetches IDs once, sending the IDs
 * saved in AnnouncementPref, and then hands the caller a link-and-body pair built from the current
 * IDs. Later calls reuse the cached IDs until clearAllCacheData resets them. That reset runs when
 * the fetch fails, when no IDs are current, and after the checkbox result is reported, which also
 * saves the IDs if the box was checked.
 */
package dbx.weltavan.announcement

import dbx.weltavan.WeltaVan
import dbx.weltavan.announcement.network.AnnouncementApiHelperImpl

internal object AnnouncementManager {

    private val apiHelper = AnnouncementApiHelperImpl(WeltaVan.getContext())
    private val pref =  AnnouncementPref(WeltaVan.getContext())
    private var isNeedCallGetWebViewApi: Boolean = false
    private var currentIds: ArrayList<Int> = ArrayList()

    /**
     * 初始化公告流程
     */
    fun startGetIDsTask(onSuccess: (() -> Unit)? = null) {
        val lastIds = pref.getLastIds()
        apiHelper.getIDsApi(lastIds, { response ->
            if (response.result.state == 0) {
                // Success is recorded even when no IDs come back, and currentIds keeps its old
                // content unless the response carries a non-empty list.
                isNeedCallGetWebViewApi = true
                if (response.data != null) {
                    response.data?.currentIDs?.let { currentIds ->
                        if (currentIds.isNotEmpty()) {
                            if (this.currentIds.isNotEmpty()) this.currentIds.clear()
                            this.currentIds.addAll(response.data?.currentIDs!!)
                        }
                    }
                }
                onSuccess?.invoke()
            }
        }) {
            clearAllCacheData()
        }
    }

    fun clearAllCacheData() {
        apiHelper.dispose()
        isNeedCallGetWebViewApi = false
        if (currentIds.isNotEmpty()) currentIds.clear()
    }

    /**
     * 1.初始化
     * 2.打api判斷內容以及取得url
     */
    fun startGetIDsFlow(onCheckSuccessCallBack: (webviewContent: Pair<String, String>) -> Unit) {
        if (isNeedCallGetWebViewApi) {
            handleCheckWebViewFlowResult(onCheckSuccessCallBack)
        } else {
            startGetIDsTask {
                handleCheckWebViewFlowResult(onCheckSuccessCallBack)
            }
        }
    }

    fun clickCheckboxToSetNotShowAgain(isChecked: Boolean) {
        if (currentIds.isNotEmpty() && isChecked) {
            pref.saveIds(currentIds)
        }
        clearAllCacheData()
    }

    private fun getWebViewLinkAndBody(): Pair<String, String> = apiHelper.getWebViewLinkAndBody(currentIds)

    private fun handleCheckWebViewFlowResult(onCheckSuccessCallBack: (webviewContent: Pair<String, String>) -> Unit) {
        if (currentIds.isNotEmpty()) {
            onCheckSuccessCallBack.invoke(getWebViewLinkAndBody())
        } else {
            clearAllCacheData()
        }
    }
}
