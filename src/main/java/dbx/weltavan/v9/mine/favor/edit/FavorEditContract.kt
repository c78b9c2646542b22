/*
 * Defines the router, presenter and interactor roles of the favorite-address edit screen. The
 * presenter takes view requests, hands network work to the interactor and hands navigation to the
 * router. Results come back through success and error callbacks, and an error carries a message
 * string.
 */
package dbx.weltavan.v9.mine.favor.edit

import dbx.weltavan.v9.base.model.api_object.MyFavoriteAddressObj
import dbx.weltavan.v9.payment.base.BaseContract

object FavorEditContract {

    interface Router : BaseContract.Router {

        fun toFavorMapFragmentViewEnter(
            myFavoriteAddressObj: MyFavoriteAddressObj,
            myFavoriteAddressObjPrevious: MyFavoriteAddressObj?
        )

        fun popBack()
    }


    interface Presenter : BaseContract.Presenter {

        /**
         * Unlike the router method, this accepts a null address, and the presenter then does not
         * navigate.
         */
        fun toFavorMapFragmentEnter(
            myFavoriteAddressObj: MyFavoriteAddressObj?,
            myFavoriteAddressObjPrevious: MyFavoriteAddressObj?
        )

        fun popBack()

        /**
         * The id names one saved address; the interactor wraps it in a one-item delete request.
         */
        fun myFavoriteAddressDelete(id: Int, onSuccess: () -> Unit, onError: (String) -> Unit)

        fun myFavoriteAddressEdit(
            myFavoriteAddressObj: MyFavoriteAddressObj,
            onSuccess: () -> Unit,
            onError: (String) -> Unit
        )
    }

    interface Interactor : BaseContract.Interactor {

        /**
         * Cleanup hook that the presenter calls when its view is destroyed.
         */
        fun disposable()

        fun postMyFavoriteAddressDelete(id: Int, onSuccess: () -> Unit, onError: (String) -> Unit)

        fun postMyFavoriteAddressEdit(
            myFavoriteAddressObj: MyFavoriteAddressObj,
            onSuccess: () -> Unit,
            onError: (String) -> Unit
        )
    }
}
