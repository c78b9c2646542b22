/*
 * Keeps one process-wide discount state: point settings and car tickets fetched through the bound
 * API helpers, their checked states, and the tickets and point objects to send with payment. A
 * full load first works out which discount types the customer may see. It then fetches point
 * settings and reconciles their checks with the previous rows and a card inquiry, and finally
 * fetches the ticket list, whose response rebuilds the ticket rows. bindModel must run before any
 * fetch, and unbindModel disposes the helpers and resets the cache. Both fetch paths also report
 * through pointSettingsLoadedCallBack.
 */
package dbx.weltavan.v9.payment.discount.model

import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.PointSettingObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.api_object.TikUseInfoObj
import dbx.weltavan.v9.base.model.api_result.NCPMRelateInfoResult
import dbx.weltavan.v9.base.model.api_result.PointGetSettingsResult
import dbx.weltavan.v9.base.model.api_result.TikListResult
import dbx.weltavan.v9.base.model.base.CustomerInfo
import dbx.weltavan.v9.base.model.enums.BankType
import dbx.weltavan.v9.base.model.enums.PointType
import dbx.weltavan.v9.base.model.enums.State
import dbx.weltavan.v9.base.model.enums.TicketType
import dbx.weltavan.v9.base.network.helper.ncpm.InquireCreditCardApiContract
import dbx.weltavan.v9.base.network.helper.point.PointApiContract
import dbx.weltavan.v9.base.network.helper.tiklist.TikListApiContract

object AvailableDiscountShareModel {

    /**
     * Set from the last ticket list response: true when it returned at least one ticket, enabled
     * or not.
     */
    var hasTik = false
        private set
    var hasPointEnable = false /* 是否有任一點數開啟 */
        private set
    /**
     * True when the customer's discount options include DiscountType.Ticket;
     * setDiscountOptionVisible recomputes it on each load.
     */
    private var isOptShowTicket: Boolean = false

    /**
     * These are null until bindModel and again after unbindModel. Every fetch calls them through
     * ?., so without them the request and all of its callbacks are skipped.
     */
    private var pointApiHelper: PointApiContract? = null
    private var pointGetSettingsResult: PointGetSettingsResult? = null
    private var tikListApiHelper: TikListApiContract? = null
    private var inquireCreditCardApiHelper: InquireCreditCardApiContract? = null
    private var discountTypeList: List<DiscountType>? = null

    /**
     * Ticket rows last built for the list. saveCarTicketUIModelList refills this same instance, so
     * a list already taken from carTicketUIModels sees the new rows.
     */
    private var carTicketsOnUI: ArrayList<CarTicketUIModel>? = null
    /**
     * Tickets currently selected for payment. transferToPaymentAPITicketList maps them to aid/tid
     * pairs, and isUseTik reports whether any exist.
     */
    private var checkedTicketObjs: ArrayList<TicketObj>? = null


    /**
     * 點數 setting 資訊 from api 包含上次關閉時的選取的狀態（ui
     */
    private var pointSettingsOnUI: ArrayList<PointSettingUIInfo>? = null
    val showingUIPointSettings: ArrayList<PointSettingUIInfo>?
        get() = pointSettingsOnUI

    /**
     * Invoked after every ticket list response and after each uncached point settings load, with
     * the selected tickets and the point objects; unbindModel leaves it set.
     */
    private var pointSettingsLoadedCallBack: ((ArrayList<TikUseInfoObj>, ArrayList<Any>) -> Unit)? = null

    fun setPointSettingsLoadedCallBack(callBack: (transferToPaymentAPITicketList: ArrayList<TikUseInfoObj>, preparePointObjs: ArrayList<Any>) -> Unit) {
        pointSettingsLoadedCallBack = callBack
    }

    val cachePointGetSettingsResult: PointGetSettingsResult?
        get() = pointGetSettingsResult

    val carTicketUIModels: ArrayList<CarTicketUIModel>?
        get() = carTicketsOnUI

