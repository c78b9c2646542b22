/*
 * Declares the four roles of the payment-setting detail screen, each extending its BaseContract
 * counterpart. The fragment implements View and receives only UI instructions. The presenter is
 * driven by the View's clicks and lifecycle. The interactor runs the card API calls and reports
 * results only through success and error callbacks. The router owns navigation, popups and page
 * results. The presenter wires the View, Interactor and Router together.
 */
package dbx.weltavan.v9.payment.settings.detail

import android.os.Bundle
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_result.AutoBindResult
import dbx.weltavan.v9.payment.base.BaseContract

interface PaymentSettingDetailContract {

    interface View : BaseContract.View {
        fun loadCardImageUrl(imageUrl: String?)
        fun setCurrentCardName(cardName: String?)
        fun setEditNameClickListener()
        fun setUnBindClickListener()
        fun setReBindClickListener()
        /**
         * The fragment shows a fixed invalid-card text when isInvalid is true and only otherwise
         * uses paymentExpiredStringId, so the id is ignored for invalid cards.
         */
        fun setUnusableCardMode(isInvalid: Boolean, paymentExpiredStringId: Int)
        fun setNormalCardMode()
        fun setToolbarListener()
        fun setDisableLinePayAndEasyCardText(isShow: Boolean, paymentExpiredHintStringId: Int)
        fun updateCardName(cardName: String)
        fun setDefaultCardCheckbox()
        fun setNotDefaultCardCheckbox()
        fun setRebindVisibility(isVisible: Boolean)
        // 顯示載入畫面
        fun setLoadingView(isShow: Boolean)
    }

    interface Presenter : BaseContract.Presenter {
        fun onViewCreated(arg: Bundle?)
        fun updateDefaultCardSetting()
        fun showUnBindPopUp()
        fun showEditCardNamePopUp()
        fun launchOTPPage()
        fun autoBindCard()
        fun finishPage()
    }

    interface Interactor : BaseContract.Interactor {
        /**
         * The Boolean result comes back asynchronously through the callback, never as a return
         * value.
         */
        fun checkDispathQueryOnTrip(callback: (Boolean) -> Unit)

        /**
         * Errors arrive as a message string, which the View can show through showErrorMsgUI.
         */
        fun postNCPMDeleteApi(onSuccess: () -> Unit, onError:(String) -> Unit)

        fun postNCPMEditCardNameApi(newCardName: String,
                                    onSuccess: () -> Unit,
                                    onError:(String) -> Unit)
        fun postNCPMEditDefaultCardApi(onSuccess: () -> Unit,
                                       onError: (String) -> Unit)

        /**
         * Nullable. The delete, edit and refresh calls take no card argument, so they act on card
         * state held inside the interactor.
         */
        fun saveCurrentNCPMObj(ncpmObj: NCPMObj?)
        fun postNCPMGetApiToRefreshNCPMObj(onSuccess: (NCPMObj) -> Unit,
                                           onError: (String) -> Unit)
        /**
         * The error callback may carry a null result, which fits Router.launchBindFailedPage
         * taking a nullable AutoBindResult.
         */
        fun postAutoBind(onSuccess: (AutoBindResult) -> Unit,
                         onError: (String, AutoBindResult?) -> Unit)
        fun dispose()
        fun getMobileNumber():String
        fun getCardCustomName(): String
        fun getCardDisplayText(): String
    }

    interface Router : BaseContract.Router {

        /**
         * The mobile number can be taken from Interactor.getMobileNumber. Work that follows the
         * OTP page belongs in resultOk.
         */
        fun launchOTPPage(mobileNumber: String, resultOk: () -> Unit)
        fun launchBindSuccessPage(ncpmObj: NCPMObj)
        fun launchBindFailedPage(bindCardFailMsg: AutoBindResult?)
        fun showUnBindPopUp(carName: String, unbindCardCallBack: () -> Unit)
        fun showUnBindPopUpOnTrip()
        fun finishPage()
        fun finishPageToRefreshNCPMList()
        fun setNeedToRefreshNCPMListResult()
        /**
         * Both popup methods report the user's choice only through their callbacks. This one
         * passes the entered name as a string.
         */
        fun showEditCardNamePopUp(carName: String,
                                  newCardNameCallBack: (newCardName: String) -> Unit)
    }

}
