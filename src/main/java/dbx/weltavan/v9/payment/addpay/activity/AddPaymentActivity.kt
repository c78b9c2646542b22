/*
 * Hosts the add-payment screens in a NavHostFragment. On creation it finds the host, first popping
 * a leftover SuperAppAddCreditCardFragment from the container, then installs the
 * add_payment_navigation graph; with no host found, the activity just finishes. Later intents go
 * to the current destination only when it is a SuperAppAddPaymentFragment, and each resume logs a
 * screen view. The companion launchers all build the same explicit intent and differ only in
 * flags, extras, or whether an ActivityResultLauncher starts it.
 */
package dbx.weltavan.v9.payment.addpay.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.navigation.fragment.NavHostFragment

import dbx.weltavan.R
import dbx.weltavan.v9.analytics.extension.logGAScreenView
import dbx.weltavan.v9.base.BaseActivity
import dbx.weltavan.v9.payment.addpay.AddPaymentFlowContract
import dbx.weltavan.v9.payment.superappaddpayment.SuperAppAddPaymentFragment
import dbx.weltavan.v9.payment.superappaddpayment.superappaddcreditcard.SuperAppAddCreditCardFragment

class AddPaymentActivity : BaseActivity() {

    override fun getContentViewLayout(): Int = R.layout.activity_add_payment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no host there is no controller to give a graph to, so the activity closes and
        // onCreate returns before setGraph.
        val navHost = resolveNavHostFragment() ?: run {
            finish()
            return
        }
        // Setting the graph shows its start destination as the first screen.
        navHost.navController.setGraph(R.navigation.add_payment_navigation)
    }

    /**
     * 若容器中目前是 SuperAppAddCreditCardFragment，先 popBackStackImmediate 將它移除，
     * 再取回 NavHostFragment；找不到時回傳 null。
     */
    private fun resolveNavHostFragment(): NavHostFragment? {
        val fragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment)

        return when (fragment) {
            is SuperAppAddCreditCardFragment -> {
                // popBackStackImmediate runs synchronously, so the lookup right after sees the
                // container with the credit-card fragment already popped; the safe cast yields
                // null if anything other than a NavHostFragment is left.
                supportFragmentManager.popBackStackImmediate()
                supportFragmentManager
                    .findFragmentById(R.id.nav_host_fragment) as? NavHostFragment
            }
            is NavHostFragment -> fragment
            else -> null
        }
    }

    override fun initView() {
        setTransitionAnimation(true)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        // The host's primaryNavigationFragment is the destination now shown; the safe calls give
        // null when the container is empty.
        val currentFragment = navHostFragment?.childFragmentManager?.primaryNavigationFragment

        // Any other destination ignores the new intent.
        if (currentFragment is SuperAppAddPaymentFragment) {
            currentFragment.onNewIntent(intent)
        }
    }

    override fun onResume() {
        super.onResume()

        // GA - 螢幕事件追蹤
        logGAScreenView(
            screenName = "新增綁定",
            clazzName = this::class.java.simpleName
        )
    }

    companion object {
        private fun createIntent(context: Context): Intent {
            return Intent(context, AddPaymentActivity::class.java)
        }

        fun launch(context: Context) {
            context.startActivity(createIntent(context))
        }

        /**
         * Starting through the caller's launcher delivers this activity's result back to that
         * caller.
         */
        fun launch(context: Context, result: ActivityResultLauncher<Intent>) {
            result.launch(createIntent(context))
        }

        fun launchClearTop(context: Context) {
            val intent = createIntent(context)
            intent.apply {
                // Assigning flags replaces any earlier flags with CLEAR_TOP alone, so activities
                // above an existing instance in the task are cleared.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            context.startActivity(intent)
        }

        fun launchAfterOpenPaymentSetting(context: Context) {
            val intent = createIntent(context)
            // This boolean extra uses a literal key, unlike launchForLinePayFlow, which takes its
            // key from AddPaymentFlowContract.
            intent.putExtra("OPEN_PAYMENT_SETTING_PAGE_KEY", true)
            context.startActivity(intent)
        }

        fun launchForLinePayFlow(context: Context) {
            val intent = createIntent(context).apply {
                putExtra(AddPaymentFlowContract.ARG_START_LINE_PAY_FLOW, true)
            }
            context.startActivity(intent)
        }
    }
}