    /**
     * Dispatch query settings kept from a first ticket load, so loadCarTickets can repeat the
     * request with the same pay info and preselection.
     */
    private var carTicketDispatchQueryModel: CarTicketDispatchQueryModel? = null

    fun bindModel(pointApiHelper: PointApiContract, tikListApiHelper: TikListApiContract, inquireCreditCardApiHelper: InquireCreditCardApiContract) {
        this.pointApiHelper = pointApiHelper
        this.tikListApiHelper = tikListApiHelper
        this.inquireCreditCardApiHelper = inquireCreditCardApiHelper
    }

    /**
     * Helpers are disposed before being dropped. With the caches null, the next load takes the
     * first-load paths: ticket defaults apply and no earlier point checks carry over.
     */
    fun unbindModel() {
        pointApiHelper?.dispose()
        tikListApiHelper?.dispose()
        inquireCreditCardApiHelper?.dispose()

        pointApiHelper = null
        tikListApiHelper = null
        inquireCreditCardApiHelper = null

        pointGetSettingsResult = null
        pointSettingsOnUI = null
        discountTypeList = null

        isOptShowTicket = false
        hasTik = false
        hasPointEnable = false

        carTicketsOnUI = null
        checkedTicketObjs = null
        carTicketDispatchQueryModel = null
    }

    /**
     * Point settings are fetched first, and the ticket list follows in every outcome. A network
     * error, or a non-null result whose state is not SUCCESS, skips point caching and sends points
     * as disabled; otherwise saveCacheData's default-checked flag and point objects go on to the
     * ticket fetch. onError fires only when the ticket fetch fails.
     */
    fun initDataAndUpdateItemCheckedStatus(
        customerInfo: CustomerInfo,
        tikSetting: CarTicketDispatchQueryModel? = null,
        onSuccess: (isUsePoint: Boolean, pointDefaultChecked: Boolean) -> Unit,
        onError: (error: Throwable) -> Unit
    ) {
        // Called here so isOptShowTicket is current even when point settings fail and
        // saveCacheData never runs.
        setDiscountOptionVisible(customerInfo)
        pointApiHelper?.getPointSetting(
            onSuccess = {
                val result = it.result
                if (result != null && result.state != State.SUCCESS.value) {
                    postTikListApi(
                        hasPointEnable = false,
                        pointDefaultChecked = false,
                        tikSetting = tikSetting,
                        onSuccess = onSuccess,
                        onError = onError
                    )
                    return@getPointSetting
                }
                //check point info
                saveCacheData(customerInfo, it) { isUsePointDefaultChecked, pointObjs ->
                    postTikListApi(
                        hasPointEnable = hasPointEnable,
                        pointDefaultChecked = isUsePointDefaultChecked,
                        tikSetting = tikSetting,
                        pointObjs = pointObjs,
                        onSuccess = onSuccess,
                        onError = onError
                    )
                }
            },
            onError = {
                //網路失敗狀況
                postTikListApi(
                    hasPointEnable = false,
                    pointDefaultChecked = false,
                    tikSetting = tikSetting,
                    onSuccess = onSuccess,
                    onError = onError
                )
            })
    }

    /**
     * With useCache and a cached result, answers at once without touching checked states or
     * pointSettingsLoadedCallBack. Otherwise it fetches and goes through saveCacheData, so checks
     * and the card inquiry are redone before onSuccess.
     */
    fun loadPointGetSettings(
        useCache: Boolean,
        customerInfo: CustomerInfo,
        onSuccess: (PointGetSettingsResult) -> Unit,
        onError: (error: Throwable) -> Unit
    ) {
        val cacheData = cachePointGetSettingsResult
        if (null != cacheData && useCache) {
            onSuccess(cacheData)
            return
        }
        pointApiHelper?.getPointSetting(onSuccess = {
            processSaveCacheDataResult(customerInfo, it, onSuccess)
        }, onError = onError)
    }

