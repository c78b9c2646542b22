/*
 * Drives the payment main screen from view lifecycle events and tab choices, keeping state in the
 * interactor and leaving navigation to the router. On creation, and on resume when the card count
 * has changed, it loads the current tab. The credit card tab fetches the valid card count, then
 * shows the card setting page or the QR page. Choosing the business tab runs checks in order
 * (login needed, company service stopped, factor 3/4 account needing a transaction number) before
 * the business QR page is shown. Login activity results and show/hide changes feed back into these
 * same paths.
 */
package dbx.weltavan.v9.payment.main

import android.content.Context
import android.os.Bundle
import androidx.activity.result.ActivityResult
import dbx.weltavan.v9.base.model.enums.State
import dbx.weltavan.v9.payment.base.BasePresenter
import dbx.weltavan.v9.payment.base.type.PaymentViewType
import dbx.weltavan.v9.payment.signing.BUSINESS_LOGIN_API_SUCCESS_RESULT_CASE_2
import dbx.weltavan.v9.payment.signing.BUSINESS_LOGIN_API_SUCCESS_RESULT_CASE_3
import dbx.weltavan.v9.payment.signing.BUSINESS_LOGIN_CLOSE_RESULT_CODE
import dbx.weltavan.v9.payment.signing.data.BusinessSigningDataSingleton

