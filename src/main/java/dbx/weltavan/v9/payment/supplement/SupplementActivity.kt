/*
 * Hosts the supplement flow. launch packs an optional default job id and a business-signing-cancel
 * flag into extras. onCreate reads them back under the same keys, tries to initialize the Maps
 * SDK, and places a SupplementFragment built from those values into the fragment container.
 * initView does nothing here.
 */
package dbx.weltavan.v9.payment.supplement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.maps.MapsInitializer
import dbx.weltavan.R
import dbx.weltavan.databinding.ActivitySupplementBinding
import dbx.weltavan.v9.base.BaseActivity
import dbx.weltavan.v9.base.logtool.LogTool

class SupplementActivity : BaseActivity() {
    /**
     * NONE mode skips locking, which relies on the binding being touched only from the main
     * thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySupplementBinding.inflate(layoutInflater)
    }

    companion object {
        fun launch(
            context: Context,
            defaultDisplayJobId: String? = null,
            isBusinessSigningCancel: Boolean = false
        ) {
            val bundle = Bundle()
            bundle.putString("DEFAULT_DISPLAY_JOB_ID", defaultDisplayJobId)
            bundle.putBoolean("IS_BUSINESS_SIGNING_CANCEL", isBusinessSigningCancel)
            val intent = Intent(context, SupplementActivity::class.java)
            // Assigning flags replaces any set earlier; this flag asks for the task to stay in the
            // recents list after the activity finishes.
            intent.flags = Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun getContentViewBinding(): View = binding.root

    override fun initView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing Play services install is only logged and the screen still opens; other
        // exceptions are not caught here.
        try {
            MapsInitializer.initialize(applicationContext)
        } catch (e: GooglePlayServicesNotAvailableException) {
            LogTool.e("MapsInitializer.initialize failed: ${e.message}")
        }

        val defaultDisplayJobId = intent.extras?.getString("DEFAULT_DISPLAY_JOB_ID")
        // The elvis covers a null extras bundle, while a missing key already yields the false
        // default.
        val isBusinessSigningCancel = intent.extras?.getBoolean("IS_BUSINESS_SIGNING_CANCEL", false)
            ?: false

        // 更新fragment
        val fragment = SupplementFragment.newInstance(
            defaultDisplayJobId,
            isBusinessSigningCancel
        )

        // This runs on every onCreate, including after recreation, so any restored fragment is
        // replaced by a new one; commitAllowingStateLoss lets the commit go through even after
        // state has been saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commitAllowingStateLoss()
    }
}