    /**
     * Reuses the stored dispatch query settings and the current hasPointEnable. onSuccess receives
     * the rows postTikListApi just rebuilt; when carTicketsOnUI was non-empty these keep the
     * earlier selection where it is still valid.
     */
    fun loadCarTickets(
        useCache: Boolean,
        onSuccess: (ArrayList<CarTicketUIModel>?) -> Unit,
        onError: (error: Throwable) -> Unit
    ) {
        val cacheCarTicketUIModels = carTicketUIModels
        // An empty cached list still counts as cached; only null forces a fetch.
        if (null != cacheCarTicketUIModels && useCache) {
            onSuccess(cacheCarTicketUIModels)
            return
        }

        postTikListApi(
            hasPointEnable = hasPointEnable,
            pointDefaultChecked = false,
            tikSetting = carTicketDispatchQueryModel,
            onSuccess = { isUsePoint, pointDefaultChecked ->
                onSuccess(carTicketUIModels)
            },
            onError = onError
        )
    }

    fun isUseTik() = !checkedTicketObjs.isNullOrEmpty()

    /**
     * Copies the edited rows into the cache and rebuilds checkedTicketObjs, in row order, from
     * their isChecked flags.
     */
    fun saveCarTicketUIModelList(carTicketUIModelList: ArrayList<CarTicketUIModel>) {
        carTicketsOnUI?.let { if (!it.isEmpty()) it.clear() }
        if (carTicketsOnUI == null) carTicketsOnUI = ArrayList()
        carTicketsOnUI?.addAll(carTicketUIModelList)

        checkedTicketObjs = ArrayList()
        carTicketUIModelList.forEach {
            if (it.isChecked) checkedTicketObjs?.add(it.ticketObj)
        }
    }

    /**
     * Sets the flag on every cached point row of that type; rows with a null type never match.
     * Point objects are not rebuilt here, so call preparePointObjs afterwards to get them.
     */
    fun updatePointItemCheckedStatusToCacheData(type: Int, checked: Boolean) {
        pointSettingsOnUI?.forEach { item ->
            item.pointSettingObj.type?.let {
                if (type == it) {
                    item.isChecked = checked
                }
            }
        }
    }

    /**
     * Clears every ticket and point selection in the cache and leaves the rows themselves in
     * place.
     */
    fun updateCheckboxDisableAllListUnChecked() {
        carTicketsOnUI?.forEach {
            it.isChecked = false
        }
        checkedTicketObjs = ArrayList()
        pointSettingsOnUI?.forEach {
            it.isChecked = false
        }
    }

    /**
     * Returns an empty list when no point rows have been published yet.
     */
    fun preparePointObjs(): ArrayList<Any> {
        return preparePointObjs(pointSettingsOnUI ?: return ArrayList())
    }

    /**
     * Needs both a non-empty last ticket response and a Ticket entry in the customer's discount
     * options.
     */
    fun isShowTikInUI(): Boolean {
        return hasTik && isOptShowTicket
    }

    /**
     * Only checked rows of the two types in pointTypeCheckList need the card inquiry, and with
     * none the completion runs at once. completeCallBack is reached only when the inquiry helper
     * is bound, and saveCacheData publishes its rows only from there.
     */
    private fun checkCardsUsableFlow(
        pointSettingsOnUI: ArrayList<PointSettingUIInfo>,
        completeCallBack: () -> Unit
    ) {
        val pointTypeCheckList = listOf(PointType.CTBC.value, PointType.SinoPac.value)
        val pointTypeUseDiscountList = checkUseCardDiscount(pointSettingsOnUI, pointTypeCheckList)
        if (pointTypeUseDiscountList.isNotEmpty())
            handleCheckCardInfo(pointSettingsOnUI, pointTypeUseDiscountList, completeCallBack)
        else
            completeCallBack()
    }

    /**
     * Returns (any row enabled, any row discounted by default), read from the server flags rather
     * than from isChecked. Example: rows (isEnable=false, isDiscount=true) and (isEnable=true,
     * isDiscount=null) give (true, true); an empty or null list gives (false, false).
     */
    private fun updatePointListStatusFlow(pointSettingsOnUI: ArrayList<PointSettingUIInfo>?): Pair<Boolean, Boolean> {
        var hasPointEnable = false
        var usePointDefaultChecked = false
        pointSettingsOnUI?.forEach {
            if (it.pointSettingObj.isEnable == true) hasPointEnable = true
            if (it.pointSettingObj.isDiscount == true) usePointDefaultChecked = true
        }
        return hasPointEnable to usePointDefaultChecked
    }

