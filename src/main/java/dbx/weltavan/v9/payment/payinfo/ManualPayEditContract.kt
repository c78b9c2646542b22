/*
 * Declares the contract for a manual payment-entry screen, split into presenter, view, interactor
 * and router interfaces for a credit-card flow and a business-signing flow, plus shared base
 * pieces. AllPresenter is the screen-facing surface, and most of its methods take only raw input
 * such as car-number and amount strings. The sub-presenters declare versions of the same
 * operations that take extra arguments, such as label resource ids, tips or non-null view types.
 * Interactors report asynchronous work only through success and error callbacks, and views and
 * routers receive the outcomes as display calls or page changes.
 */
package dbx.weltavan.v9.payment.payinfo

import android.os.Bundle

import androidx.activity.result.ActivityResult

import dbx.weltavan.v9.base.model.api_object.AccountList
import dbx.weltavan.v9.base.model.api_object.ImmediateReceiptObj
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_object.NoteReasonType
import dbx.weltavan.v9.base.model.api_object.TikUseInfoObj
import dbx.weltavan.v9.base.model.api_request.ImmediateReceiptRequest
import dbx.weltavan.v9.base.model.api_request.MeterPriceRequest
import dbx.weltavan.v9.base.model.api_request.QrCodePayLaunchRequest
import dbx.weltavan.v9.base.model.api_result.ConfirmOrderResult
import dbx.weltavan.v9.base.model.api_result.CreateOrderByMobileResult
import dbx.weltavan.v9.base.model.api_result.CreateOrderResult
import dbx.weltavan.v9.base.model.api_result.DriverInfoResult
import dbx.weltavan.v9.base.model.api_result.ImmediateReceiptResult
import dbx.weltavan.v9.base.model.api_result.MeterPriceResult
import dbx.weltavan.v9.base.model.api_result.NCPMEditResult
import dbx.weltavan.v9.base.model.api_result.QrCodePayLaunchResult
import dbx.weltavan.v9.base.util.TextToSpeechUtil
import dbx.weltavan.v9.payment.base.BaseContract
import dbx.weltavan.v9.payment.base.type.PaymentViewType
import dbx.weltavan.v9.payment.creditcard.viewholder.CreditCardItemUiInfo
import dbx.weltavan.v9.payment.dialog.PaymentStatementDialogRequest
import dbx.weltavan.v9.payment.dialog.PaymentStatementModel
import dbx.weltavan.v9.payment.payinfo.data.SigningPaymentModel
import dbx.weltavan.v9.payment.result.failed.model.PaymentFailModel
import dbx.weltavan.v9.payment.result.success.model.PaymentSuccessModel

import java.util.ArrayList

/**
 * Acts only as a namespace, so every role below is referenced as ManualPayEditContract.X.
 */
interface ManualPayEditContract {

    /**
     * Covers the credit-card, business-signing and shared base operations in one interface, with
     * simpler signatures than the matching sub-presenter methods.
     */
    interface AllPresenter : BaseContract.Presenter {
        fun clickToCheckPayLaunch()
        fun clickPostQRCodePayLaunch()

        /**
         * Takes no argument, unlike BasePresenter.recordIntentPayTypeResult, which needs the
         * PaymentViewType passed in.
         */
        fun recordIntentPayTypeResult()
        fun getLastCarNo(): String?
        fun saveCheckBoxStatus(checked: Boolean)

        fun updateEnterAmountDiscount(checked: Boolean)
        fun checkEnableAmountDiscountStatus(amount: String?)
        fun checkInputTextToUpdateButtonStatus(carNo: String?, amount: String?)
        fun checkReasonUpdateButtonStatus(reason: String?)
        fun checkCorrectCarNo(carNo: String?)
        fun checkCorrectAmount(amount: String?)

        fun switchBusinessSigningMode(data: Bundle?)
        fun setupPayEditTypeInfo(type: PayEditType?, data: Bundle?)
        fun updateCarTipPrice(carTip: Int)

        /**
         * Takes a nullable view type and returns nothing, while the sub-presenter versions require
         * a non-null PaymentViewType and return a Boolean.
         */
        fun handleCardSelectListener(currentViewType: PaymentViewType?, lastClickTab: PayEditType?, data: Bundle?)
        fun handleCompanyListPage()

