/*
 * Navigates the login screen for LoginActivity. It swaps the auto-login or user-login fragment
 * into one container, or opens the main page and finishes the login activity. Each fragment
 * replacement uses the class name as its tag and is not added to the back stack. It commits
 * allowing state loss, so a call after the activity saves its state does not throw, though the
 * change may be lost on restore.
 */
package dbx.weltavan.v9.login

import android.content.Intent
import android.os.Bundle

import dbx.weltavan.R
import dbx.weltavan.v9.login.auto_login.AutoLoginFragment
import dbx.weltavan.v9.login.userlogin.UserLoginFragment
import dbx.weltavan.v9.mainpage.MainPageActivity

class LoginRouter(private val loginActivity: LoginActivity) : LoginContract.Router {

    override fun startAutoLoginPage() {
        val autoLoginFragment = AutoLoginFragment()
        loginActivity.supportFragmentManager.beginTransaction()
            .replace(R.id.login_layout_container, autoLoginFragment, AutoLoginFragment::class.java.name)
            .commitAllowingStateLoss()
    }

    override fun startAutoLoginPageAfterLogin() {
        val autoLoginFragment = AutoLoginFragment()

        val bundle = Bundle()
        // This flag marks the instance as opened after a user login; startAutoLoginPage leaves the
        // fragment's arguments unset.
        bundle.putBoolean("AFTER_USER_LOGIN", true)
        autoLoginFragment.arguments = bundle

        loginActivity.supportFragmentManager.beginTransaction()
            .replace(R.id.login_layout_container, autoLoginFragment, AutoLoginFragment::class.java.name)
            .commitAllowingStateLoss()
    }

    private fun startUserLoginFragment() {
        val userLoginFragment = UserLoginFragment()

        // Skips the transaction once the fragment manager has been destroyed, since committing on
        // it would throw.
        if (loginActivity.supportFragmentManager.isDestroyed) {
            return
        }

        loginActivity.supportFragmentManager.beginTransaction()
            .replace(R.id.login_layout_container, userLoginFragment, UserLoginFragment::class.java.name)
            .commitAllowingStateLoss()
    }

    override fun startUserLoginPage() {
        startUserLoginFragment()
    }

    override fun startMainPageActivity(lastIntent: Intent?) {
        openMainPage(lastIntent)
    }

    /**
     * Go to MainPage
     */
    private fun openMainPage(lastIntent: Intent?) {

        // Reusing the caller's intent carries its extras and data to MainPageActivity; a null
        // intent falls back to a blank one.
        val nextIntent = lastIntent ?: Intent()
        nextIntent.setClass(loginActivity, MainPageActivity::class.java)
        // Assignment replaces any flags the passed intent had. CLEAR_TOP removes activities above
        // an existing MainPageActivity, and finish then closes the login screen.
        nextIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        loginActivity.startActivity(nextIntent)
        loginActivity.finish()
    }

    override fun popBack() {
        // Acts only if the back stack holds entries; the replacements in this class add none.
        loginActivity.supportFragmentManager.popBackStack()
    }
}
