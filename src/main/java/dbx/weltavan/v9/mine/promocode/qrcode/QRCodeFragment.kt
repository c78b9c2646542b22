/*
 * Runs a continuous QR or barcode scanner and publishes each decoded text as a fragment result
 * under RESULT_KEY, with the text stored at BARCODE_RESULT. The camera permission request is
 * launched on every start, and only a granted result turns scanning on through initScan. Scanning
 * is paused and resumed with onPause, onResume and hide or show. Arguments choose whether the line
 * block shows, the scan area margins and the viewfinder line color. A stored flag records that the
 * camera was already asked for, and it works together with shouldShowRequestPermissionRationale.
 */
package dbx.weltavan.v9.mine.promocode.qrcode

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResult

import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult

import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentQRCodeBinding
import dbx.weltavan.v9.base.extension.dpToPx
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.payment.PaymentPermissionDialog
import dbx.weltavan.v9.payment.views.PayQRCodeViewfinderView
import dbx.weltavan.v9.payment.views.setMargins
import dbx.weltavan.v9.payment_discount.enum_.PaymentStyleEnum
import permissions.dispatcher.PermissionRequest

class QRCodeFragment : Fragment(R.layout.fragment_q_r_code) {

    /**
     * Set in onCreateView, so every lifecycle method that touches the scanner must run after the
     * view exists.
     */
    private lateinit var binding: FragmentQRCodeBinding
    private var paymentDialogUtil = PaymentPermissionDialog
    /**
     * A single toast instance is kept so that onDestroyView can cancel whatever it is still
     * showing.
     */
    private var offlineToast = WeltaVanV9Toast()

    companion object {
        @JvmStatic
        fun newInstance(): QRCodeFragment {
            return QRCodeFragment()
        }
    }

