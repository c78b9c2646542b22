/*
 * Turns edit-screen requests into favorite-address API calls. Each method builds the matching
 * request object, passes it to the shared API helper and relays the helper's success or error
 * callback to the caller without change.
 */
package dbx.weltavan.v9.mine.favor.edit

import dbx.weltavan.v9.base.model.api_object.MyFavoriteAddressObj
import dbx.weltavan.v9.base.model.api_request.MyFavoriteAddrDeleteRequest
import dbx.weltavan.v9.base.model.api_request.MyFavoriteAddrEditRequest
import dbx.weltavan.v9.base.network.helper.favorite.FavoriteApiContract

class FavorEditInteractor(
    private val myFavoriteAddrApiHelper: FavoriteApiContract
) : FavorEditContract.Interactor {

    /**
     * Hands cleanup to the helper's dispose; FavorEditPresenter.onDestroyView triggers it.
     */
    override fun disposable() {
        myFavoriteAddrApiHelper.dispose()
    }

    override fun postMyFavoriteAddressDelete(
        id: Int,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        // The delete request takes a list, so a single id goes as a one-element list: id 42
        // becomes [42].
        myFavoriteAddrApiHelper.postMyFavoriteAddressDelete(MyFavoriteAddrDeleteRequest(mutableListOf(id)), {
            onSuccess()
        }, {
            onError(it)
        })
    }

    override fun postMyFavoriteAddressEdit(
        myFavoriteAddressObj: MyFavoriteAddressObj,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        // The whole address object goes into the edit request, so every field the caller changed
        // is sent.
        myFavoriteAddrApiHelper.postMyFavoriteAddressEdit(
            MyFavoriteAddrEditRequest(myFavoriteAddressObj),
            {
                onSuccess()
            }, {
                onError(it)
            })
    }
}
