/*
 * Drives a promotion screen that lists reward-point settings and car tickets. It loads point
 * settings through the interactor, checks whether the card for a point type is bound, and asks the
 * router to show a dialog that leads to card settings. It also builds the flat list of
 * DiscountUIModel rows the view's adapter shows, and reads point rows back out of that list.
 * bindView must run before any request, because every request reads the account, tokens and
 * signature from the stored CommonBean with !!. Results arrive through RetrofitNoKeyResultObserver
 * callbacks, and every view call goes through view?, so view updates are skipped after unbindView.
 */
package dbx.weltavan.v9.ride_settings.promotion

import android.content.Context

import dbx.weltavan.R
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.model.api_object.PointSettingObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.api_request.InquireCTBCCardBindRequest
import dbx.weltavan.v9.base.model.api_request.NCPMRelateInfoRequest
import dbx.weltavan.v9.base.model.api_request.PointGetSettingsRequest
import dbx.weltavan.v9.base.model.api_result.InquireCTBCCardBindResult
import dbx.weltavan.v9.base.model.api_result.NCPMRelateInfoResult
import dbx.weltavan.v9.base.model.api_result.PointGetSettingsResult
import dbx.weltavan.v9.base.model.enums.BankType
import dbx.weltavan.v9.base.model.enums.PointType
import dbx.weltavan.v9.base.util.PackageUtil
import dbx.weltavan.v9.payment.discount.model.CarTicketUIModel
import dbx.weltavan.v9.payment.discount.model.DiscountTitleUIModel
import dbx.weltavan.v9.payment.discount.model.DiscountType
import dbx.weltavan.v9.payment.discount.model.DiscountUIModel
import dbx.weltavan.v9.payment.discount.model.PointSettingUIInfo
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel

