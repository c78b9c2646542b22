/*
 * Drives the QR-scan payment screen: it tells the view how to set up, turns scanned ciphertext
 * into a request object through the interactor, and hands the result to the router to open the
 * next page. Credit-card scans go straight to navigation, while business-signing scans first post
 * an order and check the reply. The companion flag isCreatingQRInfo is shared by all instances and
 * blocks new scans while one is in progress; onResume, failures and setIsCreatingQRInfo clear it.
 */
package dbx.weltavan.v9.payment.qrcode

import android.content.Context
import android.os.Bundle

import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_request.CreateOrderRequest
import dbx.weltavan.v9.base.model.api_request.QrCodePayLaunchRequest
import dbx.weltavan.v9.base.model.api_result.CreateOrderResult
import dbx.weltavan.v9.base.model.api_result.SigningStateType
import dbx.weltavan.v9.payment.base.BasePresenter
import dbx.weltavan.v9.payment.base.type.PaymentViewType

class WayPayScanQRPresenter(
    private val provideContext: Context,
    private val router: WayPayScanQRContract.Router,
    private val interactor: WayPayScanQRContract.Interactor
) : BasePresenter(provideContext), WayPayScanQRContract.Presenter {
    /**
     * Set in onViewCreated; onResume compares it with BUSINESS_SIGNING to decide the NFC mode.
     */
    private var type: PaymentViewType? = null

    private fun getQrView(): WayPayScanQRContract.View? {
        return getView() as? WayPayScanQRContract.View
    }

    override fun onViewCreated(type: PaymentViewType, bundle: Bundle?) {
        this.type = type

        // If the view is missing or not a scan view, setup stops here, before the bundle is read.
        val qrView = this.getQrView() ?: return
        this.interactor.initBundleData(bundle)

        qrView.run {
            initUIListener()
            // The qualifier sends the call to the presenter's method, which asks the interactor
            // for the color.
            this@WayPayScanQRPresenter.initQRCodeLineColor(type.name)
        }

        when (type) {
            PaymentViewType.BUSINESS_SIGNING -> interactor.initSigningCompanyData()
            else -> {}
        }
    }

    override fun onDestroyView() {
        unbindView()
        router.unregister()
    }

    override fun showErrorMsgUI(msg: String?) {
        msg ?: return
        getView()?.showErrorMsgUI(msg)
    }

    override fun onResume() {
        // Clearing the flag here lets scanning start again when the user comes back from the
        // launched page.
        isCreatingQRInfo = false
        val isSigning = type == PaymentViewType.BUSINESS_SIGNING

        getQrView()?.setNFCModule(isSigning, interactor.isEnableNFC())
    }

    override fun createOrder(type: PaymentViewType, ciphertext: String?) {
        // The flag drops repeat scans that arrive before the current one has been handled.
        if (isCreatingQRInfo) {
            return
        }

        isCreatingQRInfo = true
        val qrCodePayObj = interactor.createQRCodePayObj(type, getAppContext(), ciphertext)

        // A null object means the ciphertext could not be turned into a request, so the flag is
        // reset and another scan is allowed.
        if (qrCodePayObj == null) {
            showErrorToast()
            isCreatingQRInfo = false
            return
        }

        handleQRCodePayObj(type, qrCodePayObj)
    }

    private fun handleQRCodePayObj(type: PaymentViewType, qrCodePayObj: Any) {
        // The object is used only when its type matches the payment type. Any other case does
        // nothing and leaves the flag set until it is reset.
        when (type) {
            PaymentViewType.CREDIT_CARD_PAY -> {
                (qrCodePayObj as? QrCodePayLaunchRequest)?.run {
                    router.launchWayPayQueryPage(type, this)
                }
            }

            PaymentViewType.BUSINESS_SIGNING -> {
                (qrCodePayObj as? CreateOrderRequest)?.run {
                    postCreateOrderFlow(type, this)
                }
            }
        }
    }

    private fun postCreateOrderFlow(type: PaymentViewType, qrCodePayObj: CreateOrderRequest) {
        val qrView = this.getQrView() ?: return
        qrView.setLoadingUI(true)

        interactor.postCreateOrder(
            qrCodePayObj, {
                val s = it.s
                val tradeFrom = it.tf

                // For example, a non-success state shows a dialog with rmsg and the state, and the
                // flag stays set.
                if (s != SigningStateType.SUCCESS.value) {
                    showCreateOrderDialog(it)
                } else if (tradeFrom.isNullOrEmpty() || it.dn.isNullOrEmpty() || it.di.isNullOrEmpty()) {
                    showErrorToast()
                    isCreatingQRInfo = false
                } else {
                    router.launchWayPayQueryPage(type, it)
                }

                // Loading is turned off on every success branch, as well as on error.
                getQrView()?.setLoadingUI(false)
            }, {
                onError(it)
                getQrView()?.setLoadingUI(false)
                isCreatingQRInfo = false
            })
    }

    override fun setIsCreatingQRInfo(isCreatingQRInfo: Boolean) {
        // The parameter has the same name as the property, so the companion is written explicitly.
        Companion.isCreatingQRInfo = isCreatingQRInfo
    }

    private fun showErrorToast() {
        val txt = provideContext.getString(R.string.way_pay_scan_error)
        showErrorMsgUI(txt)
    }

    private fun showCreateOrderDialog(resultRes: CreateOrderResult) {
        val qrView = this.getQrView() ?: return
        val msg = getAppContext().getString(R.string.signing_error_rmsg, resultRes.rmsg, resultRes.s)
        qrView.showHintDialog(msg)
    }

    override fun launchManualPayEditPage(type: PaymentViewType) {
        // The vehicle is read before it is cleared; doing this the other way round would pass
        // null.
        router.launchManualPayEditPage(type, interactor.getCurrentVehicleObj())
        interactor.clearCurrentVehicleObj()
    }

    override fun initQRCodeLineColor(type: String) {
        this.getQrView()?.initQRCodeLineColor(
            interactor.getQRCodeLineColor(type)
        )
    }

    companion object {
        // Guards against handling several scans while one is still being processed
        var isCreatingQRInfo = false
    }
}
