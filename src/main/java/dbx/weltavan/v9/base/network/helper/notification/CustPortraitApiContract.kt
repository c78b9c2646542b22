/*
 * Declares the customer portrait calls: fetch by account and version, fetch for the current
 * account, delete, and edit with an encoded image. Fetch and delete each come in two shapes, one
 * taking an observer and one taking success and error lambdas.
 */
package dbx.weltavan.v9.base.network.helper.notification

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_result.CustPortraitGetResult

interface CustPortraitApiContract {
    fun postCustPortraitGet(
        portraitVer: Int?,
        custAcct: String,
        result: RetrofitNoKeyResultObserver<CustPortraitGetResult>
    )

    fun postCustPortraitGet(
        portraitVer: Int?,
        custAcct: String,
        onSuccess: (CustPortraitGetResult) -> Unit,
        onError: (String) -> Unit,
    )

    fun postCustPortraitGetBySelf(result: RetrofitNoKeyResultObserver<CustPortraitGetResult>)

    fun postCustPortraitDelete(result: RetrofitNoKeyResultObserver<CustPortraitGetResult>)

    fun postCustPortraitDelete(onSuccess: () -> Unit, onError: (String) -> Unit)

    fun postCustPortraitEditApi(encodedImage: String?, onSuccess: () -> Unit, onError: (String) -> Unit)
}
