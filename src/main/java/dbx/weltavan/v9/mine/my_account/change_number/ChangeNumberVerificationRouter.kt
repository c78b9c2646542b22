/*
 * Carries out the Presenter's navigation through the hosting fragment: the country-code dialog, a
 * web page for the help link, and replacing the profile container with the password step.
 */
package dbx.weltavan.v9.mine.my_account.change_number

import android.app.Activity
import android.os.Bundle

import dbx.weltavan.R
import dbx.weltavan.v9.base.webview.WebViewV9Activity
import dbx.weltavan.v9.login.fragment.PhoneCodeFragment
import dbx.weltavan.v9.notification.extension.replaceCommitPageWithUpDown

class ChangeNumberVerificationRouter(
    private val fragment: ChangeNumberVerificationFragment
) : ChangeNumberVerificationContract.Router {
    override fun showCountryCodeDialog(onConfirm: () -> Unit) {
        // Does nothing if the fragment is detached and has no context.
        val context = fragment.context ?: return
        PhoneCodeFragment.showDialog(
            context = context,
            supportFragmentManager = fragment.parentFragmentManager,
            onClickLambda = onConfirm
        )
    }

    /**
     * 進入 Webview 顯示
     * @param url String
     * @param title String
     */
    override fun openExplainLink(url: String, title: String) {
        fragment.activity?.let { act -> WebViewV9Activity.launch(act as Activity, url) }
    }


    override fun openNextPage(userAccount: String, otp: String, verifyCode: String,verifyType: Int) {
        val fragment = SetPasswordFragment()
        // If the profile container already holds a fragment, the back stack is popped once before
        // the password page replaces it; here this.fragment is the constructor field, while
        // fragment is the new page.
        if (this.fragment.requireActivity().supportFragmentManager.findFragmentById(R.id.profileV9Fragment) != null) {
            this.fragment.requireActivity().supportFragmentManager.popBackStack()
        }

        val bundle = Bundle()
        // The arguments carry the new number and the OTP under these keys.
        bundle.putString("ARG_NEW_PHONE", userAccount)
        bundle.putString("ARG_OTP", otp)
        fragment.arguments = bundle
        this.fragment.replaceCommitPageWithUpDown(
            layoutId = R.id.profileV9Fragment,
            fragment = fragment
        )
    }
}
