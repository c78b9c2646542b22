/*
 * Hosts four tab screens behind a bottom navigation bar and swaps the fragment shown in one
 * container whenever a tab is selected. The fragments are held in the companion object, so one
 * instance of each is reused on every tab switch and shared by every instance of this activity.
 * initView shows the home tab first, and tab changes made later, including those from
 * selectFragmentItemId, reach the fragments through the selection listener. Results from the car
 * search screen send the user back to the home tab and then open a ride page.
 */
package dbx.weltavan.v9.mainservicepage

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

import dbx.weltavan.R
import dbx.weltavan.base.logtool.LogTool
import dbx.weltavan.databinding.ActivityMainServicePageBinding
import dbx.weltavan.v9.base.BaseActivity
import dbx.weltavan.v9.base.constants.ActivityConstants
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.util.CrashlyticsUtil
import dbx.weltavan.v9.car.CallCarMapFragment
import dbx.weltavan.v9.homeservice.HomeServiceFragment
import dbx.weltavan.v9.juksy.JuksyWebViewFragment
import dbx.weltavan.v9.mine.my.MyFragment
import dbx.weltavan.v9.payment.main.PaymentMainFragment

import kotlin.LazyThreadSafetyMode

class MainServicePageActivity : BaseActivity() {
  private val binding by lazy(LazyThreadSafetyMode.NONE) {
    ActivityMainServicePageBinding.inflate(layoutInflater)
  }

  override fun getContentViewBinding(): View {
    return binding.root
  }

  override fun initView() {
    binding.viewBottomNavigation.itemIconTintList = null // Prevent color become Gray

    // The home fragment is shown directly because the selected item is set before the listener is
    // attached.
    switchFragment(homeServiceFragment)
    binding.viewBottomNavigation.selectedItemId = R.id.navHome

    binding.viewBottomNavigation.setOnItemSelectedListener { item ->
      when(item.itemId) {
        R.id.navHome -> {
          switchFragment(homeServiceFragment)
          return@setOnItemSelectedListener true
        }
        R.id.navPay -> {
          switchFragment(paymentMainFragment)
          return@setOnItemSelectedListener true
        }
        R.id.navJuksy -> {
          switchFragment(juksyFragment)
          return@setOnItemSelectedListener true
        }
        R.id.navMine -> {
          switchFragment(myFragment)
          return@setOnItemSelectedListener true
        }
      }
      // An unknown item id returns false, which leaves the current selection unchanged.
      false
    }
  }

  /**
   * replace removes whatever fragment is in flContainer, and allowing state loss avoids an
   * exception when this runs after state has been saved.
   */
  private fun switchFragment(target: Fragment) {
    val transaction = supportFragmentManager.beginTransaction()
    transaction.replace(R.id.flContainer, target)
    transaction.commitAllowingStateLoss()
  }

  fun selectFragmentItemId(@IdRes id:Int) {
    binding.viewBottomNavigation.selectedItemId = id
  }

  /**
   * The intent is forwarded to the payment fragment whichever tab is showing.
   */
  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    intent?.run {
      paymentMainFragment.onNewIntent(intent)
    }
  }

  companion object {
    val homeServiceFragment = HomeServiceFragment.newInstance()
    val juksyFragment = JuksyWebViewFragment.newInstance()
    val paymentMainFragment = PaymentMainFragment.newInstance()
    val myFragment = MyFragment()

    fun launch(context: Context) {
      Intent().apply {
        setClass(context, MainServicePageActivity::class.java)
        // With CLEAR_TOP, an instance already in the task is kept and the activities above it are
        // finished.
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(this)
      }
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    LogTool.e("$requestCode, $resultCode, $data")

    // Only these two result codes from the car search request are handled; any other result is
    // just logged.
    if (requestCode == ActivityConstants.RequestCode.ACTIVITY_ON_SEARCH_CAR && resultCode == ActivityConstants.ResultCode.ACTIVITY_START_RIDE_CAR) {
      // Start ride single owner pick up passenger page.
      data?.run {
        extras?.let { bundle ->
          val carObj = bundle.getSerializable("CAR_DATA") as VehicleObj
          val isFareAdjust = bundle.getBoolean("EXTRA_KEY_TITLE")

          // Home is selected before the map fragment is looked up by its class-name tag, and
          // nothing happens if that fragment isn't found.
          selectFragmentItemId(R.id.navHome)
          (supportFragmentManager.findFragmentByTag(CallCarMapFragment::class.java.name) as? CallCarMapFragment)?.run {
            setFragmentToClearMap()
            CrashlyticsUtil.setCustomKey("39219", "onActivityResult for ACTIVITY_START_RIDE_CAR in MainServicePageActivity")
            startRideCarPage(carObj)
          }
        }
      }
    } else if (requestCode == ActivityConstants.RequestCode.ACTIVITY_ON_SEARCH_CAR && resultCode == ActivityConstants.ResultCode.ACTIVITY_START_RIDE_MULTITASK) {
      selectFragmentItemId(R.id.navHome)
      (supportFragmentManager.findFragmentByTag(CallCarMapFragment::class.java.name) as? CallCarMapFragment)?.run {
        setFragmentToClearMap()
        // Start ride multiple pick up passenger page.
        homeServiceFragment.startRideMultitaskPage()
      }
    }
  }
}
