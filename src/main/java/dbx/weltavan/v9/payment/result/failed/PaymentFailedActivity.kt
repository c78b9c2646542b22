/*
 * Shows the payment failure screen. The activity builds its Dagger component, injects the
 * presenter and binds itself as the view. In initView it passes the intent extras to the
 * presenter, which calls back setView or setBusinessSigningView. Those callbacks set the result
 * title and append TextViews for the fail title, the joined reasons and the remark to one
 * LinearLayout, in that order. Close and action clicks go to the presenter, which routes them, and
 * onDestroy lets the presenter drop its view and router.
 */
package dbx.weltavan.v9.payment.result.failed

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import dbx.weltavan.R
import dbx.weltavan.databinding.ActivityPaymentFailedBinding
import dbx.weltavan.util.Util
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.base.FirebaseAnalyticsManager
import dbx.weltavan.v9.base.model.api_object.NcpmTranNoContentObj
import dbx.weltavan.v9.base.util.StatusBarUtil
import dbx.weltavan.v9.payment.result.BaseResultActivity
import dbx.weltavan.v9.payment.result.failed.di.DaggerPaymentFailedComponent
import dbx.weltavan.v9.payment.result.failed.di.PaymentFailedComponent
import dbx.weltavan.v9.payment.result.failed.di.PaymentFailedModule

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode

class PaymentFailedActivity : BaseResultActivity(), PaymentFailedContract.View {

    /**
     * Intent extra keys that the presenter reads from the bundle passed to getBundleData.
     */
    companion object {
        const val IS_MULTITASK = "IS_MULTITASK"
        const val TRAN_NO_CONTENT_DATA = "TRAN_NO_CONTENT_DATA"
        const val BUSINESS_SIGNING_TITLE = "BUSINESS_SIGNING_TITLE"
    }

    /**
     * Inflated on first access. NONE skips synchronisation, so the binding must only be accessed
     * from a single thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPaymentFailedBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var presenter: PaymentFailedPresenter

    /**
     * Built lazily from the application-wide component, so the first inject call creates it.
     */
    val component: PaymentFailedComponent by lazy {
        val appComponent = (application as WeltaVanApplication).appComponent
        DaggerPaymentFailedComponent.builder()
            .appComponent(appComponent)
            .activity(this)
            .plus(PaymentFailedModule())
            .build()
    }

    override fun getContentViewBinding(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection and view binding run before super.onCreate, so the presenter exists and holds
        // this view before the base class setup runs.
        component.inject(this)
        presenter.bindView(this)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        super.initView()

        StatusBarUtil.makeStatusBarTransparent(this)

        // Without extras the presenter is never asked to render, and only the inflated layout
        // shows.
        intent?.extras?.let { presenter.getBundleData(it) }

        binding.ivClose.setOnClickListener { presenter.closeBtnClick() }
        binding.btnAction.setOnClickListener { presenter.actionBtnClick() }
    }

    /**
     * With a null object the result title is cleared, no fail title or remark is added, and an
     * empty reason TextView is still appended.
     */
    override fun setView(ncpmTranNoContentObj: NcpmTranNoContentObj?) {
        setResultTitle(ncpmTranNoContentObj?.payResultMsg)
        ncpmTranNoContentObj?.failTitle?.let { setFailTitle(it) }
        val builder = StringBuilder()
        val failReasons = ncpmTranNoContentObj?.failReason
        // Joins the reasons with newlines and breaks before the last separator. For example,
        // ["A","B","C"] becomes "A\nB\nC" with no trailing newline, and an empty list gives "".
        if (failReasons != null) for (i in 0 until failReasons.size) {
            builder.append(failReasons[i])
            if (i == failReasons.size - 1) break
            builder.append("\n")
        }
        setFailReason(builder.toString())
        ncpmTranNoContentObj?.FailRemark?.let { setFailRemark(it) }
    }

    /**
     * The business-signing case uses fixed string resources for the result title and remark, with
     * only the fail title taken from the extras.
     */
    override fun setBusinessSigningView(failTitle: String) {
        setResultTitle(getString(R.string.pay_failed_title))
        setFailTitle(failTitle)
        setFailRemark(getString(R.string.pay_failed_remark))
    }

    private fun setResultTitle(resultTitle: String?) {
        binding.tvResult.text = resultTitle
    }

    /**
     * Each call appends a new TextView and nothing clears earlier ones, so the order of calls
     * fixes the on-screen order.
     */
    private fun setFailTitle(failTitle: String) {
        val tv = TextView(this)
        tv.text = failTitle
        tv.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        tv.textSize = 15F
        tv.setTextColor(ContextCompat.getColor(this, R.color.secondary_red))
        binding.llFailContent.addView(tv)
    }

    private fun setFailReason(failReason: String) {
        val tv = TextView(this)
        tv.text = failReason
        tv.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        tv.textSize = 15F
        tv.setTextColor(ContextCompat.getColor(this, R.color.secondary_red))
        binding.llFailContent.addView(tv)
    }

    private fun setFailRemark(failRemark: String) {
        val tv = TextView(this)
        tv.text = failRemark
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The 40dp top margin is converted to pixels for this device, to set the remark apart from
        // the reasons above it.
        params.setMargins(0, Util.convertDpToPixel(this, 40F), 0, 0)
        tv.layoutParams = params
        tv.textSize = 13F
        tv.setTextColor(ContextCompat.getColor(this, R.color.grayscale_2))
        binding.llFailContent.addView(tv)
    }

    override fun onResume() {
        super.onResume()
        // The screen view is logged on every resume, not just the first display.
        FirebaseAnalyticsManager.trackScreenView("screen_pay_fail_detail", this::class.java.simpleName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After the base teardown, the presenter detaches and the router drops its activity
        // reference.
        presenter.onDestroyView()
    }

    override fun showErrorMsgUI(errorMsg: String) {
    }
}
