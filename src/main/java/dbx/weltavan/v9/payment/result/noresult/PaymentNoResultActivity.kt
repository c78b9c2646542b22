package dbx.weltavan.v9.payment.result.noresult

import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat

import dbx.weltavan.R
import dbx.weltavan.databinding.ActivityPaymentNoResultBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.base.FirebaseAnalyticsManager
import dbx.weltavan.v9.base.manager.InAppReviewManager
import dbx.weltavan.v9.base.model.api_object.DqJobIdContentObj
import dbx.weltavan.v9.base.model.base.ReviewTaskModel
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.util.StatusBarUtil
import dbx.weltavan.v9.payment.result.BaseResultActivity
import dbx.weltavan.v9.payment.result.noresult.di.DaggerPaymentNoResultComponent
import dbx.weltavan.v9.payment.result.noresult.di.PaymentNoResultComponent
import dbx.weltavan.v9.payment.result.noresult.di.PaymentNoResultModule
import dbx.weltavan.v9.rating.RatingDialogFragment

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode

class PaymentNoResultActivity : BaseResultActivity(), PaymentNoResultContract.View, RatingDialogFragment.RatingListener {

    // DI
    @Inject
    lateinit var presenter: PaymentNoResultPresenter

    override fun getContentViewBinding(): View = binding.root
    /**
     * Unsynchronized lazy, so every access must stay on the main thread.
     */
    private val binding: ActivityPaymentNoResultBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPaymentNoResultBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection and view binding come before super.onCreate so the presenter is ready for
        // anything the base class runs during creation.
        component.inject(this)
        presenter.bindView(this)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        super.initView()
        // for status bar
        StatusBarUtil.makeStatusBarTransparent(this)
        // Without extras the presenter gets no data and its initView never runs, so the screen
        // keeps its layout defaults.
        if (intent != null && intent.extras != null) {
            // 取出intent上的data
            presenter.getBundleData(intent.extras!!)
            presenter.initView()
        }

