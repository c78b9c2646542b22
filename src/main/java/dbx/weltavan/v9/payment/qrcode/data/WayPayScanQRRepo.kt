/*
 * Implements the scan screen's repository contract by passing each request unchanged to the
 * injected order builders. Credit card texts go to CreditCardQRCodeOrder, and signing texts go
 * with the context and company ID to BusinessSigningQRCodeOrder. The repository holds no state of
 * its own, and a null result from either builder is passed straight through.
 */
package dbx.weltavan.v9.payment.qrcode.data

import android.content.Context
import dbx.weltavan.v9.base.model.api_request.CreateOrderRequest
import dbx.weltavan.v9.base.model.api_request.QrCodePayLaunchRequest
import dbx.weltavan.v9.payment.qrcode.WayPayScanQRContract

class WayPayScanQRRepo(val creditCardQRCodeOrder: CreditCardQRCodeOrder,
                       val businessSigningQRCodeOrder: BusinessSigningQRCodeOrder)
    : WayPayScanQRContract.Repo {

    override fun createQRCodePayObj(ciphertext: String?): QrCodePayLaunchRequest? {
        return creditCardQRCodeOrder.createQRCodePayObj(ciphertext)
    }

    override fun createSigningQRCodeObj(context: Context,
                                        ciphertext: String?,
                                        companyId: String): CreateOrderRequest? {
        return businessSigningQRCodeOrder.createSigningOrder(context, ciphertext, companyId)
    }
}
