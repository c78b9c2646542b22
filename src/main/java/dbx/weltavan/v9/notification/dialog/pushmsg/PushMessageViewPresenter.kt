/*
 * Turns a push MessageEvent into an on-screen pop view, choosing its style and confirm action from
 * the srv type string. showPushMessage matches srv against PushTypeEnum values in order. Text-only
 * types get a pop view without buttons, and the rest get a two-button view whose confirm callback
 * opens a web page, an app tab, a browser or a store page. Both builders do nothing when msg is
 * null, and each sets a public flag once it has built a view.
 */
package dbx.weltavan.v9.notification.dialog.pushmsg

import android.app.Activity
import android.content.Intent
import android.net.Uri

import androidx.fragment.app.FragmentActivity

import dbx.weltavan.R
import dbx.weltavan.v9.analytics.bebit.getBebitDocumentLocation
import dbx.weltavan.v9.base.webview.WebViewV9Activity
import dbx.weltavan.v9.mainpage.MainPageActivity
import dbx.weltavan.v9.notification.intent.AppActionIntent
import dbx.weltavan.v9.notification.intent.NotificationCTAIntent
import dbx.weltavan.v9.notification.model.MessageEvent
import dbx.weltavan.v9.notification.model.PushTypeEnum
import dbx.weltavan.v9.notification.views.NotificationTopPopViewBuilder

