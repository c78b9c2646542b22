/*
 * Pay page that reads a code either from the QR scanner child or from the NFC view and hands the
 * text to presenter.createOrder. Which input is live depends on the PaymentViewType in the
 * arguments. onViewCreated injects and binds the presenter, then the presenter calls back
 * initUIListener, initQRCodeLineColor and setNFCModule. The manual pay button and pages opened
 * through resultLauncher report the user's final payment type to the host's listener.
 */
package dbx.weltavan.v9.payment.qrcode

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible

import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentWayPayScanQRBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.base.widget.viewBinding
import dbx.weltavan.v9.mine.promocode.qrcode.ARG_COLOR
import dbx.weltavan.v9.mine.promocode.qrcode.BARCODE_RESULT
import dbx.weltavan.v9.mine.promocode.qrcode.QRCodeFragment
import dbx.weltavan.v9.mine.promocode.qrcode.RESULT_KEY
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment.base.type.PaymentViewType
import dbx.weltavan.v9.payment.payinfo.ManualPayEditFragment
import dbx.weltavan.v9.payment.qrcode.di.DaggerWayPayScanQRComponent
import dbx.weltavan.v9.payment.qrcode.di.WayPayScanQRComponent
import dbx.weltavan.v9.payment.qrcode.di.WayPayScanQRModule

import javax.inject.Inject

/**
 * Pay tab page that scans the in-car QR code (or reads the NFC tag for business signing) and
 * opens the payment page; the button under the scanner opens manual pay.
 */
class WayPayScanQRFragment :
    BaseV9Fragment(R.layout.fragment_way_pay_scan_q_r), WayPayScanQRContract.View {

    /**
     * Injected in onViewCreated, not onCreate, so it is unset before the view exists.
     */
    @Inject
    lateinit var presenter: WayPayScanQRPresenter

    @Inject
    lateinit var offlineToast: WeltaVanV9Toast

    private val binding by viewBinding<FragmentWayPayScanQRBinding>(FragmentWayPayScanQRBinding::bind)

    /**
     * Set by the host; it is called only from resultLauncher.
     */
    private var manualPayPageFinishListener: ((PaymentViewType) -> Unit)? = null

    /**
     * Missing arguments or a wrong type fall back to CREDIT_CARD_PAY.
     */
    @Suppress("DEPRECATION")
    private val type: PaymentViewType
        get() = arguments?.getSerializable(ARG_PAY_TYPE) as? PaymentViewType ?: PaymentViewType.CREDIT_CARD_PAY

    /**
     * Built on first use. The cast needs the fragment attached to an activity.
     */
    val component: WayPayScanQRComponent by lazy {
        DaggerWayPayScanQRComponent.builder()
            .appComponent((activity?.application as WeltaVanApplication).appComponent)
            .fragment(this)
            .plus(WayPayScanQRModule())
            .build()
    }

    /**
     * The payment pages this one opens report the payment type of the page the user left on.
     */
    var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == ManualPayEditFragment.MANUAL_PAY_EDIT_FRAGMENT_RESULT) {
                // Only MANUAL_PAY_EDIT_FRAGMENT_RESULT is handled. A missing result_type, or one
                // that is not a PaymentViewType, leaves the listener uncalled.
                @Suppress("DEPRECATION")
                val resultType = result.data?.getSerializableExtra("result_type") as? PaymentViewType
                resultType?.let { manualPayPageFinishListener?.invoke(it) }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection and binding come before super.onViewCreated and presenter.onViewCreated, so
        // the presenter can call the view back right away.
        component.inject(this)
        presenter.bindView(this)
        super.onViewCreated(view, savedInstanceState)
        // The whole arguments bundle is passed, which also carries the optional vehicle.
        presenter.onViewCreated(type, arguments)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        // The NFC view is paused on every pause, even when it is hidden.
        binding.nfcView.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        offlineToast.cancelToast()
        presenter.onDestroyView()
    }

    /**
     * Fragments get no onNewIntent of their own, so the host activity must forward NFC intents
     * here.
     */
    fun onNewIntent(intent: Intent) {
        binding.nfcView.resolveIntent(intent)
    }

    fun setManualPayPageFinishListener(listener: (PaymentViewType) -> Unit) {
        manualPayPageFinishListener = listener
    }

    override fun initUIListener() {
        binding.paymentButton.setOnClickListener {
            presenter.launchManualPayEditPage(type)
        }
        // The scanner page below posts each decoded text under RESULT_KEY.
        childFragmentManager.setFragmentResultListener(RESULT_KEY, viewLifecycleOwner) { _, bundle ->
            presenter.createOrder(type, bundle.getString(BARCODE_RESULT))
        }
    }

    override fun initQRCodeLineColor(color: Int) {
        val qrCodeFragment = QRCodeFragment.newInstance().apply {
            arguments = bundleOf(ARG_COLOR to color)
        }
        // Each call replaces the scanner. commitAllowingStateLoss avoids a crash if the state is
        // already saved, at the cost of possibly losing the commit.
        childFragmentManager.beginTransaction()
            .replace(R.id.qrCodeFramentContainerView, qrCodeFragment)
            .commitAllowingStateLoss()
    }

    override fun setNFCModule(isSigning: Boolean, isEnableNFC: Boolean) {
        // Hidden and left uninitialised unless signing; NFC codes go the same way as scanned ones.
        binding.nfcView.isVisible = isSigning
        if (isSigning) {
            binding.nfcView.initNFC(isEnableNFC) { nfcCode ->
                presenter.createOrder(type, nfcCode)
            }
        }
    }

    override fun setLoadingUI(isShow: Boolean) {
        setLoadingDialog(isShow)
    }

    override fun showHintDialog(msg: String) {
        super.showHintDialog(msg, true, null, null, null, null)
    }

    override fun showErrorMsgUI(errorMsg: String) {
        offlineToast.showToast(context, errorMsg)
    }

    companion object {
        /**
         * Shares ManualPayEditFragment's keys so both pages read the same argument names.
         */
        private const val ARG_PAY_TYPE = ManualPayEditFragment.ARG_PAY_TYPE

        @JvmStatic
        fun newInstance(type: PaymentViewType, vehicleObj: VehicleObj?): WayPayScanQRFragment =
            WayPayScanQRFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_PAY_TYPE, type)
                    // Stored only when present; the interactor's initBundleData reads it under
                    // this key.
                    vehicleObj?.let { putSerializable(ManualPayEditFragment.ARG_VEHICLE_OBJ, it) }
                }
            }
    }
}
