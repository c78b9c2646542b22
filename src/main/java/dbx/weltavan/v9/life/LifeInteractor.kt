/*
 * Passes the request and both callbacks unchanged to the API helper, and asks that helper to
 * dispose its work when told to; it keeps no state of its own.
 */
package dbx.weltavan.v9.life

import android.content.Context
import dbx.weltavan.v9.base.model.api_object.LifeInfoObj
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.network.helper.life.LifeApiContract

class LifeInteractor(
    private val appContext: Context,
    private val lifeApiHelper: LifeApiContract
) : LifeContract.Interactor {

    override fun postLifeInfo(request: BaseRequest, onSuccess: (LifeInfoObj?) -> Unit, onError: (String) -> Unit) {
        lifeApiHelper.postLifeInfoApi(request, onSuccess, onError)
    }

    override fun disposable() {
        lifeApiHelper.dispose()
    }
}
