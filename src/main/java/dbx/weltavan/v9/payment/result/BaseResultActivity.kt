/*
 * Shared base for result screens that keeps an injected CommonBean across activity recreation and
 * makes the screen enter from below. The bean is written to the outgoing bundle on save and read
 * back in onCreate only when a saved bundle exists. Both steps are skipped while the bean is still
 * uninjected.
 */
package dbx.weltavan.v9.payment.result

import android.os.Bundle

import dbx.weltavan.R
import dbx.weltavan.v9.base.BaseActivity
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.callcar.extension.onRestoreInstance
import dbx.weltavan.v9.callcar.extension.saveInstanceState

import javax.inject.Inject

abstract class BaseResultActivity : BaseActivity() {

    @Inject
    lateinit var commonBean: CommonBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the activity is being recreated, so there is bean state to read
        // back.
        savedInstanceState?.let { bundle ->
            // Only restore once the bean has been injected.
            if (this::commonBean.isInitialized) {
                commonBean.onRestoreInstance(bundle, commonBean)
            }
        }
    }

    override fun initView() {
        setTransitionAnimation(true)
    }

    /**
     * The flag is ignored: entry always slides up while the outgoing screen does not animate.
     */
    override fun setTransitionAnimation(newActivityIn: Boolean) {
        overridePendingTransition(R.anim.slide_up, R.anim.no_animation)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Checked because saving can happen before injection has run.
        if (this::commonBean.isInitialized) {
            commonBean.saveInstanceState(outState, commonBean)
        }
    }
}
