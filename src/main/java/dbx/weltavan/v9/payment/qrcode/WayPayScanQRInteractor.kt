/*
 * Backs the QR pay page: it keeps the vehicle from the arguments, reads signing company settings,
 * builds the pay object for a scan through the repository, and sends signing orders through
 * signingApiHelper.
 */
package dbx.weltavan.v9.payment.qrcode

import android.content.Context
import android.os.Bundle

import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.api_request.CreateOrderRequest
import dbx.weltavan.v9.base.model.api_result.CreateOrderResult
import dbx.weltavan.v9.base.network.helper.signing.SigningApiContract
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper
import dbx.weltavan.v9.payment.base.type.PaymentViewType
import dbx.weltavan.v9.payment.payinfo.ManualPayEditFragment

class WayPayScanQRInteractor(
    private val repository: WayPayScanQRContract.Repo,
    private val signingApiHelper: SigningApiContract,
    private val signingCompanyPrefsHelper: SigningCompanyPrefsHelper
) : WayPayScanQRContract.Interactor {

    /**
     * Set by initBundleData, read by getCurrentVehicleObj and cleared by clearCurrentVehicleObj.
     */
    private var currentVehicleObj: VehicleObj? = null

    /**
     * Keeps the vehicle handed in by the pay tab, so the manual pay page can be filled from it.
     */
    override fun initBundleData(bundle: Bundle?) {
        @Suppress("DEPRECATION")
        currentVehicleObj = bundle?.getSerializable(ManualPayEditFragment.ARG_VEHICLE_OBJ) as? VehicleObj
    }

    override fun initSigningCompanyData() {
        signingCompanyPrefsHelper.initData()
    }

    override fun isEnableNFC(): Boolean = signingCompanyPrefsHelper.isEnableNFC()

    override fun createQRCodePayObj(type: PaymentViewType, context: Context, ciphertext: String?): Any? {
        // An exhaustive when with no else, so adding a PaymentViewType entry fails to compile
        // until it is handled here. With no default company, an empty id is passed.
        return when (type) {
            PaymentViewType.CREDIT_CARD_PAY -> repository.createQRCodePayObj(ciphertext)
            // The order is signed for the company chosen as default.
            PaymentViewType.BUSINESS_SIGNING -> repository.createSigningQRCodeObj(
                context, ciphertext, signingCompanyPrefsHelper.getDefaultCompanyId() ?: ""
            )
        }
    }

    override fun postCreateOrder(
        request: CreateOrderRequest,
        onSuccess: (CreateOrderResult) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // The callbacks are passed straight through, untouched.
        signingApiHelper.postCreateOrder(request, onSuccess, onError)
    }

    override fun getCurrentVehicleObj(): VehicleObj? = currentVehicleObj

    override fun clearCurrentVehicleObj() {
        currentVehicleObj = null
    }

    override fun getQRCodeLineColor(type: String): Int {
        return when (type) {
            // "BUSINESS_SIGNING" gives white, and "CREDIT_CARD_PAY" or any other string gives
            // secondary_blue.
            PaymentViewType.BUSINESS_SIGNING.name -> R.color.white
            else -> R.color.secondary_blue
        }
    }
}