    private fun handleCheckCardInfo(
        pointSettingsOnUI: ArrayList<PointSettingUIInfo>?,
        pointTypeUseDiscountList: List<Int?>,
        completeCallBack: () -> Unit
    ) {
        // On success, each inquiry entry that has a non-null type and a false default unchecks the
        // rows whose type is in pointTypeUseDiscountList and equals that entry's mapped point
        // type. Null data changes nothing. On failure the rows keep their states, and
        // completeCallBack runs once in either case.
        inquireCreditCardApiHelper?.postNCPMRelateInfo(object :
            RetrofitNoKeyResultObserver<NCPMRelateInfoResult>() {
            override fun onSuccess(data: NCPMRelateInfoResult) {
                val infoList = data.data
                pointSettingsOnUI?.forEach {
                    if (pointTypeUseDiscountList.contains(it.pointSettingObj.type) && infoList != null) {
                        infoList.forEach { info ->
                            if (info.type != null && it.pointSettingObj.type == BankType.getPointType(
                                    BankType.valueOf(
                                        info.type!!
                                    )
                                ) && !info.default!!)
                                it.isChecked = false
                        }
                    }
                }

                completeCallBack()
            }

            override fun onFailure(
                e: BaseObserver.RetrofitResultException,
                data: NCPMRelateInfoResult?
            ) {
                super.onFailure(e, data)
                completeCallBack()
            }

        })
    }

    /**
     * Collects, in row order and with repeats, the type of each checked row whose type is in
     * pointTypeCheckList. A checked row must have a non-null type, because type!! is applied
     * before the lookup.
     */
    private fun checkUseCardDiscount(
        pointSettingsOnUI: ArrayList<PointSettingUIInfo>?,
        pointTypeCheckList: List<Int?>
    ): ArrayList<Int> {
        val pointTypeUseDiscountList = ArrayList<Int>()
        pointSettingsOnUI?.let {
            it.forEach { it1 ->
                if (it1.isChecked) {
                    if (pointTypeCheckList.contains(it1.pointSettingObj.type!!)) {
                        pointTypeUseDiscountList.add(it1.pointSettingObj.type!!)
                    }
                }
            }
        }
        return pointTypeUseDiscountList
    }

    private fun processSaveCacheDataResult(
        customerInfo: CustomerInfo,
        pointGetSettingsResult: PointGetSettingsResult,
        onSuccess: (PointGetSettingsResult) -> Unit) {
        // No ticket fetch happens on this path, so the listener receives the ticket selection left
        // by the last ticket response, after onSuccess has run.
        saveCacheData(customerInfo, pointGetSettingsResult) { _, pointObjs ->
            onSuccess(pointGetSettingsResult)
            val transferToPaymentAPITicketList = transferToPaymentAPITicketList()
            pointSettingsLoadedCallBack?.invoke(transferToPaymentAPITicketList, pointObjs)
        }
    }

    private fun transferToPaymentAPITicketList(): ArrayList<TikUseInfoObj> {
        val paymentAPITicketList: ArrayList<TikUseInfoObj> = ArrayList()
        checkedTicketObjs?.forEach {
            paymentAPITicketList.add(TikUseInfoObj(it.aid, it.tid))
        }

        return paymentAPITicketList
    }

