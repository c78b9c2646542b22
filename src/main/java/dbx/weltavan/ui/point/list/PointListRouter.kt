/*
 * Turns the presenter's navigation requests into actions on the hosting activity. It can close the
 * activity, open a detail or a binding screen depending on whether the setting is enabled, or show
 * an explanation dialog.
 */
package dbx.weltavan.ui.point.list

import dbx.weltavan.ui.point.binding.PointBindingActivity
import dbx.weltavan.ui.point.detail.PointDetailActivity
import dbx.weltavan.ui.point.model.PointSettingObj
import dbx.weltavan.ui.point.rules.PointRuleDialog

class PointListRouter(private val activity: PointListActivity) : PointListContract.Router {

    override fun finish() {
        activity.finish()
    }

    override fun openSetting(settingObj: PointSettingObj, pointObj: Any?) {
        // A null isenable throws here, so the when below only sees true or false. An enabled
        // setting also needs a non-null pointObj.
        when (settingObj.isenable == null) {
            true -> throw NullPointerException()
        }

        when (settingObj.isenable) {
            true -> {
                PointDetailActivity.lunch(activity, settingObj, pointObj!!)
            }
            else -> {
                PointBindingActivity.launch(activity, settingObj)
            }
        }
    }

    override fun openExplainLink(url: String, title: String) {
        val pointRuleDialog = PointRuleDialog(url, title)
        pointRuleDialog.show(activity.supportFragmentManager, PointRuleDialog.TAG)
    }

}
