/*
 * Drives a payment-method picker screen. It reads the previous choice from the arguments bundle,
 * loads the user's bound payments and the other payment options through the interactor, and
 * decides which entry to show as selected. The chosen bound payment and other payment are held in
 * mSelectedBoundPayment and mSelectedOtherPayment, and each confirm path ends in passDataOut on
 * the view with both of them plus the other-payment position. passArgumentsToPresenter should run
 * before getNCPMApi or getOtherPaymentMethods, because the selection logic reads the serviceType,
 * previousPaymentType, previousPaymentId and position it sets.
 */
package dbx.weltavan.v9.payment_discount.payment_method

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventPaymentEdited
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_object.PayOptInfoObj
import dbx.weltavan.v9.base.model.api_request.PaymentMethodRequest
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.homeservice.model.MoreServiceType
import dbx.weltavan.v9.payment.base.BasePresenter
import dbx.weltavan.v9.payment_discount.enum_.PaymentStyleEnum

class PaymentPresenter(
    private val appContext: Context,
    private val interactor: PaymentInteractor,
    private val router: PaymentRouter
) : BasePresenter(appContext), PaymentContract.Presenter {

    override fun getAppContext(): Context {
        return appContext
    }

    /**
     * Null when getView() is not a PaymentContract.View, so every view call below becomes a no-op
     * in that case.
     */
    private val paymentDiscountView: PaymentContract.View?
        get() = getView() as? PaymentContract.View

    private var previousPaymentType: Int? = null
    private var previousPaymentId: Int? = null

    /**
     * -1 means no other payment is selected; the value is passed out unchanged in
     * onConfirmClicked.
     */
    private var otherPaymentSelectedPosition: Int? = -1
    private var serviceType: Int? = null
    private var paymentStyle: PaymentStyleEnum? = null
    private var mSelectedBoundPaymentId: Int? = -1
    private var mSelectedBoundPayment: NCPMObj? = null
    private var mSelectedOtherPayment: PayOptInfoObj? = null
    private var mOtherPayments: List<PayOptInfoObj>? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super so the interactor's pending requests are disposed and the router is
        // released when the view goes away.
        interactor.disposable()
        router.unregister()
    }

    override fun passArgumentsToPresenter(arguments: Bundle?) {
        // Bundle.getInt yields 0 for a missing key, so an absent id reads as 0, which
        // publishNCPMData and setDefaultData treat as no previous id.
        previousPaymentType = arguments?.getInt("EXTRA_KEY_PAYMENT_TYPE")
        previousPaymentId = arguments?.getInt("EXTRA_KEY_PAYMENT_ID")
        // The -1 fallback applies only when the bundle itself is null; a bundle without this key
        // gives 0.
        otherPaymentSelectedPosition = arguments?.getInt("EXTRA_KEY_OTHER_PAYMENT_POSITION") ?: -1
        serviceType = arguments?.getInt("SERVICE_TYPE")
        paymentStyle = if (arguments != null) {
            // API 33 and later use the typed getParcelable; older versions use the untyped call
            // with a safe cast, so a value of another type becomes null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable(
                    "PAYMENT_STYLE",
                    PaymentStyleEnum::class.java
                )
            } else {
                arguments.getParcelable<Parcelable>("PAYMENT_STYLE") as? PaymentStyleEnum
            }
        } else {
            null
        }
    }

    override fun getNCPMApi() {
        paymentDiscountView?.setShimmerLoading(true)
        // Shimmer stays on until one of the two callbacks turns it off.
        interactor.getMobilePaymentApi(object :
            RetrofitNoKeyResultObserver<NCPMGetResult>() {
            override fun onSuccess(data: NCPMGetResult) {
                paymentDiscountView?.setShimmerLoading(false)
                data.data?.let {
                    paymentDiscountView?.updateNCPMList(it)
                }
                publishNCPMData(data.data)
            }

            override fun onFailure(
                e: BaseObserver.RetrofitResultException,
                data: NCPMGetResult?
            ) {
                super.onFailure(e, data)
                paymentDiscountView?.setShimmerLoading(false)
                // Only the LIFE service type shows a full error view; other types fall back to the
                // prompt for adding a bound payment.
                if (serviceType == MoreServiceType.LIFE.value) {
                    paymentDiscountView?.notifyShowErrorView()
                } else {
                    paymentDiscountView?.setAddBountPaymentView()
                }
            }
        })
    }

    override fun getServiceType(): Int? {
        return serviceType
    }

    override fun updateDefaultNCPMObj(data: NCPMObj?) {
        if (data == null) {
            return
        }
        paymentDiscountView?.setLoadingView(true)
        // On success the server's returned object, not the argument, is shown as the new default
        // and passed out.
        interactor.updateDefaultNCPMObjApi(data, { ncpmObj ->
            paymentDiscountView?.setLoadingView(false)
            setDefaultBoundPaymentResult(ncpmObj)
        }, {
            paymentDiscountView?.setLoadingView(false)
            if (serviceType == MoreServiceType.LIFE.value) {
                paymentDiscountView?.notifyShowErrorView()
            } else {
                paymentDiscountView?.showErrorMsgUI(it)
            }
        })
    }

    override fun updateBoundPaymentList(ncpmObjList: ArrayList<NCPMObj>?) {
        if (ncpmObjList == null) {
            return
        }
        // Only the first item flagged default is used; if no item has the flag, neither the
        // default view nor the list is refreshed.
        val obj = ncpmObjList.firstOrNull { it.content?.default == true }
        obj?.let {
            setDefaultBoundPaymentResult(it)
            paymentDiscountView?.updateNCPMList(ncpmObjList)
        }
    }

    private fun setDefaultBoundPaymentResult(it: NCPMObj) {
        paymentDiscountView?.refreshDefaultNCPMObjView(it)
        // Passes out the current selection fields, which this method does not change.
        onConfirmClicked()
    }

    private fun publishNCPMData(mobilePaymentInfoList: List<NCPMObj?>?) {
        // For non-LIFE types the previous choice wins. For example, previousPaymentType BOUND with
        // previousPaymentId 5 and ids [3, 5] selects 5, while ids [3, 7] fall through to the item
        // flagged default.
        if (serviceType != MoreServiceType.LIFE.value) {
            if (mobilePaymentInfoList.isNullOrEmpty()) {
                paymentDiscountView?.setAddBountPaymentView()
                return
            }
            when (previousPaymentType) {
                PaymentType.BOUND.value -> {
                    val isIdExist = mobilePaymentInfoList.any { it?.paymentID == previousPaymentId }
                    if (isIdExist) {
                        mobilePaymentInfoList.forEach { mobilePaymentInfo ->
                            if (mobilePaymentInfo?.paymentID == previousPaymentId) {
                                paymentDiscountView?.setSelectedBoundPaymentView(
                                    mobilePaymentInfo,
                                    true
                                )
                                saveSelectedPaymentInfo(mobilePaymentInfo)
                                // Returns from publishNCPMData at the first match, so duplicate
                                // ids are not processed twice.
                                return
                            }
                        }
                    } else {
                        setDefaultData(mobilePaymentInfoList, true)
                    }
                }
                else -> {
                    // A previous id of 0 (missing argument) marks the default item without
                    // selecting or saving it.
                    setDefaultData(mobilePaymentInfoList, previousPaymentId != 0)
                }
            }
        } else {
            // LIFE takes the first default-flagged entry without consulting the previous choice.
            var mobilePaymentInfo: NCPMObj? = null
            mobilePaymentInfoList?.any {
                if (it?.content?.default == true) {
                    mobilePaymentInfo = it
                    true
                } else {
                    false
                }
            }
            // A null result, from an empty list or one with no default flag, shows the add-payment
            // and other-payment views instead.
            setDefaultPayment(mobilePaymentInfo)
        }
    }

    private fun setDefaultData(
        mobilePaymentInfoList: List<NCPMObj?>,
        isSelected: Boolean
    ) {
        // Stops at the first default-flagged item; later flagged items are ignored.
        mobilePaymentInfoList.forEach {
            if (it?.content?.default == true) {
                paymentDiscountView?.setSelectedBoundPaymentView(it, isSelected)
                if (previousPaymentId != 0 || isSelected) {
                    mSelectedBoundPayment = it
                    mIsChangeMobilePaymentInfo = true
                }

                if (isSelected) {
                    // saveSelectedPaymentInfo also clears any other-payment choice and passes the
                    // result out.
                    saveSelectedPaymentInfo(it)
                }
                return
            }
        }
    }

    private fun setDefaultPayment(
        mobilePaymentInfo: NCPMObj?
    ) {
        // Unlike saveSelectedPaymentInfo, this sets the selection without calling confirmPayment,
        // so nothing is passed out here.
        if (mobilePaymentInfo != null) {
            mSelectedBoundPayment = mobilePaymentInfo
            previousPaymentType = PaymentType.BOUND.value
            mSelectedBoundPaymentId = mobilePaymentInfo.paymentID
            paymentDiscountView?.setSelectedBoundPaymentView(mobilePaymentInfo, true)
        } else {
            paymentDiscountView?.setAddBountPaymentView()
            paymentDiscountView?.setPaymentOtherItemView()
        }
    }

    private var mIsChangeMobilePaymentInfo = false

    override fun getOtherPaymentMethods(orderInfoSvcType: OrderInfoSvcType?) {
        // 取得其他付款方式
        val request = PaymentMethodRequest()
        // Requests a single mode when a service type is given; otherwise mode is null.
        request.mode = if (orderInfoSvcType != null) mutableListOf(orderInfoSvcType.value) else null
        request.from = interactor.getFromGISGeocodeObj()
        // Hidden while the request is pending and again on failure.
        paymentDiscountView?.hideOtherPayments()
        interactor.getSettingsPaymentMethodApi(request, {
            // Uses the payments of the first result entry whose mode matches the requested type;
            // no match passes null, which publishOtherPaymentMethods treats as empty.
            publishOtherPaymentMethods(
                it.data?.firstOrNull { obj -> obj.mode == orderInfoSvcType?.value }?.payments
            )
            paymentDiscountView?.showOtherPayments()
        }, {
            paymentDiscountView?.hideOtherPayments()
        })
    }

    // 顯示其他付款方式選單
    private fun publishOtherPaymentMethods(payOptInfoObjList: List<PayOptInfoObj>?) {
        // 將其他支付方式塞給ui邏輯層
        val payOptInfoObjListFinal = payOptInfoObjList?.filter {
            // Bound payments are shown by the NCPM list, so they are removed here.
            it.paidType != PaymentType.BOUND.value // except 連結的行動支付項目
        }
        if (payOptInfoObjListFinal.isNullOrEmpty()) {
            paymentDiscountView?.hideOtherPayments()
        } else {
            val newList = ArrayList<PayOptInfoObj>()
            // The filtered list is copied into an ArrayList and kept in mOtherPayments.
            newList.addAll(payOptInfoObjListFinal)
            mOtherPayments = newList
            paymentDiscountView?.updateOtherPaymentList(newList)
            // When this flag is true and a position was passed in, the entry at that position in
            // the filtered list is selected and confirmed immediately.
            if (PaymentFragment.isBoundSetDefault == true) {
                // -1 表示沒有選擇其他付款方式
                if (otherPaymentSelectedPosition != -1) {
                    // 設定預設付款方式
                    mSelectedOtherPayment = if (otherPaymentSelectedPosition != null) {
                        payOptInfoObjListFinal[otherPaymentSelectedPosition!!]
                    } else {
                        null
                    }
                    confirmPayment()
                }
            }
            // The check mark is set from the stored position, including -1.
            otherPaymentSelectedPosition?.let { selectedPosition ->
                paymentDiscountView?.setOtherPaymentMethodChecked(selectedPosition)
            }
        }
    }

    override fun goPayment(ncpmList: ArrayList<NCPMObj>) {
        // Only whether a bound payment is selected is forwarded, as a Boolean; DESIGNATED_DRIVER
        // is used when no style was passed in.
        val paidType =
            if (mSelectedBoundPayment != null) PaymentType.BOUND else null
        router.startPaymentMethodFragment(
            mSelectedBoundPaymentId,
            ncpmList,
            serviceType,
            paidType != null,
            paymentStyle ?: PaymentStyleEnum.DESIGNATED_DRIVER,
        )
    }

    /**
     * Selecting a bound payment clears the other payment. The stored position is left as is and is
     * still passed out.
     */
    override fun saveSelectedPaymentInfo(mobilePaymentInfo: NCPMObj?) {
        mSelectedBoundPayment = mobilePaymentInfo
        previousPaymentType = PaymentType.BOUND.value
        mSelectedBoundPaymentId = mobilePaymentInfo?.paymentID
        otherPaymentSelectedPosition?.let {
            paymentDiscountView?.clearSelectedOtherPayment()
        }
        mSelectedOtherPayment = null
        confirmPayment()
    }

    override fun confirmPayment() {
        onConfirmClicked()
        // Mixpanel is only notified for the HOUSE_KEEPING style, with the bound payment that was
        // passed out.
        if (paymentStyle == PaymentStyleEnum.HOUSE_KEEPING) {
            setMixpanelEventPaymentEdited(mSelectedBoundPayment)
        }
    }

    // 將前頁的選單資料傳出回去
    private fun onConfirmClicked() {
        // The single exit point for results, shared by confirmPayment, saveSelectedPaymentInfo and
        // the default-payment update paths.
        paymentDiscountView?.passDataOut(
            mSelectedBoundPayment,
            mSelectedOtherPayment,
            otherPaymentSelectedPosition
        )
    }

    /**
     * Records the choice and clears the bound payment but does not pass it out; confirmPayment
     * must follow for the caller to receive it.
     */
    override fun otherPaymentSelected(payOptInfoObj: PayOptInfoObj, selectedPosition: Int) {
        otherPaymentSelectedPosition = selectedPosition
        mSelectedOtherPayment = payOptInfoObj
        mSelectedBoundPayment = null
    }
}