    private fun saveCacheData(
        customerInfo: CustomerInfo,
        pointGetSettingsResult: PointGetSettingsResult,
        completeCallBack: (Boolean, ArrayList<Any>) -> Unit
    ) {
        // Stored first, so cachePointGetSettingsResult and preparePointObjs see this response even
        // while the card inquiry is pending.
        this.pointGetSettingsResult = pointGetSettingsResult

        //取出要顯示的點數
        val discountOptsList = setDiscountOptionVisible(customerInfo)
        // Keeps only online settings whose type matches a visible discount option; each starts
        // checked per its isDiscount.
        val showingPointSettings = filterShowingUIPointSettings(
            discountOptsList, pointGetSettingsResult.data?.settings
        )

        //確認點數的選取狀況
        keepLastCheckedStatus(showingPointSettings)
        // usePointDefaultChecked comes from isDiscount, so rows unchecked by the card inquiry do
        // not change it.
        val (hasPointEnable, usePointDefaultChecked) = updatePointListStatusFlow(
            showingPointSettings
        )
        this.hasPointEnable = hasPointEnable

        //確認卡片的選取狀況
        checkCardsUsableFlow(showingPointSettings) {
            // Assigned only here, after keepLastCheckedStatus has read the previous rows and the
            // card inquiry has adjusted checks; until then showingUIPointSettings still returns
            // the old rows.
            pointSettingsOnUI = showingPointSettings
            completeCallBack(usePointDefaultChecked, preparePointObjs(showingPointSettings))
        }
    }

    /**
     * Recomputes the visible discount types and the ticket visibility flag from the customer's
     * second discount options, and stores both.
     */
    private fun setDiscountOptionVisible(customerInfo: CustomerInfo): List<DiscountType> {
        val discountOptsList = handleShowingDiscountTypes(customerInfo)
        this.discountTypeList = discountOptsList
        this.isOptShowTicket = getOptShowTicket(discountOptsList)
        return discountOptsList
    }

    /**
     * For each checked online row, adds the matching info object from the cached result's data, in
     * row order. Rows of other types, or rows whose info object is null, add nothing. A missing
     * cached result or data gives an empty list.
     */
    private fun preparePointObjs(pointSettingsOnUI: ArrayList<PointSettingUIInfo>): ArrayList<Any> {
        pointGetSettingsResult?.run {
            data?.run {
                val pointObjs = ArrayList<Any>()
                pointSettingsOnUI.forEach {
                    if (it.isChecked && it.pointSettingObj.isOnline()) {
                        val type = it.pointSettingObj.type
                        when {
                            type == PointType.HAPPY_GO.value -> happyGoInfo?.let { it1 ->
                                pointObjs.add(
                                    it1
                                )
                            }
                            type == PointType.CTBC.value -> ctbcBankInfo?.let { it1 ->
                                pointObjs.add(
                                    it1
                                )
                            }
                            type == PointType.SinoPac.value -> tPointInfo?.let { it1 ->
                                pointObjs.add(
                                    it1
                                )
                            }
                        }
                    }
                }
                return pointObjs
            }
        }

        return ArrayList()
    }

    /**
     * 上次狀態沿用
     */
    private fun keepLastCheckedStatus(pointSettingsOnUI: ArrayList<PointSettingUIInfo>) {
        // Copies isChecked by type from the previously published rows. Types new to this load keep
        // their isDiscount default, and with no previous rows nothing changes.
        pointSettingsOnUI.let { lastList ->
            showingUIPointSettings?.forEach { lastItem ->
                lastList.forEach { item ->
                    if (item.pointSettingObj.type == lastItem.pointSettingObj.type) {
                        item.isChecked = lastItem.isChecked
                    }
                }
            }
        }
    }

    /**
     * 是否包含票券選項
     */
    private fun getOptShowTicket(discountTypeList: List<DiscountType>): Boolean
            = discountTypeList.any { it == DiscountType.Ticket }

    /**
     * The outer loop keeps rows in pointSettings order, and a setting is added once per matching
     * option, so two options of one point type yield two rows. Ticket's Int.MIN_VALUE can match
     * only a setting of that type. Positions are then renumbered 0, 1, 2 in list order.
     */
    private fun filterShowingUIPointSettings(
        discountTypeList: List<DiscountType>,
        pointSettings: List<PointSettingObj>?
    ): ArrayList<PointSettingUIInfo> {
        val pointSettingUIInfoList = ArrayList<PointSettingUIInfo>()

        pointSettings?.forEach {
            discountTypeList.forEach { discountOpt ->
                if (discountOpt.value == it.type && it.isOnline()) {
                    pointSettingUIInfoList.add(
                        PointSettingUIInfo(
                            pointSettingObj = it,
                            isChecked = it.isDiscount ?: false
                        )
                    )
                }
            }
        }

        var position = 0
        pointSettingUIInfoList.forEach {
            it.position = position
            position += 1
        }

        return pointSettingUIInfoList
    }

