/*
 * Shows a bottom sheet of ride options built from fare estimates, lets the user pick one, and
 * passes the choice to the presenter and then to a registered listener. onViewCreated reads the
 * arguments, builds the view, injects the fields and binds the presenter. Loading starts only once
 * the sheet reaches the expanded state. Fare data then comes back through
 * publishEstimatedFareData, which builds the list and the buttons. List clicks update the shared
 * fields selectedOrderInfoSvcType and selectedEstimatedFaresObj, and the confirm buttons read
 * those fields.
 */
package dbx.weltavan.v9.ride_settings.ride_option

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentRideOptionBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.logGAEventForRideOptionByMeter
import dbx.weltavan.v9.analytics.logGAEventForRideOptionClose
import dbx.weltavan.v9.analytics.logGAEventForRideOptionQuotation
import dbx.weltavan.v9.analytics.extension.logGAScreenView
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForChooseCar
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForServiceDescriptionViewed
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.EstimatedFaresObj
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.util.RequestRideModeUtil
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.util.StringFormatUtil
import dbx.weltavan.v9.base.webview.WebViewV9Activity
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.base.wrapper.dialog.ShowDialogManager
import dbx.weltavan.v9.login.data.HelperPagePrefs
import dbx.weltavan.v9.login.data.HelperPagePrefsKey
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelperImpl
import dbx.weltavan.v9.ride_settings.ride_option.adapter.RideOptionAdapter
import dbx.weltavan.v9.ride_settings.ride_option.di.DaggerRideOptionComponent
import dbx.weltavan.v9.ride_settings.ride_option.di.RideOptionComponent
import dbx.weltavan.v9.ride_settings.ride_option.di.RideOptionModule
import dbx.weltavan.v9.ride_settings.ride_option.model.RideOptionUiModel
import javax.inject.Inject

class RideOptionFragment : BottomSheetDialogFragment() , RideOptionContract.View {

