/*
 * Carries out the screen's navigation on its activity: it either finishes it or shows a
 * PointRuleDialog with the given link and title.
 */
package dbx.weltavan.ui.point.detail

import dbx.weltavan.ui.point.rules.PointRuleDialog

class PointDetailRouter(private val activity: PointDetailActivity) : PointDetailContract.Router {

    override fun finish() {
        activity.finish()
    }

    override fun openExplainLink(url: String, title: String) {
        PointRuleDialog(url, title).show(activity.supportFragmentManager, PointRuleDialog.TAG)
    }
}