    /**
     * Sends the dispatch query's pay info, or null when there is no query. On response, hasTik and
     * the rows are rebuilt and the listener receives the selection with pointObjs, which stays
     * empty on the paths that skip points. onSuccess reports isUsePoint as true if any ticket is
     * enabled, otherwise as the given hasPointEnable.
     */
    private fun postTikListApi(
        hasPointEnable: Boolean,
        pointDefaultChecked: Boolean,
        tikSetting: CarTicketDispatchQueryModel? = null,
        pointObjs: ArrayList<Any> = ArrayList(),
        onSuccess: (isUsePoint: Boolean, pointDefaultChecked: Boolean) -> Unit,
        onError: (error: Throwable) -> Unit
    ) {
        tikListApiHelper?.postTikListForManualPay(
            tikSetting?.tikListApiRequestPayInfo,
            onSuccess = { tikListData ->
                hasTik = !tikListData.data.isNullOrEmpty()
                handleCarTicketsOnUIData(tikSetting, tikListData)
                val transferToPaymentAPITicketList = transferToPaymentAPITicketList()
                pointSettingsLoadedCallBack?.invoke(transferToPaymentAPITicketList, pointObjs)
                //初始化啟用的票券 || 優惠券
                if (!checkAllTikListEnable(tikListData.data)) {
                    onSuccess(hasPointEnable, pointDefaultChecked)
                } else {
                    //有票券即為開啟
                    onSuccess(true, pointDefaultChecked)
                }

            },
            onError = onError
        )
    }

    /**
     * A null or empty cache is treated as a first load and gets defaults; otherwise the earlier
     * selection is carried over.
     */
    private fun handleCarTicketsOnUIData(
        tikSetting: CarTicketDispatchQueryModel?,
        tikListData: TikListResult
    ) {
        //無票券時
        if (carTicketsOnUI.isNullOrEmpty()) {
            initTikListSetting(tikSetting, tikListData)
        } else {
            updateTikList(tikSetting, tikListData)
        }
    }

    private fun initTikListSetting(
        tikSetting: CarTicketDispatchQueryModel?,
        tikListData: TikListResult
    ) {
        // Stored only on this first-load path; later update loads keep these settings until
        // unbindModel clears them.
        this.carTicketDispatchQueryModel = tikSetting
        if (!handleTikListInDispatchQuery(tikSetting, tikListData)) {
            carTicketsOnUI = setFirstCheckedTicketData(tikListData.data)
        }
    }

    /**
     * 更新 carTicketsOnUI
     */
    private fun updateTikList(
        tikSetting: CarTicketDispatchQueryModel?,
        tikListData: TikListResult
    ) {
        // On updates too, a dispatch query preselection takes priority over the earlier selection.
        if (!handleTikListInDispatchQuery(tikSetting, tikListData)) {
            carTicketsOnUI = refreshCarTicketsOnUIModel(checkedTicketObjs, tikListData.data)
        }
    }

    /**
     * 套用配車查詢時選取之票券
     *
     * @return true:配車查詢有選取票券 false:配車查詢無選取票券
     */
    private fun handleTikListInDispatchQuery(
        tikSetting: CarTicketDispatchQueryModel?,
        result: TikListResult
    ): Boolean {
        // Returns true whenever the preselection is non-empty, even if no response ticket matched
        // and the first-ticket default was used instead.
        val selectTikList = tikSetting?.selectTicketObjsByDispatchQuery
        if (!selectTikList.isNullOrEmpty()) {
            val pair = setDispatchQueryCheckedTicketData(selectTikList, result.data)
            // No preselected ticket is enabled in this response, so the first-ticket default
            // applies; it also resets checkedTicketObjs.
            if (pair.first.isEmpty()) {
                carTicketsOnUI = setFirstCheckedTicketData(result.data)
            } else {
                carTicketsOnUI = pair.second
                checkedTicketObjs = pair.first
            }
            return true
        }
        return false
    }

