/*
 * Runs a manual payment edit screen that switches between credit card and business signing modes.
 * Each view event goes to a shared base presenter and to whichever mode presenter matches the
 * stored paymentViewType. onViewCreated stores paymentViewType and payEditType, and the routing,
 * dialog and button methods read those fields, so it has to run before they can reach a mode
 * presenter. Payment runs in this order: clickToCheckPayLaunch, then postDriverInfo, then a
 * pay-hint dialog built for the current mode, then that mode's launch once the dialog returns an
 * amount. Several handlers finish with verifyBelowButtonStatus, which rebuilds the bottom button
 * state from the current mode.
 */
package dbx.weltavan.v9.payment.payinfo

import android.content.Context
import android.os.Bundle

import androidx.activity.result.ActivityResult

import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForUserPaymentClicked
import dbx.weltavan.v9.base.model.api_object.TikUseInfoObj
import dbx.weltavan.v9.payment.base.BaseContract
import dbx.weltavan.v9.payment.base.BasePresenter
import dbx.weltavan.v9.payment.base.type.PaymentViewType
import dbx.weltavan.v9.payment.dialog.PaymentStatementDialogRequest
import dbx.weltavan.v9.payment.dialog.PaymentStatementPayInfo
import dbx.weltavan.v9.payment.payinfo.data.SigningPaymentModel