        fun onViewCreated(currentViewType: PaymentViewType?, lastClickTab: PayEditType?, data: Bundle?)

        fun handleCreditCardListDialog()
        /**
         * Takes the previous and the new payment id, whereas CreditCardPresenter's version takes
         * the new id, a car number and an onSuccess callback instead.
         */
        fun notifyDefaultCreditCardDataToServer(lastPaymentId: Int, paymentIdInt: Int)
        fun updateDefaultCreditCardData(paymentId: Int)

        fun goToAddPaymentPage(dismissDialog: () -> Unit)
        fun reCreateCreditInfoPage()
        fun reloadCreditCardInfo()

        fun handleSigningDataInput()
        fun handlePaymentInfoSettingView(currentViewType: PaymentViewType?)
        fun setIsGoToCreditSettingPage(isGoToCreditSettingPage: Boolean)

        /**
         * Its parameters match TextWatcher.onTextChanged, so it can be called straight from an
         * EditText listener; the returned String is nullable.
         */
        fun handleTextChangeThenSendTTS(s: CharSequence?, start: Int, before: Int, count: Int): String?
        fun sendTTS(editWord: String?): Boolean
        fun setPaymentViewTypeValue(paymentViewType: PaymentViewType?)

        fun verifyBelowButtonStatus()

        /**
         * Receives the androidx ActivityResult delivered to a registered activity-result launcher.
         */
        fun onActivityResult(result: ActivityResult)

        fun launchSigningLoginPage()

        /**
         * The tik list may be null, but the list of checked point-discount items must always be
         * given.
         */
        fun preparePointDiscountObj(checkedTikObj: ArrayList<TikUseInfoObj>?, pointDiscountCheckedItems: ArrayList<Any>)

        fun onResume()
        fun onPause()
    }

    /**
     * Owns the credit-card side: default card lookup, card list dialog, discounts and QR-code
     * launch.
     */
    interface CreditCardPresenter : BaseContract.Presenter{
        fun initCreditCardInfo(isCreditCardPageMode: Boolean)

        fun checkExpiredDefaultPayment(): Boolean
        fun getDefaultCreditCardName(): String
        fun enableCreditCardInputType(): Boolean

        fun setViewPaymentInfoSettingViewVisible(visible : Boolean)
        fun hasSelectedDiscount(): Boolean
        fun updateEnterAmountDiscount(checked: Boolean)
        fun setupPayEditTypeInfo(type: PayEditType?, data: Bundle?)
        fun isUseTikObj(): Boolean
        fun preparePointDiscountObj(checkedTikObj: ArrayList<TikUseInfoObj>?, pointDiscountCheckedItems: ArrayList<Any>)

        fun clickPostQRCodePayLaunch(carNo: String?, amount: String?, tip: Int)
        /**
         * The Boolean result lets a caller tell whether this presenter acted on the selection.
         */
        fun handleCardSelectListener(currentViewType: PaymentViewType, lastClickTab: PayEditType?, data: Bundle?):Boolean
        fun handleCreditCardListDialog()

        fun onViewCreated(isCreditCardPageMode: Boolean)
        fun fetchCreditCardInfo(isCreditCardPageMode: Boolean)
        /**
         * Registers a callback that receives the card list as CreditCardItemUiInfo items.
         */
        fun setCreditCardItemUiInfoListener(creditCardItemUiInfoCallBack: (list: ArrayList<CreditCardItemUiInfo>) -> Unit)
        fun onActivityResult(result: ActivityResult)

        fun goToAddPaymentPage(dismissDialog: () -> Unit)
        fun notifyDefaultCreditCardDataToServer(paymentIdInt: Int, carNo: String?, onSuccess: () -> Unit)
        fun updateDefaultCreditCardData(paymentId: Int)
    }

