/*
 * Sends a ride certificate request through the service helper. The request is built from the job
 * ID, the driver number and the send-proof form state. Success and error are forwarded as
 * no-argument callbacks, so any payload or error detail is dropped. dispose releases the helper.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.mvvm

import dbx.weltavan.v9.base.model.api_request.ServiceSendRideCertificateRequest
import dbx.weltavan.v9.base.network.helper.service.ServiceApiContract

class SendProofApiRepository(
    private val serviceApiHelper: ServiceApiContract
) {
    fun sendProof(
        jobId: String,
        driverNumber: String,
        uiState: SendProofUiState,
        onSuccess: () -> Unit,
        onError: () -> Unit,
    ) {
        serviceApiHelper.postSendRideCertificate(
            body = createSendRideCertificateRequest(jobId, driverNumber, uiState),
            onSuccess = { onSuccess() },
            onError = { onError() }
        )
    }

    private fun createSendRideCertificateRequest(
        jobId: String,
        driverNumber: String,
        uiState: SendProofUiState,
    ): ServiceSendRideCertificateRequest = ServiceSendRideCertificateRequest().apply {
        this.jobID = jobId
        this.driverNumber = driverNumber
        // A blank tax ID is sent as null instead of an empty or whitespace string; the email is
        // passed through unchanged.
        this.taxIdNumber = uiState.taxId.takeIf { it.isNotBlank() }
        this.email = uiState.email
        this.syncEmailToMember = uiState.syncEmailToMember
    }

    fun dispose() {
        serviceApiHelper.dispose()
    }
}