    private val permission = Manifest.permission.CAMERA
    /**
     * Registered as a field initializer, so it exists before the fragment starts, which the result
     * API requires. Granted calls initScan. Denied with no rationale is treated as never ask again
     * and shows the dialog. Denied with a rationale shows a toast.
     */
    private val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
        if (result) {
            initScan()
        } else if (!shouldShowRequestPermissionRationale(permission)) {
            onNeverAskAgain()
        } else {
            onPermissionDenied()
        }
    }

    fun onPermissionDenied() {
        // Returns early when the fragment is no longer attached to a context.
        if (context == null) return
        val hint = context?.getString(R.string.way_pay_credit_permission_denied_hint) ?: ""
        offlineToast.showToast(context = context ?: return, hint)
    }

    fun onNeverAskAgain() {
        if (context == null) return
        onNeverAskAgainDialog(context ?: return)
    }

    /**
     * Only resumes the view; the decode callback itself is installed once in initUIListener.
     */
    internal fun initScan() {
        binding.decoratedBarcodeView.resume()
    }

    /**
     * The camera is this page's only use, so the request goes ahead without a further prompt.
     */
    fun onPermissionRationale(request: PermissionRequest) {
        request.proceed()
    }

    private fun onNeverAskAgainDialog(context: Context) {
        // Shows the dialog on the parent fragment manager, so onDestroyView can dismiss it.
        paymentDialogUtil.showOnNeverAskAgainDialog(context, parentFragmentManager)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentQRCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The permission check runs on every start, so coming back to the page asks again or
        // re-confirms the grant.
        val context = context ?: return
        checkCamaraPermission(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUISetting()
        initQRCodeLineColorWithArg()
        initUIListener()
    }

    override fun onResume() {
        super.onResume()
        binding.decoratedBarcodeView.resume()
    }

    override fun onPause() {
        super.onPause()
        binding.decoratedBarcodeView.pause()
    }

    /**
     * Showing or hiding through a transaction does not call onPause or onResume, so the camera is
     * paused and resumed here as well.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            binding.decoratedBarcodeView.pause()
        } else {
            binding.decoratedBarcodeView.resume()
        }
    }

    override fun onDestroyView() {
        // 在 Fragment 的 clear Fragment Result
        clearFragmentResult(RESULT_KEY)
        super.onDestroyView()
        // Dialog and toast are closed so they do not outlive the view.
        paymentDialogUtil.dismissDialog()
        offlineToast.cancelToast()
    }

    // Private
    private fun initUISetting() {
        // The flag goes on the host activity's window, so it affects the whole activity and not
        // only this view.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.decoratedBarcodeView.setStatusText(null)
        val arg = arguments

        // With no arguments, the line block, round view and scan area keep their layout defaults.
        if (arg != null) {
            // A missing key counts as true, so the line block shows.
            val isShowLine = arg.getBoolean(ARG_IS_SHOW_LINE, true)
            binding.clLineBlock.visibility = if (isShowLine) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // API 33 and above use the typed getter. Older versions cast, so a value of another
            // type becomes null.
            val styleObj: PaymentStyleEnum? = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    arg.getParcelable(ARG_STYLE_OBJ, PaymentStyleEnum::class.java)
                }

                else -> {
                    @Suppress("DEPRECATION")
                    arg.getParcelable<Parcelable>(ARG_STYLE_OBJ) as? PaymentStyleEnum
                }
            }

            when {
                // 外部付款
                styleObj != null -> {
                    binding.roundView.visibility = View.GONE
                    binding.scanArea.setMargins()
                }

                // 內部付款 - 信用卡
                else -> {
                    // 20 dp top and end and 12 dp start, converted to pixels before they are
                    // applied.
                    val top = 20.dpToPx()
                    val end = 20.dpToPx()
                    val start = 12.dpToPx()

                    binding.scanArea.setMargins(start, top, end)
                }
            }
        }
    }


    private fun initQRCodeLineColorWithArg() {
        val arg = arguments

        // 初始化 initQRCodeLineColor
        if (arg == null) {
            initQRCodeLineColor()
            return
        }

        // 判斷如不為 null 是否有帶顏色
        val argColor = arg.getInt(ARG_COLOR)
        // getInt yields 0 when the key is absent, so 0 means no color was passed and the white
        // default is used.
        if (argColor == 0) {
            // The reset runs only in this branch. It does not run when arguments are null or a
            // color is given.
            PaymentPermissionDialog.resetNeverAskAgainDialogClose()
            initQRCodeLineColor()
            return
        }
        initQRCodeLineColor(argColor)
    }


    /**
     * The default is the resource id R.color.white, and it is passed straight to setLineColor.
     */
    private fun initQRCodeLineColor(color: Int = R.color.white) {
        val viewfinderView =
            binding.decoratedBarcodeView.findViewById<PayQRCodeViewfinderView>(R.id.zxing_viewfinder_view)
        viewfinderView.setLineColor(color)
    }

    private fun initUIListener() {
        // decodeContinuous calls back for every barcode it decodes while scanning, not just the
        // first one.
        binding.decoratedBarcodeView.decodeContinuous(object : BarcodeCallback {
            override fun barcodeResult(result: BarcodeResult?) {
                result ?: return
                val text = result.text ?: return

                // Setting a result needs an added fragment with a usable manager whose state is
                // not saved. Otherwise this scan is dropped.
                val isDrawerIsClose = isAdded && !isStateSaved && !parentFragmentManager.isDestroyed
                if (isDrawerIsClose) {
                    // If a listener is registered, the result is delivered at once. Otherwise it
                    // is stored and replaces any earlier result under RESULT_KEY.
                    val bundle = bundleOf(BARCODE_RESULT to text)
                    // 將帶有 result 的 Bundle 放在 Fragment Result 中
                    setFragmentResult(RESULT_KEY, bundle)
                }
            }

            override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {
                // no-op
            }
        })
    }

    // 儲存相機權限
    private fun saveIsShowCameraPermission() {
        // Set to true here and never reset in this class.
        PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.PERMISSION_SHOW_CAMERA, true)
    }

    // 是否有詢問過相機權限
    private fun isShowCameraPermission(): Boolean {
        // A missing value reads as null and is treated as false.
        val isShow = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.PERMISSION_SHOW_CAMERA) as Boolean?
        return isShow ?: false
    }

    /**
     * Every branch launches the request, so a granted permission also reaches initScan through the
     * launcher callback. For example, on the first start the flag is false and there is no
     * rationale, so the flag is saved and the prompt runs. After later refusals, a false result
     * with no rationale leads the callback to onNeverAskAgain.
     */
    private fun checkCamaraPermission(context: Context) {
        val isShowNeverAskAgain = isShowCameraPermission()
        when {
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED -> {
                requestPermissionLauncher.launch(permission)
            }

            // 從沒問過 或 詢問如果出現過拒絕 都會打 launch()
            // 第一次詢問永遠顯示拒絕後 shouldShowRequestPermissionRationale 會是 false，
            // 所以需要另外使用 isShowNeverAskAgain
            !isShowNeverAskAgain && !shouldShowRequestPermissionRationale(permission) -> {
                // 從沒詢問過 => isShowCameraPermission 是 false，shouldShowRequestPermissionRationale false
                // 使用者拒絕 => isShowCameraPermission 是 true，shouldShowRequestPermissionRationale false
                saveIsShowCameraPermission()
                requestPermissionLauncher.launch(permission)
            }
            else -> {
                // 從來沒詢問過 或 詢問如果出現過拒絕 都會打的
                requestPermissionLauncher.launch(permission)
            }
        }
    }
}
