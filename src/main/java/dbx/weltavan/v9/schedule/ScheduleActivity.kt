/*
 * Hosts a ScheduleFragment in a root view padded for the system bars, passing the launching
 * intent's extras to it as arguments. On each SignalR payload, it registers a callback with
 * SignalRNotificationManager that refreshes the current fragment's reservation list, then hands
 * the payload to the base handler.
 */
package dbx.weltavan.v9.schedule

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import dbx.weltavan.R
import dbx.weltavan.databinding.ActivityScheduleBinding
import dbx.weltavan.v9.base.BaseActivity
import dbx.weltavan.v9.base.constants.ActivityConstants
import dbx.weltavan.v9.base.extension.setSystemBarsPadding
import dbx.weltavan.v9.base.signalr.SignalRNotificationManager
import dbx.weltavan.v9.base.signalr.model.`object`.PayloadObj
import kotlin.jvm.JvmStatic

class ScheduleActivity : BaseActivity() {

    /**
     * Created on first access; NONE skips locking, so it must only be touched from one thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityScheduleBinding.inflate(layoutInflater) }

    override fun getContentViewBinding(): View {
        return binding.root
    }

    override fun initView() {
        binding.root.setSystemBarsPadding()
        // The FragmentManager instantiates the fragment itself, so the MAIN_CALL_CAR_PAGE flag
        // reaches it through its arguments.
        supportFragmentManager.beginTransaction()
            .replace(R.id.scheduleFragment, ScheduleFragment::class.java, intent.extras).commitAllowingStateLoss()
    }

    override fun onMessageReceived(payloadObj: PayloadObj) {

        SignalRNotificationManager.setUpdateReservationListCallback {
            val fragment = supportFragmentManager.findFragmentById(R.id.scheduleFragment)
            // The lookup can return null or another fragment type; the type check skips both.
            if (fragment is ScheduleFragment)
                fragment.updateReservationList()
        }

        super.onMessageReceived(payloadObj)
    }

    companion object {
        const val MAIN_CALL_CAR_PAGE = "main_call_car_page"

        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, ScheduleActivity::class.java))
        }

        @JvmStatic
        fun launchWithBackToMainCallCarPage(context: Context) {
            // Only an Activity context starts the page; any other context returns without
            // launching.
            Intent(context, ScheduleActivity::class.java).also {
                it.putExtra(MAIN_CALL_CAR_PAGE, true)
                // Request code used by the caller to handle the result of the schedule page
                if (context is Activity) context.startActivityForResult(it, ActivityConstants.RequestCode.ACTIVITY_ON_MAIN_PAGE)
            }
        }

    }
}
