/*
 * Shows a bottom sheet where the rider picks reward-point programs and car tickets for a ride.
 * Bundle arguments and the customer's discount options are read first. A presenter then builds the
 * list and hands it back through initAllDiscountList. Checkbox taps record the chosen point item
 * and may ask the presenter to verify the bound card; the presenter answers through
 * reloadRewardPointsData. Leaving for a binding page sets a refresh flag, which onResume and
 * getRewardPointsData use to reload and re-check points. Close and Confirm pass the resulting
 * lists, ticket choice and payment-reload flag to the registered callback.
 */
package dbx.weltavan.v9.ride_settings.promotion

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import dbx.weltavan.databinding.FragmentPromotionsBottomSheetBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.extension.logGAScreenView
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog
import dbx.weltavan.v9.base.model.api_object.BankCodeType
import dbx.weltavan.v9.base.model.api_object.PointSettingObj
import dbx.weltavan.v9.base.model.api_object.PointSettingsInfoObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.enums.PointType
import dbx.weltavan.v9.base.model.enums.TicketType
import dbx.weltavan.v9.base.wrapper.dialog.ShowDialogManager
import dbx.weltavan.v9.payment.discount.adapter.DiscountListAdapter
import dbx.weltavan.v9.payment.discount.model.CarTicketUIModel
import dbx.weltavan.v9.payment.discount.model.DiscountUIModel
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton
import dbx.weltavan.v9.ride_settings.promotion.di.DaggerPromotionComponent
import dbx.weltavan.v9.ride_settings.promotion.di.PromotionComponent
import dbx.weltavan.v9.ride_settings.promotion.di.PromotionModule
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel
import javax.inject.Inject

