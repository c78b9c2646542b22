/*
 * Carries out navigation for the login screen through the fragment it holds. Dialogs go on that
 * fragment's parent manager. The register, forgot-password and phone-verification pages are added
 * over R.id.login_layout_container with a VERIFY_TYPE argument. Each method does nothing once the
 * fragment, or the context or activity it needs, is gone, and unregister clears the fragment.
 */
package dbx.weltavan.v9.login.userlogin

import android.os.Bundle

import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_request.OTPVerifyType
import dbx.weltavan.v9.login.LoginActivity
import dbx.weltavan.v9.login.fragment.PhoneCodeFragment
import dbx.weltavan.v9.login.fragment.PrivacyDialogFragment
import dbx.weltavan.v9.login.signIn.PhoneVerificationFragment
import dbx.weltavan.v9.login.userlogin.UserLoginContract.Router
import dbx.weltavan.v9.login.verification.AccountVerificationFragment

class UserLoginRouter(private var fragment: UserLoginFragment?) : Router {

    override fun showCountryCodeDialog(onConfirm: () -> Unit) {
        // Both the context and the parent manager are needed; if either is null, no dialog appears
        // and onConfirm is never called.
        val context = fragment?.context ?: return
        val fragmentManager = fragment?.parentFragmentManager ?: return

        PhoneCodeFragment.showDialog(context, fragmentManager, onConfirm)
    }

    override fun showPrivacyDialog(onConfirm: () -> Unit) {
        val fragmentManager = fragment?.parentFragmentManager ?: return
        PrivacyDialogFragment.showDialog(fragmentManager, onConfirm)
    }

    override fun finishLoginTask() {
        (fragment?.activity as? LoginActivity)?.presenter?.finishLoginTask()
    }

    override fun startRegisterPage() {
        val activity = fragment?.activity ?: return
        // This local shadows the fragment field, so from here fragment means the new page, whose
        // class name becomes the transaction tag.
        val fragment = AccountVerificationFragment()

        val bundle = Bundle()
        bundle.putInt("VERIFY_TYPE", OTPVerifyType.REGISTER.value)
        fragment.arguments = bundle

        // The page is added, not replaced, so the login screen stays underneath and back returns
        // to it. The commit still goes through after state is saved, though the transaction may
        // then be lost on restore.
        activity.supportFragmentManager.beginTransaction()
            .add(
                R.id.login_layout_container,
                fragment,
                fragment.javaClass.name
            )
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }


    override fun startForgetPasswordPage() {
        val activity = fragment?.activity ?: return
        val fragment = AccountVerificationFragment()

        val bundle = Bundle()
        // This is the same transaction as the register page; only the verify type differs.
        bundle.putInt("VERIFY_TYPE", OTPVerifyType.FORGOT_PWD.value)
        fragment.arguments = bundle

        activity.supportFragmentManager.beginTransaction()
            .add(
                R.id.login_layout_container,
                fragment,
                fragment.javaClass.name
            )
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }


    override fun startPhoneVerificationPage() {
        val activity = fragment?.activity ?: return
        val fragment = PhoneVerificationFragment()

        val bundle = Bundle()
        // Phone verification gets the REGISTER verify type, the same value the register page uses.
        bundle.putInt("VERIFY_TYPE", OTPVerifyType.REGISTER.value)
        fragment.arguments = bundle

        activity.supportFragmentManager.beginTransaction()
            .add(
                R.id.login_layout_container,
                fragment,
                fragment.javaClass.name
            )
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }


    override fun unregister() {
        // Once this is null, every method here returns early or does nothing.
        fragment = null
    }
}
