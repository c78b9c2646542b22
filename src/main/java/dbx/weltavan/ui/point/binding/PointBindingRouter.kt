/*
 * Turns router requests from the point-binding screen into actions on its activity: finishing it,
 * showing the rule dialog, or opening the success screen.
 */
package dbx.weltavan.ui.point.binding

import dbx.weltavan.ui.point.bind_success.PointBindSuccessActivity
import dbx.weltavan.ui.point.model.PointSettingObj
import dbx.weltavan.ui.point.rules.PointRuleDialog

class PointBindingRouter(private val activity: PointBindingActivity): PointBindingContract.Router {
    override fun finish() {
        activity.finish()
    }

    override fun openExplainLink(url: String, title: String) {
        PointRuleDialog(url, title).show(activity.supportFragmentManager, PointRuleDialog.TAG)
    }

    /**
     * Starts the success screen first, then finishes this activity.
     */
    override fun openBindingSuccessView(settingObj: PointSettingObj, pointObj: Any) {
        PointBindSuccessActivity.lunch(activity, settingObj, pointObj)
        finish()
    }
}