class PromotionPresenter(
    private val router: PromotionContract.Router,
    private val interactor: PromotionInteractor
) : PromotionContract.Presenter {

    /**
     * Session data from bindView; each request builder reads the customer account, access and key
     * tokens, and signature from it.
     */
    private var commonBean: CommonBean? = null
    /**
     * Set by bindView and cleared by unbindView; a null value makes every callback's view updates
     * no-ops.
     */
    private var view: PromotionContract.View? = null

    /**
     * Must be called before onViewCreated or any check method, otherwise the request builders hit
     * !! on a null commonBean.
     */
    override fun bindView(commonBean: CommonBean, view: PromotionContract.View) {
        this.view = view
        this.commonBean = commonBean
    }

    /**
     * Clears the view before disposing the interactor, so a callback that still fires cannot reach
     * a detached view.
     */
    override fun unbindView() {
        this.view = null
        interactor.dispose()
    }

    /**
     * The only trigger for the initial point-settings load.
     */
    override fun onViewCreated() {
        getRewardPoints()
    }

    /**
     * Builds the point-settings request from the session data, then turns each returned
     * PointSettingObj into a RewardPointsModel that keeps its default checked state, and publishes
     * the list together with the whole response payload.
     */
    private fun getRewardPoints() {
        val customerInfo = commonBean?.customerInfo
        val serverAccessToken = commonBean?.serverAccessToken
        interactor.getPointSettingsApi(
            PointGetSettingsRequest().apply {
                // The !! operators throw NullPointerException if bindView supplied no
                // customerInfo, serverAccessToken or signature, so the request is never sent.
                userId = customerInfo!!.customerAccount
                keyToken = serverAccessToken!!.keyToken
                appVersion = PackageUtil.getGitTagVersionName()
                accessToken = serverAccessToken.accessToken
                signature = commonBean?.signature!!.appApi
            },
            object : RetrofitNoKeyResultObserver<PointGetSettingsResult>() {
                override fun onSuccess(data: PointGetSettingsResult) {
                    val pointSettingsInfo = data.data

                    // When settings is null, the forEach is skipped and an empty list is still
                    // published, so the view always receives a result on success.
                    val pointSetting = data.data?.settings
                    val rewardPointsData = ArrayList<RewardPointsModel>()
                    pointSetting?.forEach { pointSettingObj ->
                        val rewardPointsModel = RewardPointsModel()
                        rewardPointsModel.pointSettingObj = pointSettingObj
                        rewardPointsData.add(rewardPointsModel)
                    }

                    view?.publishRewardPointsData(rewardPointsData, pointSettingsInfo)
                }

                // A failure is only logged; the view is not told, so it keeps whatever it showed
                // before.
                override fun onFailure(e: BaseObserver.RetrofitResultException, data: PointGetSettingsResult?) {
                    super.onFailure(e, data)
                    LogTool.d(e.toString())
                }
            })
    }

    /**
     * Shows the loading view, asks whether the card for this point type is bound, and hides the
     * loading view on both success and failure before acting on the result.
     */
    override fun checkCTBCCardBindStatus() {
        val customerInfo = commonBean?.customerInfo
        view?.setLoadingView(true)
        interactor.getCTBCCardBindApi(InquireCTBCCardBindRequest().apply {
            userId = customerInfo!!.customerAccount
            accessToken = commonBean?.serverAccessToken!!.accessToken
            keyToken = commonBean?.serverAccessToken!!.keyToken
            signature = commonBean?.signature!!.appApi
        }, object : RetrofitNoKeyResultObserver<InquireCTBCCardBindResult>() {
            override fun onSuccess(data: InquireCTBCCardBindResult) {
                view?.setLoadingView(false)
                // A missing status leaves the dialog hidden; only an explicit "not bound" shows it
                val isBinding = data.data?.creditStatus
                if (isBinding == false) {
                    // The lambda runs only when the user confirms the dialog: it opens card
                    // settings and marks the payment for reload. reloadRewardPointsData(false)
                    // below runs right away, without waiting for that choice.
                    router.showToCreditCardSettingDialog(PointType.CTBC.value) {
                        router.openCreditCardSettingPage()
                        view?.setIsNeedReloadPayment(true)
                    }

                    view?.reloadRewardPointsData(false)
                }
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: InquireCTBCCardBindResult?) {
                super.onFailure(e, data)
                view?.setLoadingView(false)
            }
        })
    }

    /**
     * Looks up the user's linked cards and, for the entries whose type maps to the requested
     * pointType, shows the card-setting dialog when the entry is not the default card.
     */
    override fun checkCardInfo(pointType: Int) {
        val customerInfo = commonBean?.customerInfo
        view?.setLoadingView(true)
        interactor.getNCPMRelateInfoApi(NCPMRelateInfoRequest().apply {
            userId = customerInfo!!.customerAccount
            keyToken = commonBean?.serverAccessToken!!.keyToken
            accessToken = commonBean?.serverAccessToken!!.accessToken
            signature = commonBean?.signature!!.appApi
        }, object : RetrofitNoKeyResultObserver<NCPMRelateInfoResult>() {
            override fun onSuccess(data: NCPMRelateInfoResult) {
                view?.setLoadingView(false)
                data.data?.forEach {
                    // Entries with a null type, or a code that maps to no bank or point type,
                    // are skipped.
                    val type = it.type?.let { code -> BankType.getPointType(BankType.valueOf(code)) }
                    // Example: with entries [A matching, default false] and [B matching, default
                    // true], the dialog is shown for A, and then the return at B ends onSuccess.
                    if (type != null && pointType == type) {
                        // default must be non-null on a matching entry; the !! throws inside the
                        // callback otherwise.
                        val isBoundCard = it.default!!
                        if (!isBoundCard) {
                            // Inside the confirm action, the checked points are re-evaluated
                            // before the settings page opens, and then the payment is marked for
                            // reload.
                            router.showToCreditCardSettingDialog(pointType) {
                                view?.refreshCheckedRewardPointsIsAvailable()
                                router.openCreditCardSettingPage()
                                view?.setIsNeedReloadPayment(true)
                            }
                            view?.reloadRewardPointsData(false)
                        } else {
                            // The default card qualifies; the remaining entries are not looked at.
                            return
                        }
                    }
                }
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: NCPMRelateInfoResult?) {
                super.onFailure(e, data)
                view?.setLoadingView(false)
            }
        })
    }

    /**
     * Builds the whole row list in one pass: the point-section rows come first, then the ticket
     * title and ticket rows. Example: two point models and three unchecked tickets give [point
     * title, P0, P1, ticket title, T0, T1, T2]. The ticket rows are also handed over as a separate
     * list.
     */
    override fun setAllDiscountListAdapter(
        context: Context,
        callCarType: Int?,
        rewardPointsModelList: ArrayList<RewardPointsModel>?,
        isCheckedTicket: Boolean,
        ticketObjs: ArrayList<TicketObj>?,
        ticketObjCheckedList: ArrayList<TicketObj>?
    ) {
        val discountUIModelList = arrayListOf<DiscountUIModel>()

        preparePointSettingList(context, callCarType, rewardPointsModelList, discountUIModelList)

        val carTicketUIModelList = prepareCarTicketList(context, ticketObjs, discountUIModelList, isCheckedTicket, ticketObjCheckedList)

        view?.initAllDiscountList(discountUIModelList, carTicketUIModelList)
    }

    /**
     * Replaces the point rows but keeps the existing title and ticket rows. Built from a non-empty
     * point list, titleList holds the point title and then the ticket title, so the new order is
     * point title, new point rows, ticket title, old ticket rows.
     */
    override fun setRewardPointsData(
        discountUIModelList: ArrayList<DiscountUIModel>,
        rewardPointsData: List<RewardPointsModel>
    ) {
        val newDiscountUIModelList = arrayListOf<DiscountUIModel>()
        val titleList = discountUIModelList.filter { it.type == DiscountType.TITLE }
        val carTicketList = discountUIModelList.filter { it.type == DiscountType.CAR_TICKET }

        if (titleList.size >= 1) {
            newDiscountUIModelList.add(titleList[0])
        }

        // position is the index in rewardPointsData, counting entries skipped for a null
        // pointSettingObj. For example, a null at index 1 leaves rows with positions 0 and 2.
        rewardPointsData.forEachIndexed { index, rewardPointsModel ->
            val pointSettingObj = rewardPointsModel.pointSettingObj
            if (pointSettingObj != null) {
                newDiscountUIModelList.add(
                    DiscountUIModel(
                        type = DiscountType.POINT_SETTING,
                        pointSettingUIInfo = PointSettingUIInfo(
                            pointSettingObj = pointSettingObj,
                            isChecked = rewardPointsModel.isChecked,
                            position = index
                        )
                    )
                )
            }
        }

        if (titleList.size >= 2) {
            newDiscountUIModelList.add(titleList[1])
        }

        newDiscountUIModelList.addAll(carTicketList)

        view?.updateDiscountAdapter(newDiscountUIModelList)
    }

    override fun showNeedToBindCardDialog() {
        router.showNeedToBindCardDialog()
    }

    /**
     * The ticket title is added whether or not tickets exist. Without isCheckedTicket, every
     * ticket becomes an unchecked row. With it, rows are added only when ticketObjCheckedList has
     * a first element; otherwise no ticket rows are added and an empty list is returned.
     */
    private fun prepareCarTicketList(
        context: Context,
        ticketObjs: ArrayList<TicketObj>?,
        discountUIModelList: ArrayList<DiscountUIModel>,
        isCheckedTicket: Boolean,
        ticketObjCheckedList: ArrayList<TicketObj>?
    ): ArrayList<CarTicketUIModel> {
        val isTicketUsable = !ticketObjs.isNullOrEmpty()

        prepareCarTicketTitleModel(context, isTicketUsable, discountUIModelList)

        val carTicketUIModelList = arrayListOf<CarTicketUIModel>()
        if (!ticketObjs.isNullOrEmpty()) {
            // no checked

            if (!isCheckedTicket) {
                setLastCheckedTikObjList(
                    ticketObjs,
                    null,
                    carTicketUIModelList,
                    discountUIModelList
                )
                return carTicketUIModelList
            }

            // refresh checked list status
            val ticketObjLastCheckedList = ticketObjCheckedList?.firstOrNull()
            if (ticketObjLastCheckedList != null) {
                setLastCheckedTikObjList(
                    ticketObjs,
                    ticketObjLastCheckedList,
                    carTicketUIModelList,
                    discountUIModelList
                )
            }
        }

        return carTicketUIModelList
    }

    /**
     * hasContent tells the title whether any ticket rows follow, so it can switch between its info
     * text and its no-discount text.
     */
    private fun prepareCarTicketTitleModel(
        context: Context,
        isTicketUsable: Boolean,
        discountUIModelList: ArrayList<DiscountUIModel>
    ) {
        discountUIModelList.add(
            DiscountUIModel(
                type = DiscountType.TITLE,
                discountTitleUIModel = DiscountTitleUIModel(
                    hasContent = isTicketUsable,
                    discountTitle = context.getString(R.string.takecarmoney_title_takecarmoney),
                    discountInfo = context.getString(R.string.tik_title_tikDesc),
                    noDiscountInfo = context.getString(R.string.tik_subTitle_tik)
                )
            )
        )
    }

    /**
     * The section title is added only for a non-empty list, so an empty or null list adds nothing
     * at all to discountUIModelList.
     */
    private fun preparePointSettingList(
        context: Context,
        callCarType: Int?,
        rewardPointsModelList: ArrayList<RewardPointsModel>?,
        discountUIModelList: ArrayList<DiscountUIModel>
    ) {
        val isPointSettingUsable =
            !rewardPointsModelList.isNullOrEmpty()

        if (isPointSettingUsable) {
            discountUIModelList.add(
                DiscountUIModel(
                    type = DiscountType.TITLE,
                    discountTitleUIModel = DiscountTitleUIModel(
                        hasContent = true,
                        discountTitle = context.getString(R.string.tik_title_coupon) ?: ""
                    )
                )
            )
        }

        // As in setRewardPointsData, position keeps the source index even when null entries are
        // skipped.
        rewardPointsModelList?.forEachIndexed { index, rewardPointModel ->
            val pointSettingObj = rewardPointModel.pointSettingObj
            if (pointSettingObj != null) {
                discountUIModelList.add(
                    DiscountUIModel(
                        type = DiscountType.POINT_SETTING,
                        pointSettingUIInfo = PointSettingUIInfo(
                            pointSettingObj = pointSettingObj,
                            isChecked = rewardPointModel.isChecked,
                            position = index
                        )
                    )
                )
            }
        }
    }

    /**
     * Adds one CAR_TICKET row per ticket, in input order. The same CarTicketUIModel instance goes
     * into both lists, so a change through one list is seen through the other.
     */
    private fun setLastCheckedTikObjList(
        ticketObjs: ArrayList<TicketObj>,
        lastCheckedTicketObj: TicketObj?,
        carTimeDiscountList: ArrayList<CarTicketUIModel>,
        discountUIModelList: ArrayList<DiscountUIModel>
    ) {
        // The elvis operator binds tighter than &&, so a row is checked only when a last-checked
        // ticket exists, its tid matches, and ticketEnable is true; a null ticketEnable counts as
        // false.
        ticketObjs.forEachIndexed { index, ticketObj ->
            val isChecked = lastCheckedTicketObj != null &&
                lastCheckedTicketObj.tid == ticketObj.tid && ticketObj.ticketEnable ?: false
            val carTicketUIModel = CarTicketUIModel(
                isChecked = isChecked,
                ticketObj = ticketObj,
                position = index,
            )
            discountUIModelList.add(
                DiscountUIModel(
                    type = DiscountType.CAR_TICKET,
                    carTicketUIModel = carTicketUIModel
                )
            )
            carTimeDiscountList.add(carTicketUIModel)
        }
    }

    /**
     * Closing goes only through the router; no view or interactor state is reset here.
     */
    override fun onCloseClicked() {
        router.dismiss()
    }

    /**
     * Passes the chosen setting unchanged to the router's binding screen.
     */
    override fun onToBindingClicked(pointSetting: PointSettingObj) {
        router.openPointBinding(pointSetting)
    }

    /**
     * Reverses the row building: it collects every POINT_SETTING row in list order, with its
     * current isChecked state, back into RewardPointsModel objects. A null list gives an empty
     * result.
     */
    fun getRewardPointsModelList(discountUIModelList: ArrayList<DiscountUIModel>?): ArrayList<RewardPointsModel> {
        val allPointSettingDiscountsList = discountUIModelList
            ?.filter { it.type == DiscountType.POINT_SETTING }
        val rewardPointsModelList = arrayListOf<RewardPointsModel>()

        allPointSettingDiscountsList?.forEach { pointSettingDiscounts ->
            val pointSettingUIInfo = pointSettingDiscounts.pointSettingUIInfo
            if (pointSettingUIInfo != null) {
                rewardPointsModelList.add(
                    RewardPointsModel(
                        pointSettingUIInfo.pointSettingObj,
                        pointSettingUIInfo.isChecked
                    )
                )
            }
        }

        return rewardPointsModelList
    }

    /**
     * Same as getRewardPointsModelList, but rows with a null pointSettingUIInfo or an unchecked
     * state are filtered out first, so only the selected points are returned.
     */
    fun getRewardPointsModelCheckedList(discountUIModelList: ArrayList<DiscountUIModel>?): ArrayList<RewardPointsModel> {
        val allPointSettingDiscountsList = discountUIModelList
            ?.filter { it.type == DiscountType.POINT_SETTING }
            ?.filter { it.pointSettingUIInfo?.isChecked ?: false }
        val rewardPointsModelList = arrayListOf<RewardPointsModel>()

        allPointSettingDiscountsList?.forEach { pointSettingDiscounts ->
            val pointSettingUIInfo = pointSettingDiscounts.pointSettingUIInfo
            if (pointSettingUIInfo != null) {
                rewardPointsModelList.add(
                    RewardPointsModel(
                    pointSettingUIInfo.pointSettingObj,
                    pointSettingUIInfo.isChecked
                ))
            }
        }

        return rewardPointsModelList
    }
}
