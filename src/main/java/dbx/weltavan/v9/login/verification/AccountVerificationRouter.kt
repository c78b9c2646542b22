/*
 * Carries out navigation requests from the account verification flow as Android actions: a
 * country-code dialog, a web page, or a fragment swap into the login container. It holds only the
 * fragment it was built with, and it reads that fragment's context, activity and fragment managers
 * each time a method is called.
 */
package dbx.weltavan.v9.login.verification

import android.os.Bundle

import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_request.OTPVerifyType
import dbx.weltavan.v9.base.webview.WebViewV9Activity
import dbx.weltavan.v9.login.forgot.ForgotPasswordFragment
import dbx.weltavan.v9.login.fragment.PhoneCodeFragment
import dbx.weltavan.v9.login.register.RegisterFragment
import dbx.weltavan.v9.payment.base.BaseV9Fragment

class AccountVerificationRouter(private val fragment: AccountVerificationFragment) :
        AccountVerificationContract.Router {
    override fun showCountryCodeDialog(onConfirm: () -> Unit) {
        // If the fragment is detached, the method returns without doing anything, so a late
        // callback shows no dialog.
        val context = fragment.context ?: return
        PhoneCodeFragment.showDialog(
                context,
                fragment.parentFragmentManager,
                onConfirm,
        )
    }

    override fun openExplainLink(url: String, title: String) {
        // This does nothing when the fragment has no activity.
        val activity = fragment.activity ?: return
        WebViewV9Activity.launch(activity, url)
    }

    override fun openNextPage(userAccount: String, otp: String, verifyCode: String, verifyType: Int) {
        val newFragment: BaseV9Fragment
        // Only the forgot-password type opens ForgotPasswordFragment; any other value, including
        // an unknown int, opens RegisterFragment.
        if (verifyType == OTPVerifyType.FORGOT_PWD.value) {
            newFragment = ForgotPasswordFragment()
        } else {
            newFragment = RegisterFragment()
        }
        // If the container already holds a fragment, the top back-stack entry is popped before the
        // replace below.
        if (fragment.requireActivity().supportFragmentManager.findFragmentById(R.id.login_layout_container) != null) {
            fragment.requireActivity().supportFragmentManager.popBackStack()
        }
        // verifyType is not put into the bundle, because the choice of fragment class already
        // reflects it.
        val argsBundle = Bundle()
        argsBundle.putString("ARG_ACCOUNT", userAccount)
        argsBundle.putString("ARG_OTP", otp)
        argsBundle.putString("ARG_VERIFY_CODE", verifyCode)
        newFragment.arguments = argsBundle
        fragment.requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.login_layout_container, newFragment).addToBackStack(null).commit()
    }
}
