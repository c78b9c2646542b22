/*
 * Hosts ManualPayEditFragment in the payEditFragment container and passes the activity's intent
 * extras on as the fragment's arguments.
 */
package dbx.weltavan.v9.payment

import android.os.Bundle

import dbx.weltavan.R
import dbx.weltavan.v9.base.util.StatusBarUtil
import dbx.weltavan.v9.payment.payinfo.ManualPayEditFragment

/**
 * 付款資訊編輯頁
 */
class PaymentInfoEditActivity : BasePaymentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_info_edit)
        // 狀態列白色
        StatusBarUtil.setStatusBarColorWhite(this)
        val extras: Bundle? = intent.extras
        // This runs on every onCreate, including recreation, so a restored fragment is replaced by
        // a new one built from the original extras.
        supportFragmentManager.beginTransaction()
            .replace(R.id.payEditFragment, ManualPayEditFragment::class.java, extras)
            .commitAllowingStateLoss()
    }
}
