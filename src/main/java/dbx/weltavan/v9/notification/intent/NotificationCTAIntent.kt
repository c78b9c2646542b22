package dbx.weltavan.v9.notification.intent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import dbx.weltavan.R
import dbx.weltavan.v9.base.model.enums.DetailBtnActionType
import dbx.weltavan.v9.base.webview.WebViewV9Activity
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast

/**
 * 推播頁點擊後轉址
 * */
class NotificationCTAIntent(
    val appActionIntent: AppActionIntent,
    val offlineToast: WeltaVanV9Toast) {

    /**
     * 處理推播內容：網頁ＣＴＡ
     * */
    fun intentV9CTAPage(context: Context, ctaType: Int, ctaParam: String) {
        // A ctaType matching none of these branches is ignored.
        if (ctaType == DetailBtnActionType.INNER_WEB.value) {
            launchNotificationWebPage(context, ctaParam)
        } else if (ctaType == DetailBtnActionType.APP_PAGE.value
            || ctaType == DetailBtnActionType.FIND_EXPERT.value
        ) {
            // ctaParam is used as the link URL here, and the returned page type is discarded.
            appActionIntent.notificationAction(context, ctaParam)
        } else if (ctaType == DetailBtnActionType.BROWSER.value) {
            val launchSuccess = launchWebBrowserPage(context, ctaParam)
            // Only the browser branch reports failure to the user.
            if (!launchSuccess) {
                val message = context.getString(R.string.Discount_url_error)
                showErrorMsgUI(context, message)
            }
        }
    }

    /**
     * 推播用webView
     * */
    private fun launchNotificationWebPage(context: Context, url: String?) {
        url ?: return
        // A context that is not an Activity opens nothing and gives no feedback.
        val activity = context as? Activity ?: return
        WebViewV9Activity.launch(activity, url)
    }

    /**
     * 推播用瀏覽器
     * */
    fun launchWebBrowserPage(context: Context, url: String?): Boolean {
        // Any failure to parse or start the view intent, such as no app able to handle the URI, is
        // returned as false.
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    private fun showErrorMsgUI(context: Context, msg: String) {
        offlineToast.apply {
            showToast(context, msg)
        }
    }
}