        binding.ivClose.setOnClickListener {
            presenter.closeBtnClick()
        }
    }

    override fun setView(dqJobIdContentObj: DqJobIdContentObj?) {
        val report = dqJobIdContentObj?.traStateDesc
        // A null or empty report or fare leaves the layout's own text in place.
        if (report.isNullOrEmpty().not()) binding.tvResult.text = report

        val fare = dqJobIdContentObj?.originalFare
        if (fare.isNullOrEmpty().not()) binding.tvFare.text = fare

        binding.rbRatingDriver.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { _, rating, isChanged ->

                if (rating <= 0) return@OnRatingBarChangeListener
                // Showing a dialog fragment after state is saved would throw, so a touch at that
                // point is ignored.
                if (supportFragmentManager.isStateSaved) return@OnRatingBarChangeListener

                // isChanged is true only for user input, so setting the rating in onCloseRating
                // does not reopen the dialog.
                if (isChanged) {
                    presenter.openRatingDialogFragment(rating)
                }
            }

        // Each entry becomes one row, in the order of the detail list: an empty value makes the
        // key a header (20dp above, 5dp below), an empty key makes a full-width gray value line,
        // and otherwise the key and value share a horizontal row.
        val detail = dqJobIdContentObj?.detail
        if (detail != null) {
            for (item in detail) {
                val k = item.key
                val v = item.value
                if (v.isNullOrEmpty()) {
                    val textView = TextView(this)
                    textView.text = k
                    // layoutParams
                    val layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                    layoutParams.setMargins(
                        0,
                        ScreenUtil().convertDpToPixel(20f, this@PaymentNoResultActivity).toInt(),
                        0,
                        ScreenUtil().convertDpToPixel(5f, this@PaymentNoResultActivity).toInt()
                    )
                    textView.layoutParams = layoutParams
                    textView.textSize = 13f
                    binding.llTripDetailsBlock.addView(textView)
                } else {
                    if (k.isNullOrEmpty()) {
                        // 訂單詳情
                        val tvItem = TextView(this)
                        tvItem.text = v
                        // layoutParams
                        val layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                        layoutParams.setMargins(
                            0,
                            ScreenUtil().convertDpToPixel(10f, this@PaymentNoResultActivity).toInt(),
                            0,
                            0
                        )
                        tvItem.layoutParams = layoutParams
                        tvItem.textSize = 13f
                        tvItem.setTextColor(ContextCompat.getColor(this, R.color.grayscale_2))
                        binding.llTripDetailsBlock.addView(tvItem)
                    } else {
                        // 其他
                        // add a linearLayout in the llTripDetailsBlock
                        val linearLayout = LinearLayout(this)
                        linearLayout.orientation = LinearLayout.HORIZONTAL
                        // layoutParams
                        val layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                        layoutParams.setMargins(
                            0,
                            ScreenUtil().convertDpToPixel(10f, this@PaymentNoResultActivity).toInt(),
                            0,
                            0
                        )
                        linearLayout.layoutParams = layoutParams
                        binding.llTripDetailsBlock.addView(linearLayout)

                        // 'k' text view
                        val tvItem = TextView(this)
                        tvItem.text = k
                        tvItem.layoutParams =
                            LinearLayout.LayoutParams(0, WRAP_CONTENT, 0.3f)
                        tvItem.textSize = 13f
                        tvItem.setTextColor(ContextCompat.getColor(this, R.color.grayscale_2))
                        linearLayout.addView(tvItem)

                        // 'v' text view
                        val tvContent = TextView(this)
                        tvContent.text = v
                        tvContent.layoutParams =
                            LinearLayout.LayoutParams(0, WRAP_CONTENT, 0.7f)
                        tvContent.gravity = GravityCompat.END
                        tvContent.textSize = 13f
                        linearLayout.addView(tvContent)
                    }
                }
            }
        } else {
            // Only a null detail hides the block. An empty list leaves it visible but with no
            // rows.
            binding.llTripDetailsBlock.visibility = View.GONE
        }
    }

    override fun storeReviewTaskModel(driverNo: String, jobId: String) {
        val reviewTaskModel = ReviewTaskModel()
        reviewTaskModel.jobID = jobId
        // The driver number is stored in the carNo field.
        reviewTaskModel.carNo = driverNo
        InAppReviewManager.storeReviewTaskModel(this, reviewTaskModel)
    }

    override fun showErrorMsgUI(errorMsg: String) {
    }

    override fun onResume() {
        super.onResume()
        // GA
        FirebaseAnalyticsManager.trackScreenView("screen_pay_finish_detail", this::class.java.simpleName)
    }

    // **************** Dependency Injection **************** //
    val component: PaymentNoResultComponent by lazy {
        val appComponent = (this.application as WeltaVanApplication).appComponent
        DaggerPaymentNoResultComponent.builder()
            .appComponent(appComponent)
            .activity(this)
            .plus(PaymentNoResultModule())
            .build()
    }

    // **************** RatingFragment **************** //
    private var saveRating = 0F

    override fun onCloseRating(rating: Float) {
        // A positive rating is saved and shown. A zero or negative rating means the dialog closed
        // without one, so the last saved value comes back, which is 0 before any save.
        if (rating > 0) {
            saveRating = rating
            binding.rbRatingDriver.rating = rating
        } else {
            binding.rbRatingDriver.rating = saveRating
        }
    }
    // **************** RatingFragment **************** //

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released after the base teardown has finished.
        presenter.onDestroyView()
    }

    override fun onBackPressed() {
        // The presenter handles the close before the default back handling runs.
        presenter.closeBtnClick()
        super.onBackPressed()
    }

    companion object {
        /**
         * Keys for the intent extras of this screen.
         */
        const val DRIVER_NO = "DRIVER_NO"
        const val JOB_ID = "JOB_ID"
        const val JOB_ID_CONTENT_DATA = "JOB_ID_CONTENT_DATA"
        const val IS_MULTITASK = "IS_MULTITASK"
    }
}
