/*
 * Handles navigation away from the voucher screen by opening the QR code page with the chosen
 * payment style. It holds the fragment only until unregister clears it.
 */
package dbx.weltavan.v9.payment_discount.voucher

import androidx.core.os.bundleOf

import dbx.weltavan.R
import dbx.weltavan.v9.base.common.extension.hideKeyboard
import dbx.weltavan.v9.mine.coupon.qrcode.CouponQRCodeFragment
import dbx.weltavan.v9.notification.extension.commitPageWithUpDown
import dbx.weltavan.v9.payment_discount.enum_.PaymentStyleEnum

class VoucherRouter(fragment: VoucherFragment?) : VoucherContract.Router {

    private var fragment: VoucherFragment? = fragment

    override fun toQrView(paymentStyleEnum: PaymentStyleEnum?) {
        this.fragment?.hideKeyboard()
        // A null payment style is still put in the bundle under "PAYMENT_STYLE".
        val qrView = CouponQRCodeFragment().apply {
            arguments = bundleOf(
                "PAYMENT_STYLE" to paymentStyleEnum
            )
        }
        this.fragment?.commitPageWithUpDown(R.id.flContainer, qrView, CouponQRCodeFragment::class.java.name)
    }

    override fun unregister() {
        this.fragment = null
    }
}