    /**
     * Owns the business-signing side: company selection, signing login, reason notes and QR-code
     * launch.
     */
    interface BusinessSigningPresenter : BaseContract.Presenter {
        fun setViewPaymentInfoSettingViewVisible(visible: Boolean)
        fun setupPayEditTypeInfo(type: PayEditType?, data: Bundle?)
        fun handleCompanyListPage()
        fun handleCardSelectListener(currentViewType: PaymentViewType, lastClickTab: PayEditType?, data: Bundle?): Boolean
        /**
         * Only the middle element of the Triple is non-null; the first and third may be null.
         */
        fun clickPostQRCodePayLaunch(result : Triple<String?, String, String?>, driverName: String?, licensePlate: String?)
        fun launchSigningLoginPage()
        fun enableBusinessInputType(): Boolean
        fun goToSigningDataInputPage(signingPaymentModel: SigningPaymentModel)
        fun isNeedSigningReason(): Boolean

        /**
         * Exposes interactor-backed state; getOi and getCurrentJobId return nullable values here.
         */
        fun getNoteReasonType(): NoteReasonType?
        fun getCreateOrderResponse(): CreateOrderResult?
        fun getOi(): String?
        fun getCurrentJobId(carNo: String?): String?
        fun onActivityResult(result: ActivityResult)
    }

    /**
     * Display callbacks for the business-signing tab, layered on the shared BaseView.
     */
    interface BusinessSigningView : BaseView{
        fun selectTab(viewType: PaymentViewType)
        fun enableBusinessInputType(supportQRCodePayment: Boolean)
        fun updateChooseReasonStatus(chooseReason: String?)
        fun setBusinessViewPaymentInfoSettingViewVisible(visible: Boolean)
        /**
         * Every string argument is non-null, so callers must resolve missing company data before
         * calling.
         */
        fun setDefaultCompanyInfo(iconUrl: String, companyName: String, companyId: String, employeeId: String, isUpdateCompanyData: Boolean, isShowChangeCompanyBtn: Boolean, isNeedNote: Boolean)

        fun handlePaymentStatement(reason: String?)
        fun switchBusinessInfoPage()
    }

    /**
     * Display callbacks for the credit-card tab; the isExpired flag lets the view mark an expired
     * default card.
     */
    interface CreditCardView : BaseView {
        /**
         * Only boundInfo may be null.
         */
        fun setDefaultCardInfo(imgUrl: String, boundName: String, boundInfo: String?, isExpired: Boolean)
        fun enableCreditCardInputType(supportQRCodePayment: Boolean)
        fun showCreditCardListDialog(lastPaymentId: Int, list: ArrayList<CreditCardItemUiInfo>)
        fun setCreditViewPaymentInfoSettingViewVisible(visible: Boolean)
        fun showCreditCardBindingView()
        fun dismissCreditCardEmptyDialog()
        fun updateDiscountView(inputCarNo: String?)
    }

    /**
     * Data access for the credit-card flow; every network call reports failure as a String message
     * through onError.
     */
    interface CreditCardInteractor : BaseContract.Interactor {
        fun postEditNCPM(paymentId: Int, onSuccess: (NCPMEditResult) -> Unit, onError: (String) -> Unit)

        fun postImmediateReceiptApi(request: ImmediateReceiptRequest, onSuccess: (result: ImmediateReceiptResult) -> Unit, onError: (String) -> Unit)
        fun postQRCodePayLaunch(requestInfo: QrCodePayLaunchRequest, onSuccess: (QrCodePayLaunchResult) -> Unit, onError: (String) -> Unit)

        /**
         * Both interactors pair initCurrentJobIdData(Bundle?) with getCurrentJobId; here the
         * lookup takes and returns non-null strings.
         */
        fun initCurrentJobIdData(data: Bundle?)
        fun getCurrentJobId(inputCarNo: String): String
        fun getDefaultCreditCardObj(): NCPMObj?
        fun fetchCreditCardInfo(
            onDefaultCardSuccess: (defaultCreditCardIndex: Int, defaultCreditCardName: String?, ncpmObj: NCPMObj) -> Unit,
            onCreditCardList: (list: ArrayList<CreditCardItemUiInfo>) -> Unit,
            onError: (String) -> Unit
        )

        /**
         * Splits the outcome three ways, with onFail9999 kept apart from the general onError path.
         */
        fun checkBeforeLaunchAddPaymentPage(
            onSuccess: () -> Unit,
            onFail9999: (String) -> Unit,
            onError: (String) -> Unit
        )

