/*
 * Hosts the contact picker fragment. The launch helper starts the activity, and initView puts
 * ChooseContactV9Fragment into the layout container, passing the launching intent's extras on as
 * the fragment's arguments.
 */
package dbx.weltavan.v9.mine.choose_contact

import android.content.Context
import android.content.Intent
import android.os.Bundle
import dbx.weltavan.R
import dbx.weltavan.v9.base.BaseActivity

class ChooseContactV9Activity : BaseActivity(){
    private val contentViewLayout = R.layout.activity_choose_contact_v9

    override fun getContentViewLayout(): Int? = contentViewLayout

    companion object{
        fun launch(context: Context) {
            val intent = Intent()
            intent.setClass(context, ChooseContactV9Activity::class.java)
            // With CLEAR_TOP and SINGLE_TOP together, an instance already in the task is brought
            // forward: the activities above it are cleared and it is reused rather than stacked
            // again.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        val bundle: Bundle? = intent.extras
        // commitAllowingStateLoss keeps the transaction from throwing if the activity state has
        // already been saved.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.ChooseContactV9Fragment,
                ChooseContactV9Fragment::class.java, bundle
            )
            .commitAllowingStateLoss()
    }
}
