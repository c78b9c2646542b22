/*
 * Carries out the binding screen's navigation through the single PointBindingActivity it holds.
 * Closing goes through the activity's back handling, and the explanation link opens a web view.
 * Both outcome methods start PointBindActivity and then close this screen, but only the success
 * path sets RESULT_OK first.
 */
package dbx.weltavan.v9.point.binding

import android.app.Activity.RESULT_OK
import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.PointSettingObj
import dbx.weltavan.v9.base.webview.WebViewComposeActivity
import dbx.weltavan.v9.point.bind_success.PointBindActivity

class PointBindingRouter(private val activity: PointBindingActivity) : PointBindingContract.Router {

    override fun finish() {
        activity.onBackPressed()
    }

    override fun openExplainLink(url: String, title: String) {
        // Opens with a fixed top bar and a string-resource title.
        WebViewComposeActivity.launch(activity, url,
                topBarType = WebViewComposeActivity.WebViewTopBarType.FIXED,
                title = activity.getString(R.string.point_title_activity_detail))
    }

    override fun openBindingSuccessView(settingObj: PointSettingObj, pointObj: Any) {
        // Set before finish so that a caller which started this screen for a result receives
        // RESULT_OK; the failure path leaves the result unset.
        activity.setResult(RESULT_OK)
        PointBindActivity.lunch(activity, settingObj, pointObj)
        finish()
    }

    override fun openBindingFailView(settingObj: PointSettingObj, phoneNumber: String, personalID: String, errorMessage: String) {
        PointBindActivity.lunchError(activity, settingObj, phoneNumber, personalID, errorMessage)
        finish()
    }
}