        /**
         * Returns a plain count, so zero means no card passed this interactor's validity check.
         */
        fun getValidCreditCardCount(): Int

        /**
         * Present on each interactor in this contract and meant to be called when the owning
         * presenter is torn down.
         */
        fun dispose()
    }

    /**
     * Unlike the other interactors, it does not extend BaseContract.Interactor, and its network
     * errors arrive as Throwable rather than String.
     */
    interface BusinessSigningInteractor {
        fun getNoteReasonType(): NoteReasonType?
        fun postCreateOrderByMobile(
            accountId: String,
            companyId: String,
            carNumber: String?,
            money: String?,
            reason: String?,
            longDistance: Boolean,
            onSuccess: (CreateOrderByMobileResult) -> Unit,
            onError: (Throwable) -> Unit
        )

        fun getLastLoginNoteReasonParameters(): Boolean
        /**
         * Returns two non-null strings.
         */
        fun getLastLoginParameters(): Pair<String, String>
        fun isLaunchBusinessLoginPage(): Boolean
        fun isLastLoginSuccess(): Boolean
        fun isSupportEnablePayment(): Boolean
        fun isTaiwanSigning(): Boolean
        fun signingCompanyPrefsInitData()
        fun getCurrentJobId(carNumber: String?): String
        fun initCurrentJobIdData(data: Bundle?)
        fun saveDefaultCompanyId(companyId: String)
        fun updateDefaultCompanyId()
        /**
         * oi must be non-null here, while BusinessSigningPresenter.getOi returns String?, so a
         * null must be handled before confirming.
         */
        fun postConfirmOrder(
            oi: String,
            defaultCompanyId: String,
            reason: String?,
            onSuccess: (ConfirmOrderResult) -> Unit,
            onError: (Throwable) -> Unit
        )

        /**
         * Returns a non-null list; getDefaultCompanyData, by contrast, may return null.
         */
        fun getAccountList(): ArrayList<AccountList>
        fun getDefaultCompanyId(): String
        fun getDefaultCompanyName(): String
        fun isFactor3or4Account(): Boolean
        fun getDefaultCompanyData(): AccountList?
        fun handleCleanSuccessTransactionCacheInFactor3or4()
        fun dispose()
    }

    /**
     * Shared input handling for both tabs: car number and amount checks, tip price, button state,
     * TTS and driver info.
     */
    interface BasePresenter : BaseContract.Presenter {
        fun updateCarTipPrice(carTip: Int, priceText: Int)

        /**
         * The four-argument overload also carries tip-label visibility and whether a bound credit
         * payment has expired.
         */
        fun setupBelowPaymentButtonStatus(
            isShowTipPriceAndLabel: Boolean,
            isEnableInputText: Boolean,
            labelText: Int,
            isBoundPaymentExpiredWithCreditType: Boolean
        )

        /**
         * Shorter overload for callers that only set input enablement and the label.
         */
        fun setupBelowPaymentButtonStatus(
            isEnableInputText: Boolean,
            labelText: Int
        )

        fun saveCheckBoxStatus(checked: Boolean)

        /**
         * The label resource id is supplied by the caller, so each tab can use its own button
         * text.
         */
        fun checkInputTextToUpdateButtonStatus(carNo: String?, amount: String?, labelText: Int)

        fun checkCorrectCarNoWithTab(type: PaymentViewType?, labelText: Int)
        fun checkCorrectCarNo(type: PaymentViewType?, carNo: String?, labelText: Int)
        fun checkCorrectAmount(amount: String?)
        fun checkReasonUpdateButtonStatus(reason: String?, reasonResId: Int)

        fun sendTTS(editWord: String?): Boolean

        fun handleTextChangeThenSendTTS(s: CharSequence?, start: Int, before: Int, count: Int): String?
        fun recordIntentPayTypeResult(paymentViewType: PaymentViewType?)
        fun onResume()
        fun onPause()
        fun onViewCreated(labelResId: Int, data: Bundle?)
        /**
         * The callback receives a non-null car number and address.
         */
        fun postDriverInfo(callBack: (carNo: String, address: String) -> Unit)
        fun clearDriverErrorMessage()
        /**
         * The car number may be null, but the amount string is always present.
         */
        fun getLastCarNoAndAmount(): Pair<String?, String>
        fun getCallCarTip(): Int
        /**
         * Nullable, so a missing fare is distinct from zero.
         */
        fun getInputFare(): Int?
        fun getLastReason(): String?
        fun checkEnableAmountDiscountStatus(amount: String?)
        fun setIsNeedNote(isNeedNote: Boolean)

