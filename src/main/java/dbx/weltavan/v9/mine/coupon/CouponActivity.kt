/*
 * Opens the coupon screen. launch starts this activity with an optional coupon code in its extras,
 * and initView puts CouponFragment in the container with those same extras as its arguments, so
 * the fragment finds the code under ARGUMENT_COUPONS.
 */
package dbx.weltavan.v9.mine.coupon

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.core.os.bundleOf

import dbx.weltavan.R
import dbx.weltavan.databinding.ActivityCouponBinding
import dbx.weltavan.v9.base.BaseActivity

import kotlin.LazyThreadSafetyMode

class CouponActivity : BaseActivity() {

    /**
     * Inflated on first read with no locking, so only the main thread should touch it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityCouponBinding.inflate(layoutInflater) }

    override fun getContentViewBinding(): View = binding.root

    override fun initView() {
        setFragment()
    }

    private fun setFragment() {
        // commitAllowingStateLoss lets this run even after state is saved, and the change may then
        // be lost on restore.
        supportFragmentManager.beginTransaction()
            .replace(R.id.couponFragmentContainer, CouponFragment::class.java, intent.extras).commitAllowingStateLoss()
    }

    companion object {
        const val ARGUMENT_COUPONS = "ARGUMENT_COUPONS"

        /**
         * With a null couponsCode the key is still put, holding null.
         */
        fun launch(context: Context, couponsCode: String? = null) {
            val intent = Intent(context, CouponActivity::class.java)
            intent.putExtras(bundleOf(ARGUMENT_COUPONS to couponsCode))
            context.startActivity(intent)
        }
    }
}
