/*
 * Requests a QR code payment by posting QrCodePayLaunchRequest to AppApi/Credit/QRCodePayLaunch
 * and emitting the QrCodePayLaunchResult on subscription.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.QrCodePayLaunchRequest
import dbx.weltavan.v9.base.model.api_result.QrCodePayLaunchResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface QRCodePayLaunchApi {
    /**
     * QR Code支付申請
     */
    @POST("AppApi/Credit/QRCodePayLaunch")
    fun postQRCodePayLaunch(@Body body: QrCodePayLaunchRequest): Observable<QrCodePayLaunchResult>
}
