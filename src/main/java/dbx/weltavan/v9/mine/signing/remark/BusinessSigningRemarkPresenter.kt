/*
 * Drives the remark-editing screen of a business signing order. On view creation it loads the
 * order and company data through the interactor and fills the address, department, project and
 * remark fields. It also shows or hides a reason picker according to the company's note-reason
 * setting. Each edit comes back through checkButtonStatus, which compares five strings with the
 * stored order and applies the company's NoteReasonType to enable saving. Saving joins the reason
 * and remark as "reason-remark", posts them, and routes the result to a toast and to closing the
 * page.
 */
package dbx.weltavan.v9.mine.signing.remark

import android.content.Context
import android.os.Bundle

import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.NoteReason
import dbx.weltavan.v9.base.model.api_object.NoteReasonType
import dbx.weltavan.v9.base.model.api_object.OrderList
import dbx.weltavan.v9.base.model.api_object.getNoteReasonType
import dbx.weltavan.v9.base.model.api_object.isNoteReasonBeforePayment
import dbx.weltavan.v9.base.model.api_result.SigningStateType
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import dbx.weltavan.v9.payment.base.BasePresenter

/**
 * 商務簽單 - 備註
 */
class BusinessSigningRemarkPresenter(
    private val appContext: Context,
    val router: BusinessSigningRemarkContract.Router,
    val interactor: BusinessSigningRemarkContract.Interactor
) : BasePresenter(appContext), BusinessSigningRemarkContract.Presenter {

    /**
     * Filled only when a reason is needed; it is the list offered by the choose-reason dialog.
     */
    private var reasonList: List<NoteReason>? = null
    /**
     * Title of the selected reason; null or empty means no reason prefix is split from or joined
     * onto the remark.
     */
    private var chooseReason: String? = null

    /**
     * Also serves as the unsaved-changes flag: closePage asks before leaving while it is true.
     */
    private var isEnableSaveButton: Boolean = false

    private val businessSigningRemarkView: BusinessSigningRemarkContract.View?
        get() = getView() as? BusinessSigningRemarkContract.View

    private var noteReasonType: NoteReasonType? = null

    override fun onViewCreated(bundle: Bundle?) {
        // With no order nothing is set up, and noteReasonType stays null until checkButtonStatus
        // resolves it.
        val orderList = interactor.initOrderInfo(bundle) ?: return
        interactor.initCompanyData()

        // This runs before setEditTextInfo because getRemarkTrimString strips the reason prefix
        // only once chooseReason is set.
        if (isNeedReason()) {
            businessSigningRemarkView?.setChooseReasonBlock()
            initSigningReasonData()
        } else {
            businessSigningRemarkView?.hideChooseReasonBlock()
        }
        setEditTextInfo(orderList)
        businessSigningRemarkView?.setCloseListener()
        businessSigningRemarkView?.setSaveButtonListener()

        noteReasonType = interactor.getOrderCompanyData()?.let { company ->
            company.getNoteReasonType()
        }
    }

    private fun isNeedReason(): Boolean {
        return interactor.getOrderCompanyData()?.let { company ->
            company.isNoteReasonBeforePayment()
        } ?: false
    }

    private fun initSigningReasonData() {
        reasonList = interactor.getOrderCompanyData()?.noteReason

        if (!reasonList.isNullOrEmpty()) {
            businessSigningRemarkView?.setErrorViewVisibility(false)
            chooseReason = getDefaultChooseReason(reasonList)
            businessSigningRemarkView?.updateChooseReasonStatus(chooseReason, false)
        } else {
            businessSigningRemarkView?.setErrorViewVisibility(true)
        }
    }

    /**
     * Example: remark "Meeting-client visit" gives the prefix "Meeting", which is selected only if
     * a reason with that exact title exists; otherwise the result is null.
     */
    private fun getDefaultChooseReason(reasonList: List<NoteReason>?): String? {
        val defaultChooseReason =
            interactor.getOrderList()?.remark?.substringBefore("-")

        return reasonList?.find {
            defaultChooseReason == it.title
        }?.title
    }

    private fun setEditTextInfo(order: OrderList) {
        businessSigningRemarkView?.setUpAddressView(order.startAddr_Emp ?: "")
        businessSigningRemarkView?.setEndAddressView(order.endAddr_Emp ?: "")
        businessSigningRemarkView?.setDepartmentView(order.department ?: "")
        businessSigningRemarkView?.setProjectsView(order.projects ?: "")
        businessSigningRemarkView?.setRemarkView(getRemarkTrimString() ?: "")
    }

    /**
     * Example: with chooseReason "Meeting", "Meeting-client visit" shows as "client visit";
     * without a reason the whole remark is kept. Either way it is cut to 85 characters, and a
     * remark with no "-" stays whole.
     */
    private fun getRemarkTrimString(): String? {
        val remark: String? = interactor.getOrderList()?.remark

        return if (chooseReason.isNullOrEmpty()) {
            remark?.take(85)
        } else {
            remark?.substringAfter("-")?.take(85)
        }
    }

    /**
     * Expected order is start address, end address, department, projects, remark, matching
     * originalFields in checkHasAnyFieldModified.
     */
    override fun checkButtonStatus(vararg strings: String) {

        // Covers the case where onViewCreated returned early or had not yet set the type.
        if (noteReasonType == null) {
            noteReasonType = interactor.getOrderCompanyData()?.let { company ->
                company.getNoteReasonType()
            }
        }

        val hasAnyFieldModified = checkHasAnyFieldModified(strings)
        val remarkField = strings.getOrElse(4) { "" }

        isEnableSaveButton = determineSaveButtonEnabled(hasAnyFieldModified, remarkField)

        businessSigningRemarkView?.updateSaveButtonStatus(isEnableSaveButton)
    }

    private fun checkHasAnyFieldModified(str: Array<out String>): Boolean {
        val orderList = interactor.getOrderList()
        val originalFields = listOf(
            orderList?.startAddr_Emp ?: "",
            orderList?.endAddr_Emp ?: "",
            orderList?.department ?: "",
            orderList?.projects ?: "",
            getRemarkTrimString() ?: ""
        )
        // Strings beyond the fifth are compared with "", so any non-empty extra counts as a
        // change.
        return str.withIndex().any {
            it.value != originalFields.getOrElse(it.index) { "" }
        }
    }

    private fun determineSaveButtonEnabled(hasAnyFieldModified: Boolean, remarkField: String): Boolean {
        // NONE or unresolved: any field change enables saving. OPTIONAL_NOTE also needs a chosen
        // reason. MANDATORY_NOTE further needs a non-empty remark field.
        return when (noteReasonType) {
            null, NoteReasonType.NONE -> {
                hasAnyFieldModified
            }
            NoteReasonType.OPTIONAL_NOTE -> {
                checkOptionalNoteEnabled(hasAnyFieldModified)
            }
            NoteReasonType.MANDATORY_NOTE -> {
                checkMandatoryNoteEnabled(hasAnyFieldModified, remarkField)
            }
        }
    }

    private fun checkOptionalNoteEnabled(hasAnyFieldModified: Boolean): Boolean {
        return if (!chooseReason.isNullOrEmpty()) {
            hasAnyFieldModified || isChooseReasonModified()
        } else {
            false
        }
    }

    private fun checkMandatoryNoteEnabled(hasAnyFieldModified: Boolean, remarkField: String): Boolean {
        return !chooseReason.isNullOrEmpty() &&
                remarkField.isNotEmpty() &&
                (hasAnyFieldModified || isChooseReasonModified())
    }

    /**
     * A reason counts as changed only when reasons are needed and the choice differs from the
     * stored remark's prefix before "-".
     */
    private fun isChooseReasonModified(): Boolean {
        val originalReason = interactor.getOrderList()?.remark?.substringBefore("-")
        return if (isNeedReason()) {
            chooseReason != originalReason && !chooseReason.isNullOrEmpty()
        } else {
            false
        }
    }

    override fun postUpdTransDatabyMobileApiFlow(vararg strings: String) {
        // Blocks saving without a required reason; after the hint, the picker is redrawn with its
        // flag set to true.
        if (isNeedReason() && chooseReason.isNullOrEmpty()) {
            businessSigningRemarkView?.showChooseReasonEmptyHint {
                businessSigningRemarkView?.updateChooseReasonStatus(chooseReason, true)
            }
            return
        }
        // Fewer than five fields go to onError instead of indexing past the array.
        if (strings.size < 5) {
            onError(Throwable())
            return
        }
        businessSigningRemarkView?.setLoadingUI(true)
        interactor.postUpdTransDatabyMobileApi(
            strings[0],
            strings[1],
            strings[2],
            strings[3],
            getRemarkString(strings[4]),
            { result ->
                businessSigningRemarkView?.setLoadingUI(false)
                // Any state code other than the success value is treated as a failure and shows
                // rmsg or the default network message.
                if (result.s != SigningStateType.SUCCESS.value) {
                    handleFailMessage(result.rmsg)
                } else {
                    handleSuccessMessage()
                }
            },
            this::onError
        )
    }

    /**
     * Example: reason "Meeting" and remark "client visit" give "Meeting-client visit", the same
     * form that getDefaultChooseReason and getRemarkTrimString split.
     */
    private fun getRemarkString(remark: String): String {
        if (chooseReason.isNullOrEmpty()) {
            return remark
        }
        return "$chooseReason-$remark"
    }

    /**
     * Clears the loading state both for failed requests and for the short-input case.
     */
    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        businessSigningRemarkView?.setLoadingUI(false)
    }

    private fun handleSuccessMessage() {
        // Cleared first so the closePage call below closes directly instead of showing the leave
        // pop-up.
        isEnableSaveButton = false

        router.showToastRemark(
            appContext.getString(R.string.company_payment_update_success)
        )
        router.backToPreviousPage()
        closePage()
    }

    private fun handleFailMessage(errorMsg: String?) {
        router.showToastRemark(
            errorMsg ?: NetworkErrorMsgUtil.getDefaultErrorMsg(appContext)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Router and interactor are released together with the view.
        router.unregister()
        interactor.dispose()
    }

    override fun closePage() {
        if (isEnableSaveButton) {
            router.showPopUpLeaveRemark()
        } else {
            router.closePage()
        }
    }

    override fun showPopUpLeaveRemark() {
        router.showPopUpLeaveRemark()
    }

    override fun onClickChooseReasonBlock() {
        router.showChooseReasonDialog(
            reasonList,
            chooseReason
        ) { reason ->
            if (reason != chooseReason) {
                // Only a different choice updates state; the view is then asked to re-run
                // checkButtonStatus so the save button reflects the new reason.
                chooseReason = reason
                businessSigningRemarkView?.updateChooseReasonStatus(chooseReason, false)
                businessSigningRemarkView?.triggerCheckButtonStatus()
            }
        }
    }

    override fun getNoteReasonType(): NoteReasonType? {
        return noteReasonType
    }

    override fun getRemarkHintResId(): Int {
        // Only MANDATORY_NOTE gets the mandatory subtitle; null and the other types use the
        // general one.
        return if (noteReasonType == NoteReasonType.MANDATORY_NOTE) {
            R.string.business_ride_signing_reason_mandatory_subtitle
        } else {
            R.string.business_ride_signing_reason_subtitle
        }
    }
}
