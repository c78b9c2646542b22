/*
 * Hosts the profile flow. launch starts this activity, and initView puts a ProfileFragment into
 * the profileV9Fragment container, passing on any bundle found under KEY_PROFILE_BUNDLE.
 */
package dbx.weltavan.v9.mine.profile

import android.content.Context
import android.content.Intent

import dbx.weltavan.R
import dbx.weltavan.v9.base.BaseActivity

class ProfileV9Activity : BaseActivity() {

    companion object {
        fun launch(context: Context) {
            Intent().apply {
                setClass(context, ProfileV9Activity::class.java)
                // Together these flags reuse an instance already on top of the task and clear
                // activities above an existing one, instead of stacking a second copy.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }.let {
                context.startActivity(it)
            }
        }
    }

    override fun getContentViewLayout(): Int? {
        return R.layout.activity_profile_v9
    }

    override fun initView() {
        // This is null when the intent carries no such bundle, and launch adds none, so the
        // fragment then gets no arguments.
        val bundle = intent.extras?.getBundle("KEY_PROFILE_BUNDLE")

        supportFragmentManager.run {
            // Commits even after state is saved, but that change may then be lost.
            beginTransaction().replace(R.id.profileV9Fragment, ProfileFragment::class.java, bundle).commitAllowingStateLoss()
        }
    }


}