class PaymentMainPresenter(
    private val appContext: Context,
    val router: PaymentMainContract.Router,
    var interactor: PaymentMainContract.Interactor,
) : BasePresenter(appContext), PaymentMainContract.Presenter {

    /**
     * A count of exactly 0 sends the user to the credit card setting page.
     */
    private val emptyCreditCard = 0

    override fun getAppContext(): Context = appContext
    override fun onDestroyView() {
        super.onDestroyView()
        interactor.dispose()
        router.unregister()
    }

    /**
     * initData branches on the type stored here, so the type from the arguments takes effect only
     * if this runs before onViewCreated.
     */
    override fun initPaymentViewType(bundle: Bundle?) {
        interactor.updatePaymentViewType(interactor.getPaymentViewType(bundle))
    }

    override fun onViewCreated(bundle: Bundle?) {
        interactor.initBundleData(bundle)
        initData()
    }

    override fun onResume() {

        // Skips the reload when the card count equals the one recorded last time. The check
        // concerns the card count even when the business tab is current.
        if (isNotRefreshing()) {
            return
        }

        initData()
    }

    private fun initData() {
        when (interactor.getPaymentViewType()) {
            PaymentViewType.CREDIT_CARD_PAY -> {
                getValidCardCount()
            }

            PaymentViewType.BUSINESS_SIGNING -> {
                getView()?.selectBusinessSigningTab()
            }
        }
    }

    private fun isNotRefreshing(): Boolean {
        return interactor.isSameValidCreditCountFromLastPageCache()
    }

    /**
     * The cases are tested in order: a non-success code shows the message, 0 opens the setting
     * page, and any other non-negative count opens the QR page. A negative count such as -1 falls
     * through to the error branch.
     */
    private fun getValidCardCount() {
        interactor.getValidCardCount(
            { code, msg, validCount ->
                when {
                    (code != State.SUCCESS.value) -> {
                        showErrorMsgUI(msg)
                    }
                    (validCount == emptyCreditCard) -> {
                        // 沒有信用卡, 跳到「信用卡設定」頁
                        getView()?.loadCreditCardSettingPage(PaymentViewType.CREDIT_CARD_PAY)
                    }
                    (validCount in 0..Int.MAX_VALUE) -> {
                        // 顯示 credit card pay page
                        loadQRCodePage(PaymentViewType.CREDIT_CARD_PAY)
                    }
                    else -> {
                        showErrorMsgUI(msg)
                    }

                }
            },
            ::showErrorMsgUI
        )
    }

    override fun selectTabToBusiness() {
        // 判斷使用者是否有「簽帳商務」的功能

        // 每次都重新載入 company data
        val isLaunchBusinessLoginPage = interactor.isLaunchBusinessLoginPage()
        // The login-page decision is read before the company data is reloaded, so it reflects the
        // data held before this call.
        interactor.initSigningCompanyData()

        if (isLaunchBusinessLoginPage) {
            // 使用者沒有任何的商家綁定
            // 跳出 page 讓使用者登入商務簽帳
            router.goToBusinessLoginPage()
            return
        }

        // 拿到公司的專屬資料後
        // 有商家綁定
        // 但商家狀態判斷是停止服務
        if (false == interactor.isSupportBusinessPayment()) {
            // 停用簽帳的功能, 顯示 page 文字說明
            getView()?.loadDisableBusinessQRCodePage()
            // The business type is stored even for the disabled page, so onHiddenChanged runs
            // these checks again when the screen is shown.
            interactor.updatePaymentViewType(PaymentViewType.BUSINESS_SIGNING)
            return
        }


        // 有商務簽帳功能
        // 判斷使用者是否有商務綁定, 並判斷是不是 1:1:0 的角色
        val factor3_4_PassTransactionPage =
            BusinessSigningDataSingleton.isFactor3_4_PassTransactionPage
        // Goes straight to the transaction number page only for a factor 3/4 account whose pass
        // flag is false. A factor 3/4 account with the flag true continues to the QR page.
        val isFactor3_4_DirectPassTransactionContactsPage =
            interactor.isFactor3or4Account() && (false == factor3_4_PassTransactionPage)
        if (isFactor3_4_DirectPassTransactionContactsPage) {
            router.goToBusinessTransactionNoPage()
            return
        }

        // 沒有任何問題
        loadQRCodePage(PaymentViewType.BUSINESS_SIGNING)
        interactor.updatePaymentViewType(PaymentViewType.BUSINESS_SIGNING)

        sendPassTransactionPageInManualPage(factor3_4_PassTransactionPage)
    }

    /**
     * Hands the pass flag on to the manual page, then clears it. The next business tab selection
     * by a factor 3/4 account therefore goes to the transaction number page again unless the flag
     * is set anew.
     */
    private fun sendPassTransactionPageInManualPage(isFactor3_4_PassTransactionPage: Boolean) {
        BusinessSigningDataSingleton.isFactor3_4_PassTransactionPageInManualPage =
            isFactor3_4_PassTransactionPage

        BusinessSigningDataSingleton.isFactor3_4_PassTransactionPage = false
    }

    override fun selectTabToCreditCard() {
        // The count request may answer later, but the type is stored right away.
        getValidCardCount()

        interactor.updatePaymentViewType(PaymentViewType.CREDIT_CARD_PAY)
    }

    override fun getView(): PaymentMainContract.View? {
        return super.getView() as? PaymentMainContract.View
    }

    /**
     * Acts only while a view is attached. CASE_2 switches to business and reruns its checks,
     * CASE_3 opens the transaction number page, and the close code or 4 selects the credit tab.
     * Any other code is ignored.
     */
    override fun onActivityResult(activityResult: ActivityResult) {
        getView()?.let { view ->
            when (activityResult.resultCode) {
                BUSINESS_LOGIN_API_SUCCESS_RESULT_CASE_2 -> {
                    // 切換到商務簽帳狀態
                    interactor.updatePaymentViewType(PaymentViewType.BUSINESS_SIGNING)

                    // 回商務簽帳
                    selectTabToBusiness()
                }

                BUSINESS_LOGIN_API_SUCCESS_RESULT_CASE_3 -> {
                    router.goToBusinessTransactionNoPage()
                }

                BUSINESS_LOGIN_CLOSE_RESULT_CODE, 4 -> {
                    // 切換到信用卡的狀態
                    view.selectCreditCardTab()
                }
            }
        }
    }

    private fun loadQRCodePage(type: PaymentViewType) {
        // Without a view it returns before clearing, so the vehicle is kept for a later load.
        getView() ?: return
        getView()?.loadScanQRPage(type, interactor.getCurrentVehicleObj())
        // The vehicle goes to one QR page only, and later loads receive null.
        interactor.clearCurrentVehicleObj()
    }

    override fun clearCreditCardCountCache() {
        interactor.clearCreditCardCountCache()
    }

    override fun handleManualPayPageIntentResult(paymentViewType: PaymentViewType) {
        // Clears the shared card count cache before switching tabs.
        clearCreditCardCountCache()
        when (paymentViewType) {
            PaymentViewType.CREDIT_CARD_PAY -> {
                getView()?.selectCreditCardTab()
            }
            PaymentViewType.BUSINESS_SIGNING -> {
                getView()?.selectBusinessSigningTab()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // When the screen is shown again with business stored as the type, the business checks run
        // again.
        if (hidden.not() && (interactor.getPaymentViewType() == PaymentViewType.BUSINESS_SIGNING)) {
            selectTabToBusiness()
        }
    }
}
