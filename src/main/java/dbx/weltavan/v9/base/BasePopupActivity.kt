/*
 * A base for popup pages. onCreate sets the subclass's view and hides the action bar before it
 * calls initView, so initView can rely on the view being in place. attachBaseContext applies the
 * app's language to the context.
 */
package dbx.weltavan.v9.base

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import dbx.weltavan.R
import dbx.weltavan.v9.base.util.LanguageSettingUtil

/**
 * A page that pops up over the one that opened it and drops down when it closes; the subclass
 * gives its view and fills it in [initView].
 */
abstract class BasePopupActivity : AppCompatActivity() {

    protected abstract fun getContentViewBinding(): View

    protected abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getContentViewBinding())
        supportActionBar?.hide()
        initView()
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase?.let { LanguageSettingUtil.setLanguage(it) })
    }

    override fun finish() {
        super.finish()
        // Called after super.finish() so that the drop-down exit applies to the finish just
        // requested.
        overridePendingTransition(R.anim.no_animation, R.anim.pop_out_down)
    }
}
