/*
 * Hosts the lost-property fragment and passes the launch extras to it as arguments; launch opens
 * the screen with clear-top and single-top flags.
 */
package dbx.weltavan.v9.mine.lost_property

import android.content.Context
import android.content.Intent

import dbx.weltavan.R
import dbx.weltavan.v9.base.BaseActivity

class LostPropertyV9Activity : BaseActivity() {

    override fun getContentViewLayout() = R.layout.activity_lost_property_v9

    override fun initView() {
        // After recreation the fragment manager already holds the fragment, so this check keeps a
        // second copy from being added.
        if (supportFragmentManager.findFragmentById(R.id.LostPropertyV9Fragment) == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.LostPropertyV9Fragment,
                    LostPropertyV9Fragment::class.java,
                    intent.extras
                ).commit()
        }
    }

    companion object {
        fun launch(context: Context) {
            val intent = Intent(context, LostPropertyV9Activity::class.java)
            // Brings an existing instance to the top instead of stacking another one.
            intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }
    }
}
