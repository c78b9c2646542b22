/*
 * Forwards NCPM requests from the repository layer to a Retrofit-generated implementation of
 * NCPMApi, with one suspend method per endpoint. Each method hands its request body straight to
 * the matching api method and returns the Retrofit Response unchanged, so callers must check
 * isSuccessful and body() themselves. The only state is the proxy built once at construction. The
 * calls are independent of one another and need no particular order.
 */
package com.weltavan.appapi.data.remote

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
import retrofit2.Response
import retrofit2.Retrofit

class NCPMRemoteDataSource(retrofit: Retrofit) {

    /**
     * Retrofit.create builds the proxy from NCPMApi's annotations once per data source instance,
     * not once per call. The Retrofit instance passed in sets the base URL, converters and client,
     * so every method here inherits them.
     */
    private val api = retrofit.create(NCPMApi::class.java)

    /**
     * With a suspend Retrofit method, an HTTP error status still yields a Response here. A network
     * or conversion failure is thrown into the caller's coroutine instead.
     */
    suspend fun postNCPMGet(body:NCPMGetRequest):Response<NCPMGetResult>{
        return api.postNCPMGet(body)
    }

    suspend fun postNCPMCreditCardProm(body:NCPMCreditPromRequest):Response<NCPMCreditPromResult>{
        return api.postNCPMCreditCardProm(body)
    }

    suspend fun postNCPMTranNoContent(body:NCPMTranNoContentRequest):Response<NCPMTranNoContentResult>{
        return api.postNCPMTranNoContent(body)
    }

    suspend fun postNCPMEdit(body:NCPMEditRequest):Response<NCPMEditResult>{
        return api.postNCPMEdit(body)
    }

    suspend fun postNCPMDelete(body:NCPMDeleteRequest):Response<NCPMDeleteResult>{
        return api.postNCPMDelete(body)
    }

    suspend fun postLinePayReserve(body:NCPMLinePayReserveRequest):Response<NCPMLinePayReserveResult>{
        return api.postLinePayReserve(body)
    }

    suspend fun postLinePayConfirm(body:NCPMLinePayConfirmRequest):Response<NCPMLinePayConfirmResult>{
        return api.postLinePayConfirm(body)
    }

    suspend fun postEasyCardPayGetLinkUrl(body:NCPMEasyCardPayGetLinkUrlRequest):Response<NCPMEasyCardPayGetLinkUrlResult>{
        return api.postEasyCardPayGetLinkUrl(body)
    }

    suspend fun postEasyCardPayConfirm(body:NCPMEasyCardPayConfirmRequest):Response<NCPMEasyCardPayConfirmResult>{
        return api.postEasyCardPayConfirm(body)
    }


}
