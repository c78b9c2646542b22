/*
 * Hosts the call-car screen: it places a CallCarV9Fragment in the callCarFragment container,
 * passing the intent's CALL_CAR_BUNDLE extra as the fragment's arguments. It also turns off the
 * open and close transition animations and applies LanguageSettingUtil to the base context before
 * the activity attaches it.
 */
package dbx.weltavan.v9.callcar.v9

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import dbx.weltavan.R
import dbx.weltavan.v9.base.util.LanguageSettingUtil
import dbx.weltavan.v9.base.util.StatusBarUtil

class CallCarV9Activity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(0,0)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call_car_v9)
        // Null when the extra is absent, in which case the fragment is created without arguments.
        val bundle = intent.getBundleExtra("CALL_CAR_BUNDLE")
        // commitAllowingStateLoss lets the commit run even after state was saved, and the
        // transaction is then not restored.
        supportFragmentManager.beginTransaction()
            .replace(R.id.callCarFragment, CallCarV9Fragment::class.java, bundle).commitAllowingStateLoss()
        StatusBarUtil.setStatusBarColor(this, 0)

    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase?.let {
            LanguageSettingUtil.setLanguage(it)
        })
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0,0)
    }
}
