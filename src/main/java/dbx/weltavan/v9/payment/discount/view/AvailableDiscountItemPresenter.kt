/*
 * Drives the discount-option block of a payment screen: it loads discount data through the
 * interactor, records the outcome in lastType, and turns that state plus interactor flags into
 * view states. handleEnterAmountToGetDiscountStatus(true) acts on lastType: it polls while
 * NOT_INIT_OPTION, reloads once on INIT_FAIL, and shows options on HAVE_DISCOUNT_OPTION. A typed
 * car number reruns the load with that number and then reapplies the last enable flag. Checkbox
 * changes clear interactor caches, and the router opens the dialog. onDestroyView cancels the poll
 * job before the router and interactor caches are released.
 */
package dbx.weltavan.v9.payment.discount.view

import android.content.Context
import android.os.Bundle
import dbx.weltavan.v9.base.model.api_object.TikUseInfoObj
import dbx.weltavan.v9.base.network.helper.tiklist.TikListApiContract
import dbx.weltavan.v9.payment.base.BasePresenter
import dbx.weltavan.v9.payment.discount.model.CarTicketDispatchQueryModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AvailableDiscountItemPresenter(
    val context: Context,
    var interactor: AvailableDiscountItemContract.Interactor,
    var router: AvailableDiscountItemContract.Router
) : BasePresenter(context), AvailableDiscountItemContract.Presenter {
    /**
     * Changed only inside the load callbacks of initAvailableDiscountData; the polling loop waits
     * for it to leave NOT_INIT_OPTION.
     */
    private var lastType = AvailableDiscountItemType.NOT_INIT_OPTION
    private var currentBundle: Bundle? = null
    /**
     * Kept so that a reload after typing can reapply the last amount-entered state.
     */
    private var lastEnableDiscount: Boolean = false
    private var lastInputCarNo: String? = null
    /**
     * Once true, later reloads send lastInputCarNo instead of the car number read from the bundle.
     */
    private var isCarNoTyped: Boolean = false

    // job for retry
    private var retryJob: Job? = null

    /**
     * Looked up on every access, so view calls are silently skipped when no view of this type is
     * attached.
     */
    private val discountItemView: AvailableDiscountItemContract.View?
        get() {
            return getView() as? AvailableDiscountItemContract.View
        }

    override fun onViewCreated(arguments: Bundle?) {
        super.onViewCreated()
        discountItemView?.apply {
            enterAmountToGetDiscountStatus(isEnabled = false)
            setCheckboxCheckedListener()
        }
        interactor.setPointSettingsLoaded { pointSettingsLoaded, items ->
            discountItemView?.setPointSettingsLoaded(
                pointSettingsLoaded,
                items
            )
        }
        // 用來記住最新的 arguments
        currentBundle = arguments
    }

    /**
     * to get available discount data
     *
     * referenced path:
     *  - initAvailableDiscountDataFlow
     *  - initDiscountOptionAgain
     *
     * @param arguments create DiscountItem View 的 bundle info
     * @param isReload 是否是 reload 的 call
     * @param inputCarNo getUseTik Api 需要帶 iveno
     * @param onSuccessCallBack 成功後要執行的動作
     * @param isTriggeredByManuallyTyped 由用户手动触发更新车牌的回调（先隐藏加载条）
     */
    private fun initAvailableDiscountData(
        arguments: Bundle?,
        isReload: Boolean = false,
        inputCarNo: String? = null,
        onSuccessCallBack: (() -> Unit)? = null,
        isTriggeredByManuallyTyped: Boolean = false
    ) {
        // Typed input skips the spinner, but both callbacks still hide it.
        if (!isTriggeredByManuallyTyped) {
            discountItemView?.setLoadingView(isShow = true)
        }

        // inputCarNo 要更新到 tikListApiRequestPayInfo
        val tikListSettingData = createTikListSetting(inputCarNo, arguments)

        // A failed reload still sets HAVE_DISCOUNT_OPTION, so the next enable shows options
        // instead of reloading again; only a first-load failure gives INIT_FAIL.
        interactor.initAvailableDiscountData(
            tikSetting = tikListSettingData,
            onSuccess = { _, _ ->
                discountItemView?.setLoadingView(isShow = false)

                lastType = AvailableDiscountItemType.HAVE_DISCOUNT_OPTION
                onSuccessCallBack?.invoke()
            },
            onError = {
                discountItemView?.setLoadingView(isShow = false)

                onError(it)
                if (isReload) {
                    lastType = AvailableDiscountItemType.HAVE_DISCOUNT_OPTION
                } else {
                    // 沒辦法重撈就是 INIT_FAIL
                    lastType = AvailableDiscountItemType.INIT_FAIL
                }
            }
        )
    }

    /**
     * @param inputIveno 目前輸入車牌
     * @param arguments create DiscountItem View 的 bundle info
     *
     * @return 沒有 dataModel 才回傳 null
     */
    private fun createTikListSetting(
        inputIveno: String?,
        arguments: Bundle?
    ): CarTicketDispatchQueryModel? {
        val dataModel = interactor.prepareCarTicketDispatchQueryModel(arguments)

        if (dataModel == null) {
            return null
        }

        // The model is changed in place. Example: stored iveno "ABC" with input "XYZ" gives a new
        // pay info ("XYZ", null); input "ABC" keeps the existing object.
        val prevIveno = dataModel.tikListApiRequestPayInfo?.iveno

        if (prevIveno != inputIveno) {
            dataModel.tikListApiRequestPayInfo =
                TikListApiContract.TikListApiRequestPayInfo(inputIveno, null)
        }

        return dataModel
    }

    /**
     * 手動輸入車牌後重新取得優惠資料
     */
    override fun initAvailableDiscountDataFlow(inputCarNo: String?) {
        lastInputCarNo = inputCarNo
        isCarNoTyped = true
        // On success the last enable state is reapplied, so fresh options appear if an amount was
        // already entered.
        initAvailableDiscountData(
            arguments = currentBundle,
            inputCarNo = inputCarNo,
            onSuccessCallBack = { handleEnterAmountToGetDiscountStatus(enabled = lastEnableDiscount) },
            isTriggeredByManuallyTyped = true
        )
    }

    override fun launchAvailableDiscountDialogFragment(
        dialogCloseAfterCreditCardSettingCallBack: () -> Unit,
        discountItemFinishCallBack: (checkedTikItems: ArrayList<TikUseInfoObj>?, checkedDiscountPointItems: ArrayList<Any>) -> Unit
    ) {
        this.router.launchAvailableDiscountDialogFragment(
            dialogCloseAfterCreditCardSettingCallBack,
            discountItemFinishCallBack
        )
    }

    override fun handleEnterAmountToGetDiscountStatus(enabled: Boolean) {
        if (!enabled) {
            discountItemView?.notEnterAmountStatus()
        } else {
            updateDiscountOptionViewStatus(
                type = lastType,
                avoidInit = false,
                retryCount = 0
            )
        }

        // Stored after dispatch, so the dispatch above never sees this call's value.
        lastEnableDiscount = enabled
    }

    override fun updateCheckboxStatus(
        checkedTicket: Boolean,
        checkedDiscountPointItems: ArrayList<Any>
    ) {
        // The checkbox is usable when the station has a discount scheme or the ticket block is
        // shown.
        val enbaleCheckBox = isEnableCheckbox()

        if (checkedTicket) {
            // 有勾優惠券 -> enablePoint 一定為 true
            discountItemView?.setCheckedStatus(
                isEnabled = enbaleCheckBox,
                checked = true,
                checkedTickets = checkedTicket
            )
        } else {
            // 依活動點數是否有勾選決定 enablePoint
            discountItemView?.setCheckedStatus(
                isEnabled = enbaleCheckBox,
                checked = checkedDiscountPointItems.isNotEmpty(),
                checkedTickets = checkedTicket
            )
        }
    }

    // click checkedBox after
    override fun updateCheckedBoxChange(checked: Boolean, isFromUserClick: Boolean): Boolean {
        var updateIsChecked = checked

        if (!checked) {
            // uncheckbox 要重設ticket, pointSettings active data
            interactor.updateUnCheckedChangeToPointSettingsAndTikCache()
        }

        // A user check is not kept: it opens the picker, forces the box back to unchecked and
        // returns false, so only a dialog result can make it checked.
        if (checked && isFromUserClick) {
            // 按鈕領取
            discountItemView?.performMoreClick()

            discountItemView?.setCheckedStatus(
                isEnabled = isEnableCheckbox(),
                checked = false,
                checkedTickets = false
            )
            updateIsChecked = false
        }

        return updateIsChecked
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cancelled first so a pending poll cannot reach the view or interactor after they are
        // released.
        retryJob?.cancel()

        router.unregister()
        interactor.clearCacheData()
    }

    private suspend fun retryUntilHasResult(retryCount: Int) {
        // With retryCount 0, i runs from 0 to 5: six one-second waits. If lastType is still
        // NOT_INIT_OPTION after the sixth wait, options are shown anyway. A retryCount above 5
        // skips the loop.
        for (i in retryCount..5) {
            // 每秒檢查一次
            delay(1000L)
            // 成功就跳出
            if (lastType != AvailableDiscountItemType.NOT_INIT_OPTION) break

            if (i != 5) continue

            showHaveDiscountOptionStatusWithPointAndTik()
        }
    }

    private fun updateDiscountOptionViewStatus(
        type: AvailableDiscountItemType,
        avoidInit: Boolean,
        retryCount: Int
    ) {
        discountItemView?.let {
            when (type) {
                AvailableDiscountItemType.NOT_INIT_OPTION -> {
                    // The previous poll is cancelled so that only one runs at a time.
                    retryJob?.cancel()
                    // The scope is not bound to a lifecycle; retryJob is the only handle for
                    // stopping it.
                    retryJob = CoroutineScope(context = Dispatchers.Main).launch {
                        retryUntilHasResult(retryCount)
                    }
                }
                AvailableDiscountItemType.HAVE_DISCOUNT_OPTION -> {
                    showHaveDiscountOptionStatusWithPointAndTik()
                }
                AvailableDiscountItemType.INIT_FAIL -> {
                    // avoidInit true returns at once; it is passed as true from the reload's own
                    // success callback.
                    initDiscountOptionAgain(avoidInit)
                }
            }
        }
    }

    private fun initDiscountOptionAgain(isFromConsistentCount5: Boolean) {
        if (isFromConsistentCount5) return

        initAvailableDiscountData(
            arguments = currentBundle,
            isReload = true,
            inputCarNo = if (isCarNoTyped) lastInputCarNo
            else interactor.prepareCarTicketDispatchQueryModel(currentBundle)?.tikListApiRequestPayInfo?.iveno,
            onSuccessCallBack = { updateDiscountOptionViewStatus(lastType, true, 0) }
        )
    }

    private fun isEnableCheckbox(): Boolean = interactor.isHasDiscount() || interactor.isShowTikInUI()

    private fun showHaveDiscountOptionStatusWithPointAndTik() {
        //目前優惠區塊是否顯示
        val isCurShowDiscountStatus = interactor.isShowTikInUI()
        //目前是否有優惠券
        val isHasTicket = interactor.isUseTik()
        //此後台站別有優惠方案
        val isHasDiscount = interactor.isHasDiscount()
        //車牌輸入後有取得優惠方案(優惠券 or 活動點數)
        val isHasDiscountData = interactor.isHasUseDiscount()

        // 目前優惠區塊顯示 && 目前有優惠券
        val hasDiscount = isCurShowDiscountStatus && isHasTicket

        discountItemView?.apply {
            // Stations with a discount scheme always show options, checked when discount data was
            // obtained or a shown ticket exists.
            if (isHasDiscount) {
                showHaveDiscountOptionStatus(
                    isChecked = isHasDiscountData || hasDiscount,
                    checkedTickets = hasDiscount
                )

                return
            }

            // Without a scheme, options appear only while the ticket block is shown, and are
            // checked only when a ticket exists.
            if (isCurShowDiscountStatus) {
                showHaveDiscountOptionStatus(isChecked = hasDiscount, checkedTickets = hasDiscount)
            } else {
                showNoDiscountOptionStatus()
            }
        }
    }
}
