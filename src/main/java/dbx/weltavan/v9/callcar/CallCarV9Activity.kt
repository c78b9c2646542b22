/*
 * Hosts CallCarV9Fragment full screen. It passes the bundle the starting intent carried under
 * CALL_CAR_BUNDLE to the fragment as its arguments, and makes the status bar transparent.
 */
package dbx.weltavan.v9.callcar

import android.graphics.Color
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import dbx.weltavan.R
import dbx.weltavan.v9.base.util.StatusBarUtil

class CallCarV9Activity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(0, 0) 
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call_car_v9)
        val callCarBundle = intent.getBundleExtra("CALL_CAR_BUNDLE")
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.callCarFragment,
                CallCarV9Fragment::class.java,
                callCarBundle
            )
            .commitAllowingStateLoss()
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT)
    }

    override fun finish() {
        super.finish()
        // Zero resources suppress the transition; calling this after super.finish also keeps the
        // closing animation off.
        overridePendingTransition(0, 0)
    }
}
