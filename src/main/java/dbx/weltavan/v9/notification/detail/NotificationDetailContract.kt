/*
 * Declares the contract for the notification detail screen. The View draws the loading state,
 * buttons, dialogs and list. The Presenter is driven by view creation and user actions. The
 * Interactor reads the bundle, builds item lists, removes push messages, deletes announcements and
 * posts event reports. The Router opens the browser or in-app pages, closes the page and reports
 * the removal result.
 */
package dbx.weltavan.v9.notification.detail

import android.content.Context
import android.os.Bundle
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_request.EventReportRequest
import dbx.weltavan.v9.notification.detail.data.BaseTypeItem
import dbx.weltavan.v9.payment.base.BaseContract
import java.io.Serializable

interface NotificationDetailContract {
    interface View : BaseContract.View {
        fun setLoadingView(isShow: Boolean)
        fun setBackPressedListener()
        fun setCloseListener()
        fun setNotificationDetailAdapter(pushMessages: ArrayList<BaseTypeItem>)
        fun setDeletePushMsgListener()
        /**
         * The user's choice comes back through the boolean callback rather than as a return value.
         */
        fun showDeleteHintDialog(callBack: (result: Boolean) -> Unit)
        fun setActionButtonVisiable(isShow: Boolean)
        fun initRecyclerView()
    }

    interface Presenter : BaseContract.Presenter {
        fun getNotificationTitle(): String?
        fun onViewCreated(arguments: Bundle?, commonBean: CommonBean)
        fun closePage()
        fun actionClickFlow(showAnchorTagFailure: () -> Unit)

        fun deletePushMsg()
    }

    interface Interactor : BaseContract.Interactor {
        /**
         * The list builder hands navigation back through callbacks: a url for the browser and a
         * possibly null ctaId for an in-app page.
         */
        fun prepareNotifyDetailList(
            goToBrowser: (url: String) -> Unit,
            appPageAction: (ctaId: String?) -> Unit
        ): ArrayList<BaseTypeItem>

        fun prepareAnnounceDetailList(): ArrayList<BaseTypeItem>

        fun removePushMsg(context: Context): Boolean
        fun dispose()
        fun getNotificationObject(): Serializable?
        fun getBundleArguments(arguments: Bundle?)
        /**
         * Deletion reports its outcome only through the two callbacks, and the error callback
         * carries a message string.
         */
        fun deleteAnnounceApi(onSuccess: () -> Unit, onError: (message: String) -> Unit)
        fun postEventReport(eventReportRequest: EventReportRequest)
    }

    interface Router : BaseContract.Router {
        fun launchWebBrowserPage(url: String)
        fun closePage()
        fun intentCTAPage(ctaType: Int?, ctaParam: String?)
        fun setRemovePushResult(isRemove: Boolean)
    }
}
