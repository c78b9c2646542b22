/*
 * Fetches the user's saved favorite addresses through the injected favorite API helper and hands
 * them to the caller's callbacks. `disposable` releases that helper, and the presenter calls it
 * when its view is destroyed.
 */
package dbx.weltavan.v9.mine.favor.list

import dbx.weltavan.v9.base.model.api_object.MyFavoriteAddressObj
import dbx.weltavan.v9.base.model.api_request.MyFavoriteAddrRequest
import dbx.weltavan.v9.base.network.helper.favorite.FavoriteApiContract

class FavorListV9Interactor(private val myFavoriteAddrApiHelper: FavoriteApiContract) : FavorListV9Contract.Interactor {

    override fun fetchMyFavoriteAddrApi(onSuccess: (myFavoriteAddr: List<MyFavoriteAddressObj>) -> Unit, onError: (error: String) -> Unit) {
        myFavoriteAddrApiHelper.postMyFavoriteAddressGet(
                baseRequest = MyFavoriteAddrRequest(),
                onSuccess = { myFavoriteAddrResult -> onSuccess(myFavoriteAddrResult.data.orEmpty()) },
                onError = { errorMsg -> onError(errorMsg) },
        )
    }

    override fun disposable() {
        myFavoriteAddrApiHelper.dispose()
    }
}
