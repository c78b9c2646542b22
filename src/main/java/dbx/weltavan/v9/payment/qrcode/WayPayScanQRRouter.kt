/*
 * Builds the intents that open PaymentInfoEditActivity from the scan fragment. Each one carries
 * the payment type, an edit mode and either the scanned request, the created order or a vehicle.
 * The activity is started through the fragment's result launcher. Once unregister drops the
 * fragment, every launch returns early.
 */
package dbx.weltavan.v9.payment.qrcode

import android.content.Intent
import android.os.Bundle

import androidx.core.app.ActivityOptionsCompat

import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.api_request.QrCodePayLaunchRequest
import dbx.weltavan.v9.base.model.api_result.CreateOrderResult
import dbx.weltavan.v9.payment.PaymentInfoEditActivity
import dbx.weltavan.v9.payment.base.type.PaymentViewType
import dbx.weltavan.v9.payment.payinfo.PayEditType

class WayPayScanQRRouter(
    var fragment: WayPayScanQRFragment?
) : WayPayScanQRContract.Router {

    override fun launchWayPayQueryPage(
        type: PaymentViewType,
        qrCodePayObj: QrCodePayLaunchRequest
    ) {
        // If there is no fragment or context, nothing is launched.
        val intent = Intent(fragment?.context ?: return, PaymentInfoEditActivity::class.java)

        preparePaymentInfo(type).run {
            // CAR_DATA carries the credit-card request; BUSINESS_CREATE_ORDER_RESPONSE carries the
            // signing order.
            putSerializable(CAR_DATA, qrCodePayObj)
            intent.putExtras(this)
        }

        // If the activity is already in the task, the activities above it are closed and the
        // existing instance is reused rather than stacked.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // Launching through the fragment's result launcher sends the result back to the fragment.
        // If the launcher is null, nothing starts.
        fragment?.resultLauncher?.launch(intent)
    }

    override fun launchWayPayQueryPage(
        type: PaymentViewType,
        createOrderResponse: CreateOrderResult
    ) {
        val intent = Intent(fragment?.context ?: return, PaymentInfoEditActivity::class.java)

        preparePaymentInfo(type).run {
            putSerializable(BUSINESS_CREATE_ORDER_RESPONSE, createOrderResponse)
            intent.putExtras(this)
        }

        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        fragment?.resultLauncher?.launch(intent)
    }

    private fun preparePaymentInfo(type: PaymentViewType): Bundle {
        return Bundle().apply {
            putSerializable("payType", type)
            putSerializable("payEditType", PayEditType.QRCODE)
        }
    }

    override fun launchManualPayEditPage(type: PaymentViewType, vehicleObj: VehicleObj?) {
        val intent = Intent(fragment?.context ?: return, PaymentInfoEditActivity::class.java)
        val bundle = Bundle().apply {
            putSerializable("payType", type)
            putSerializable("payEditType", PayEditType.MANUAL_PAY)
            // vehicleObj may be null here; the presenter clears it right after this call.
            putSerializable("vehicleObj", vehicleObj)
        }
        intent.putExtras(bundle)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

        // The scene transition needs the host activity, so a detached fragment launches nothing.
        fragment?.activity?.run {
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this)
            fragment?.resultLauncher?.launch(intent, options)
        }
    }

    override fun unregister() {
        fragment = null
    }
}

/**
 * Top-level keys, so the receiving side can read the same extras.
 */
const val CAR_DATA = "CAR_DATA"
const val BUSINESS_CREATE_ORDER_RESPONSE = "BUSINESS_CREATE_ORDER_RESPONSE"
