package dbx.weltavan.v9.ride_settings

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.findFragment
import androidx.recyclerview.widget.LinearLayoutManager
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentRideSettingsBottomSheetBinding
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForIdentityChangeClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForServiceDescriptionViewed
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.EstimatedFaresObj
import dbx.weltavan.v9.base.model.api_object.SpecOrderOptObj
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.base.util.RequestRideModeUtil
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.base.util.setOnSingleClickListener
import dbx.weltavan.v9.base.webview.WebViewV9Activity
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.CallCarMapFragment
import dbx.weltavan.v9.login.data.HelperPagePrefs
import dbx.weltavan.v9.login.data.HelperPagePrefsKey
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper
import dbx.weltavan.v9.ride_settings.ride_option.adapter.RideOptionAdapter
import dbx.weltavan.v9.ride_settings.ride_option.model.RideOptionUiModel
import dbx.weltavan.v9.ride_settings.special_requirement.SpecialRequirementFragment

// This part of RideSettingsView holds the ride option list and its adapter, the confirm
// button text for booking times, the help-page info icon, and the settings listeners.
// Members used here but declared in other parts:
//   private fun isMultiCarOrder(): Boolean
//   internal fun setListenerLambda3(view: RideSettingsView, context: Context, view1: View)
//   internal fun setListenerLambda4(view: RideSettingsView, button: CompoundButton, z: Boolean)
//   internal fun setListenerLambda5(view: RideSettingsView, view1: View)
//   internal fun setListenerLambda6(view: RideSettingsView, view1: View)
//   internal fun setListenerLambda7(view: RideSettingsView, context: Context, it: View): Unit
//   fun checkPaymentOption()
//   private fun setIdentityStyle(isBusiness: Boolean)
//   fun setSpecialRequirementText(count: Int)
//   private fun launchPaymentDiscount()
//   private fun toRideOptionPage(estimatedFaresObj: EstimatedFaresObj)
//   private fun setAdapterCriteria()
//   private fun logClickGAEventPaymentMethodChange(beforePaidId: Int?, afterPaidId: Int?)
class RideSettingsView : ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var mEstimatedFaresObj: EstimatedFaresObj? = null
    private var mCallCarType: CallCarType? = null
    private var orderInfoSvcType: OrderInfoSvcType? = null
    private lateinit var rideOptionAdapter: RideOptionAdapter

    private var mRideOptionUiModelList: ArrayList<RideOptionUiModel>? = null

    private var lastChosenOrderInfoSvcType: OrderInfoSvcType? = null
    private var mSelectedPaymentId: Int? = null

    internal var mCommonBean: CommonBean? = null
    internal var mRemark: String? = null
    internal var mCarAmount: Int = 0

    // users may apply special requirements to the ride
    internal var mUpdatedSpecOrderOptObjList: ArrayList<SpecOrderOptObj>? = null
    internal var mSpecOrderOptObjList: ArrayList<SpecOrderOptObj>? = null
    private lateinit var mBookingTime: String
    internal val binding: FragmentRideSettingsBottomSheetBinding
    private lateinit var rideOptionUiModel: RideOptionUiModel
    private val mToastUtil: WeltaVanV9Toast by injectSingleton()
    private val signingCompanyPrefsHelper: SigningCompanyPrefsHelper by injectSingleton()

    init {
        // The layout is inflated with this view as its parent and attached to it.
        binding = FragmentRideSettingsBottomSheetBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun setRemarkInfoString() {
        val remark = mCommonBean?.rideSettingModel?.remark
        mCommonBean?.rideSettingModel?.from =  mCommonBean?.orderCompObj?.from
        setRemarkView(remark)
    }

    private fun setRemarkView(memo: String?) {
        if (memo?.isNotEmpty() == true) {
            mRemark = memo
            // A remark alone counts as one special requirement.
            setSpecialRequirementText(1)
        }
    }

    private fun setDefaultRideOption(serverList: List<EstimatedFaresObj>) {
        // A null type becomes -1, which matches no branch, so a null or unlisted type leaves both
        // option views unchanged.
        when (mCallCarType ?: -1) {
            CallCarType.SPECIAL, CallCarType.SPECIAL_D, CallCarType.SPECIAL_P -> {
                binding.rideOptions.visibility = View.VISIBLE
                binding.singleRideOption.root.visibility = View.GONE
                val optionManagedList = RequestRideModeUtil.getManagedList(mCommonBean?.orderCompObj?.to != null, serverList, mCallCarType)
                // rideOptionUiModel is lateinit and must be assigned before this branch runs, or
                // reading it throws.
                val isFastPriorityEnabled = rideOptionUiModel.isFastPriorityEnabled(mCarAmount)
                mRideOptionUiModelList = rideOptionUiModel.getRideOptionUiModel(optionManagedList, mSelectedPaymentId, isFastPriorityEnabled, signingCompanyPrefsHelper)
                binding.rideOptions.layoutParams = binding.rideOptions.layoutParams.apply {
                    // With fewer than 3 options the list wraps its content. With 3 or more it is
                    // fixed at 200dp converted to pixels, so the list scrolls instead of growing.
                    height = if (optionManagedList.size < 3) ViewGroup.LayoutParams.WRAP_CONTENT else ScreenUtil().convertDpToPixel(200F, context).toInt()
                }

                // A null list is passed as an empty one, so the adapter is always created.
                initAdapter(mRideOptionUiModelList ?: arrayListOf())
                setAdapterCriteria()
            }
             CallCarType.SPECIAL_HELP -> {
                binding.rideOptions.visibility = View.GONE
                binding.singleRideOption.root.visibility = View.VISIBLE
                setRideOptionView(R.drawable.ic_settings_services_assist, context.getString(R.string.callCarService_title_help), View.GONE)
            }
            CallCarType.SPECIAL_MOVING -> {
                binding.rideOptions.visibility = View.GONE
                binding.singleRideOption.root.visibility = View.VISIBLE
                setRideOptionView(R.drawable.ic_settings_services_moving, context.getString(R.string.car_type_move), View.VISIBLE)
                setInfoIconClickToHelperPage(HelperPagePrefsKey.MOVER_KEY)
            }
            CallCarType.SPECIAL_JUMPSTART -> {
                binding.rideOptions.visibility = View.GONE
                binding.singleRideOption.root.visibility = View.VISIBLE
                setRideOptionView(R.drawable.ic_settings_services_plug, context.getString(R.string.car_type_jumpStart), View.VISIBLE)
                setInfoIconClickToHelperPage(HelperPagePrefsKey.JUMPSTART_KEY)
            }
        }
    }

    private fun initAdapter(rideOptionUiModelList: ArrayList<RideOptionUiModel>) {

        binding.rideOptions.layoutManager = LinearLayoutManager(context)
        val isDestinationSet = mCommonBean?.orderCompObj?.to != null
        rideOptionAdapter = RideOptionAdapter(
                rideOptionUiModelList,
                null,
                false, isDestinationSet, false,
                object : RideOptionAdapter.RideOptionSelectedListener {
                    override fun onInfoItemClick(mode: Int?) {
                    }
                    override fun onItemClick(entry: RideOptionUiModel) {
                        // The first value of the result tells whether the option passes the limits
                        // for this car amount and payment. When it fails, the second value, if
                        // present, is the message to show.
                        val result = entry.verifyOptionsLimit(context, entry, mCarAmount, mSelectedPaymentId)
                        if (!result.first) {
                            result.second?.also { alertMessage -> mToastUtil.showToast(this@RideSettingsView.context, alertMessage, 0) }
                        } else {
                            // An entry with no fare object is ignored, because the option page
                            // needs one.
                            entry.estimatedFaresObj?.also { fareObj -> toRideOptionPage(fareObj) }
                        }
                    }

                    override fun onConfirmClick(orderInfoSvcType: OrderInfoSvcType, rideOptionUiModelList: ArrayList<RideOptionUiModel>, rideOptionUiModel: RideOptionUiModel, isQuotation: Boolean) {
                        // Only the chosen service type is recorded here; nothing else acts on
                        // confirm.
                        lastChosenOrderInfoSvcType = orderInfoSvcType
                    }
                })

        binding.rideOptions.adapter = rideOptionAdapter
    }

    /**
     * Modes other than the two designated-driver ones leave the button text as it is.
     */
    private fun updateRideConfirmButtonSetting(mode: Int?, tripTime: String, bookingTime: Long, bookingEndTime: Long) {
        if (mode == OrderInfoSvcType.DesignatedDriver.value) {
            // An empty trip time, or one equal to the "go" alert text, counts as no booking time,
            // so the plain call text is shown.
            updateRideConfirmButtonBookingTimeText((tripTime.isNotEmpty() && tripTime != context.getString(R.string.call_car_appointment_alert_content_go)),tripTime, R.string.book_a_driving, R.string.call_car_detail_btn_title_call_designated_driver)
        } else if (mode == OrderInfoSvcType.DesignatedDriverForHour.value) {
            // -1L marks an unset time. Both the start and end must be set to show the date and the
            // range; otherwise the button asks the user to set the time.
            if (bookingTime != -1L && bookingEndTime != -1L) {
                val (month, day) = TimeUtil.getMonthDateString(bookingTime)
                val startTime = TimeUtil.stampToDate(bookingTime, "HH:mm")
                val endTime = TimeUtil.stampToDate(bookingEndTime, "HH:mm")
                binding.btnRideConfirm.text = context.getString(R.string.book_a_driving, context.getString(R.string.date_button_text, "$month", "$day"), context.getString(R.string.timezone_button_text, startTime, endTime))
            } else {
                binding.btnRideConfirm.text = context.getString(R.string.set_up_time_fare)
            }
        }
    }

    private fun updateRideConfirmButtonBookingTimeText(isTripTimeExist: Boolean, tripTime: String, bookingTextId: Int, rideTextId: Int) {
        if (isTripTimeExist) {
            // tripTime must be in "yyyy/MM/dd HH:mm". For example, "2024/05/03 14:30" gives the
            // date parts and "14:30".
            val (month, day) = TimeUtil.getMonthDateString(tripTime, "yyyy/MM/dd HH:mm")
            // This local shadows the parameter and holds only the "HH:mm" part.
            val tripTime = TimeUtil.parserDate("yyyy/MM/dd HH:mm", tripTime, "HH:mm")
            binding.btnRideConfirm.text = context.getString(bookingTextId, context.getString(R.string.date_button_text, "$month", "$day"), tripTime)
        } else {
            binding.btnRideConfirm.text = context.getString(rideTextId)
        }
    }

    private fun setInfoIconClickToHelperPage(key: HelperPagePrefsKey) {
        binding.singleRideOption.ivInfo.setOnClickListener {
            // mBookingTime is lateinit and must be assigned before the icon is tapped, or this
            // throws.
            setMixpanelEventForServiceDescriptionViewed(mCallCarType?.value, mBookingTime.isNotEmpty())
            onClickInfoIconToHelperPage(it.context, key)
        }
    }

    private fun onClickInfoIconToHelperPage(context: Context, key: HelperPagePrefsKey) {
        val url = HelperPagePrefs().getGetHelpPageObjURL(key)
        (context as? Activity)?.let { activity -> WebViewV9Activity.launch(activity, url) }
    }

    private fun setRideOptionView(resId: Int, serviceType: String,itemVisibility: Int) {
        binding.singleRideOption.ivCarTypeIcon.setImageResource(resId)
        binding.singleRideOption.tvCarType.text = serviceType
        binding.singleRideOption.ivInfo.visibility = itemVisibility
    }

    private fun setListener() {
        val context = this.context

        binding.rgStatus.setOnCheckedChangeListener { _, checkedId ->
            val beforePaidId = mCommonBean?.rideSettingModel?.paymentInfo?.type
            when (checkedId) {
                R.id.rb_business -> {
                    setMixpanelEventForIdentityChangeClicked(mCommonBean?.currentCallCarType, "企簽")
                    // Switching to business logs a change from the previous type to taxi ticket.
                    // Switching to individual logs the reverse.
                    logClickGAEventPaymentMethodChange(beforePaidId, PaymentType.TAXI_TICKET.value)
                }
                R.id.rb_individual -> {
                    setMixpanelEventForIdentityChangeClicked(mCommonBean?.currentCallCarType, "個人")
                    logClickGAEventPaymentMethodChange(PaymentType.TAXI_TICKET.value, beforePaidId)
                }
            }
            setIdentityStyle(checkedId == R.id.rb_business)
            checkPaymentOption()
        }

        binding.tvPayment.setOnClickListener {
            // The discount page opens only for individual, single-car orders.
            if (!binding.rbBusiness.isChecked && !isMultiCarOrder()) launchPaymentDiscount()
        }

        binding.tvSpecialRequirement.setOnClickListener {
            SpecialRequirementFragment().let { fragment ->
                val bundle = Bundle()
                // Single-service types map to their own mode. Other types use the selected fare's
                // mode, or Taxi when none is selected.
                val mode = when (mCallCarType ?: -1) {
                    CallCarType.SPECIAL_HELP -> OrderInfoSvcType.Assist.value
                    CallCarType.SPECIAL_MOVING -> OrderInfoSvcType.Moving.value
                    CallCarType.SPECIAL_JUMPSTART -> OrderInfoSvcType.JumpStart.value
                    else -> mEstimatedFaresObj?.mode ?: OrderInfoSvcType.Taxi.value
                }
                bundle.putSerializable(EXTRA_KEY_SELECT_OPTION, mSpecOrderOptObjList)
                bundle.putSerializable(EXTRA_KEY_OPTION_LIST, mUpdatedSpecOrderOptObjList)
                bundle.putString(EXTRA_KEY_PREVIOUS_REMARK, mRemark)
                // The call-car type is only put when set, so the receiving side must handle a
                // missing key.
                mCallCarType?.also { bundle.putInt(EXTRA_KEY_CALL_CAR_TYPE, it.value) }
                bundle.putInt(EXTRA_KEY_CALL_CAR_MODE, mode)
                fragment.arguments = bundle
                // Back and outside taps do not close the dialog; it is only dismissed in the
                // confirm callback below.
                fragment.isCancelable = false
                // This view must sit inside a CallCarMapFragment; findFragment throws otherwise.
                fragment.show(findFragment<CallCarMapFragment>().requireActivity().supportFragmentManager, "SpecialRequirementFragment")
                fragment.setOnConfirmClickedListener(object : SpecialRequirementFragment.OnConfirmClickedListener {
                    override fun onConfirmClicked(selectedOptions: ArrayList<SpecOrderOptObj>?, remark: String?) {
                        mSpecOrderOptObjList = selectedOptions
                        mRemark = remark
                        // The label count is the number of options plus one for a non-empty
                        // remark. For example, 2 options and a remark give 3.
                        setSpecialRequirementText((selectedOptions?.size ?: 0) + if (remark.isNullOrEmpty()) 0 else 1)
                        fragment.dismiss()
                    }
                })
            }
        }

        binding.tvOtherInfo.setOnClickListener {
            setListenerLambda3(this, context, it)
        }

        binding.cbApplyPromotion.setOnCheckedChangeListener { button, isChecked ->
            setListenerLambda4(this, button, isChecked)
        }

        binding.tvPromotion.setOnClickListener {
            setListenerLambda5(this, it)
        }

        binding.tvModifyBookingTime.setOnClickListener {
            setListenerLambda6(this, it)
        }


        binding.btnRideConfirm.setOnSingleClickListener {
            setListenerLambda7(this, context, it)
        }
    }

    companion object {

        private const val EXTRA_KEY_SELECT_OPTION = "EXTRA_KEY_SELECT_OPTION"
        private const val EXTRA_KEY_OPTION_LIST  = "EXTRA_KEY_OPTION_LIST"
        private const val EXTRA_KEY_CALL_CAR_TYPE = "EXTRA_KEY_CALL_CAR_TYPE"
        private const val EXTRA_KEY_CALL_CAR_MODE = "EXTRA_KEY_CALL_CAR_MODE"
        private const val EXTRA_KEY_PREVIOUS_REMARK = "EXTRA_KEY_PREVIOUS_REMARK"
    }
}
