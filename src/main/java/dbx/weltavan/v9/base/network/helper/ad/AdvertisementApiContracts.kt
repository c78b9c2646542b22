/*
 * Declares an asynchronous advertisement fetch that reports through a result callback or an
 * error-message callback, plus a teardown call.
 */
package dbx.weltavan.v9.base.network.helper.ad

import dbx.weltavan.v9.base.model.api_request.AdvertisementGetRequest
import dbx.weltavan.v9.base.model.api_result.AdvertisementGetResult

interface AdvertisementApiContracts {

    fun dispose()

    fun postAdvertisementGetApi(
        request: AdvertisementGetRequest,
        onSuccess: (AdvertisementGetResult) -> Unit,
        onError: (String) -> Unit
    )
}