    /**
     * Built on first access, which is the inject call in onViewCreated. This needs the fragment
     * attached, and its activity's application must be a WeltaVanApplication, or the cast throws.
     */
    val component: RideOptionComponent by lazy {
        DaggerRideOptionComponent.builder()
                .appComponent((activity?.application as WeltaVanApplication).appComponent)
                .fragment(this)
                .plus(RideOptionModule())
                .build() }
    /**
     * Assigned only by component.inject at the end of onViewCreated. The show listener and the
     * click handlers use it, but they run later.
     */
    @Inject lateinit var presenter: RideOptionPresenter
    @Inject lateinit var commonBean: CommonBean
    private lateinit var binding : FragmentRideOptionBinding
    private lateinit var signingCompanyPrefsHelper: SigningCompanyPrefsHelper
    /**
     * Stays null until the first non-empty fare data arrives, and is rebuilt on each publish. It
     * goes to the presenter on confirm.
     */
    private var mRideOptionUiModelList: ArrayList<RideOptionUiModel>? = null
    /**
     * Taken from the arguments. It decides whether setActionView offers a quoted price.
     */
    private var isQuotation = false
    /**
     * Used for the fast-priority check and for verifyOptionsLimit on each item click.
     */
    private var carAmount = 1
    /**
     * When this is null, a confirm coming back from the presenter is dropped.
     */
    internal var callback : OnConfirmClickedListener? = null
    private var selectedEstimatedFaresObj: EstimatedFaresObj? = null
    /**
     * Starts as Taxi, is replaced from the arguments, and then changes with valid item clicks or a
     * fallback in publishEstimatedFareData.
     */
    private var selectedOrderInfoSvcType: OrderInfoSvcType = OrderInfoSvcType.Taxi
    private val toast = WeltaVanV9Toast()
    /**
     * Acts as a helper whose methods build the list and check limits. The forEach and onItemClick
     * lambdas have parameters with the same name, so inside them the name means the parameter.
     */
    private var rideOptionUiModel: RideOptionUiModel = RideOptionUiModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false for attachToParent because the dialog attaches the returned root itself.
        binding = FragmentRideOptionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener runs when the dialog is shown. The bottom sheet container view exists only
        // at that point.
        dialog!!.setOnShowListener {
            val bottomSheet = (it as BottomSheetDialog).findViewById<View>(
                R.id.design_bottom_sheet
            )!!
            val behaviour = BottomSheetBehavior.from(bottomSheet)

            behaviour.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Loading starts here, not directly in onViewCreated, so it begins once the
                    // sheet is fully open. Each new transition into STATE_EXPANDED calls it again
                    // with the same arguments.
                    if (newState == BottomSheetBehavior.STATE_EXPANDED)
                        presenter.onViewCreated(arguments)
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {

                }

            })

            // The callback is registered before this assignment so that the state change it causes
            // is seen.
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            // A peek height of zero and no dragging keep the sheet fully open. Only the close icon
            // or the buttons leave it.
            behaviour.peekHeight = 0
            behaviour.isDraggable = false
        }

        // Sets the sheet to 90% of the screen height, so a 2000 px screen gives 1800.
        setDialogHeight(view)
        initView()

        // getBoolean already gives false for a missing key. The elvis default applies only when
        // there are no arguments.
        isQuotation =  arguments?.getBoolean(EXTRA_KEY_IS_QUOTATION) ?: false
        // getInt gives 0 for a missing key, so 1 is used only when there are no arguments.
        carAmount = arguments?.getInt(EXTRA_KEY_CAR_AMOUNT) ?: 1

        // A missing key still passes 0 to OrderInfoSvcType.valueOf. Taxi is used only when there
        // are no arguments.
        selectedOrderInfoSvcType = arguments?.run {
            OrderInfoSvcType.valueOf(getInt(EXTRA_KEY_PREVIOUS_ORDER_INFO_SVC_TYPE_VALUE))
        } ?: OrderInfoSvcType.Taxi

        component.inject(this)
        // bindView must come after inject, because presenter is lateinit until then.
        presenter.bindView(this)
    }

    override fun publishEstimatedFareData(estimatedFaresObjList: List<EstimatedFaresObj>?, jobService: Int?) {
        // A null or empty list leaves the earlier list, selection and buttons as they were.
        if (estimatedFaresObjList.isNullOrEmpty()) {
            return
        }

        // Builds the displayed list from the server list, using whether a drop-off address exists
        // and the current call car type.
        val currentList = RequestRideModeUtil.getManagedList(
            hasDropOffAddress = commonBean.orderCompObj.to != null,
            serverList = estimatedFaresObjList,
            callCarType = CallCarType.valueOf(commonBean.currentCallCarType)
        )

        val isFastPriorityEnabled = rideOptionUiModel.isFastPriorityEnabled(carAmount)

        mRideOptionUiModelList = rideOptionUiModel.getRideOptionUiModel(
            estimatedFaresList = currentList,
            paymentId = commonBean.rideSettingModel.paymentInfo?.paymentId,
            isFastPriorityEnable = isFastPriorityEnabled,
            signingCompanyPrefsHelper = signingCompanyPrefsHelper
        )

        // For example, if the preselected mode is in the list but disabled, the selection falls
        // back to Taxi before the lookup below.
        mRideOptionUiModelList?.forEach { rideOptionUiModel ->
            val isEnable = rideOptionUiModel.isEnable
            val obj = rideOptionUiModel.estimatedFaresObj
            // 如果當前被選則的不可使用則更換預設為一班。
            if (obj?.mode == selectedOrderInfoSvcType.value && !isEnable) {
                selectedOrderInfoSvcType = OrderInfoSvcType.Taxi
            }
        }

        // Searches the managed list by mode. The result is null when no entry has the selected
        // mode, including Taxi.
        selectedEstimatedFaresObj = currentList.find { it.mode == selectedOrderInfoSvcType.value }

        // Without a match, the buttons are drawn from a new object made from the Taxi mode value.
        setActionView(isQuotation, selectedEstimatedFaresObj ?: EstimatedFaresObj(OrderInfoSvcType.Taxi.value))
        setAdapter(mRideOptionUiModelList ?: ArrayList())
    }

    override fun setProgressDialog(isShow: Boolean) {
        // Skipped while the fragment has no context, such as after detaching.
        context?.apply {
            if (isShow) {
                ShowDialogManager.showProgressDialog(this)
            } else {
                ShowDialogManager.hideProgressDialog()
            }
        }
    }

    override fun showHintDialog(msg: String) {
        context?.apply {
            ShowDialogManager.showHintDialog(this, msg)
        }
    }

    /**
     * Uses the one shared toast instance, which onDestroyView cancels.
     */
    override fun showToast(text: String, duration: Int) {
        context?.apply {
            toast.showToast(this, text, duration)
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs a screen view on every resume, tagged with the class's simple name.
        javaClass.simpleName.apply {
            logGAScreenView("一般叫車_方案選擇", this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        toast.cancelToast()
    }

    /**
     * setSigningHelper runs first so the helper exists before fare data needs it.
     */
    private fun initView() = with(binding) {
        setSigningHelper()
        viewPopupTitle.tvTitle.text = getString(R.string.callCarOrderDetail_title_chooseCar)
        viewPopupTitle.ivClose.setOnClickListener {

            //GA track
            logGAEventForRideOptionClose()

            presenter.onCloseClicked()
        }

        btnPositive.setOnClickListener {

            // This local flag comes from whether the current selection has a quotationObj. It does
            // not use the isQuotation field read from the arguments.
            val isQuotation = selectedEstimatedFaresObj?.quotationObj != null
            //GA track
            if(isQuotation)
                logGAEventForRideOptionQuotation()

            //Mixpanel track
            setMixpanelEventForChooseCar(selectedOrderInfoSvcType)

                setOnConfirmClick(isQuotation)
        }

        // The meter button always confirms with isQuotation false.
        btnNegative.setOnClickListener {

            //GA track
            logGAEventForRideOptionByMeter()

            //Mixpanel track
            setMixpanelEventForChooseCar(selectedOrderInfoSvcType)

            setOnConfirmClick(false)
        }
    }

    /**
     * The helper is created and initialised only when a context is present.
     */
    private fun setSigningHelper() {

        if (context == null)
            return

        signingCompanyPrefsHelper = SigningCompanyPrefsHelperImpl()
        signingCompanyPrefsHelper.initData()
    }

    /**
     * Sends the current selection and the whole list to the presenter, which answers through
     * onConfirmClick below.
     */
    private fun setOnConfirmClick(isQuotation: Boolean) {

        presenter.onConfirmClick(
            selectedOrderInfoSvcType,
            selectedEstimatedFaresObj,
            mRideOptionUiModelList,
            isQuotation)
    }

    private fun setDialogHeight(view: View) {
        view.layoutParams.height = (ScreenUtil().getScreenHeight() * 0.9f).toInt()
    }

    /**
     * There are three outcomes. With a quotation and a quotationObj, the positive button shows the
     * estimate label and price, and the negative button offers the meter. With a quotation but no
     * quotationObj, the meter label is shown, with a range when both fares are positive. Otherwise
     * the confirm label is shown and the negative button is hidden.
     */
    private fun setActionView(isQuotation: Boolean, estimatedFaresObj: EstimatedFaresObj) {

        if (isQuotation) {
            estimatedFaresObj.quotationObj?.apply {
                StringFormatUtil.getFareNumberString(fare).also { fareNumber ->
                    getString(R.string.callCarIconBtndata_title_estimate).let {
                        // For example, a fare of 300 gives the estimate label, a literal dollar
                        // sign, then the formatted number.
                        binding.btnPositive.text = "$it$$fareNumber"
                    }
                    binding.btnNegative.visibility = View.VISIBLE
                    binding.btnNegative.text = getString(R.string.callCarIconBtndata_title_meter)
                }
            } ?: run { // 一班車沒有報價
                // Both fares are formatted up front, but the text is used only when both are
                // present and above zero. For example, 200 and 250 give the meter label, then $200
                // - $250.
                StringFormatUtil.getFareNumberString(estimatedFaresObj.fareA).also { fareNumberA ->
                    StringFormatUtil.getFareNumberString(estimatedFaresObj.fareB).also { fareNumberB ->
                        estimatedFaresObj.fareA?.also { fareA ->
                            estimatedFaresObj.fareB?.also { fareB ->
                                if (fareA > 0 && fareB > 0) {
                                    getString(R.string.callCarIconBtndata_title_meter).let {
                                        binding.btnPositive.text = "$it $$fareNumberA - $$fareNumberB"
                                    }
                                } else {
                                    binding.btnPositive.text = getString(R.string.callCarIconBtndata_title_meter)
                                }
                            } ?: kotlin.run { // 一班車沒有B
                                binding.btnPositive.text = getString(R.string.callCarIconBtndata_title_meter)
                            }
                        } ?: kotlin.run { // 一班車沒有A
                            binding.btnPositive.text = getString(R.string.callCarIconBtndata_title_meter)
                        }

                    }
                }
                // The negative button is hidden in every case without a quotationObj.
                binding.btnNegative.visibility = View.GONE
            }
        } else {
            binding.btnPositive.text = getString(R.string.alert_button_confirm)
            binding.btnNegative.visibility = View.GONE
        }
    }

    private fun setAdapter(rideOptionUiModelList: ArrayList<RideOptionUiModel>) {

        // Every call installs a new layout manager and a new adapter, replacing the earlier ones.
        binding.rvRideOptions.layoutManager = LinearLayoutManager(context)
        val adapter = RideOptionAdapter(
            rideOptionUiModelList = rideOptionUiModelList,
            previousSelected = selectedOrderInfoSvcType,
            isShowFareBoth = true,
            isHasDropOffAddress = commonBean.orderCompObj.to != null,
            isQuotation = false,
            listener = object : RideOptionAdapter.RideOptionSelectedListener {
                override fun onItemClick(rideOptionUiModel: RideOptionUiModel) {
                    // Returns a pair of whether the option is allowed and an optional message.
                    // When it is not allowed, the message is shown as a toast and the selection
                    // stays the same.
                    rideOptionUiModel.verifyOptionsLimit(
                        context = context,
                        rideOptionUiModel = rideOptionUiModel,
                        carAmount = carAmount,
                        paymentId = commonBean.rideSettingModel.paymentInfo?.paymentId
                    ).also { pair ->
                        val isMatch = pair.first
                        if (!isMatch) {
                            pair.second?.apply {
                                showToast(this, 0)
                            }
                        } else {
                            // Maps the item's mode to a service type, falling back to Taxi when
                            // the mode is null or does not map.
                            selectedOrderInfoSvcType = rideOptionUiModel.estimatedFaresObj?.mode?.run {
                                OrderInfoSvcType.valueOf(this) ?: OrderInfoSvcType.Taxi
                            } ?: OrderInfoSvcType.Taxi
                            selectedEstimatedFaresObj = rideOptionUiModel.estimatedFaresObj
                            rideOptionUiModel.estimatedFaresObj?.apply {
                                // Redraws the buttons using the isQuotation field from the
                                // arguments.
                                setActionView(isQuotation, this)
                            }
                        }
                    }
                }

                override fun onConfirmClick(
                    orderInfoSvcType: OrderInfoSvcType,
                    rideOptionUiModelList: ArrayList<RideOptionUiModel>,
                    rideOptionUiModel: RideOptionUiModel,
                    isQuotation: Boolean
                ) {
                    // Confirms straight from the adapter with its own item, skipping the
                    // fragment's selection fields.
                    presenter.onConfirmClick(
                        orderInfoSvcType = orderInfoSvcType,
                        estimatedFaresObj = rideOptionUiModel.estimatedFaresObj,
                        rideOptionUiModelList = rideOptionUiModelList,
                        isQuotation = isQuotation
                    )
                }

                override fun onInfoItemClick(mode: Int?) {
                    // Logs the call car type and whether a book time is set before opening the
                    // help page.
                    setMixpanelEventForServiceDescriptionViewed(commonBean.currentCallCarType, commonBean.orderCompObj.bookTime.isNullOrEmpty().not())
                    onClickInfoIconToHelperPage(context, mode)
                }
            }
        )

        binding.rvRideOptions.adapter = adapter
        // Runs after layout so that the item count and child sizes are valid.
        binding.rvRideOptions.post {
            val position = adapter.getIndex(selectedOrderInfoSvcType)

            val targetPosition = adapter.getIndex(selectedOrderInfoSvcType)
            val lastItemPosition = adapter.itemCount - 1
            if (targetPosition==lastItemPosition) {
                val child = binding.ncvContainer.getChildAt(binding.ncvContainer.childCount - 1)
                // Scrolls the outer container to its end. For example, a child bottom of 2400,
                // padding of 0, scrollY of 0 and height of 1800 give a scroll of 600.
                val diff =
                    child.bottom + binding.ncvContainer.paddingBottom - (binding.ncvContainer.scrollY + binding.ncvContainer.height)
                binding.ncvContainer.smoothScrollBy(0, diff)
            } else {
                // Any position other than the last is scrolled inside the RecyclerView itself.
                binding.rvRideOptions.scrollToPosition(position)
            }
        }

    }

    override fun setRateTipVisibility(isShow: Boolean) {
        binding.clRateTips.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private fun onClickInfoIconToHelperPage(context: Context?,mode: Int?) {
        context?.apply {
            // Maps the mode to a help page key, then reads that page's URL from the prefs.
            val helperPagePrefsKey: HelperPagePrefsKey = HelperPagePrefs.checkModeToHelperPagePrefsKey(mode)

            val helpUrl: String = HelperPagePrefs().getGetHelpPageObjURL(helperPagePrefsKey)

            (this as? Activity)?.apply {
                // Opens the page only when the context is an Activity.
                WebViewV9Activity.launch(this, helpUrl)
            }
        }
    }

    fun setOnConfirmClickedListener(callback: OnConfirmClickedListener) {
        this.callback = callback
    }

    override fun onConfirmClick(
        orderInfoSvcType: OrderInfoSvcType,
        estimatedFaresObj: EstimatedFaresObj?,
        rideOptionUiModelList: ArrayList<RideOptionUiModel>?,
        isQuotation: Boolean
    ) {
        // The presenter calls this after its confirm handling, and it forwards the result to the
        // listener if one is set.
        callback?.onConfirmClicked(orderInfoSvcType, estimatedFaresObj, rideOptionUiModelList, isQuotation)
    }

    interface OnConfirmClickedListener {
        fun onConfirmClicked(
            orderInfoSvcType: OrderInfoSvcType,
            estimatedFaresObj: EstimatedFaresObj?,
            rideOptionUiModelList: ArrayList<RideOptionUiModel>?,
            isQuotation: Boolean
        )
    }

    companion object {

        const val TAG = "RideOptionFragment"
        /**
         * These keys are read in onViewCreated. The previous service type is stored as its Int
         * value.
         */
        const val EXTRA_KEY_IS_QUOTATION = "EXTRA_KEY_IS_QUOTATION"
        const val EXTRA_KEY_CAR_AMOUNT = "EXTRA_KEY_CAR_AMOUNT"
        const val EXTRA_KEY_PREVIOUS_ORDER_INFO_SVC_TYPE_VALUE = "EXTRA_KEY_PREVIOUS_ORDER_INFO_SVC_TYPE_VALUE"
    }
}
