/*
 * Hosts a QR scanner screen: a QRCodeFragment placed in this view's container reports each scanned
 * string under "result_key", and recognized strings become a promo code that TikReferApiHelper
 * registers. onViewCreated sets up the title bar, then the API helper, then the scanner and its
 * result listener. A successful registration posts two fragment results for the previous page and
 * pops back. A failure shows an error dialog, and closing it clears lastBarCode so the same code
 * can be scanned again. onDestroyView disposes the helper and removes the scanner and its
 * listener.
 */
package dbx.weltavan.v9.mine.coupon.qrcode

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Base64
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import com.google.gson.Gson
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentCouponQrCodeBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForCouponAdded
import dbx.weltavan.v9.base.http.RetrofitClient
import dbx.weltavan.v9.base.network.api.TikReferApi
import dbx.weltavan.v9.base.network.helper.tik.TikReferApiHelper
import dbx.weltavan.v9.base.util.CrashlyticsUtil
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.mine.promocode.model.PromoCodeEnumType
import dbx.weltavan.v9.mine.promocode.model.PromoCodeModel
import dbx.weltavan.v9.mine.promocode.qrcode.QRCodeFragment
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment_discount.enum_.PaymentStyleEnum
import java.net.URLDecoder

class CouponQRCodeFragment : BaseV9Fragment(R.layout.fragment_coupon_qr_code) {
    private var tikReferApiHelper: TikReferApiHelper? = null
    private lateinit var binding: FragmentCouponQrCodeBinding
    /**
     * Holds the last scanned string that was handled, so repeated results for the same code are
     * ignored. Only the error dialog's callbacks reset it to empty.
     */
    private var lastBarCode = ""


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentCouponQrCodeBinding.bind(view)
        initView()
        // The helper is created before the scanner starts, so addPromoCode's nullable call has a
        // helper to use when the first result arrives.
        initTikReferApiHelper()
        initQRCodeFragment()
    }

    override fun onDestroyView() {
        tikReferApiHelper?.dispose()
        // Clears the listener and removes the scanner when the view is destroyed, so no scan
        // result reaches this fragment after its binding is gone.
        removeQRCodeFragment()
        super.onDestroyView()
    }

    private fun removeQRCodeFragment() {
        clearFragmentResultListener("result_key")
        // The scanner is added to parentFragmentManager, not childFragmentManager, so it would
        // outlive this view unless it is removed here.
        parentFragmentManager.findFragmentById(R.id.qrCodeFragmentContainerView)?.let { fragment ->
            parentFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }

    private fun initView() {
        arguments?.let { safeArg ->
            val styleObj = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                safeArg.getParcelable("PAYMENT_STYLE", PaymentStyleEnum::class.java)
            } else {
                @Suppress("DEPRECATION")
                safeArg.getParcelable<Parcelable>("PAYMENT_STYLE") as? PaymentStyleEnum
            }
            styleObj?.let {
                with(binding.titleBar) {
                    setPadding(0, ScreenUtil().getStatusBarHeight(resources), 0, 0)
                    // The button's action is an empty lambda here, and the click listener set
                    // below pops back. The button is shown only when a PAYMENT_STYLE argument is
                    // present.
                    setRightButton(it.closeIcon) {}
                }
            }
        }
        binding.titleBar.setRightButtonClickListener {
            popBack()
        }
    }

    private fun initQRCodeFragment() {
        try {
            setFragmentResultListener("result_key") { _, bundle ->
                handleBarcodeResult(bundle.getString("barcode_result"))
            }
            val styleObj = arguments?.let { arguments ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getParcelable("PAYMENT_STYLE", PaymentStyleEnum::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments.getParcelable<Parcelable>("PAYMENT_STYLE") as? PaymentStyleEnum
                }
            }
            // The style is read again here and passed on, so the scanner matches the style used
            // for the title bar. Drawing of the line is turned off.
            parentFragmentManager.beginTransaction().replace(
                R.id.qrCodeFragmentContainerView, QRCodeFragment::class.java,
                bundleOf("is_show_line" to false, "style_obj" to styleObj)
            ).commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
            CrashlyticsUtil.recordException(e)
        }
    }

    private fun handleBarcodeResult(barcodeStr: String?) {
        barcodeStr?.let { safeQRCode ->
            if (lastBarCode != safeQRCode) {
                try {
                    if (safeQRCode.contains("https://www.cab-service.example/?")) {
                        // The part after the prefix is Base64-encoded JSON of a PromoCodeModel
                        val modelMsg =
                            Base64.decode(
                                "https://www.cab-service.example/?".toRegex()
                                    .replaceFirst(safeQRCode, ""), Base64.DEFAULT
                            )
                        val modelJson = String(modelMsg, Charsets.UTF_8)
                        val promoCodeModel = Gson().fromJson(modelJson, PromoCodeModel::class.java)
                        // Only payloads whose type is the Tik value are registered. Any other
                        // valid payload gets the unrecognized-code error.
                        if (promoCodeModel.type == PromoCodeEnumType.Tik.value) {
                            addPromoCode(promoCodeModel.promoCode)
                        } else {
                            showQRCodeErrorMsg(getString(R.string.retry_for_unrecognized_qr_code))
                        }
                    } else if (safeQRCode.contains("short-link.example/coupon/")) {
                        // Takes the text after the last marker, then URL-decodes it. For example,
                        // ".../coupon/AB%2B12" yields "AB%2B12", which decodes to "AB+12".
                        val promoId = safeQRCode.substringAfterLast("short-link.example/coupon/")
                        if (promoId.isNotEmpty()) {
                            val promoCode = URLDecoder.decode(promoId, "utf-8")
                            addPromoCode(promoCode)
                        } else {
                            showQRCodeErrorMsg(getString(R.string.retry_for_unrecognized_qr_code))
                        }
                    } else {
                        showQRCodeErrorMsg(getString(R.string.retry_for_unrecognized_qr_code))
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    showQRCodeErrorMsg(getString(R.string.retry_for_unrecognized_qr_code))
                }
                // The code is recorded even when it failed, so rescanning it does nothing until
                // the error dialog is closed.
                lastBarCode = safeQRCode
            }
        }
    }

    private fun addPromoCode(promoCode: String) {
        setProgressDialog(true)
        // The progress dialog is hidden on both paths. On success, the page results are set before
        // popBack, so the previous page receives them.
        tikReferApiHelper?.postTikReferReg(promoCode, onSuccess = {
            setProgressDialog(false)
            setMixpanelEventForCouponAdded()
            notifyPreviousPage()
            popBack()
        }, onError = {
            setProgressDialog(false)
            showQRCodeErrorMsg(it.msg)
        })
    }

    private fun notifyPreviousPage() {
        // The list-refresh flag and the success pop-up signal go out on two separate request keys.
        setFragmentResult("QR_VOUCHER_FRAGMENT_REQUEST", bundleOf("REFRESH_TICKET_LIST" to true))
        setFragmentResult("SHOW_EXCHANGE_SUCCESS_POP_UP_DIALOG", bundleOf())
    }

    private fun setProgressDialog(isShow: Boolean) {
        setLoadingDialog(isShow)
    }

    private fun initTikReferApiHelper() {
        val tikReferApi = RetrofitClient.http().create(TikReferApi::class.java)
        tikReferApiHelper = TikReferApiHelper(tikReferApi, WeltaVanApplication.commonBean)
    }

    private val qrCodeErrorCallBack: () -> Unit = {
        lastBarCode = ""
    }

    private fun showQRCodeErrorMsg(errorMsg: String) {
        // No dialog is shown once the fragment is detached, for example when a network error
        // arrives after leaving the screen.
        if (!isAdded) return
        this.showHintDialog(errorMsg, false, getString(R.string.error_title), null, {
            // Both dialog callbacks clear lastBarCode, so the next scan of the same code is
            // handled again.
            qrCodeErrorCallBack()
        }, {
            qrCodeErrorCallBack()
        })
    }

    override fun onBackPressed(): Boolean {
        popBack()
        // Pops the back stack itself and returns false.
        return false
    }
}
