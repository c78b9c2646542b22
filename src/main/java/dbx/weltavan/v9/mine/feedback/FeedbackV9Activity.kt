/*
 * Hosts the feedback screen: a caller starts it through launch, and the activity places the
 * feedback fragment in its container, passing the launching intent's extras on as the fragment's
 * arguments.
 */
package dbx.weltavan.v9.mine.feedback

import android.content.Context
import android.content.Intent

import dbx.weltavan.R
import dbx.weltavan.v9.base.BaseActivity

class FeedbackV9Activity : BaseActivity() {

    override fun getContentViewLayout() = R.layout.activity_feedback_v9

    override fun initView() {
        // The extras may be null; the fragment then gets no arguments. commitAllowingStateLoss
        // lets the transaction go through even after state has been saved.
        val bundle = intent.extras
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.feedBackV9Fragment,
                FeedbackV9Fragment::class.java,
                bundle
            )
            .commitAllowingStateLoss()
    }

    companion object {
        fun launch(context: Context) {
            val intent = Intent()
            intent.setClass(context, FeedbackV9Activity::class.java)
            // CLEAR_TOP with SINGLE_TOP reuses an existing instance on the back stack instead of
            // stacking a second feedback screen above it.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            context.startActivity(intent)
        }
    }

}
