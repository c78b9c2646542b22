/*
 * Declares a service client that sends a ride certificate and requests an immediate receipt, each
 * reporting a typed result or an error message, and that disposes pending work.
 */
package dbx.weltavan.v9.base.network.helper.service

import dbx.weltavan.v9.base.model.api_request.ImmediateReceiptRequest
import dbx.weltavan.v9.base.model.api_request.ServiceSendRideCertificateRequest
import dbx.weltavan.v9.base.model.api_result.ImmediateReceiptResult
import dbx.weltavan.v9.base.model.base.BaseResult

interface ServiceApiContract {
    fun postSendRideCertificate(
        body: ServiceSendRideCertificateRequest,
        onSuccess: (BaseResult) -> Unit,
        onError: (String) -> Unit
    )

    fun postImmediateReceiptApi(
        request: ImmediateReceiptRequest,
        onSuccess: (ImmediateReceiptResult) -> Unit,
        onError: (String) -> Unit
    )

    fun dispose()
}
