/*
 * Opens the payment settings screen through a companion launch helper. The helper decides whether
 * the screen should go straight to adding a card and may log an analytics event. The activity
 * itself only inflates its view binding and pads the root for system bars.
 */
package dbx.weltavan.v9.payment.settings

import android.content.Context
import android.content.Intent
import android.view.View

import dbx.weltavan.databinding.ActivityPaymentSettingsBinding
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAddBoundPaymentViewed
import dbx.weltavan.v9.base.BaseActivity
import dbx.weltavan.v9.base.extension.setSystemBarsPadding
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton

class PaymentSettingActivity : BaseActivity() {

    companion object {

        const val IS_ADD_PAYMENT_KEY = "IS_ADD_PAYMENT_KEY"

        fun launch(context: Context, isAddPayment: Boolean = false, isFromMyPage: Boolean = false) {
            val hasNCPMObj = ValidCreditCardDataSingleton.hasNCPMObj()
            // The extra is true when hasNCPMObj() returns false or isAddPayment is set. For
            // example, hasNCPMObj false with isAddPayment false still yields true.
            Intent(context, PaymentSettingActivity::class.java).apply {
                // 判斷是否要直接進入添加信用卡頁面
                putExtra(IS_ADD_PAYMENT_KEY, !hasNCPMObj || isAddPayment)
                context.startActivity(this)
            }
            // mixpanel
            if (isFromMyPage && isAddPayment) {
                // Fires only when both flags are true, and only after startActivity has been
                // called.
                setMixpanelEventForAddBoundPaymentViewed()
            }
        }
    }

    /**
     * Inflated on first access; LazyThreadSafetyMode.NONE skips synchronization.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPaymentSettingsBinding.inflate(layoutInflater)
    }

    override fun getContentViewBinding(): View = binding.root

    override fun initView() = with(binding) {
        root.setSystemBarsPadding()
    }
}
