/*
 * Sends favourite-address edits and disposal straight on to the injected FavoriteApiContract and
 * adds no logic of its own.
 */
package dbx.weltavan.v9.base.mvvm.inputlocation

import dbx.weltavan.v9.base.model.api_request.MyFavoriteAddrEditRequest
import dbx.weltavan.v9.base.model.api_result.MyFavoriteAddrResult
import dbx.weltavan.v9.base.network.helper.favorite.FavoriteApiContract

import javax.inject.Inject

class InputLocationBottomSheetRepository @Inject constructor(
    private val favoriteApiHelper: FavoriteApiContract
) {

    /**
     * 編輯常用位置
     */
    fun postMyFavoriteAddrEdit(
        myFavoriteAddrEditRequest: MyFavoriteAddrEditRequest,
        onSuccess: (result: MyFavoriteAddrResult) -> Unit,
        onError: (errorMsg: String) -> Unit
    ) {
        // The callbacks are handed on unchanged, so they run on whatever thread the helper calls
        // them from.
        favoriteApiHelper.postMyFavoriteAddressEdit(myFavoriteAddrEditRequest, onSuccess, onError)
    }

    fun dispose() {
        // Called from the view model's onDestroyView.
        favoriteApiHelper.dispose()
    }
}
