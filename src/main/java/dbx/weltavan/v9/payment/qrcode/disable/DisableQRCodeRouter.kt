/*
 * Holds a nullable fragment reference. It launches the company chooser through the fragment's
 * resultLauncher and asks the PaymentMainFragment in R.id.layout_container to refresh. Once
 * unregister has run, both actions do nothing.
 */
package dbx.weltavan.v9.payment.qrcode.disable

import android.content.Intent

import dbx.weltavan.R
import dbx.weltavan.v9.payment.main.PaymentMainFragment
import dbx.weltavan.v9.payment.signing.choosecompany.BusinessSigningChooseCompanyActivity

class DisableQRCodeRouter(private var disableQRCodeFragment: DisableQRCodeFragment?) :
    DisableQRCodeContract.Router {

    override fun openSigningCompanyListPage() {
        // A null context, such as on a detached fragment or after unregister, ends the call early.
        val context = disableQRCodeFragment?.context ?: return
        val intent =
            Intent(context, BusinessSigningChooseCompanyActivity::class.java)
        disableQRCodeFragment?.resultLauncher?.launch(intent)
    }

    override fun updateBusinessPage() {
        val paymentMainFragment =
            disableQRCodeFragment?.activity?.supportFragmentManager?.findFragmentById(R.id.layout_container) as? PaymentMainFragment

        paymentMainFragment?.updateBusinessPage()
    }

    override fun unregister() {
        disableQRCodeFragment = null
    }
}
