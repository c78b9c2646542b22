/*
 * Hosts the point-management screens in a Compose navigation graph inside the app theme. Callers
 * start it through the companion's launch functions, and launchTPoints adds a boolean extra that
 * initView reads and passes to the graph as openSinoPacOnStart. The plain launch omits that extra,
 * so it reads as false. The system bars are made white with dark icons before the content is set,
 * and pressing back logs an analytics event first.
 */
package dbx.weltavan.v9.point.list

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.compose.setContent
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.navigation.compose.rememberNavController
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForLastPageClicked
import dbx.weltavan.v9.base.BaseActivity
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.transparent
import dbx.weltavan.v9.base.compose.theme.white
import dbx.weltavan.v9.point.PointManagementViewModel
import dbx.weltavan.v9.point.navigation.PointManagementHostActionsImpl
import dbx.weltavan.v9.point.navigation.PointManagementNavGraph
import org.koin.androidx.viewmodel.ext.android.viewModel

class PointListActivity : BaseActivity() {
  lateinit var commonBean: CommonBean
  lateinit var presenter: PointListPresenter

  /**
   * Built when the activity is constructed, so it already exists when initView hands it to the
   * graph.
   */
  private val hostActions = PointManagementHostActionsImpl(this)
  /**
   * Provided by Koin and created lazily, on first access inside setContent.
   */
  private val pointManagementViewModel: PointManagementViewModel by viewModel()

  override fun initView() {
    configureSystemBars()
    // If the extra is absent, this defaults to false and the graph opens with its normal start.
    val openSinopac = intent.getBooleanExtra(INTENT_OPEN_SINOPAC_TPOINTS, false)
    setContent {
      ComposeTheme(
        statusBarColor = transparent,
        navigationBarColor = white,
      ) {
        PointManagementNavGraph(
          navController = rememberNavController(),
          hostActions = hostActions,
          openSinoPacOnStart = openSinopac,
          viewModel = pointManagementViewModel,
        )
      }
    }
  }

  override fun onBackPressed() {
    // Called before super, so the event is recorded before the activity may finish.
    setAnalyticsEventForLastPageClicked()
    super.onBackPressed()
  }

  companion object {
    private const val INTENT_OPEN_SINOPAC_TPOINTS = "INTENT_OPEN_SINOPAC_TPOINTS"

    fun launch(context: Context) {
      Intent(context, PointListActivity::class.java).apply {
        context.startActivity(this)
      }
    }

    fun launchTPoints(context: Context) {
      Intent(context, PointListActivity::class.java).apply {
        putExtra(INTENT_OPEN_SINOPAC_TPOINTS, true)
        context.startActivity(this)
      }
    }
  }

  private fun configureSystemBars() {
    // Both flags are true, which means dark icons drawn over the white bars set below.
    val lightStatusBar = true
    val lightNavigationBar = true
    window.apply {
      statusBarColor = ContextCompat.getColor(this@PointListActivity, R.color.white)
      navigationBarColor = ContextCompat.getColor(this@PointListActivity, R.color.white)
      val controller = WindowCompat.getInsetsController(this, decorView)
      controller.isAppearanceLightStatusBars = lightStatusBar
      controller.isAppearanceLightNavigationBars = lightNavigationBar
      // The contrast-enforcement properties exist only from API 29, so older versions skip them.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        isStatusBarContrastEnforced = false
        isNavigationBarContrastEnforced = false
      }
    }
  }
}
