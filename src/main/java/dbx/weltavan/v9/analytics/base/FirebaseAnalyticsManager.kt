/*
 * A singleton wraps Firebase Analytics for the app. Each method fetches the FirebaseAnalytics
 * instance from the application context on every call, then either logs an event built with
 * ParametersBuilder or sets a user id or property. No state is kept between calls apart from three
 * constant parameter keys. Click, view-item and marketing logging share one parameter shape:
 * ITEM_ID gets an "id-" prefix, and ITEM_NAME and CONTENT_TYPE come from title and className.
 */
package dbx.weltavan.v9.analytics.base

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder

import dbx.weltavan.v9.WeltaVanApplication

object FirebaseAnalyticsManager {

    /**
     * These custom keys are sent next to the standard Firebase params; SCREEN_VIEW_NAME repeats
     * the screen name, and the other two repeat the title.
     */
    private val SCREEN_VIEW_NAME = "screen_view_name"
    private val CLICKED_ITEM_NAME = "clicked_item_name"
    private val MARKETING_EVENT_NAME = "marketing_event_name"

    /**
     * 追蹤指定名稱事件
     */
    fun trackerEventName(name: String) {
        // The bundle stays empty, so the event carries only its name and no parameters.
        val extraBundle = Bundle()

        val firebaseAnalytics = FirebaseAnalytics.getInstance(WeltaVanApplication.getContext())
        firebaseAnalytics.logEvent(name, extraBundle)
    }

    fun trackScreenView(screenName: String?, extraClassName: String?) {
        val context = WeltaVanApplication.getContext()
        // A null or empty screen name logs nothing.
        if (screenName.isNullOrEmpty()) return

        // A null extraClassName also drops the event entirely, so callers must pass a class name
        // to get any screen_view logged.
        if (extraClassName != null) {

            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val parametersBuilder = ParametersBuilder().apply {
                param("screen_name", screenName)
                param("screen_class", extraClassName)
                param(SCREEN_VIEW_NAME, screenName)
            }.bundle

            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, parametersBuilder)
        }
    }

    /**
     * 設定 "用戶Id" 資訊給 GA 作為參考使用
     *
     * @param userId 用戶Id
     */
    fun recordUserId(userId: String) {
        FirebaseAnalytics.getInstance(WeltaVanApplication.getContext()).setUserId(userId)
    }

    fun recordAccountProperty(account: String) {
        // The account is stored as a user property named "account", not as the user id that
        // recordUserId sets.
        recordUserProperty("account", account)
    }

    private fun recordUserProperty(name: String, value: String) {
        FirebaseAnalytics.getInstance(WeltaVanApplication.getContext()).setUserProperty(name, value)
    }

    /**
     * 記錄按鈕點選
     */
    fun logClickEvent(id: String, title: String = id, className: String = "cont") {
        // Because title defaults to id, logClickEvent("pay") sends ITEM_ID "id-pay", ITEM_NAME
        // "pay", CONTENT_TYPE "cont" and clicked_item_name "pay".
        FirebaseAnalytics.getInstance(WeltaVanApplication.getContext())
            .logEvent(
                FirebaseAnalytics.Event.SELECT_CONTENT,
                ParametersBuilder().apply {
                    param(FirebaseAnalytics.Param.ITEM_ID, "id-$id")
                    param(FirebaseAnalytics.Param.ITEM_NAME, title)
                    param(FirebaseAnalytics.Param.CONTENT_TYPE, className)
                    // 自定類別，自訂名稱為 clicked_item_name
                    param(CLICKED_ITEM_NAME, title)
                }.bundle
            )
    }

    /**
     * This matches logClickEvent but logs VIEW_ITEM and adds no custom key holding the title.
     */
    fun logViewItemEvent(id: String, title: String = id, className: String = "cont") {
        FirebaseAnalytics.getInstance(WeltaVanApplication.getContext())
            .logEvent(FirebaseAnalytics.Event.VIEW_ITEM, ParametersBuilder().apply {
                param(FirebaseAnalytics.Param.ITEM_ID, "id-$id")
                param(FirebaseAnalytics.Param.ITEM_NAME, title)
                param(FirebaseAnalytics.Param.CONTENT_TYPE, className)
            }.bundle)
    }

    /**
     * 記錄行銷事件
     */
    fun logMarketingEvent(id: String, title: String = id, className: String = "cont") {

        // This logs the same SELECT_CONTENT event as logClickEvent; the two differ only in which
        // custom key holds the title, marketing_event_name or clicked_item_name.
        FirebaseAnalytics.getInstance(WeltaVanApplication.getContext())
            .logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, ParametersBuilder().apply {
                param(FirebaseAnalytics.Param.ITEM_ID, "id-$id")
                param(FirebaseAnalytics.Param.ITEM_NAME, title)
                param(FirebaseAnalytics.Param.CONTENT_TYPE, className)
                // 自定類別，自訂名稱為 marketing_event_name
                param(MARKETING_EVENT_NAME, title)
            }.bundle)
    }
}