class ManualPayEditAllPresenter(
    provideContext: Context,
    private val basePresenter: ManualPayEditContract.BasePresenter,
    private val creditCardPresenter: ManualPayEditContract.CreditCardPresenter,
    private val businessSigningPresenter: ManualPayEditContract.BusinessSigningPresenter
) : BasePresenter(provideContext), ManualPayEditContract.AllPresenter {

    /**
     * Set only in onViewCreated. It is read later by switchBusinessSigningMode and by
     * handlePayHintDialog, which uses it to decide whether the hint comes from a QR code.
     */
    private var payEditType: PayEditType? = null
    /**
     * The current mode. When it is null, every mode-routing method does nothing and the payment
     * type label falls back to the credit card string.
     */
    var paymentViewType: PaymentViewType? = null
    /**
     * Read by reCreateCreditInfoPage on the next onResume. It is reset to false after one rebuild,
     * so each time it is set it causes only one credit card re-init.
     */
    var isGoToCreditSettingPage: Boolean = false

    override fun getLastCarNo(): String? {
        // Only the car number half of the pair is used; the amount is discarded.
        return basePresenter.getLastCarNoAndAmount().first
    }

    override fun updateEnterAmountDiscount(isChecked: Boolean) = creditCardPresenter.updateEnterAmountDiscount(isChecked)

    override fun setPaymentViewTypeValue(paymentViewType: PaymentViewType?) {
        this.paymentViewType = paymentViewType
    }

    /**
     * 將所有 presenter 綁定到 [view]
     * */
    override fun bindView(view: BaseContract.View) {
        super.bindView(view)
        basePresenter.bindView(view)
        creditCardPresenter.bindView(view)
        businessSigningPresenter.bindView(view)
    }

    /**
     * The matching mode presenter handles the selection before the new mode is stored. The car
     * number check, panel visibility and button status all run after the assignment, so they use
     * the new mode. For example, choosing BUSINESS_SIGNING labels the car number check with
     * business_signing_payment and shows only the signing panel.
     */
    override fun handleCardSelectListener(paymentViewType: PaymentViewType?, payEditType: PayEditType?, arguments: Bundle?) {
        when (paymentViewType) {
            PaymentViewType.CREDIT_CARD_PAY -> creditCardPresenter.handleCardSelectListener(paymentViewType, payEditType, arguments)
            PaymentViewType.BUSINESS_SIGNING -> businessSigningPresenter.handleCardSelectListener(paymentViewType, payEditType, arguments)
            null -> {}
        }

        setPaymentViewTypeValue(paymentViewType)
        basePresenter.checkCorrectCarNoWithTab(paymentViewType, getPaymentTypeTextStringId(paymentViewType))
        handlePaymentInfoSettingView(paymentViewType)
        verifyBelowButtonStatus()
    }

    /**
     * Re-initialises the business signing presenter and replays the payEditType kept from
     * onViewCreated with the new arguments. It then stores the mode and shows only the signing
     * panel. Unlike handleCardSelectListener, it does not recheck the car number or the button
     * state.
     */
    override fun switchBusinessSigningMode(arguments: Bundle?) {
        val businessSigning = PaymentViewType.BUSINESS_SIGNING
        businessSigningPresenter.onViewCreated()
        // 重新傳入[payEditType]至商務簽單中的頁面
        businessSigningPresenter.setupPayEditTypeInfo(payEditType, arguments)
        setPaymentViewTypeValue(businessSigning)
        handlePaymentInfoSettingView(businessSigning)
    }

    override fun onViewCreated(paymentViewType: PaymentViewType?, payEditType: PayEditType?, bundle: Bundle?) {
        // Both fields are assigned first, because setupPayEditTypeInfo below routes on the field,
        // not on the parameter.
        this.paymentViewType = paymentViewType
        this.payEditType = payEditType
        val paymentTypeStringId = getPaymentTypeTextStringId(paymentViewType)

        basePresenter.onViewCreated(
            paymentTypeStringId,
            bundle
        )

        val isShowGlobalHeader = (paymentViewType == PaymentViewType.CREDIT_CARD_PAY)
        // Both mode presenters are initialised whatever the mode. The global header flag is true
        // only in credit card mode.
        creditCardPresenter.onViewCreated(isShowGlobalHeader)
        businessSigningPresenter.onViewCreated()

        handlePaymentInfoSettingView(paymentViewType)

        setupPayEditTypeInfo(payEditType, bundle)
    }

    /**
     * For a known mode, exactly one of the two panels is made visible. For null, both panels keep
     * their current visibility.
     */
    override fun handlePaymentInfoSettingView(paymentViewType: PaymentViewType?) {
        when (paymentViewType) {
            PaymentViewType.CREDIT_CARD_PAY -> {
                creditCardPresenter.setViewPaymentInfoSettingViewVisible(true)
                businessSigningPresenter.setViewPaymentInfoSettingViewVisible(false)
            }
            PaymentViewType.BUSINESS_SIGNING -> {
                creditCardPresenter.setViewPaymentInfoSettingViewVisible(false)
                businessSigningPresenter.setViewPaymentInfoSettingViewVisible(true)
            }
            null -> {}
        }
    }

    override fun onDestroyView() {
        // Teardown calls the inherited presenter first and then the three collaborators, in the
        // same order bindView uses.
        super.onDestroyView()
        basePresenter.onDestroyView()
        creditCardPresenter.onDestroyView()
        businessSigningPresenter.onDestroyView()
    }

    override fun saveCheckBoxStatus(isChecked: Boolean) = basePresenter.saveCheckBoxStatus(isChecked)

    override fun setupPayEditTypeInfo(type: PayEditType?, bundle: Bundle?) {
        // Routes on the stored paymentViewType, so a call made before onViewCreated or with a null
        // mode sets up nothing.
        when (paymentViewType) {
            PaymentViewType.CREDIT_CARD_PAY -> creditCardPresenter.setupPayEditTypeInfo(type, bundle)
            PaymentViewType.BUSINESS_SIGNING -> businessSigningPresenter.setupPayEditTypeInfo(type, bundle)
            null -> {}
        }
    }

    override fun onResume() {
        basePresenter.onResume()
        // Runs after the base resume so that a return from the credit card setting page rebuilds
        // the card info once.
        reCreateCreditInfoPage()
    }

    override fun onPause() = basePresenter.onPause()

    /**
     * Passes the current mode, which may be null.
     */
    override fun recordIntentPayTypeResult() = basePresenter.recordIntentPayTypeResult(paymentViewType)

    override fun sendTTS(editWord: String?) = basePresenter.sendTTS(editWord)

    override fun handleTextChangeThenSendTTS(s: CharSequence?, start: Int, before: Int, count: Int) =
        basePresenter.handleTextChangeThenSendTTS(s, start, before, count)

    override fun checkInputTextToUpdateButtonStatus(carNo: String?, amount: String?) {
        val paymentTypeStringId = getPaymentTypeTextStringId(paymentViewType)
        basePresenter.checkInputTextToUpdateButtonStatus(
            carNo,
            amount,
            paymentTypeStringId
        )
    }

    override fun checkReasonUpdateButtonStatus(reason: String?) {
        val paymentTypeStringId = getPaymentTypeTextStringId(paymentViewType)
        basePresenter.checkReasonUpdateButtonStatus(reason, paymentTypeStringId)
    }

    override fun checkEnableAmountDiscountStatus(amount: String?) = basePresenter.checkEnableAmountDiscountStatus(amount)

    override fun checkCorrectAmount(amount: String?) = basePresenter.checkCorrectAmount(amount)

    override fun checkCorrectCarNo(carNo: String?) {
        // Here the button state is verified before the car number check. handleCardSelectListener
        // does these two steps in the opposite order.
        verifyBelowButtonStatus()
        basePresenter.checkCorrectCarNo(paymentViewType, carNo, getPaymentTypeTextStringId(paymentViewType))
    }

    override fun clickPostQRCodePayLaunch() {
        // handlePayHintDialog is passed as the callback and receives the driver name and plate
        // that postDriverInfo produces.
        basePresenter.postDriverInfo(::handlePayHintDialog)
    }

    override fun handleSigningDataInput() {
        // Continues only in business signing mode when that presenter requires a reason. In every
        // other case the call does nothing.
        if (!shouldGoToSigningDataInputPage()) return
        goToSigningDataInputPage(basePresenter.getLastReason())
    }

    private fun shouldGoToSigningDataInputPage() = (paymentViewType == PaymentViewType.BUSINESS_SIGNING) &&
            businessSigningPresenter.isNeedSigningReason()

    private fun handlePayHintDialog(driverName: String, viaPhoneLicensePlate: String) {
        // True only when the screen was opened with PayEditType.QRCODE. A null payEditType gives
        // false.
        val isFromQRCode = payEditType == PayEditType.QRCODE
        val request = PaymentStatementDialogRequest(
            driverName,
            viaPhoneLicensePlate,
            isFromQRCode,
            getPaymentStatementPayInfo()
        )
        // The lambda runs with the amount the dialog supplies. The car number and reason are read
        // again at that moment rather than captured when the dialog opened.
        basePresenter.prepareToShowPayHintDialog(
            request
        ) { amount ->
            val lastCarNo = basePresenter.getLastCarNoAndAmount().first
            continuePaymentAfterPayHintConfirmed(
                Triple(lastCarNo, amount, basePresenter.getLastReason()),
                driverName,
                viaPhoneLicensePlate
            )
        }
    }

    /**
     * Credit card mode passes the default card name and whether a discount is selected. Business
     * signing passes an empty signing variant, and a null mode gives Default.
     */
    private fun getPaymentStatementPayInfo(): PaymentStatementPayInfo {
        return when (paymentViewType) {
            PaymentViewType.CREDIT_CARD_PAY -> {
                val defaultCreditCardName = creditCardPresenter.getDefaultCreditCardName()
                val isIncludeTikUseInfo = creditCardPresenter.hasSelectedDiscount()
                PaymentStatementPayInfo.CreditCard(defaultCreditCardName, isIncludeTikUseInfo)
            }
            PaymentViewType.BUSINESS_SIGNING -> {
                PaymentStatementPayInfo.BusinessSigning()
            }
            null -> {
                PaymentStatementPayInfo.Default()
            }
        }
    }

    private fun continuePaymentAfterPayHintConfirmed(
        triple: Triple<String?, String, String?>,
        driverName: String?,
        viaPhoneLicensePlate: String?
    ) {
        // Credit card launch uses only the car number and amount from the triple, plus the call
        // car tip. Business signing receives the whole triple, including the reason, along with
        // the driver name and plate. A null mode drops the payment silently.
        when (paymentViewType) {
            PaymentViewType.CREDIT_CARD_PAY -> creditCardPresenter.clickPostQRCodePayLaunch(
                triple.first,
                triple.second,
                basePresenter.getCallCarTip()
            )
            PaymentViewType.BUSINESS_SIGNING -> businessSigningPresenter.clickPostQRCodePayLaunch(
                triple,
                driverName,
                viaPhoneLicensePlate
            )
            null -> {}
        }
    }

    private fun goToSigningDataInputPage(reasonText: String?) {
        // If there is no note reason type, the method returns without opening the input page.
        val type = businessSigningPresenter.getNoteReasonType() ?: return
        val signingPaymentModel = SigningPaymentModel(reasonText, type)
        businessSigningPresenter.goToSigningDataInputPage(signingPaymentModel)
    }

    override fun preparePointDiscountObj(
        checkedTikObj: ArrayList<TikUseInfoObj>?,
        pointDiscountCheckedItems: ArrayList<Any>
    ) = creditCardPresenter.preparePointDiscountObj(checkedTikObj, pointDiscountCheckedItems)

    override fun handleCompanyListPage() = businessSigningPresenter.handleCompanyListPage()

    override fun handleCreditCardListDialog() = creditCardPresenter.handleCreditCardListDialog()

    override fun notifyDefaultCreditCardDataToServer(lastPaymentId: Int, paymentIdInt: Int) {
        // Skips the server call when the chosen card has not changed, for example when both ids
        // are 7. Otherwise it sends the new id with the last car number and passes a button
        // re-check as the callback.
        if (lastPaymentId == paymentIdInt) return
        creditCardPresenter
            .notifyDefaultCreditCardDataToServer(
                paymentIdInt,
                basePresenter.getLastCarNoAndAmount().first
            ) { verifyBelowButtonStatus() }
    }

    override fun goToAddPaymentPage(dismissDialog: () -> Unit) = creditCardPresenter.goToAddPaymentPage(dismissDialog)

    override fun reloadCreditCardInfo() {
        // Loads the card info with page mode set to true.
        creditCardPresenter.initCreditCardInfo(isCreditCardPageMode = true)
    }

    override fun launchSigningLoginPage() = businessSigningPresenter.launchSigningLoginPage()

    override fun updateDefaultCreditCardData(paymentId: Int) =
        creditCardPresenter.updateDefaultCreditCardData(paymentId)

    override fun onActivityResult(activityResult: ActivityResult) {
        when (paymentViewType) {
            PaymentViewType.CREDIT_CARD_PAY -> creditCardPresenter.onActivityResult(activityResult)
            PaymentViewType.BUSINESS_SIGNING -> businessSigningPresenter.onActivityResult(activityResult)
            null -> {}
        }
    }

    override fun setIsGoToCreditSettingPage(isGoToCreditSettingPage: Boolean) {
        this.isGoToCreditSettingPage = isGoToCreditSettingPage
    }

    /**
     * The first flag is true only in credit card mode, and only that mode checks whether the
     * default card has expired. Business signing passes false for expiry. A null mode disables the
     * input as well.
     */
    override fun verifyBelowButtonStatus() {
        val paymentStringRes = getPaymentTypeTextStringId(paymentViewType)
        when (paymentViewType) {
            PaymentViewType.CREDIT_CARD_PAY -> {
                // 信用卡
                val isCreditCard = creditCardPresenter.enableCreditCardInputType()
                val isDefaultExpiredPayment = creditCardPresenter.checkExpiredDefaultPayment()
                basePresenter.setupBelowPaymentButtonStatus(
                    true,
                    isCreditCard,
                    paymentStringRes,
                    isDefaultExpiredPayment
                )
            }
            PaymentViewType.BUSINESS_SIGNING -> {
                // fixme 商務簽單目前沒使用過期機制
                // 商務簽單
                val isBusinessSigning = businessSigningPresenter.enableBusinessInputType()
                basePresenter.setupBelowPaymentButtonStatus(
                    false,
                    isBusinessSigning,
                    paymentStringRes,
                    isBoundPaymentExpiredWithCreditType = false
                )
            }
            else -> {
                basePresenter.setupBelowPaymentButtonStatus(
                    false,
                    isEnableInputText = false,
                    paymentStringRes,
                    isBoundPaymentExpiredWithCreditType = false
                )
            }
        }
    }

    override fun updateCarTipPrice(carTip: Int) {
        val stringRes = getPaymentTypeTextStringId(paymentViewType)
        basePresenter.updateCarTipPrice(carTip, stringRes)
    }

    override fun clickToCheckPayLaunch() {
        // Records the analytics event from the tip, the fare and whether a tik object is used,
        // then starts the payment flow.
        setMixpanelEventForUserPaymentClicked(
            basePresenter.getCallCarTip(),
            basePresenter.getInputFare(),
            creditCardPresenter.isUseTikObj()
        )
        clickPostQRCodePayLaunch()
    }

    /**
     * 如果從信用卡設定頁來的，創建一下頁面更新資料
     * */
    override fun reCreateCreditInfoPage() {
        if (isGoToCreditSettingPage) {
            // Re-creates the credit card presenter with the global header shown, then clears the
            // flag so later resumes skip this.
            creditCardPresenter.onViewCreated(true)
            isGoToCreditSettingPage = false
        }
    }

    private fun getPaymentTypeTextStringId(paymentType: PaymentViewType?): Int {
        // Any value other than BUSINESS_SIGNING, including null, maps to the credit card string.
        return when (paymentType) {
            PaymentViewType.BUSINESS_SIGNING -> R.string.business_signing_payment
            else -> R.string.credict_card_payment
        }
    }
}
