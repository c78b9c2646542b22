/*
 * The MVP contract of the QR payment page. View is driven by Presenter, which uses Interactor for
 * data and Router for navigation; Repo turns scanned text into requests.
 */
package dbx.weltavan.v9.payment.qrcode

import android.content.Context
import android.os.Bundle

import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.api_request.CreateOrderRequest
import dbx.weltavan.v9.base.model.api_request.QrCodePayLaunchRequest
import dbx.weltavan.v9.base.model.api_result.CreateOrderResult
import dbx.weltavan.v9.payment.base.BaseContract
import dbx.weltavan.v9.payment.base.type.PaymentViewType

interface WayPayScanQRContract {

    /**
     * The presenter calls initUIListener once the view exists, since listeners need the view
     * lifecycle.
     */
    interface View : BaseContract.View {
        fun initUIListener()
        fun initQRCodeLineColor(color: Int)
        /**
         * NFC is only used when isSigning is true.
         */
        fun setNFCModule(isSigning: Boolean, isEnableNFC: Boolean)
        fun setLoadingUI(isShow: Boolean)
        fun showHintDialog(msg: String)
    }

    interface Presenter : BaseContract.Presenter {
        fun onViewCreated(type: PaymentViewType, bundle: Bundle?)
        fun onResume()
        fun showErrorMsgUI(msg: String?)
        fun createOrder(type: PaymentViewType, ciphertext: String?)
        fun setIsCreatingQRInfo(isCreatingQRInfo: Boolean)
        fun launchManualPayEditPage(type: PaymentViewType)
        fun initQRCodeLineColor(type: String)
    }

    /**
     * Holds the vehicle from the arguments and the signing company data, and builds the pay
     * request for a scan.
     */
    interface Interactor : BaseContract.Interactor {
        fun initBundleData(bundle: Bundle?)
        fun initSigningCompanyData()
        fun isEnableNFC(): Boolean

        /**
         * A QrCodePayLaunchRequest for CREDIT_CARD_PAY, a CreateOrderRequest for BUSINESS_SIGNING,
         * or null when the scanned text cannot be read.
         */
        fun createQRCodePayObj(type: PaymentViewType, context: Context, ciphertext: String?): Any?
        fun postCreateOrder(request: CreateOrderRequest, onSuccess: (CreateOrderResult) -> Unit, onError: (Throwable) -> Unit)
        fun getCurrentVehicleObj(): VehicleObj?
        fun clearCurrentVehicleObj()

        /** The colour resource of the scan frame's corner lines for a PaymentViewType name. */
        fun getQRCodeLineColor(type: String): Int
    }

    /**
     * Both builders return null for text they cannot read.
     */
    interface Repo : BaseContract.Repo {
        fun createQRCodePayObj(ciphertext: String?): QrCodePayLaunchRequest?
        fun createSigningQRCodeObj(context: Context, ciphertext: String?, companyId: String): CreateOrderRequest?
    }

    interface Router : BaseContract.Router {
        /**
         * The first overload carries the CREDIT_CARD_PAY scan request; the second carries a
         * created signing order.
         */
        fun launchWayPayQueryPage(type: PaymentViewType, qrCodePayObj: QrCodePayLaunchRequest)
        fun launchWayPayQueryPage(type: PaymentViewType, createOrderResponse: CreateOrderResult)
        fun launchManualPayEditPage(type: PaymentViewType, vehicleObj: VehicleObj?)
    }
}