class PushMessageViewPresenter(
        private val intentAction: AppActionIntent,
        private val notificationCTAIntent: NotificationCTAIntent
) : IPushMessageViewPresenter {

    /**
     * Set after a text-only view is built and never reset here, so it means "shown at least once"
     * for this instance.
     */
    var isShowDialog = false
    var isShowTwoButtonDialog = false

    /**
     * Null or empty srv shows nothing. Each branch uses contains and the first match wins, so a
     * srv holding several type values goes to the earliest branch, and a srv matching none shows
     * nothing.
     */
    override fun showPushMessage(activity:FragmentActivity,messageEvent: MessageEvent) {
        val srv = messageEvent.srv

        if (!srv.isNullOrEmpty()) {

            when {
                srv.contains(PushTypeEnum.T_1_.value) -> {
                    // 依據顯示位置不同 (類型 T與U 需要依賴文件 T = 屬 Dialog 顯示訊息 U = 屬網頁訊息)
                    showImageMessageDialog(activity, messageEvent)
                }
                srv.contains(PushTypeEnum.T_3_.value) -> {
                    // 依據顯示位置不同 (類型 T與U 需要依賴文件 T = 屬 Dialog 顯示訊息 U = 屬網頁訊息)
                    showImageMessageDialog(activity, messageEvent)
                }
                srv.contains(PushTypeEnum.U_1_.value) -> {
                    // 依據顯示位置不同 (類型 T與U 需要依賴文件 T = 屬 Dialog 顯示訊息 U = 屬網頁訊息)
                    showPhoneDomainDialog(activity, messageEvent)
                }
                srv.contains(PushTypeEnum.Anchor_1.value) -> {
                    showAnchorDialog(activity, messageEvent)
                }
                srv.contains(PushTypeEnum.A_.value) -> {
                    showPageRouterDialog(activity, srv, messageEvent)
                }

                srv.contains(PushTypeEnum.A_8.value)->{
                    showPageRouterDialog(activity, srv, messageEvent)
                }

                srv.contains(PushTypeEnum.BEBIT_1.value) -> {
                    showPhoneDomainDialogFromBebit(activity, messageEvent)
                }
            }
        }
    }


    private fun showAnchorDialog(activity: FragmentActivity,messageEvent: MessageEvent){

        val trackingUrl = messageEvent.trackingUrl
        val appPageAction = messageEvent.appPageAction

        showTwoButtonStyleDialog(activity,messageEvent){

            intentAction.notificationAction(activity, appPageAction)

            if (!trackingUrl.isNullOrEmpty())
                getBebitDocumentLocation(trackingUrl)
        }

        // This report runs as soon as the view is requested, even when msg is null and nothing
        // appears, while the callback's report runs only if the view invokes it.
        if (!trackingUrl.isNullOrEmpty())
            getBebitDocumentLocation(trackingUrl)
    }


    private fun showPhoneDomainDialog(activity: FragmentActivity,messageEvent: MessageEvent){
        val targetWebUrl = messageEvent.targetWebUrl
        showTwoButtonStyleDialog(activity,messageEvent){
            if (targetWebUrl != null) {
                // Only URLs starting with "http" (which also covers "https") open in the in-app
                // web view; for any other value, confirm does nothing.
                if (targetWebUrl.startsWith(HTTP_SCHEME_PREFIX)) {
                    WebViewV9Activity.launch(activity, targetWebUrl)
                }
            }
        }
    }

    private fun showPhoneDomainDialogFromBebit(activity: FragmentActivity,messageEvent: MessageEvent){

        val trackingUrl = messageEvent.trackingUrl
        val destinationUrl = messageEvent.destinationUrl

        showTwoButtonStyleDialog(activity,messageEvent){

           if(!destinationUrl.isNullOrEmpty()) {
               // destinationUrl goes to notificationCTAIntent's browser launcher instead of the
               // in-app web view used by the U type.
               notificationCTAIntent.launchWebBrowserPage(activity,destinationUrl)
            }

            if (!trackingUrl.isNullOrEmpty())
                getBebitDocumentLocation(trackingUrl)

        }

        // As in showAnchorDialog, this report does not wait for the user's confirm.
        if (!trackingUrl.isNullOrEmpty())
                getBebitDocumentLocation(trackingUrl)
    }



    private fun showPageRouterDialog(activity: FragmentActivity,srv:String?,messageEvent: MessageEvent){
         showTwoButtonStyleDialog(activity, messageEvent) {
             // srv is compared here by exact equality, unlike the contains test in
             // showPushMessage, so a srv that only contains A_3's value falls through to else.
             when (srv) {
                 PushTypeEnum.A_3.value -> {
                     // Switches tabs only when the host is MainPageActivity; from any other
                     // activity the A_3 confirm does nothing.
                     if (activity is MainPageActivity)
                         activity.selectFragmentItemId(R.id.navMine)
                 }
                 PushTypeEnum.A_8.value->{

                 }
                 PushTypeEnum.A_9.value->{

                 }
                 else -> {
                     // srv is non-null here because showPushMessage calls in only after its
                     // null-or-empty check.
                     val ss = srv!!.split(PushTypeEnum.A_.value)

                     if (ss.size > 1) {
                         // This takes the text after the first A_ separator. "12" gives 12 >
                         // MAX_PUSH_TYPE_VALUE (11) and opens the store page, while "5" or a
                         // non-number (mapped to -1) leaves confirm with no effect.
                         val v = ss[1].toIntOrNull()
                         // 版本沒對應到新版功能
                         if ((v?: -1) > MAX_PUSH_TYPE_VALUE)
                             // Opens the app's market details page with an ACTION_VIEW intent.
                             activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=dbx.weltavan")))
                     }
                 }
             }
         }
    }

    private fun showImageMessageDialog(activity: Activity, messageEvent: MessageEvent) {
        // Returns before building anything when msg is null; a null title falls back to a string
        // resource.
        val msg = messageEvent.msg ?: return
        val title = messageEvent.title
                ?: activity.getString(R.string.callCarNotify_alertTitle_notify)
        NotificationTopPopViewBuilder.buildOnlyText(activity, title, msg, messageEvent.category)
        isShowDialog = true
    }



    /**
     * Shared by every two-button type. confirmCallback is passed to NotificationTopPopViewBuilder
     * and is dropped when msg is null, because the early return skips building the view.
     */
    private fun showTwoButtonStyleDialog(activity: FragmentActivity,messageEvent: MessageEvent,confirmCallback: ()->Unit ){
        val msg = messageEvent.msg ?: return
        val title = messageEvent.title
                ?: activity.getString(R.string.callCarNotify_alertTitle_notify)
        NotificationTopPopViewBuilder.buildWithButton(activity, title, msg, messageEvent.category, confirmCallback)
        isShowTwoButtonDialog = true
    }

    companion object {
        private const val HTTP_SCHEME_PREFIX = "http"
        /**
         * Highest A_ number handled here; a larger number leads to the store page prompt.
         */
        private const val MAX_PUSH_TYPE_VALUE = 11
    }

}
