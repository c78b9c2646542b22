/*
 * Declares the view, presenter, interactor and router roles for a screen that edits an order's
 * address, department, project and remark fields and submits them. The presenter gets the Bundle
 * in onViewCreated and drives the view's loading, field and button setters. The interactor keeps
 * the order and company state and posts the update through success and error callbacks. The router
 * handles toasts, the leave pop-up, closing and the reason dialog.
 */
package dbx.weltavan.v9.mine.signing.remark

import android.os.Bundle
import dbx.weltavan.v9.base.model.api_object.AccountList
import dbx.weltavan.v9.base.model.api_object.NoteReason
import dbx.weltavan.v9.base.model.api_object.NoteReasonType
import dbx.weltavan.v9.base.model.api_object.OrderList
import dbx.weltavan.v9.base.model.api_result.UpdTransDatabyMobileResult
import dbx.weltavan.v9.payment.base.BaseContract

interface BusinessSigningRemarkContract {

    interface View : BaseContract.View {
        fun setLoadingUI(show: Boolean)

        fun setErrorViewVisibility(isShow: Boolean)

        /**
         * chooseReason may be null, and isError is passed separately from it.
         */
        fun updateChooseReasonStatus(chooseReason: String?, isError: Boolean)

        fun updateSaveButtonStatus(isEnable: Boolean)

        fun triggerCheckButtonStatus()

        fun showSuccessHintUI(message: String)

        /**
         * onClose is handed to the view as a callback.
         */
        fun showChooseReasonEmptyHint(onClose: () -> Unit)

        fun setChooseReasonBlock()

        fun hideChooseReasonBlock()

        fun setEndAddressView(endaddrEmp: String)

        fun setUpAddressView(startaddrEmp: String)

        fun setRemarkView(remark: String)

        fun setDepartmentView(department: String)

        fun setProjectsView(projects: String)

        fun setSaveButtonListener()

        fun setCloseListener()

        fun addEditTextListener()
    }

    interface Presenter : BaseContract.Presenter {
        fun onViewCreated(bundle: Bundle?)

        fun getRemarkHintResId(): Int

        /**
         * The field values arrive as varargs, so how many there are and their order are set by
         * caller and implementation.
         */
        fun checkButtonStatus(vararg strings: String)

        /**
         * Unlike the interactor's call, which takes five named strings, this takes varargs, so the
         * implementation sets how they map.
         */
        fun postUpdTransDatabyMobileApiFlow(vararg strings: String)

        fun onClickChooseReasonBlock()

        fun showPopUpLeaveRemark()

        fun closePage()

        fun getNoteReasonType(): NoteReasonType?
    }

    interface Interactor : BaseContract.Interactor {
        /**
         * Returns null when no order can be read. The other interactor getters read the state this
         * call stores.
         */
        fun initOrderInfo(bundle: Bundle?): OrderList?

        fun initCompanyData()

        fun getOrderCompanyData(): AccountList?

        fun getOrderList(): OrderList?

        fun postUpdTransDatabyMobileApi(
            startAddr_Emp: String,
            endAddr_Emp: String,
            department: String,
            projects: String,
            remark: String,
            onSuccess: (UpdTransDatabyMobileResult) -> Unit,
            onError: (Throwable) -> Unit
        )

        fun dispose()
    }

    interface Router : BaseContract.Router {
        fun showToastRemark(msg: String)

        fun showPopUpLeaveRemark()

        fun closePage()

        fun backToPreviousPage()

        /**
         * reasonList and defaultReason may be null, and onConfirm receives the chosen reason as a
         * string.
         */
        fun showChooseReasonDialog(reasonList: List<NoteReason>?, defaultReason: String?, onConfirm: (String) -> Unit)
    }
}
