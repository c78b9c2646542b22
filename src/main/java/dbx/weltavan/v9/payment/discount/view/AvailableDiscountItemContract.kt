/*
 * Declares the contracts for the available-discount item, split into Interactor, Presenter, Router
 * and View roles that each extend the matching BaseContract type. The Interactor builds a
 * CarTicketDispatchQueryModel from screen arguments, loads point and ticket data, and reports
 * through callbacks whether points and tickets exist. The Presenter entry points cover view
 * creation, checkbox changes, the amount-entry state and opening the discount dialog. The View
 * methods switch the item between no-discount, has-discount, amount-entry and loading states.
 */
package dbx.weltavan.v9.payment.discount.view

import android.os.Bundle
import dbx.weltavan.v9.base.model.api_object.TikUseInfoObj
import dbx.weltavan.v9.payment.base.BaseContract
import dbx.weltavan.v9.payment.discount.model.CarTicketDispatchQueryModel

interface AvailableDiscountItemContract {


    interface Interactor : BaseContract.Interactor {
        fun isShowTikInUI():Boolean
        fun isHasDiscount():Boolean//是否有點數
        fun isHasUseDiscount():Boolean//是否有打開已選擇的
        fun isUseTik():Boolean
        /**
         * The callback receives the checked ticket list and the point-setting list, which is typed
         * only as Any.
         */
        fun setPointSettingsLoaded(callBack:(ArrayList<TikUseInfoObj>, ArrayList<Any>) -> Unit)
        /**
         * tikSetting may be null; onSuccess reports separately whether points and tickets were
         * found, and onError receives the failure.
         */
        fun initAvailableDiscountData(tikSetting:CarTicketDispatchQueryModel?, onSuccess:(hasPoint:Boolean,hasTik:Boolean)->Unit, onError:(Throwable) -> Unit)
        fun updateUnCheckedChangeToPointSettingsAndTikCache()//清除所有check後資料
        fun getDispatchQueryTickets(arguments: Bundle?): List<TikUseInfoObj>?//取得派遣查詢的票券，與AvailableDiscountShareModel無關
        fun prepareCarTicketDispatchQueryModel(arguments: Bundle?):CarTicketDispatchQueryModel
        fun clearCacheData()

    }

    interface Presenter : BaseContract.Presenter {
        fun onViewCreated(arguments: Bundle?)
        fun updateCheckboxStatus(checkedTicket: Boolean, checkedDiscountPointItems: ArrayList<Any>)
        /**
         * isFromUserClick separates user taps from programmatic changes, and the Boolean result
         * goes back to the caller.
         */
        fun updateCheckedBoxChange(checked:Boolean,isFromUserClick:Boolean):Boolean
        /**
         * Same signature as the Router method, so both callbacks can be passed through unchanged.
         */
        fun launchAvailableDiscountDialogFragment(dialogCloseAfterCreditCardSettingCallBack:()->Unit,discountItemFinishCallBack: (ArrayList<TikUseInfoObj>?, ArrayList<Any>) -> Unit)
        fun initAvailableDiscountDataFlow(inputCarNo: String?)
        fun handleEnterAmountToGetDiscountStatus(enabled: Boolean)
    }

    interface Router : BaseContract.Router {
        fun launchAvailableDiscountDialogFragment(dialogCloseAfterCreditCardSettingCallBack:()->Unit,discountItemFinishCallBack: (ArrayList<TikUseInfoObj>?, ArrayList<Any>) -> Unit)
    }

    interface View : BaseContract.View {
        fun showNoDiscountOptionStatus()
        fun enterAmountToGetDiscountStatus(isEnabled: Boolean)
        fun setCheckboxCheckedListener()
        fun notEnterAmountStatus()
        fun showHaveDiscountOptionStatus(isChecked: Boolean, checkedTickets: Boolean)
        fun setLoadingView(isShow: Boolean)
        fun updateAvailableText(checkedTickets: Boolean)
        fun performMoreClick()
        fun initLayout()
        fun setCheckedStatus(isEnabled: Boolean, checked: Boolean,checkedTickets: Boolean)
        /**
         * Unlike the Interactor callback, the ticket list here is nullable.
         */
        fun setPointSettingsLoaded(checkedTicketObj: java.util.ArrayList<TikUseInfoObj>?, list: java.util.ArrayList<Any>)
    }

}