    /**
     * A ticket is checked when it is enabled and its tid appears in the preselection. Every ticket
     * gets a row with its index as position, and the checked tickets come first in the pair.
     */
    private fun setDispatchQueryCheckedTicketData(
        selectTikList: List<TikUseInfoObj>,
        data: List<TicketObj>?
    ): Pair<ArrayList<TicketObj>, ArrayList<CarTicketUIModel>> {
        val uiCarTickets = ArrayList<CarTicketUIModel>()
        val cacheCheckedTicketObjs = ArrayList<TicketObj>()

        data?.forEachIndexed { index, tiktListItem ->
            val selectedTicket =
                tiktListItem.ticketEnable == true && selectTikList.any { selectItem -> tiktListItem.tid == selectItem.tid }

            if (selectedTicket) cacheCheckedTicketObjs.add(tiktListItem)
            uiCarTickets.add(
                CarTicketUIModel(isChecked = selectedTicket, ticketObj = tiktListItem, position = index)
            )
        }

        return cacheCheckedTicketObjs to uiCarTickets
    }

    /**
     * Example: earlier selection [A, B]. If the response has A and B both disabled, defaults are
     * reapplied. If only A is present and disabled, the last-checked path runs and no row ends up
     * checked.
     */
    private fun refreshCarTicketsOnUIModel(
        checkedTicketObjs: ArrayList<TicketObj>?,
        data: List<TicketObj>?
    ): ArrayList<CarTicketUIModel> {
        return if (isResetFirstCheckedCarTicketList(checkedTicketObjs, data)) {
            //已選取的票券皆已失效時重設
            setFirstCheckedTicketData(data)
        } else {
            refreshCarTicketListWithLastChecked(data, checkedTicketObjs)
        }
    }

    /**
     * Builds the rows and checkedTicketObjs together, so both agree that only an enabled first
     * ticket is selected.
     */
    private fun setFirstCheckedTicketData(data: List<TicketObj>?): ArrayList<CarTicketUIModel> {
        val uiCarTickets = getCarTicketsOnUIModel(data)
        prepareFirstCheckedTicketObjToList(data)
        return uiCarTickets
    }

    /**
     * 已選取的票券是否皆已失效
     */
    private fun isResetFirstCheckedCarTicketList(
        checkedTicketObjs: ArrayList<TicketObj>?,
        data: List<TicketObj>?
    ) = checkedTicketObjs?.let { checkedList ->
        if (checkedList.isNotEmpty()) {
            // Matches by TicketObj equality. The result is true only when the count of disabled
            // response tickets that equal checked ones matches the selection size. An empty or
            // null selection, or null data, gives false.
            val disabledCheckedTickets = data
                ?.filter { checkedList.contains(it) && it.ticketEnable != true }
            disabledCheckedTickets.isNullOrEmpty().not() &&
                    disabledCheckedTickets!!.size == checkedList.size
        } else false
    } ?: false

    /**
    save last checked ticket
    */
    private fun refreshCarTicketListWithLastChecked(
        data: List<TicketObj>?,
        checkedTicketObjs: ArrayList<TicketObj>?
    ): ArrayList<CarTicketUIModel> {
        val uiCarTickets = ArrayList<CarTicketUIModel>()
        // A row stays checked only if its ticket equals an earlier checked one and is still
        // enabled; tickets new to the response start unchecked.
        data?.forEachIndexed { index, tiktListItem ->
            val isChecked = checkedTicketObjs?.contains(tiktListItem) == true
                    && tiktListItem.ticketEnable == true
            uiCarTickets.add(
                CarTicketUIModel(isChecked = isChecked, ticketObj = tiktListItem, position = index)
            )
        }

        return uiCarTickets
    }