        /**
         * The confirm callback receives a String from the dialog.
         */
        fun prepareToShowPayHintDialog(showStatementModel: PaymentStatementDialogRequest, confirmCallBack: (String) -> Unit)
    }

    /**
     * Dialogs shared by both flows; only the statement dialog returns a String to its callback.
     */
    interface BaseRouter : BaseContract.Router {
        fun showPaymentStatementDialog(paymentStatementModel: PaymentStatementModel, confirmCallBack: (String) -> Unit)
        fun showPayHintDialog(payTtsWords: String, confirmCallBack: () -> Unit)
    }

    /**
     * Shared network and preference access; failures come back through onFailNot9999 as a message.
     */
    interface BaseInteractor : BaseContract.Interactor {
        fun postDriverInfo(
            carNo: String,
            callBack: (result: DriverInfoResult) -> Unit,
            onFailNot9999: (String) -> Unit
        )

        fun postMeterPrice(
            request: MeterPriceRequest,
            callBack: (result: MeterPriceResult) -> Unit,
            onFailNot9999: (String) -> Unit
        )

        /**
         * The checkbox state is stored under its isVoiceOff meaning, and isVoiceOff reads it back
         * for BaseView.updateVoiceCheckbox.
         */
        fun saveCheckBoxStatusToPref(isVoiceOff: Boolean)

        fun getCarNoOnTripList(): ArrayList<String>
        fun isVoiceOff(): Boolean
        fun dispose()
    }

    /**
     * Base display surface that both CreditCardView and BusinessSigningView extend.
     */
    interface BaseView : BaseContract.View {
        fun showHintUI(hintWords: String)
        fun setInputTextCarNo(carNo: String?)
        fun setInputTextAmount(amount: String)
        fun setAllInputTextOnlyRead(carNo: String?, amount: String?)
        fun setActivityPayTypeResult(payType: PaymentViewType?)
        fun showErrorToast(message: String)
        fun showLoadingUI(isShow: Boolean)
        fun showSigningManualCarNoError(isShow: Boolean, message: String)
        fun showSigningManualAmountError(isShow: Boolean, message: String)
        fun updateVoiceCheckbox(isVoiceOff: Boolean)
        fun enableBelowButtonStatus(isEnable: Boolean)
        fun enableAmountDiscount(isEnable: Boolean)
        fun updateDiscount(carNo: String?)
        fun switchPayMode(payType: PaymentViewType?)
        fun initEditTextListener()
        /**
         * May return null, so callers must check before speaking.
         */
        fun getTextToSpeechUtils(): TextToSpeechUtil?
    }

    /**
     * Navigation for the business flow; startPaymentResultPage accepts either model as null.
     */
    interface BusinessRouter: BaseContract.Router {
        fun goToSigningDataInputPage(signingPaymentModel: SigningPaymentModel)
        fun goToBusinessTransactionNoPage()
        fun goToBusinessLoginPage()
        fun goToSelectCompanyPage(chooseCompanyCallBack: () -> Unit)
        fun startPaymentResultPage(paymentSuccessModel: PaymentSuccessModel?, paymentFailModel : PaymentFailModel?)
        fun finishPage()
    }

    /**
     * Navigation for the credit-card flow.
     */
    interface CreditCardRouter : BaseContract.Router {
        fun showCreditLimitCountPopUp(responseMessage: String)
        /**
         * Takes the same request type as CreditCardInteractor.postQRCodePayLaunch.
         */
        fun start3DVerify(requestInfo: QrCodePayLaunchRequest)
        fun startPaymentResultPage(
            immediateReceiptObj : ImmediateReceiptObj?,
            paymentSuccessModel: PaymentSuccessModel?,
            paymentFailModel: PaymentFailModel
        )

        /**
         * The callback is run after a card is bound successfully.
         */
        fun goToAddPaymentPage(afterBindCardSuccess: () -> Unit)
    }
}
