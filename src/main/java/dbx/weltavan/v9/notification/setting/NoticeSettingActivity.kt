/*
 * Hosts the notice settings screen by placing NoticeSettingFragment into its container and passing
 * the launching intent's extras as the fragment's arguments.
 */
package dbx.weltavan.v9.notification.setting

import android.content.Context
import android.content.Intent

import dbx.weltavan.R
import dbx.weltavan.v9.base.BaseActivity

class NoticeSettingActivity : BaseActivity() {

    private val contentViewLayout = R.layout.activity_notice_setting

    override fun getContentViewLayout(): Int = contentViewLayout

    override fun initView() {
        val args = intent.extras
        // commitAllowingStateLoss lets the swap run even after state is saved, at the risk of
        // losing it on restore.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.notificationV9Fragment,
                NoticeSettingFragment::class.java,
                args
            ).commitAllowingStateLoss()
    }

    companion object {
        fun launch(context: Context) {
            val intent = Intent()
            intent.setClass(context, NoticeSettingActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP reuses a running instance rather than stacking another
            // copy.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            context.startActivity(intent)
        }
    }
}
