/*
 * Carries out the screen's navigation and dialogs for the register fragment it is built with. It
 * shows the privacy policy in a tall bottom sheet that loads a URL from stored help page
 * preferences, asks for confirmation before leaving a filled form, and swaps the login container
 * to the promo code page. Calls rely on the fragment being attached: requireContext and
 * requireActivity throw otherwise, while the go-back dialog just returns.
 */
package dbx.weltavan.v9.login.register

import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import dbx.weltavan.R
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.login.data.HelperPagePrefs
import dbx.weltavan.v9.login.data.HelperPagePrefsKey
import dbx.weltavan.v9.login.register.promo.RegisterPromoCodeFragment
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.views.BaseWebViewLayout
import dbx.weltavan.views.htextview.DisplayUtils

class RegisterRouter(
    private val fragment: RegisterFragment
) : RegisterContract.Router {
    override fun showPrivacyDialog() {
        val view =  fragment.layoutInflater.inflate(R.layout.dialog_privacy_policy, null)
        val dialog = BottomSheetDialog(fragment.requireContext(),R.style.BottomSheetDialogCornerTheme)

        val url = HelperPagePrefs()
            .getGetHelpPageObjURL(HelperPagePrefsKey.PRIVACY_KEY)

        view.findViewById<BaseWebViewLayout>(R.id.viewBaseWeb).loadUrl(url)

        dialog.setContentView(view,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (DisplayUtils.getScreenHeight() * 0.9f).toInt()))
        // Peek height equals the content height, 90% of the screen (1800 px on a 2000 px screen),
        // so the sheet opens at full size instead of partly collapsed.
        dialog.behavior.peekHeight = (DisplayUtils.getScreenHeight() * 0.9f).toInt()
        dialog.show()
    }

    override fun showCheckGoBackDialog() {
        val activity = fragment.activity ?: return

        // The only non-null callback passed pops the fragment off the back stack.
        AlertDialogBuilder().showTwoButtonPopupDialog(activity, activity.supportFragmentManager
            , activity.getString(R.string.registerFillDataAlert_title_alertTitle)
            ,activity.getString(R.string.registerFillDataAlert_content_alertContent)
            , false, activity.getString(R.string.alert_button_edit)
            ,activity.getString(R.string.registerFillDataAlert_btn_goBack)
            ,null,{fragment.popBack()}
            ,null
        )

    }

    override fun openPromoCodePage() {
        val fragmentInstance = RegisterPromoCodeFragment()


        if (fragment.requireActivity().supportFragmentManager.findFragmentById(R.id.login_layout_container) != null){
            //if a fragment is already in the container, pop it from backstack before replacing.
            fragment.requireActivity().supportFragmentManager.popBackStack()
        }

        // The promo page is added to the back stack with no name, so a later pop on this container
        // removes it.
        fragment.requireActivity().supportFragmentManager.beginTransaction().apply {
            replace(R.id.login_layout_container, fragmentInstance)
            addToBackStack(null)
        }.commit()

    }
}