    private fun prepareFirstCheckedTicketObjToList(data: List<TicketObj>?) {
        checkedTicketObjs = ArrayList()
        // prepareFirstCheckedTicketObj finds the first enabled ticket, and the identity check
        // keeps it only if it is the list's first element. Example: [disabled X, enabled Y] finds
        // Y, which is not X, so nothing is selected, just as getCarTicketsOnUIModel leaves every
        // row unchecked.
        prepareFirstCheckedTicketObj(data)?.takeIf { it === data?.firstOrNull() }?.let { checkedTicketObjs?.add(it) }
    }

    /**
     * get for UI 顯示
     *
     * 僅第一張票券可用時預設選取
     *
     * @param ticketList if empty, ui has no data, don't care it
     */
    private fun getCarTicketsOnUIModel(
        ticketList: List<TicketObj>?
    ): ArrayList<CarTicketUIModel> {
        val uiCarTickets = ArrayList<CarTicketUIModel>()

        if (!ticketList.isNullOrEmpty()) {
            val firstCarTicket = ticketList[0]
            uiCarTickets.add(
                CarTicketUIModel(
                    isChecked = firstCarTicket.ticketEnable == true,
                    ticketObj = firstCarTicket,
                    position = 0
                )
            )
            ticketList.forEachIndexed { key, ticket ->
                if (key == 0) return@forEachIndexed
                uiCarTickets.add(CarTicketUIModel(isChecked = false, ticketObj = ticket, position = key))
            }
        }

        return uiCarTickets
    }

    /**
     * 確認是否有可用的 tiket
     */
    private fun checkAllTikListEnable(ticketList: List<TicketObj>?) =
        ticketList?.filter { it.ticketEnable == true }.isNullOrEmpty().not()

    private fun prepareFirstCheckedTicketObj(ticketList: List<TicketObj>?): TicketObj? {
        if (!ticketList.isNullOrEmpty()) {
            ticketList.forEach { ticket ->
                if (ticket.ticketEnable == true) return ticket
            }
        }
        return null
    }

    /**
     * A null or empty option list yields no types, which hides every point row and the ticket
     * option. Options with a null type are skipped, and ticket types not listed below are ignored.
     * The LIMITED and UNLIMITED variants together add one entry for their point type, in option
     * order.
     */
    private fun handleShowingDiscountTypes(customerInfo: CustomerInfo): List<DiscountType> {
        val available2ndDiscountTypes =
            customerInfo.discountOpts2nd?.filterNotNull()

        if (available2ndDiscountTypes.isNullOrEmpty()) return listOf()

        val showingDiscountTypes = mutableListOf<DiscountType>()
        var aligned = false
        available2ndDiscountTypes.forEach {
            if (it.type == null) return@forEach

            when (TicketType.valueOf(it.type!!)) {
                TicketType.TICKET -> {
                    showingDiscountTypes.add(DiscountType.Ticket)
                }
                TicketType.CTBC_BP -> {
                    showingDiscountTypes.add(DiscountType.PointTypeInfo(PointType.CTBC))
                }
                TicketType.SINOPAC_T_POINTS -> {
                    showingDiscountTypes.add(DiscountType.PointTypeInfo(PointType.SinoPac))
                }
                TicketType.HAPPY_GO_LIMITED, TicketType.HAPPY_GO_UNLIMITED -> {
                    if (!aligned) {
                        showingDiscountTypes.add(DiscountType.PointTypeInfo(PointType.HAPPY_GO))
                        aligned = true
                    }
                }
                else -> {
                }
            }
        }
        return showingDiscountTypes
    }


    /**
     * value is compared with PointSettingObj.type in filterShowingUIPointSettings. PointTypeInfo
     * is a data class, so two entries of the same point type are equal.
     */
    sealed class DiscountType(val value: Int) {
        object Ticket : DiscountType(Int.MIN_VALUE)
        data class PointTypeInfo(val pointType: PointType) : DiscountType(pointType.value)
    }

}
