/*
 * Keeps the notification object read from the fragment arguments and turns it into detail list
 * items, link spans, delete calls and event reports. getBundleArguments has to run first. Every
 * other method casts the stored Serializable to either an AnnouncementNotificationInfoObj or a
 * PushMsg. When the cast does not match, the result is an empty list or false, or no action is
 * taken. Push messages get a clickable link whose action depends on the message's srv field, and
 * the click is routed back through the caller's browser or in-app page callbacks.
 */
package dbx.weltavan.v9.notification.detail

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.view.View
import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.AnnouncementNotificationInfoObj
import dbx.weltavan.v9.base.model.api_request.AnnouncementDeleteRequest
import dbx.weltavan.v9.base.model.api_request.EventReportRequest
import dbx.weltavan.v9.base.network.helper.announcement.AnnouncementApiContract
import dbx.weltavan.v9.notification.detail.data.AnnounceDetailItem
import dbx.weltavan.v9.notification.detail.data.BaseTypeItem
import dbx.weltavan.v9.notification.detail.data.NotificationItemType
import dbx.weltavan.v9.notification.detail.data.PushDetailItem
import dbx.weltavan.v9.notification.model.PushMsg
import dbx.weltavan.v9.notification.model.PushTypeEnum
import dbx.weltavan.v9.notification.prefs.PushListPrefsHelper
import java.io.Serializable

class NotificationDetailInteractor(
    private val appContext: Context,
    private val pushListPrefsHelper: PushListPrefsHelper,
    private val announceHelper: AnnouncementApiContract,
) : NotificationDetailContract.Interactor {

    /**
     * This is the only state. It stays null until getBundleArguments reads a bundle holding
     * NOTIFICATION_DATA.
     */
    private var notificationObject: java.io.Serializable? = null

    companion object {
        private const val HTTP_SCHEME_PREFIX = "http"
    }

    override fun getBundleArguments(arguments: Bundle?) {
        // A null bundle leaves any previously stored object untouched.
        arguments?.apply {
            // API 33 and above use the typed getSerializable overload, older releases use the
            // deprecated untyped one, and both store a plain Serializable.
            notificationObject = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable(
                    "NOTIFICATION_DATA",
                    Serializable::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                getSerializable("NOTIFICATION_DATA")
            }
        }
    }

    override fun getNotificationObject(): Serializable? {
        return notificationObject
    }

    /**
     * Returns a list of zero or one item, with one item only when the stored object is an
     * announcement.
     */
    override fun prepareAnnounceDetailList(): ArrayList<BaseTypeItem> {
        val notificationInfo = notificationObject as? AnnouncementNotificationInfoObj
        return ArrayList<BaseTypeItem>().apply {
            notificationInfo
                ?.let { notificationItem ->
                    AnnounceDetailItem(notificationItem)
                        .apply {
                            type = NotificationItemType.ADAPTER_ANNOUNCE_MSG
                        }.let {
                            add(it)
                        }
                }
        }
    }

    override fun postEventReport(eventReportRequest: EventReportRequest) {
        announceHelper.postEventReport(eventReportRequest)
    }

    override fun deleteAnnounceApi(
        onSuccess: () -> Unit,
        onError: (errorMsg: String) -> Unit,
    ) {
        val notificationInfo = notificationObject as? AnnouncementNotificationInfoObj
        // When the object is not an announcement or its id is null, no request is sent and neither
        // callback is invoked.
        notificationInfo?.id?.let { notificationInfoId ->
            announceHelper.postDelete(
                body = AnnouncementDeleteRequest(
                    id = notificationInfoId,
                ),
                onSuccess = onSuccess,
                onError = onError,
            )
        }
    }

    override fun dispose() {
        announceHelper.dispose()
    }

    override fun prepareNotifyDetailList(goToBrowser: (String) -> Unit, appPageAction: (String?) -> Unit): ArrayList<BaseTypeItem> {
        // Like the announcement path, this yields an empty list when the stored object is not a
        // PushMsg.
        val notificationItem = notificationObject as? PushMsg
        return ArrayList<BaseTypeItem>().apply {
            notificationItem?.let {
                // The span can be null, and the PushDetailItem is still added in that case.
                val linkSpannableWithArg = processPushMsgClickAction(appContext, it, goToBrowser, appPageAction)
                PushDetailItem(it, linkSpannableWithArg)
                    .apply {
                        type = NotificationItemType.ADAPTER_PUSH_MSG
                    }.let {
                        add(it)
                    }
            }
        }
    }

    private fun processPushMsgClickAction(
        context: Context,
        pushMsg: PushMsg,
        goToBrowser: (String) -> Unit,
        appPageAction: (String?) -> Unit,
    ): SpannableString? {
        return if (pushMsg.srv?.contains(PushTypeEnum.U_1_.value) == true) {
            pushMsg.targetWebUrl?.let {
                if (it.startsWith(HTTP_SCHEME_PREFIX)) it else null
            }?.let { targetUrl ->
                context.generateSpannableString(clickCallback = { goToBrowser(targetUrl) })
            }
        } else if (pushMsg.srv?.contains(PushTypeEnum.Anchor_1.value) == true) {
            // The in-app action may be null and is passed through as is for appPageAction to
            // handle.
            context.generateSpannableString(clickCallback = { appPageAction(pushMsg.appPageAction) })
        } else if (pushMsg.srv?.contains(PushTypeEnum.BEBIT_1.value) == true) {
            // The span is created even when destinationUrl is null; clicking it then does nothing.
            context.generateSpannableString(
                clickCallback = {
                    pushMsg.destinationUrl?.let { goToBrowser(it) }
                },
            )
        } else {
            null
        }
    }

    /**
     * The span covers the whole link text. A string searched for itself has lastIndexOf 0, so a
     * 4-character text gets a span from 0 to 4.
     */
    private fun Context.generateSpannableString(clickCallback: () -> Unit): SpannableString {
        val linkStr = getString(R.string.link_txt)
        return SpannableString(linkStr).apply {
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        clickCallback()
                    }
                },
                linkStr.lastIndexOf(linkStr),
                linkStr.lastIndexOf(linkStr) + linkStr.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
    }

    override fun removePushMsg(context: Context): Boolean {
        // Returns false without touching prefs unless the stored object is a PushMsg, and true
        // once removal has been requested.
        val notificationItem = notificationObject as? PushMsg ?: return false
        pushListPrefsHelper.removePushMsg(notificationItem)
        return true
    }
}
