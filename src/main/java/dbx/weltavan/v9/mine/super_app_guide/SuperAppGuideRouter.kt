/*
 * Restarts the app at LoginActivity as the root of a fresh task.
 */
package dbx.weltavan.v9.mine.super_app_guide

import android.content.Intent

import dbx.weltavan.v9.login.LoginActivity

class SuperAppGuideRouter(private var activity: SuperAppGuideActivity? = null) : SuperAppGuideContract.Router {
    override fun restartApp() {
        // With no activity, the call does nothing.
        val activity = activity ?: return
        Intent(activity, LoginActivity::class.java).apply {
            // CLEAR_TASK with NEW_TASK removes every existing activity in the task before
            // LoginActivity starts.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            activity.startActivity(this)
            activity.finish()
        }
    }
}