class PromotionFragment :
    WeltaVanV9BottomSheetDialog(), PromotionContract.View {

    private lateinit var binding: FragmentPromotionsBottomSheetBinding

    @Inject
    lateinit var commonBean: CommonBean

    @Inject
    lateinit var presenter: PromotionPresenter

    private var discountListAdapter: DiscountListAdapter? = null
    /**
     * Adapter position of the last point item checked on; stays -1 until the first check, and is
     * reused by reloadRewardPointsData.
     */
    private var itemSelectedPosition = -1
    /**
     * Set only when a binding page is opened. It forces a full reload in onResume and is cleared
     * by the next getRewardPointsData run, after that run has re-checked the items from
     * mRewardPointsModelCheckedList.
     */
    private var isNeedRefresh = false
    /**
     * Set by the presenter and passed unchanged to both callback methods.
     */
    private var isNeedReloadPayment = false
    private var itemSelectedRewardPointsModel: RewardPointsModel? = null
    private var mPointSettingsInfoObj: PointSettingsInfoObj? = null
    private var mRewardPointsModelList: ArrayList<RewardPointsModel>? = null
    private var mRewardPointsModelCheckedList: ArrayList<RewardPointsModel>? = null
    private var mIsApplyPromotion = false
    /**
     * These flags start false and are only ever set to true in initView. They decide which point
     * types getRewardPointsData keeps.
     */
    private var mIsOptShowTicket = false
    private var mIsOptShowHappyGo = false
    private var mIsOptShowCtbcBp = false
    private var mIsOptShowSinoPacTPoints = false
    /**
     * Starts as the previously applied coupons from the arguments and is replaced whenever a car
     * ticket is tapped; Confirm reports it through getCheckedCarTicketInfo.
     */
    private var mCurrentCheckedTicketObjs: ArrayList<TicketObj>? = null
    internal var callback: OnPromotionClickListener? = null

    /**
     * Building the component requires an attached activity whose application is
     * WeltaVanApplication. It is first touched in onViewCreated.
     */
    val component: PromotionComponent by lazy {
        DaggerPromotionComponent.builder()
            .appComponent((activity?.application as WeltaVanApplication).appComponent)
            .fragment(this)
            .plus(PromotionModule())
            .build()
    }

    companion object {
        /**
         * Bundle keys; the reward lists are read as ArrayList of RewardPointsModel and the two
         * coupon keys as ArrayList of TicketObj, with other element types filtered out.
         */
        const val TAG = "PromotionFragment"
        const val EXTRA_KEY_REWARD_POINTS_MODEL_LIST =
            "EXTRA_KEY_REWARD_POINTS_MODEL_LIST"

        const val EXTRA_KEY_REWARD_POINTS_MODEL_CHECKED_LIST =
            "EXTRA_KEY_REWARD_POINTS_MODEL_CHECKED_LIST"

        const val EXTRA_KEY_IS_APPLY_PROMOTION = "EXTRA_KEY_IS_APPLY_PROMOTION"

        const val EXTRA_KEY_AVAILABLE_COUPON_LIST = "EXTRA_KEY_AVAILABLE_COUPON_LIST"

        const val EXTRA_KEY_PREVIOUS_APPLY_COUPON = "EXTRA_KEY_PREVIOUS_APPLY_COUPON"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPromotionsBottomSheetBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * inject must run before bindView and initView, because both use the injected presenter and
     * commonBean.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        component.inject(this)
        presenter.bindView(commonBean, this)

        initView(view.context)
    }

    override fun initAllDiscountList(
        discountUIModelList: ArrayList<DiscountUIModel>,
        carTicketUIModels: ArrayList<CarTicketUIModel>
    ) {
        // Limits the list to 65% of the screen height so the sheet leaves part of the screen
        // uncovered.
        binding.maxheightRecyclerView.setMaxHeightWithScreenHeight(0.65F)
        binding.maxheightRecyclerView.layoutManager = LinearLayoutManager(context)

        // The three lambdas handle, in order: a tap on a program's bind action, a checkbox toggle,
        // and a car-ticket toggle.
        discountListAdapter = DiscountListAdapter(
                discountUIModelList,
                parentFragmentManager,
                { pointPosition ->
                    if (pointPosition == PointType.SinoPac.value) {
                        // SinoPac points are not bound on a page of their own; the presenter shows
                        // a card-binding dialog instead.
                        presenter.showNeedToBindCardDialog()
                    } else {
                        goToPointBindingPage(pointPosition)
                    }
                },
                { pointPosition, _, isChecked ->
                    handlePointItemClickListener(pointPosition, isChecked)
                },
                { _, _ ->
                    handleCarTicketClickListener(carTicketUIModels)
                }
            )
        binding.maxheightRecyclerView.adapter = discountListAdapter

    }

    override fun updateDiscountAdapter(discountUIModelList: ArrayList<DiscountUIModel>) {
        discountListAdapter?.updateDiscountAdapterList(discountUIModelList)
    }

    /**
     * pointPosition indexes the filtered list from getRewardPointsData, not the raw list. Example:
     * stored [HAPPY_GO, CTBC, SinoPac] with Happy Go hidden filters to [CTBC, SinoPac], so
     * position 0 is CTBC. Unchecking changes nothing here.
     */
    private fun handlePointItemClickListener(
        pointPosition: Int,
        isChecked: Boolean
    ) {
        mRewardPointsModelList?.also {
            if (isChecked) {
                // Builds a fresh filtered list, so the model kept below is a new RewardPointsModel
                // and not the stored one. This call may also change isChecked on stored items and
                // clears isNeedRefresh.
                val model = getRewardPointsData(it)[pointPosition]
                model.pointSettingObj?.type?.also { type ->
                    when (type) {
                        PointType.CTBC.value,
                        PointType.SinoPac.value -> {
                            // CTBC and SinoPac points need a matching card, so the presenter
                            // checks it; its result comes back through reloadRewardPointsData with
                            // the position recorded below.
                            presenter.checkCardInfo(type)
                        }
                        else -> {
                            /*no-op*/
                        }
                    }
                }
                itemSelectedRewardPointsModel = model
                itemSelectedPosition = pointPosition
            }
        }
    }

    /**
     * type is the point type passed in by the adapter. If several items share it, the last match
     * wins. If none matches, no binding page opens and no refresh is scheduled.
     */
    private fun goToPointBindingPage(type: Int) {
        var pointSettingObj: PointSettingObj? = null

        mRewardPointsModelList?.forEach {
            if (it.pointSettingObj?.type == type) {
                pointSettingObj = it.pointSettingObj
            }
        }

        if (pointSettingObj != null) {
            presenter.onToBindingClicked(pointSettingObj!!)
            isNeedRefresh = true
        }
    }

    /**
     * New points are pushed to the adapter only when a list is already stored, the adapter exists
     * and the new list is non-empty. The settings object is stored in every case.
     */
    override fun publishRewardPointsData(
        rewardPointsModelList: List<RewardPointsModel>?,
        pointSettingsInfoObj: PointSettingsInfoObj?
    ) {
        if (mRewardPointsModelList != null && mRewardPointsModelList!!.isNotEmpty() && discountListAdapter != null) {
            if (!rewardPointsModelList.isNullOrEmpty())  {
                presenter.setRewardPointsData(
                    discountListAdapter!!.getDiscountUIModelList(),
                    getRewardPointsData(rewardPointsModelList)
                )
                updateRewardList(rewardPointsModelList)
            }
        }

        mPointSettingsInfoObj = pointSettingsInfoObj
    }

    private fun updateRewardList(rewardPointsModelList: List<RewardPointsModel>) {
        // Replaces the contents in place, so the stored list object keeps its identity; while the
        // field is null this does nothing.
        mRewardPointsModelList?.clear()
        mRewardPointsModelList?.addAll(rewardPointsModelList)
    }

    /**
     * Returns copies of the HAPPY_GO, CTBC and SinoPac items whose show flag is on; any other type
     * is dropped. Before copying, it changes the source items: checks are cleared unless a
     * promotion is applied, and after a binding visit items whose type is in the checked list are
     * re-checked.
     */
    private fun getRewardPointsData(
        rewardPointsList: List<RewardPointsModel>?
    ): List<RewardPointsModel> = ArrayList<RewardPointsModel>().apply {
        rewardPointsList?.forEach { rewardPointsModel ->
            if (!mIsApplyPromotion) {
                // 清除已被預設為選中的項目
                rewardPointsModel.isChecked = false
            }
            if (isNeedRefresh) {
                mRewardPointsModelCheckedList?.forEach {
                    if (it.pointSettingObj?.type == rewardPointsModel.pointSettingObj?.type) {
                        rewardPointsModel.isChecked = true
                    }
                }
            }

            val rewardPoint = RewardPointsModel().also {
                it.pointSettingObj = rewardPointsModel.pointSettingObj
                it.isChecked = rewardPointsModel.isChecked
            }
            when (rewardPointsModel.pointSettingObj?.type) {
                PointType.HAPPY_GO.value -> if (mIsOptShowHappyGo) { // 會 null safe
                    add(rewardPoint)
                }
                PointType.CTBC.value -> if (mIsOptShowCtbcBp) {
                    add(rewardPoint)
                }
                PointType.SinoPac.value -> if (mIsOptShowSinoPacTPoints) {
                    add(rewardPoint)
                }
            }
        }
    }.also {
        // Clearing the flag here means only the first rebuild after a binding visit restores
        // checks from mRewardPointsModelCheckedList.
        if (isNeedRefresh) {
            isNeedRefresh = false
        }
    }

    /**
     * Called by the presenter after a card check; it updates both the adapter row and the copied
     * model picked in handlePointItemClickListener.
     */
    override fun reloadRewardPointsData(isChecked: Boolean) {
        discountListAdapter?.updateItemChecked(itemSelectedPosition, isChecked)
        itemSelectedRewardPointsModel?.isChecked = isChecked
    }

    override fun setIsNeedReloadPayment(isNeedReload: Boolean) {
        isNeedReloadPayment = isNeedReload
    }

    override fun setLoadingView(isLoading: Boolean) {
        // Skips the dialog when the fragment has no context or is not added, so late presenter
        // callbacks after dismissal do nothing.
        context?.also {
            if (isAdded) {
                if (isLoading) {
                    ShowDialogManager.showProgressDialog(it)
                } else {
                    ShowDialogManager.hideProgressDialog()
                }
            }
        }
    }

    /**
     * Rebuilds the selection from the isChecked flags of the ticket models passed to
     * initAllDiscountList. If none is checked, the result is an empty list, not null, so Confirm
     * reports false.
     */
    private fun handleCarTicketClickListener(
        carTicketUIModels: ArrayList<CarTicketUIModel>
    ) {
        mCurrentCheckedTicketObjs = ArrayList()
        val ticketObjs = carTicketUIModels.filter { it.isChecked }
            .map { ticketUIModel -> ticketUIModel.ticketObj }
        if (ticketObjs.isNotEmpty()) {
            mCurrentCheckedTicketObjs?.addAll(ticketObjs)
        }
    }

    override fun onResume() {
        super.onResume()
        logGAScreenView(
            "screen_coupon_options",
            this::class.java.simpleName
        )
        // A missing or empty list, or a return from a binding page, triggers the presenter's full
        // load. Otherwise the current list is filtered and pushed again.
        if (mRewardPointsModelList.isNullOrEmpty() || isNeedRefresh) {
            presenter.onViewCreated()
        } else {
            discountListAdapter?.also {
                // Runs before getRewardPointsData so that card points cleared here reach the
                // adapter already unchecked.
                refreshCheckedRewardPointsIsAvailable()
                presenter.setRewardPointsData(
                    discountListAdapter!!.getDiscountUIModelList(),
                    getRewardPointsData(mRewardPointsModelList)
                )
            }
        }
    }

    private fun initView(context: Context) {

        // Serializable lists are read per SDK level and narrowed to their element type
        arguments?.also {
            // Each list is read once to test it and read again to assign it, so a missing or
            // wrongly typed value leaves the field unchanged.
            if ((if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(EXTRA_KEY_REWARD_POINTS_MODEL_LIST, ArrayList::class.java)
                } else {
                    it.getSerializable(EXTRA_KEY_REWARD_POINTS_MODEL_LIST) as? ArrayList<*>
                })?.filterIsInstance<RewardPointsModel>()?.let { list -> ArrayList(list) } != null
            ) {
                mRewardPointsModelList =
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getSerializable(EXTRA_KEY_REWARD_POINTS_MODEL_LIST, ArrayList::class.java)
                    } else {
                        it.getSerializable(EXTRA_KEY_REWARD_POINTS_MODEL_LIST) as? ArrayList<*>
                    })?.filterIsInstance<RewardPointsModel>()?.let { list -> ArrayList(list) }
            }
            if ((if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(EXTRA_KEY_REWARD_POINTS_MODEL_CHECKED_LIST, ArrayList::class.java)
                } else {
                    it.getSerializable(EXTRA_KEY_REWARD_POINTS_MODEL_CHECKED_LIST) as? ArrayList<*>
                })?.filterIsInstance<RewardPointsModel>()?.let { list -> ArrayList(list) } != null
            ) {
                mRewardPointsModelCheckedList =
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getSerializable(EXTRA_KEY_REWARD_POINTS_MODEL_CHECKED_LIST, ArrayList::class.java)
                    } else {
                        it.getSerializable(EXTRA_KEY_REWARD_POINTS_MODEL_CHECKED_LIST) as? ArrayList<*>
                    })?.filterIsInstance<RewardPointsModel>()?.let { list -> ArrayList(list) }
            }
            // A missing key reads as false, and getRewardPointsData then clears every preset
            // check.
            mIsApplyPromotion = it.getBoolean(EXTRA_KEY_IS_APPLY_PROMOTION)
        }

        //判斷目前車輛是否有承載使用者所支援的優惠卷（票卷、Happy Go）
        commonBean.customerInfo.discountOpts2nd?.forEach {
            // A null option type is looked up as 0.
            when (TicketType.Companion.valueOf(it?.type ?: 0)) {
                TicketType.TICKET -> {
                    mIsOptShowTicket = true
                }
                TicketType.HAPPY_GO_LIMITED, TicketType.HAPPY_GO_UNLIMITED -> {
                    mIsOptShowHappyGo = true
                }
                TicketType.CTBC_BP -> {
                    mIsOptShowCtbcBp = true
                }
                TicketType.SINOPAC_T_POINTS -> {
                    mIsOptShowSinoPacTPoints = true
                }
                else -> {
                    /*no-op*/
                }
            }
        }

        val availableCouponList = arguments?.let {
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(EXTRA_KEY_AVAILABLE_COUPON_LIST, ArrayList::class.java)
            } else {
                it.getSerializable(EXTRA_KEY_AVAILABLE_COUPON_LIST) as? ArrayList<*>
            })?.filterIsInstance<TicketObj>()?.let { list -> ArrayList(list) }
        }

        //Close
        binding.viewPopupTitle.setCloseListener {
            // Close dismisses first and returns the stored lists, which the adapter has not
            // changed.
            dismiss()
            callback?.onCloseClicked(
                mRewardPointsModelList,
                mRewardPointsModelCheckedList,
                isNeedReloadPayment,
                mPointSettingsInfoObj
            )
        }

        //Confirm
        binding.belowPrimaryButton.setButtonClickListener {
            // Confirm instead builds both lists from the adapter's current UI models through the
            // presenter, and dismisses only after the callback.
            val rewardPointsList = presenter.getRewardPointsModelList(discountListAdapter?.getDiscountUIModelList())
            val rewardPointsCheckedResult = presenter.getRewardPointsModelCheckedList(discountListAdapter?.getDiscountUIModelList())

            callback?.onConfirmClicked(
                rewardPointsList,
                rewardPointsCheckedResult,
                getCheckedCarTicketInfo(),
                isNeedReloadPayment,
                mPointSettingsInfoObj
            )
            dismiss()
        }

        val previousApplyCoupon = arguments?.let {
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(EXTRA_KEY_PREVIOUS_APPLY_COUPON, ArrayList::class.java)
            } else {
                it.getSerializable(EXTRA_KEY_PREVIOUS_APPLY_COUPON) as? ArrayList<*>
            })?.filterIsInstance<TicketObj>()?.let { list -> ArrayList(list) }
        }
        // Seeds the ticket selection so that Confirm without any ticket tap returns the earlier
        // coupons.
        mCurrentCheckedTicketObjs = previousApplyCoupon

        //Set Adapter
        presenter.setAllDiscountListAdapter(
            context,
            commonBean.currentCallCarType,
            ArrayList(getRewardPointsData(mRewardPointsModelList)),
            previousApplyCoupon?.isNotEmpty() == true,
            availableCouponList,
            previousApplyCoupon
        )
    }

    /**
     * The Boolean is true only for a non-empty list; the list itself may be null or empty when it
     * is false.
     */
    private fun getCheckedCarTicketInfo() = if (mCurrentCheckedTicketObjs?.isNotEmpty() == true) {
        Pair(true, mCurrentCheckedTicketObjs)
    } else {
        Pair(false, mCurrentCheckedTicketObjs)
    }

    /**
     * A CTBC or SinoPac point stays checked only when the default mobile payment's bank code
     * matches it. With no default payment the code is null, so the point is unchecked and removed
     * from the checked list.
     */
    override fun refreshCheckedRewardPointsIsAvailable() {
        val defaultMobilePayment = ValidCreditCardDataSingleton.getDefaultMobilePayment()

        mRewardPointsModelList?.forEach {
            when (it.pointSettingObj?.type) {
                PointType.CTBC.value -> {
                    if (defaultMobilePayment?.content?.bankCode != BankCodeType.CTBC.value) {
                        it.isChecked = false
                        // Removes every entry of this type from the checked list, not just one.
                        mRewardPointsModelCheckedList?.removeIf {
                            it.pointSettingObj?.type == PointType.CTBC.value
                        }
                    }
                }
                PointType.SinoPac.value -> {
                    if (defaultMobilePayment?.content?.bankCode != BankCodeType.SinoPac.value) {
                        it.isChecked = false
                        mRewardPointsModelCheckedList?.removeIf {
                            it.pointSettingObj?.type == PointType.SinoPac.value
                        }
                    }
                }
            }
        }
    }

    fun setOnPromotionClickListener(callback: OnPromotionClickListener) {
        this.callback = callback
    }

    /**
     * Both methods carry the payment-reload flag and the latest point settings. Only Confirm adds
     * the ticket choice, as a Pair of "has tickets" and the ticket list.
     */
    interface OnPromotionClickListener {
        fun onCloseClicked(
            rewardPointsModelList: ArrayList<RewardPointsModel>?,
            rewardPointsModelCheckedList: ArrayList<RewardPointsModel>?,
            isNeedReloadPayment: Boolean,
            pointSettingsInfoObj: PointSettingsInfoObj?
        )

        fun onConfirmClicked(
            rewardPointsModelList: ArrayList<RewardPointsModel>?,
            rewardPointsModelCheckedList: ArrayList<RewardPointsModel>?,
            applyCouponPairInfo: Pair<Boolean, ArrayList<TicketObj>?>,
            isNeedReloadPayment: Boolean,
            pointSettingsInfoObj: PointSettingsInfoObj?
        )
    }
}
