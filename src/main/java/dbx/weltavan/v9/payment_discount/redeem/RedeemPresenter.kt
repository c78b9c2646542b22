/*
 * Decides which reward-point options and coupons the redeem screen shows, and pushes that state to
 * the view. initPointSettings reads bundle flags, sets the per-type show flags from customer info,
 * then builds the point list either from models passed in the bundle or from the interactor's
 * point-settings call. Both paths end in filterPointItemVisibility, which hides bank-bound point
 * types unless the default mobile payment's bank code matches, and then setDiscountStatus toggles
 * the discount area. currentRewardPointsModelList is the shared master list that carries the
 * user's check state across refetches, and refreshTicketList loads coupons on its own path.
 */
package dbx.weltavan.v9.payment_discount.redeem

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import dbx.weltavan.v9.base.model.api_object.BankCodeType
import dbx.weltavan.v9.base.model.api_object.DiscountOpt2ndObj
import dbx.weltavan.v9.base.model.api_object.PointSettingObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.PointType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.model.enums.TicketType
import dbx.weltavan.v9.payment.base.BasePresenter
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel

class RedeemPresenter constructor(
    private val appContext: Context,
    private val interactor: RedeemInteractor,
    private val router: RedeemRouter
) : BasePresenter(appContext), RedeemContract.Presenter {

    /**
     * Read from the bundle and false by default; together with isEnableCoupon it keeps the
     * discount area visible even when no point item survives filtering.
     */
    private var hasValidPaymentInfo: Boolean = false
    /**
     * Each show flag starts false and is only ever set to true, by setPointInfo;
     * collectValidPointModel drops enabled point types whose flag is still false.
     */
    private var isOptShowCtbcBp: Boolean = false
    private var isOptShowSinoPacTPoints: Boolean = false
    private var isOptShowHappyGo: Boolean = false
    /**
     * Bundle elements that are not RewardPointsModel are dropped by filterIsInstance.
     */
    private var rewardPointsModelList: MutableList<RewardPointsModel>? = null
    /**
     * Null when the bundle is null; only true sends a point-fetch failure to the error view.
     */
    private var isFromHouseKeeping: Boolean? = null

    /**
     * Master list, including items filtered out of the display; the title summary reads it, so
     * unchecked hidden items still count here.
     */
    private var currentRewardPointsModelList: List<RewardPointsModel>? = null

    private var svcType: SvcType? = null
    private var orderInfoSvcType: OrderInfoSvcType? = null

    private var isEnableCoupon = true

    override fun getAppContext(): Context {
        return appContext
    }

    /**
     * Null while detached or when the attached view is not a RedeemContract.View, so each view
     * call below is then skipped.
     */
    private val redeemView: RedeemContract.View?
        get() = getView() as? RedeemContract.View

    override fun initPointSettings(bundle: Bundle?) {
        isEnableCoupon = bundle?.getBoolean("EXTRA_KEY_IS_ENABLE_COUPON", true) ?: true
        hasValidPaymentInfo = (bundle?.getBoolean("payment_info") ?: false)
        // Must run before any list is built, because collectValidPointModel reads the show flags
        // it sets.
        setPointInfo()

        // API 33 and later use the typed getSerializable; older versions cast the untyped result.
        rewardPointsModelList =
            ((if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                bundle?.getSerializable("EXTRA_KEY_REWARD_POINTS_MODEL_LIST", ArrayList::class.java)
            else
                bundle?.getSerializable("EXTRA_KEY_REWARD_POINTS_MODEL_LIST") as? ArrayList<*>)
                as? ArrayList<*>)?.filterIsInstance<RewardPointsModel>()?.toMutableList()

        val defaultMobilePayment = ValidCreditCardDataSingleton.getDefaultMobilePayment()
        val defaultBankCode = defaultMobilePayment?.content?.bankCode

        if (!rewardPointsModelList.isNullOrEmpty()) {
            // reuse the reward points passed in instead of requesting them again
            currentRewardPointsModelList = getRewardPointsData(rewardPointsModelList)
            // isAutoChecked false keeps the passed-in check state for bank-bound items instead of
            // recomputing it from isDiscount.
            setDiscountStatus(filterPointItemVisibility(defaultBankCode, false))
        } else {
            getPointSettingsApi(defaultBankCode)
        }

        isFromHouseKeeping = bundle?.getBoolean("IS_FROM_HOUSE_KEEPING")
    }
    override fun getPointSettingsApi(defaultBankCode: String?) {
        redeemView?.setLoadingView(true)
        // First lambda is success, second is failure; both clear the loading view before touching
        // the list or visibility.
        interactor.getPoints({ result ->
            val pointSettingObjList = result.component1()
            redeemView?.setLoadingView(false)

            val rewardPointsModels = convertToRewardPointsModel(pointSettingObjList?.settings)
            // On a refetch, the user's previous checks are copied onto the new models before
            // replacing the list.
            if (currentRewardPointsModelList != null) updateCurrentRewardPointsModelList(
                rewardPointsModels
            ) else currentRewardPointsModelList = rewardPointsModels

            setDiscountStatus(filterPointItemVisibility(defaultBankCode, true))
        }, {
            redeemView?.setLoadingView(false)
            if (isFromHouseKeeping == true) redeemView?.notifyShowErrorView() else {
                redeemView?.setPointViewVisibility(View.GONE)
            }
        })
    }

    /**
     * Match is by point type. Example: the old type-2 item was unchecked and the new type-2 item
     * starts checked from isEnable, so it ends unchecked. New types with no old match keep their
     * isEnable-based state.
     */
    private fun updateCurrentRewardPointsModelList(rewardPointsModels: List<RewardPointsModel>) {
        if (currentRewardPointsModelList != null) {
            rewardPointsModels.forEach { rewardPointsModel ->
                currentRewardPointsModelList?.forEach { oldRewardPointsModel ->
                    if (rewardPointsModel.pointSettingObj?.type == oldRewardPointsModel.pointSettingObj?.type)
                        rewardPointsModel.isChecked = oldRewardPointsModel.isChecked
                }
            }
        }

        currentRewardPointsModelList = rewardPointsModels
    }

    /**
     * Starts from a copy of the whole master list and removes bank-bound items whose bank code
     * does not match. It also unchecks those items in the master list itself, because both lists
     * share the same objects. The shown subset is sent to the view and returned.
     */
    override fun filterPointItemVisibility(defaultBoundPaymentBankCode:String?, isAutoChecked: Boolean): MutableList<RewardPointsModel> {
        val filterdRewardPointsModelList: MutableList<RewardPointsModel> = mutableListOf()
        filterdRewardPointsModelList.addAll(currentRewardPointsModelList ?: listOf())

        currentRewardPointsModelList?.forEach { rewardPointsModel ->
            val pointSettingObj: PointSettingObj? = rewardPointsModel.pointSettingObj
            val pointSettingType: Int? = pointSettingObj?.type

            if (pointSettingType != null && pointSettingType == PointType.CTBC.value) {
                if (defaultBoundPaymentBankCode != BankCodeType.CTBC.value) {
                    rewardPointsModel.isChecked = false
                    filterdRewardPointsModelList.remove(rewardPointsModel)
                } else {
                    // Auto-check only matches isDiscount when the bank code matches; isAutoChecked
                    // false leaves the existing state.
                    if (isAutoChecked) rewardPointsModel.isChecked = pointSettingObj.isDiscount == true
                }
            }

            if (pointSettingType != null && pointSettingType == PointType.SinoPac.value) {
                if (defaultBoundPaymentBankCode != BankCodeType.SinoPac.value) {
                    rewardPointsModel.isChecked = false
                    filterdRewardPointsModelList.remove(rewardPointsModel)
                } else {
                    if (isAutoChecked) rewardPointsModel.isChecked = pointSettingObj.isDiscount == true
                }
            }
        }

        // The recycler gets only the shown subset, while the title summary gets the full master
        // list.
        updatePointViewStatus(filterdRewardPointsModelList)

        return filterdRewardPointsModelList
    }

    private fun updatePointViewStatus(filterdRewardPointsModelList: MutableList<RewardPointsModel>) {
        // submit to Recycler View
        redeemView?.submitToPointRecycler(filterdRewardPointsModelList)

        // handle select info on title view
        redeemView?.updateSelectPointList(currentRewardPointsModelList ?: listOf())
    }

    override fun notifyPointList() {
        // handle select info on title view
        redeemView?.updateSelectPointList(currentRewardPointsModelList ?: listOf())
    }

    /**
     * Only the first ticket of ticketObjCheckedList is matched against the fresh coupon list.
     */
    override fun refreshTicketList(ticketObjCheckedList: ArrayList<TicketObj>?) {
        if (!isEnableCoupon) return
        interactor.getAllCouponApi(
            orderInfoSvcType,
            svcType,
            { result ->
                val selectedTicketList = result.data?.filter {
                    // A ticket stays selected only if it is still enabled; with a null or empty
                    // checked list, only tickets whose tid is null can match.
                    it.tid == ticketObjCheckedList?.firstOrNull()?.tid && it.ticketEnable == true
                }

                // selectedTicketList is null only when result.data is null; an empty match still
                // takes this branch and passes a null selection.
                if (selectedTicketList != null) {
                    redeemView?.setTicketUnSelection(selectedTicketList)
                    val ticketObjChecked = selectedTicketList.firstOrNull()
                    redeemView?.updateSelectTicketAndList(result.data, ticketObjChecked)
                } else {
                    val ticketObjChecked = result.data?.find { it.ticketEnable == true }
                    redeemView?.setTicketUnSelection(listOfNotNull(ticketObjChecked))
                    redeemView?.updateSelectTicketAndList(result.data, ticketObjChecked)
                }
            },
            {
                // On failure the selection and the ticket list are both cleared.
                redeemView?.setTicketUnSelection(mutableListOf())
                redeemView?.updateSelectTicketAndList(null, null)
            }
        )
    }

    /**
     * The area shows if any point item is shown, or if coupons are enabled and payment info is
     * valid.
     */
    private fun setDiscountStatus(filterdRewardPointsModelList: MutableList<RewardPointsModel>) {
        redeemView?.setDiscountAreaVisibility(
            (filterdRewardPointsModelList.isNotEmpty() || (isEnableCoupon && hasValidPaymentInfo))
        )

        setPointViewStatus(filterdRewardPointsModelList)
    }

    private fun setPointViewStatus(filterdRewardPointsModelList: MutableList<RewardPointsModel>) {
        when {
            filterdRewardPointsModelList.isNotEmpty() -> {
                redeemView?.setPointViewVisibility(View.VISIBLE)
            }
            else -> {
                redeemView?.setPointViewVisibility(View.GONE)
            }
        }
    }

    /**
     * Each model starts checked when its setting is enabled; only enabled types whose show flag is
     * set are kept.
     */
    private fun convertToRewardPointsModel(pointSettingObjList: List<PointSettingObj>?): MutableList<RewardPointsModel> {
        val rewardPointsModels = mutableListOf<RewardPointsModel>()
        pointSettingObjList?.forEach { pointSettingObj ->
            val rewardPointsModel = RewardPointsModel()
            rewardPointsModel.pointSettingObj = pointSettingObj
            rewardPointsModel.isChecked = pointSettingObj.isEnable == true

            collectValidPointModel(pointSettingObj, rewardPointsModels, rewardPointsModel)
        }

        return rewardPointsModels
    }

    /**
     * Adds the model only for the three handled point types whose show flag is true; any other
     * type, or a setting that is not enabled, is skipped.
     */
    private fun collectValidPointModel(
        pointSettingObj: PointSettingObj?,
        rewardPointsModelList: MutableList<RewardPointsModel>,
        rewardPointsModel: RewardPointsModel
    ) {
        if (pointSettingObj?.isEnable == true) {
            when (pointSettingObj.type) {
                PointType.HAPPY_GO.value -> {
                    if (isOptShowHappyGo) rewardPointsModelList.add(rewardPointsModel) else return
                }
                PointType.CTBC.value -> if (isOptShowCtbcBp) rewardPointsModelList.add(
                    rewardPointsModel
                ) else return
                PointType.SinoPac.value -> if (isOptShowSinoPacTPoints) rewardPointsModelList.add(
                    rewardPointsModel
                ) else return
            }
        }
    }

    /**
     * A null discount option or type is passed as 0; both HAPPY_GO ticket types set the same flag.
     */
    private fun setPointInfo() {
        interactor.getCustomerInfo()
            .discountOpts2nd
            ?.forEach { discountOpt2ndObj: DiscountOpt2ndObj? ->
                val ticketType =
                    TicketType.valueOf(discountOpt2ndObj?.type ?: 0)
                when (ticketType) {
                    TicketType.HAPPY_GO_LIMITED, TicketType.HAPPY_GO_UNLIMITED -> isOptShowHappyGo =
                        true
                    TicketType.CTBC_BP -> isOptShowCtbcBp = true
                    TicketType.SINOPAC_T_POINTS -> isOptShowSinoPacTPoints = true
                    else -> {}
                }
            }
    }

    /**
     * Builds new model objects that keep each passed item's check state, so later unchecking
     * during filtering does not change the bundle's instances; the same gating as for fetched
     * settings applies.
     */
    private fun getRewardPointsData(rewardPointsList: MutableList<RewardPointsModel>?): MutableList<RewardPointsModel> {
        val rewardPointsModels = mutableListOf<RewardPointsModel>()
        rewardPointsList?.forEach { rewardPoints: RewardPointsModel ->
            val pointSettingObj = rewardPoints.pointSettingObj
            val isChecked = rewardPoints.isChecked
            val rewardPointsModel = RewardPointsModel()

            rewardPointsModel.pointSettingObj = pointSettingObj
            rewardPointsModel.isChecked = isChecked

            collectValidPointModel(pointSettingObj, rewardPointsModels, rewardPointsModel)
        }
        return rewardPointsModels
    }

    /**
     * Disposes the interactor's pending requests and releases the router's fragment reference
     * after the base teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        interactor.disposable()
        router.unregister()
    }
}
