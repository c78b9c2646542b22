/*
 * Declares the favorite list screen's roles. The view shows list items and hides the loading
 * indicator. The presenter takes map results, reloads the list and opens details. The interactor
 * fetches addresses through success and error callbacks, and the router navigates or shows API
 * error popups.
 */
package dbx.weltavan.v9.mine.favor.list

import dbx.weltavan.v9.base.model.api_object.MyFavoriteAddressObj
import dbx.weltavan.v9.mine.favor.settings.model.FavorListUiModel
import dbx.weltavan.v9.payment.base.BaseContract

object FavorListV9Contract {
    interface View : BaseContract.View {
        fun initFavorListRecyclerView(favorList: List<FavorListUiModel>)
        fun cancelLoadingDialog()
    }

    interface Presenter : BaseContract.Presenter {
        fun fromFragmentResultFavorAddObj(myFavoriteAddressList: List<MyFavoriteAddressObj>?)
        fun fetchMyFavoriteAddrList()
        fun goToFavorDetailView(it: MyFavoriteAddressObj)
    }

    interface Interactor : BaseContract.Interactor {
        fun fetchMyFavoriteAddrApi(
            onSuccess: ((List<MyFavoriteAddressObj>) -> Unit),
            onError: ((String) -> Unit)
        )

        fun disposable()
    }

    interface Router : BaseContract.Router {
        fun goToFavorDetailView(myFavoriteAddressObj: MyFavoriteAddressObj)
        fun launchApiErrorMsgPopUp(errorMsg: String)
    }
}
