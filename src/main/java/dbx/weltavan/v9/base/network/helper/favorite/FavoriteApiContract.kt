/*
 * Declares fetching, editing and deleting favorite addresses, each answering with a
 * MyFavoriteAddrResult, plus dispose(). Unlike the expense-report contract, this interface is
 * public, and none of its error callbacks carry a numeric code.
 */
package dbx.weltavan.v9.base.network.helper.favorite

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.MyFavoriteAddrDeleteRequest
import dbx.weltavan.v9.base.model.api_request.MyFavoriteAddrEditRequest
import dbx.weltavan.v9.base.model.api_result.MyFavoriteAddrResult
import dbx.weltavan.v9.base.model.base.BaseRequest

/**
 * Each operation comes in two overloads: one taking success and error callbacks with a message
 * string, and one taking a RetrofitNoKeyResultObserver that receives the result or failure itself.
 */
interface FavoriteApiContract {
    /**
     * Fetching needs only a BaseRequest. Edit and delete take their own request types but get the
     * same MyFavoriteAddrResult back.
     */
    fun postMyFavoriteAddressGet(baseRequest: BaseRequest, onSuccess: (result: MyFavoriteAddrResult) -> Unit, onError: (errorMsg: String) -> Unit)

    fun postMyFavoriteAddressGet(body: BaseRequest, result: RetrofitNoKeyResultObserver<MyFavoriteAddrResult>)

    fun postMyFavoriteAddressEdit(
        myFavoriteAddrEditRequest: MyFavoriteAddrEditRequest,
        onSuccess: (result: MyFavoriteAddrResult) -> Unit,
        onError: (errorMsg: String) -> Unit
    )

    fun postMyFavoriteAddressEdit(body: MyFavoriteAddrEditRequest, result: RetrofitNoKeyResultObserver<MyFavoriteAddrResult>)

    fun postMyFavoriteAddressDelete(
        myFavoriteAddrDeleteRequest: MyFavoriteAddrDeleteRequest,
        onSuccess: (result: MyFavoriteAddrResult) -> Unit,
        onError: (errorMsg: String) -> Unit
    )

    /**
     * The observer overloads put RetrofitNoKeyResultObserver into the public signature, so callers
     * must build that observer type themselves.
     */
    fun postMyFavoriteAddressDelete(body: MyFavoriteAddrDeleteRequest, result: RetrofitNoKeyResultObserver<MyFavoriteAddrResult>)

    /**
     * The only lifecycle call the contract declares, as in ExpenseReportApiContract.
     */
    fun dispose()
}
