/*
 * Declares a QR code pay launch client: stamp a request with account credentials, post it with
 * success and error-message callbacks, and release pending subscriptions.
 */
package dbx.weltavan.v9.base.network.helper.qrcode

import dbx.weltavan.v9.base.model.api_request.QrCodePayLaunchRequest
import dbx.weltavan.v9.base.model.api_result.QrCodePayLaunchResult

interface QRCodePayLaunchApiContract {

    fun requestBaseQRCodePayObject(qrCodePayObj: QrCodePayLaunchRequest): QrCodePayLaunchRequest


    fun postQRCodePayLaunch(
        request: QrCodePayLaunchRequest,
        onSuccess: (QrCodePayLaunchResult) -> Unit,
        onError: (String) -> Unit
    )

    fun dispose()

}
