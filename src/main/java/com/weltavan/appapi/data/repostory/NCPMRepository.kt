/*
 * Gives the NCPM endpoints to higher layers by delegating each call to NCPMRemoteDataSource, which
 * in turn calls the Retrofit proxy. No method transforms, caches or retries anything, and each
 * returns the Retrofit Response as received. Callers must check isSuccessful, handle a body() that
 * may be null and catch network exceptions themselves. The repository keeps no state beyond the
 * data source, so its methods can be called in any order and it imposes no sequence between
 * related calls such as reserve and confirm.
 */
package com.weltavan.appapi.data.repostory

import com.weltavan.appapi.data.models.ncpm.request.NCPMCreditPromRequest
import com.weltavan.appapi.data.models.ncpm.request.NCPMDeleteRequest
import com.weltavan.appapi.data.models.ncpm.request.NCPMEasyCardPayConfirmRequest
import com.weltavan.appapi.data.models.ncpm.request.NCPMEasyCardPayGetLinkUrlRequest
import com.weltavan.appapi.data.models.ncpm.request.NCPMEditRequest
import com.weltavan.appapi.data.models.ncpm.request.NCPMGetRequest
import com.weltavan.appapi.data.models.ncpm.request.NCPMLinePayConfirmRequest
import com.weltavan.appapi.data.models.ncpm.request.NCPMLinePayReserveRequest
import com.weltavan.appapi.data.models.ncpm.request.NCPMTranNoContentRequest
import com.weltavan.appapi.data.models.ncpm.result.NCPMCreditPromResult
import com.weltavan.appapi.data.models.ncpm.result.NCPMDeleteResult
import com.weltavan.appapi.data.models.ncpm.result.NCPMEasyCardPayConfirmResult
import com.weltavan.appapi.data.models.ncpm.result.NCPMEasyCardPayGetLinkUrlResult
import com.weltavan.appapi.data.models.ncpm.result.NCPMEditResult
import com.weltavan.appapi.data.models.ncpm.result.NCPMGetResult
import com.weltavan.appapi.data.models.ncpm.result.NCPMLinePayConfirmResult
import com.weltavan.appapi.data.models.ncpm.result.NCPMLinePayReserveResult
import com.weltavan.appapi.data.models.ncpm.result.NCPMTranNoContentResult
import com.weltavan.appapi.data.remote.NCPMRemoteDataSource
import retrofit2.Response

/**
 * Method names mirror the data source one for one. Adding an endpoint therefore means adding it to
 * NCPMApi, to the data source and here.
 */
class NCPMRepository(private val ncpmRemoteDataSource:NCPMRemoteDataSource) {

    suspend fun postNCPMGet(body:NCPMGetRequest):Response<NCPMGetResult>
    = ncpmRemoteDataSource.postNCPMGet(body)

    suspend fun postNCPMCreditCardProm(body:NCPMCreditPromRequest):Response<NCPMCreditPromResult>
    = ncpmRemoteDataSource.postNCPMCreditCardProm(body)

    suspend fun postNCPMTranNoContent(body:NCPMTranNoContentRequest):Response<NCPMTranNoContentResult>
    = ncpmRemoteDataSource.postNCPMTranNoContent(body)

    suspend fun postNCPMEdit(body:NCPMEditRequest):Response<NCPMEditResult>
    = ncpmRemoteDataSource.postNCPMEdit(body)

    suspend fun postNCPMDelete(body:NCPMDeleteRequest):Response<NCPMDeleteResult>
    = ncpmRemoteDataSource.postNCPMDelete(body)

    /**
     * Reserve and confirm are separate calls. Any value the confirm request needs from the reserve
     * result has to be carried across by the caller.
     */
    suspend fun postLinePayReserve(body:NCPMLinePayReserveRequest):Response<NCPMLinePayReserveResult>
    = ncpmRemoteDataSource.postLinePayReserve(body)

    suspend fun postLinePayConfirm(body:NCPMLinePayConfirmRequest):Response<NCPMLinePayConfirmResult>
    = ncpmRemoteDataSource.postLinePayConfirm(body)

    suspend fun postEasyCardPayGetLinkUrl(body:NCPMEasyCardPayGetLinkUrlRequest):Response<NCPMEasyCardPayGetLinkUrlResult>
    = ncpmRemoteDataSource.postEasyCardPayGetLinkUrl(body)

    suspend fun postEasyCardPayConfirm(body:NCPMEasyCardPayConfirmRequest):Response<NCPMEasyCardPayConfirmResult>
    = ncpmRemoteDataSource.postEasyCardPayConfirm(body)
}
