/*
 * Declares the presenter, interactor, router and view roles of the discount-selection screen, each
 * extending the matching BaseContract role. AvailableDiscountDialogFragment implements View and
 * passes its clicks and lifecycle events to Presenter. Interactor loads point settings and car
 * tickets, with or without a cache, through success and error callbacks. It also holds the checked
 * tickets and point settings. Router handles leaving the screen: closing it, card-binding dialogs
 * and binding pages.
 */
package dbx.weltavan.v9.payment.discount

import android.os.Bundle

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.PointSettingObj
import dbx.weltavan.v9.base.model.api_object.TikUseInfoObj
import dbx.weltavan.v9.base.model.api_result.NCPMRelateInfoResult
import dbx.weltavan.v9.base.model.api_result.PointGetSettingsResult
import dbx.weltavan.v9.base.model.base.CustomerInfo
import dbx.weltavan.v9.payment.base.BaseContract
import dbx.weltavan.v9.payment.discount.model.CarTicketUIModel
import dbx.weltavan.v9.payment.discount.model.DiscountUIModel
import dbx.weltavan.v9.payment.discount.model.PointSettingUIInfo

import java.util.ArrayList

interface AvailableDiscountContract {
    interface Presenter : BaseContract.Presenter {

        /**
         * The fragment passes true on its first load and false when it comes back from a point
         * binding page, so the reload skips the cache.
         */
        fun onViewCreated(bundle: Bundle?, useApiCache: Boolean)
        fun onStop()
        /**
         * type is a point type value and checked is the checkbox state the user just chose.
         */
        fun handleClickDiscountApiSettings(type: Int, checked: Boolean)
        fun setBelowPrimaryButton(price: Int)
        fun closePage()
        fun prepareDiscountCheckedItems()
        fun showNeedToBindCardDialog()
        fun goToPointBindingPage(type: Int)
        fun getView(): View?
    }

    interface Interactor : BaseContract.Interactor {
        /**
         * Results come back through callbacks, not a return value, so a caller must handle both
         * the success path and the error path.
         */
        fun getPointSetting(
            useCache: Boolean,
            onSuccess: (PointGetSettingsResult) -> Unit,
            onError: (Throwable) -> Unit
        )

        fun getCarTickets(
            useCache: Boolean,
            onSuccess: (ArrayList<CarTicketUIModel>?) -> Unit,
            onError: (Throwable) -> Unit
        )

        fun mapTypeToGetPointDiscountUIListPosition(type: Int): Int
        fun setPointDiscountUIModelList(list: List<PointSettingUIInfo>)
        fun dispose()
        fun clearPointDiscountUIModelList()
        fun isGoToCreditCardSettingPage(): Boolean
        fun saveIsGoToCreditCardSettingPage()
        fun getCheckedTikObjs(): ArrayList<TikUseInfoObj>
        fun getCarTicketsFromUI(carTicketsFromApi: ArrayList<CarTicketUIModel>): ArrayList<CarTicketUIModel>
        fun getShowingUIPointSettings(): ArrayList<PointSettingUIInfo>
        fun getCommonBeanCustomerInfo(): CustomerInfo?
        fun isShowTikInUI(): Boolean
        fun updateTicketObjToShareModel()
        fun postNCPMRelateInfo(result: RetrofitNoKeyResultObserver<NCPMRelateInfoResult>)
        /**
         * Returns the same untyped ArrayList<Any> shape that View.discountItemsCallBack takes as
         * its point items.
         */
        fun prepareDiscountCheckedItems(): ArrayList<Any>
    }

    interface Router : BaseContract.Router {
        fun closePage()
        fun showNeedToBindCardDialog()
        fun showToCreditCardSettingDialog(pointType: Int, creditCardPageOpenCallBack: () -> Unit)
        fun goToBindingPage(settingObj: PointSettingObj)
    }

    interface View : BaseContract.View {
        fun showLoadingUI(isShow: Boolean)
        fun setBelowPrimaryButton(priceText: String)
        /**
         * checkedTicketObj may be null; the fragment puts both lists into one fragment result and
         * then dismisses itself.
         */
        fun discountItemsCallBack(checkedTicketObj: ArrayList<TikUseInfoObj>?,
                                  checkedDiscountPointItems: ArrayList<Any>)

        fun updateItemCheckedInPointDiscountAdapter(
            position: Int,
            isChecked: Boolean
        )

        fun initAllDiscountList(list: ArrayList<DiscountUIModel>)
        /**
         * The fragment sends an empty result under DIALOG_FINISH_CREDIT_CARD_SETTING_RESULT_KEY.
         */
        fun notifyDialogCloseCallBack()
    }
}
