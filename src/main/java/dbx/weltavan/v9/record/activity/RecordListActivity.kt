/*
 * Activity that, once its layout is set, puts the record list fragment into its container and
 * hands it the launching intent's extras as the fragment's arguments.
 */
package dbx.weltavan.v9.record.activity

import android.content.Context
import android.content.Intent

import dbx.weltavan.R
import dbx.weltavan.v9.base.BaseActivity
import dbx.weltavan.v9.record.fragment.record.RecordListFragment

/**
 * Hosts the ride and payment history (RecordListFragment); its detail pages slide in over it in
 * the same container.
 */
class RecordListActivity : BaseActivity() {

    override fun getContentViewLayout(): Int? = R.layout.activity_record_list

    override fun initView() {
        // replace drops a fragment already in the container, so a second run does not stack one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.record_fragment_container, RecordListFragment::class.java, intent.extras)
            .commitAllowingStateLoss()
    }

    companion object {
        /**
         * launch adds no extras, so a list opened this way passes the fragment null arguments.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, RecordListActivity::class.java))
        }
    }
}
