package dbx.weltavan.v9.ride_settings

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.findFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentRideSettingsBottomSheetBinding
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.AirportInfoObj
import dbx.weltavan.v9.base.model.api_object.AutoDispatchObj
import dbx.weltavan.v9.base.model.api_object.EstimatedFaresObj
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_object.PayOptInfoObj
import dbx.weltavan.v9.base.model.base.PaymentInfo
import dbx.weltavan.v9.base.model.enums.JobSvcType
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.CallCarMapFragment
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton
import dbx.weltavan.v9.payment_discount.extensions.findPaymentById
import dbx.weltavan.v9.ride_settings.ride_option.adapter.RideOptionAdapter
import dbx.weltavan.v9.ride_settings.ride_option.model.RideOptionUiModel

class RideSettingsView: ConstraintLayout {

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
        setupAttrs(context, attrs)
    }
    internal var mCommonBean: CommonBean? = null

    private var mRideOptionUiModelList:ArrayList<RideOptionUiModel>? = null
    private var mPayOptInfoObj: PayOptInfoObj? = null
    private var mSelectedPaymentId: Int? = PaymentType.CASH.paymentId
    private var mLastPersonalPaymentId: Int? = PaymentType.CASH.paymentId
    private var mCallCarType: CallCarType? = null
    private lateinit var mPaymentOptionMap: Map<Int?, List<PayOptInfoObj>>
    private var mEstimatedFaresObj: EstimatedFaresObj? = null
    private var mIsApplyCoupon = false
    private var mMobilePaymentInfo: NCPMObj? = null
    private var mIsQuotationSelected = false
    private lateinit var rideOptionAdapter: RideOptionAdapter
    private lateinit var rideOptionUiModel: RideOptionUiModel
    internal lateinit var mSpecOrdMap: MutableMap<String, Boolean>
    internal var mCarAmount: Int = 0
    private  lateinit var orderInfoSvcType:OrderInfoSvcType
    private lateinit var signingCompanyPrefsHelper: SigningCompanyPrefsHelper
    internal lateinit var binding: FragmentRideSettingsBottomSheetBinding
    private lateinit var mAirportInfoObj: AirportInfoObj
    private lateinit var mToastUtil: WeltaVanV9Toast

    private fun processRideOptionConfirmClicked(
        svcType:OrderInfoSvcType,
        rideOptionUiModelList: ArrayList<RideOptionUiModel>?,
        estimatedFaresObj: EstimatedFaresObj?,
        isQuotation: Boolean
    ) {
        // An empty list is ignored, so the previously loaded ride options stay in use.
        rideOptionUiModelList?.let {
            if (it.isNotEmpty()) {
                mRideOptionUiModelList = it
            }
        }

        estimatedFaresObj?.let {
            mEstimatedFaresObj = it
        }

        mIsQuotationSelected = isQuotation
        orderInfoSvcType =  svcType
        // The scroll uses the type passed in. setAdapterCriteria may then change orderInfoSvcType
        // to Taxi, so the highlighted item can differ from the scroll target.
        binding.rideOptions.scrollToPosition(rideOptionAdapter.getIndex(orderInfoSvcType))
        setAdapterCriteria()
        checkJointDispatchVehicleDisplaySet()
        updateTextOtherInfoStatus(mIsQuotationSelected)
        if (mCallCarType == CallCarType.AIRPORT_TAXI) {
            // A missing passenger or baggage count is shown as 0.
            setFlightInfo(mAirportInfoObj.people ?: 0, mAirportInfoObj.baggage ?: 0)
        }
        reloadCouponApi()
        drawQuotationPolyLine(isQuotation)
        updateAutoDispatchType(binding.cbAcceptOtherCarType.isChecked)
        selectPaymentAvailableByRideOption()
    }

    private fun drawQuotationPolyLine(isQuotation: Boolean) {
        if(isQuotation) {
            mEstimatedFaresObj?.let {
                // findFragment throws if this view is not hosted inside a CallCarMapFragment.
                val findFragment = this.findFragment<CallCarMapFragment>()
                findFragment.presenter.drawEstimatedRoute(it)
            }
        } else {
            this.findFragment<CallCarMapFragment>().removePolyLine()
        }
    }

    private fun selectPaymentAvailableByRideOption() {
        val lastPersonalPaymentId = mLastPersonalPaymentId ?: PaymentType.CASH.paymentId
        // The last personal payment is restored only for non-business, single-car orders. Business
        // and multi-car orders keep their current payment.
        if (binding.rgStatus.checkedRadioButtonId != R.id.rb_business && !isMultiCarOrder()) {
            val payOptInfoList = mPaymentOptionMap[orderInfoSvcType.value]
            val paymentSelectedObj = payOptInfoList?.findPaymentById(lastPersonalPaymentId)
            selectInCarPaymentByIsAvailable(paymentSelectedObj)
            showPaymentChangedToast(lastPersonalPaymentId)
        }
    }

    private fun showPaymentChangedToast(previousPaymentId: Int?) {
        val mobilePayment = ValidCreditCardDataSingleton.getDefaultMobilePayment()
        // No toast appears when restoring did not change the selected payment.
        if (previousPaymentId == mSelectedPaymentId) return
        when {
            isBoundPayment(mSelectedPaymentId) -> {
                val boundPaymentName = mobilePayment?.customName ?: ""
                mToastUtil.showToast(
                    context,
                    context.getString(R.string.you_have_selected_new_bound_payment) + boundPaymentName,
                    1
                )
                // Choosing a bound payment clears any stored ride-option payment object.
                setPayOptInfo(payOptInfoObj = null)
            }

            else -> {
                mToastUtil.showToast(
                    context,
                    context.getString(R.string.you_have_selected_new_payment)
                            + context.getString(R.string.common_title_cash),
                    1
                )
            }
        }
    }
    private fun updateTextOtherInfoStatus(isQuotation: Boolean) {
        binding.tvOtherInfo.isEnabled = !isQuotation
        binding.tvOtherInfo.setTextColor(
            ContextCompat.getColor(
                context,
                if (isQuotation) R.color.grayscale_3 else R.color.grayscale
            )
        )
        binding.tvOtherInfo.setCompoundDrawablesWithIntrinsicBounds(
            null, null, if (isQuotation) null else ContextCompat.getDrawable(context, R.drawable.btn_dropdown), null
        )
    }
    private fun isQuotationAvailable(): Boolean{
        // A quotation needs a destination, the TAXI call type and a bound payment. Losing any one
        // of these makes it unavailable.
        return mCommonBean?.orderCompObj?.to != null && mCallCarType == CallCarType.TAXI &&  isBoundPayment(mSelectedPaymentId)
    }


    private fun setAutoDispatchType() {
        val autoDispatchObj =  Gson().fromJson(
            PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.AUTO_DISPATCH_TYPE, PreferenceDataStoreType.LOCAL),
            object : TypeToken<AutoDispatchObj>() {}.type
        ) as AutoDispatchObj?

        val isTaxiTypeSelected = if (autoDispatchObj != null) autoDispatchObj.taxi!! else true
        val isExTypeSelected = if (autoDispatchObj != null) autoDispatchObj.ex!! else true

        // This only shows the checkbox and never hides it. Hiding is left to
        // setAcceptOtherCarTypeVisible.
        if (orderInfoSvcType == OrderInfoSvcType.Taxi || orderInfoSvcType == OrderInfoSvcType.DiversifiedComfort) {
            binding.cbAcceptOtherCarType.isVisible = true
        }

        // The checkbox holds the flag for the other car type. With a taxi ride option chosen it
        // shows "ex", otherwise "taxi". With nothing stored, both default to true.
        binding.cbAcceptOtherCarType.isChecked =  if (JobSvcType.isRideOptionChoseTaxi(orderInfoSvcType)) isExTypeSelected else isTaxiTypeSelected
        binding.cbAcceptOtherCarType.setOnCheckedChangeListener { _, isChecked ->
            updateAutoDispatchType(isChecked)
        }
    }

    private fun updateAutoDispatchType(isChecked: Boolean) {
        val autoDispatchObj =  Gson().fromJson(
            PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.AUTO_DISPATCH_TYPE, PreferenceDataStoreType.LOCAL),
            object : TypeToken<AutoDispatchObj>() {}.type
        ) as AutoDispatchObj?

        if (JobSvcType.isRideOptionChoseTaxi(orderInfoSvcType)) {
            // When nothing is stored, neither flag is set and the value passed to put is null.
            autoDispatchObj?.ex = isChecked
        } else {
            autoDispatchObj?.taxi = isChecked
        }
        PreferenceDataStoreManager.put(PreferenceDataStoreKey.AUTO_DISPATCH_TYPE, autoDispatchObj)
    }

    private fun setAcceptOtherCarTypeVisible(isVisible: Boolean) {
        // Only TAXI and AIRPORT_TAXI may show the checkbox. Every other call type hides it,
        // whatever isVisible is.
        if (mCallCarType == CallCarType.TAXI || mCallCarType == CallCarType.AIRPORT_TAXI) {
            binding.cbAcceptOtherCarType.isVisible = isVisible
        } else {
            binding.cbAcceptOtherCarType.isVisible = false
        }
    }
    private fun setPaymentText(paymentText: String) {
        binding.tvPayment.text = paymentText
    }

    internal fun setTextColor(textView: TextView, color: Int) {
        textView.setTextColor(ContextCompat.getColor(context, color))
    }

    private fun setSelectedPayment(paymentId: Int?) {
        var paymentText: String
        var paymentDescription : String? = null
        var paymentStatus: Int?

        val paymentType = PaymentType.fromPaymentId(paymentId) // 透過id轉換Payment status
        var rideOptionPaymentId: Int? = null
        when (paymentType) {
            PaymentType.CASH -> {
                paymentStatus = PaymentType.CASH.value
                paymentText = context.getString(R.string.common_title_cash)
                // For multi-car orders, cash is shown as paying separately, since each car is paid
                // on its own.
                paymentDescription = if (isMultiCarOrder()) context.getString(R.string.pay_separately) else context.getString(R.string.common_title_cash)
            }

            PaymentType.BOUND -> {
                paymentStatus = PaymentType.BOUND.value
                paymentText = context.getString(R.string.pay_method_name, mMobilePaymentInfo?.customName)
            }

            PaymentType.TAXI_TICKET -> {
                paymentStatus = PaymentType.TAXI_TICKET.value
                paymentText = context.getString(R.string.common_title_companyPay)
            }

            PaymentType.DEFAULT -> {
                paymentStatus = PaymentType.DEFAULT.value
                paymentText = ""
                paymentDescription = context.getString(R.string.call_car_not_have_bound_payment)
            }

            else -> {
                paymentStatus = this.mPayOptInfoObj?.paidType
                paymentText = this.mPayOptInfoObj?.name ?: context.getString(R.string.common_title_cash)
                // The parent payment id is only carried for payments outside the four fixed types.
                rideOptionPaymentId = this.mCommonBean?.rideSettingModel?.paymentInfo?.parentPaymentId
            }
        }
        adjustPaymentMethodDropdownIcon(binding.rgStatus.checkedRadioButtonId == R.id.rb_business)
        // A description, when set, takes the place of the payment name in the label. For DEFAULT
        // the name is empty, so the label reads that no payment is bound.
        setPaymentText(paymentDescription ?: paymentText)

        // A null id is stored as cash, so mSelectedPaymentId is never null after this call.
        mSelectedPaymentId = paymentId ?: PaymentType.CASH.paymentId
        // Company taxi tickets, null ids and multi-car orders never overwrite the last personal
        // payment. This lets selectPaymentAvailableByRideOption return to the user's own payment
        // later.
        if (paymentId != PaymentType.TAXI_TICKET.paymentId && paymentId != null && !isMultiCarOrder()) {
            mLastPersonalPaymentId = paymentId
        }
        updatePaymentInfo(PaymentInfo(paymentStatus, paymentText, paymentId, rideOptionPaymentId))
        setAdapterCriteria()
    }

    private fun setApplyPromotion() {
        setApplyPromotionVisible()
        setApplyPromotionText()
    }

    private fun setApplyPromotionVisible(){
        when (mSelectedPaymentId) {
            PaymentType.BOUND.paymentId -> {
                binding.cbApplyPromotion.isVisible = true
                binding.tvPromotion.isVisible = true
                binding.tvMessage.isVisible = false
            }

            PaymentType.TAXI_TICKET.paymentId -> {
                // isInvisible keeps the checkbox's layout space, so the message below keeps its
                // position.
                binding.cbApplyPromotion.isInvisible = true
                binding.tvPromotion.isVisible = false
                binding.tvMessage.isVisible = true
            }

            else -> {
                binding.cbApplyPromotion.isVisible = false
                binding.tvMessage.isVisible = false
                binding.tvPromotion.isVisible = false
            }
        }
    }


    private fun setApplyPromotionText() {
        when (mSelectedPaymentId) {
            PaymentType.BOUND.paymentId -> {
                setPromotionCheckboxText(mIsApplyCoupon)
                binding.tvPromotion.text = context.getString(R.string.common_title_detail)
                setTextColor(binding.tvPromotion, R.color.secondary_orange)
                binding.tvPromotion.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_text_forward_orange, 0)
            }

            PaymentType.TAXI_TICKET.paymentId -> {
                binding.tvMessage.text = context.getString(R.string.check_your_company_before_drop_off_payment)
            }

            else -> {
                // This repeats the hiding done in setApplyPromotionVisible for payments that have
                // no promotion text.
                binding.cbApplyPromotion.isVisible = false
                binding.tvMessage.isVisible = false
                binding.tvPromotion.isVisible = false
            }
        }
    }


    private fun resetFareForRideOption() {
        mRideOptionUiModelList?.let {
            if (it.isNotEmpty()) {
                // A selected quotation can be switched off here when it is no longer available. It
                // is never switched on here.
                if (mIsQuotationSelected) {
                    mIsQuotationSelected = isQuotationAvailable()
                }
                setAdapterCriteria()
                checkJointDispatchVehicleDisplaySet()
                updateTextOtherInfoStatus(mIsQuotationSelected)
            }
        }
    }

    private fun setAdapterCriteria(){
        // Before the adapter exists this does nothing, including the fallbacks to Taxi below.
        if (::rideOptionAdapter.isInitialized) {
            val isMcpfEnabled = rideOptionUiModel.isFastPriorityEnabled(mCarAmount)
            mRideOptionUiModelList?.let { list ->
                rideOptionUiModel.getRideOptionUiModel(
                    predefinedList = list,
                    paymentId = mSelectedPaymentId,
                    isFastPriorityEnabled = isMcpfEnabled,
                    signingCompanyPrefsHelper = signingCompanyPrefsHelper
                )
            }
            // 如果目前是上次選過的, 但mCarAmount變動的狀況之下, 調整回default
            if (orderInfoSvcType == OrderInfoSvcType.FastPriority && !isMcpfEnabled){
                orderInfoSvcType = OrderInfoSvcType.Taxi
                mSpecOrdMap.remove("FastPriority")
            }
            // If the option matching the current type is disabled, the type falls back to Taxi.
            // The Taxi option itself is not checked again afterwards.
            mRideOptionUiModelList?.forEach {
                if (it.estimatedFaresObj != null && it.estimatedFaresObj?.mode == orderInfoSvcType.value) {
                    if (!it.isEnable) {
                        orderInfoSvcType = OrderInfoSvcType.Taxi
                    }
                }
            }
            mRideOptionUiModelList?.let { mList ->
                rideOptionAdapter.setData(
                    mList,
                    mIsQuotationSelected,
                    orderInfoSvcType
                )
            }
        }
    }
}
