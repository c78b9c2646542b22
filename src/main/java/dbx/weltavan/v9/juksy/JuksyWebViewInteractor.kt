/*
 * Wraps the API helper by posting a new JuksyWebUrlRequest built with no arguments and passing the
 * returned address or error message straight to the presenter's callbacks; dispose hands cleanup
 * to the helper.
 */
package dbx.weltavan.v9.juksy

import dbx.weltavan.v9.base.model.api_request.JuksyWebUrlRequest
import dbx.weltavan.v9.base.network.helper.juksy.JuksyWebViewApiContract
import dbx.weltavan.v9.payment.base.BaseInteractor

class JuksyWebViewInteractor(private val juksyWebViewApiHelper: JuksyWebViewApiContract) : BaseInteractor(), JuksyWebViewContract.Interactor {

    override fun postGetJuksyWebUrl(onSuccess: (String) -> Unit, onError: (String) -> Unit) {
        juksyWebViewApiHelper.postJuksyWebViewApi(JuksyWebUrlRequest(), onSuccess = { webUrl ->
            onSuccess(webUrl)
        }, onError = { resultMsg ->
            onError(resultMsg)
        })
    }

    override fun dispose() {
        juksyWebViewApiHelper.dispose()
    }
}
