/*
 * Opens the set-password page for a new phone number. If the profileV9Fragment container holds a
 * fragment, it first pops the activity's back stack once. It then stores the account, one-time
 * code and country code under fixed keys and swaps in SetPasswordFragment with an up-down
 * transition.
 */
package dbx.weltavan.v9.mine.profile.change_number

import android.os.Bundle

import dbx.weltavan.R
import dbx.weltavan.v9.notification.extension.replaceCommitPageWithUpDown

class ChangeNumberRouter(private val fragment: ChangeNumberFragment) :
    ChangeNumberContract.Router {
    override fun openSetPassword(userAccount: String, otp: String, countryCode: String) {
        val settingPasswordFragment = SetPasswordFragment()
        if (fragment.requireActivity().supportFragmentManager.findFragmentById(
                R.id.profileV9Fragment
            ) != null
        ) {
            // Pops the top back-stack entry so the new page takes its place instead of stacking on
            // it; the pop is queued, not run at once.
            fragment.requireActivity().supportFragmentManager.popBackStack()
        }
        val bundle = Bundle()
        // Fixed key strings; the side that reads these arguments must use the same keys.
        bundle.putString("ARG_NEW_PHONE", userAccount)
        bundle.putString("ARG_OTP", otp)
        bundle.putString("COUNTRY_CODE", countryCode)
        settingPasswordFragment.arguments = bundle
        fragment.replaceCommitPageWithUpDown(
            R.id.profileV9Fragment,
            settingPasswordFragment
        )
    }
}
