/*
 * Shows the screen that follows a successful payment and builds its detail rows at runtime. The
 * presenter is injected and bound in onCreate, reads the intent extras in initView, and then
 * drives the screen through the contract's View methods. setView fills the discount, total, reward
 * and trip-detail containers for an ordinary payment, and setBusinessSigningView fills the
 * trip-detail container for a business-signing payment. Each row is a horizontal LinearLayout with
 * a title cell and an optional content cell made by setTextView. A rating bar passes user ratings
 * to the presenter, and onCloseRating puts the bar back in step with what the dialog returns.
 */
package dbx.weltavan.v9.payment.result.success

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import dbx.weltavan.R
import dbx.weltavan.databinding.ActivityPaymentSuccessBinding
import dbx.weltavan.util.DateUtil
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.base.FirebaseAnalyticsManager
import dbx.weltavan.v9.base.manager.InAppReviewManager
import dbx.weltavan.v9.base.model.api_object.NcpmTranNoContentObj
import dbx.weltavan.v9.base.model.api_result.CreateOrderResult
import dbx.weltavan.v9.base.model.api_result.SigningStateType
import dbx.weltavan.v9.base.model.base.ReviewTaskModel
import dbx.weltavan.v9.base.util.CrashlyticsUtil
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.util.StatusBarUtil
import dbx.weltavan.v9.base.util.StringFormatUtil
import dbx.weltavan.v9.payment.result.BaseResultActivity
import dbx.weltavan.v9.payment.result.success.di.DaggerPaymentSuccessComponent
import dbx.weltavan.v9.payment.result.success.di.PaymentSuccessComponent
import dbx.weltavan.v9.payment.result.success.di.PaymentSuccessModule
import dbx.weltavan.v9.rating.RatingDialogFragment

import javax.inject.Inject

/**
 * Acts as both the contract's View for the presenter and the listener that the rating dialog
 * reports back to.
 */
class PaymentSuccessActivity : BaseResultActivity(), RatingDialogFragment.RatingListener, PaymentSuccessContract.View {

    /**
     * Filled by component.inject in onCreate, so any use before that throws because the property
     * is lateinit.
     */
    @Inject lateinit var presenter: PaymentSuccessPresenter

    /**
     * Inflated on first access with no locking; getContentViewBinding gives its root to the base
     * class as the content view.
     */
    private val binding: ActivityPaymentSuccessBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityPaymentSuccessBinding.inflate(layoutInflater) }

    /**
     * Holds the last positive rating the dialog returned, so a dialog closed with 0 can put that
     * value back; it starts at 0.
     */
    private var saveRating = 0F

    /**
     * Built once from the application's app component, so the cast throws if the application is
     * not a WeltaVanApplication.
     */
    val  component: PaymentSuccessComponent by lazy {
        DaggerPaymentSuccessComponent.builder()
                .appComponent((application as WeltaVanApplication).appComponent)
                .activity(this)
                .plus(PaymentSuccessModule())
                .build()
    }

    override fun getContentViewBinding(): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection and binding run before super.onCreate so the presenter exists and is bound
        // before any base-class setup runs.
        component.inject(this)
        presenter.bindView(this)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        super.initView()

        StatusBarUtil.makeStatusBarTransparent(this)

        // Runs only if there is an intent; extras may still be null when passed to getBundleData.
        intent?.apply {
            presenter.getBundleData(extras)
            presenter.initView()
        }

        binding.ivClose.setOnClickListener { presenter.closeBtnClick() }
    }

    /**
     * Example: the user picks 4 and the dialog returns 4, so 4 is saved and shown. The user then
     * picks 2 and closes the dialog with 0, so the bar goes back to 4. Setting rating in code
     * calls the listener with fromUser false, so the dialog does not reopen.
     */
    override fun onCloseRating(rating: Float) {
        if (rating > 0) {
            saveRating = rating
            binding.rbRatingDriver.rating = rating
        } else {
            binding.rbRatingDriver.rating = saveRating
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs a screen view each time the activity resumes, not just on first display.
        FirebaseAnalyticsManager.trackScreenView("screen_pay_success_detail", javaClass.simpleName)
    }

    /**
     * Fills the screen for a business-signing payment. None of the discount, total or reward
     * blocks is used on this path.
     */
    override fun setBusinessSigningView(mCreateOrderResult: CreateOrderResult?, mCarLicNum: String?, mPaymentReason: String?) {
        mCreateOrderResult?.let {
            // The result text is replaced only when the state equals SUCCESS; otherwise the
            // layout's own text stays.
            if (it.s == SigningStateType.SUCCESS.value) binding.tvResult.text = getString(R.string.signing_fare_success)
        }
        mCreateOrderResult?.tf?.let {
            // The fare must be a whole number. A value such as "12.5" throws, is reported to
            // Crashlytics together with the raw string, and is shown as a fare of 0.
            val fare = try {
                it.toInt()
            } catch (e: Exception) {
                CrashlyticsUtil.recordException(e)
                CrashlyticsUtil.setCustomKey("parsing CreateOrderResult.tf from string to int", it)
                0
            }
            binding.tvFare.text = StringFormatUtil.getFareNumberString(fare)
        }

        setRatingBar(isBusinessSigningPayment = true)

        // Rows appear in call order. A null content value gives a row that has only a title.
        addBusinessSigningDetail(getString(R.string.signing_fare_car_no), mCreateOrderResult?.di)
        addBusinessSigningDetail(getString(R.string.signing_fare_driver), mCreateOrderResult?.dn)
        addBusinessSigningDetail(getString(R.string.signing_fare_license_plate_number), mCarLicNum)
        // Uses the device's current time when the screen is filled, not a time taken from the
        // order result.
        addBusinessSigningDetail(getString(R.string.signing_fare_date), DateUtil.getNowTime("yyyy/MM/dd HH:mm:ss"))
        // A reason row is added only when a non-empty reason was supplied.
        if (mPaymentReason?.isNotEmpty() == true) addBusinessSigningDetail(getString(R.string.common_title_reason), mPaymentReason)

        binding.llDiscountBlock.visibility = View.GONE
        binding.llDiscountTotal.visibility = View.GONE
        binding.llRewardBlock.visibility = View.GONE
    }

    /**
     * Each call replaces the previous listener, so the flag from the latest call decides which
     * kind of rating dialog the presenter opens.
     */
    override fun setRatingBar(isBusinessSigningPayment: Boolean) {
        binding.rbRatingDriver.setOnRatingBarChangeListener { _, rating, fromUser ->
            if(rating <= 0) {
                return@setOnRatingBarChangeListener
            }
            if (fromUser) {
                presenter.openRatingDialogFragment(rating, isBusinessSigningPayment)
            }
        }
    }

    /**
     * Adds one row with a 10dp top margin to the trip-detail block. The row goes into its
     * container before its cells are created.
     */
    override fun addBusinessSigningDetail(strTripDetailsTitle: String, strTripDetailsContent: String?) {
        LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, ScreenUtil().convertDpToPixel(10f, this@PaymentSuccessActivity).toInt(), 0, 0)
            }
            binding.llTripDetailsBlock.addView(this)
            addView(setTextView(TextViewType.TITLE.value, BlockType.TRIP_DETAILS.value, strTripDetailsTitle))
            strTripDetailsContent?.let { addView(setTextView(TextViewType.CONTENT.value, BlockType.TRIP_DETAILS.value, it)) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is told about the destroyed view only after the base class has finished
        // its own teardown.
        presenter.onDestroyView()
    }

    override fun setView(ncpmTranNoContentObj: NcpmTranNoContentObj) {
        // Server messages replace the layout defaults only when they are non-empty.
        if (ncpmTranNoContentObj.payResultMsg.isNullOrEmpty().not()) binding.tvResult.text = ncpmTranNoContentObj.payResultMsg
        if (ncpmTranNoContentObj.originalFare.isNullOrEmpty().not()) binding.tvFare.text = ncpmTranNoContentObj.originalFare

        // orEmpty turns a null list into an empty one, so the check below only tests for
        // emptiness. A null entry gives a row whose cells have null text.
        ncpmTranNoContentObj.discountInfo.orEmpty().apply {
            if (isNullOrEmpty().not()) {
                forEach {

                    val key = it?.key
                    val value = it?.value

                    LinearLayout(this@PaymentSuccessActivity).apply {
                        orientation = LinearLayout.HORIZONTAL
                        layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                            // Each discount row has a 6dp bottom margin.
                            setMargins(0, 0, 0, ScreenUtil().convertDpToPixel(6f, this@PaymentSuccessActivity).toInt())
                        }
                        binding.llDiscountBlock.addView(this)
                        addView(setTextView(TextViewType.TITLE.value, BlockType.DISCOUNT.value, key))
                        addView(setTextView(TextViewType.CONTENT.value, BlockType.DISCOUNT.value, value))
                    }
                }
            } else binding.llDiscountTotal.visibility = View.GONE
        }

        // Total rows have no margin and use the TOTAL style, which is larger blue text.
        ncpmTranNoContentObj.actualFare.orEmpty().apply {
            if (isNullOrEmpty().not()) {
                forEach {

                    val key = it?.key
                    val value = it?.value

                    LinearLayout(this@PaymentSuccessActivity).apply {
                        orientation = LinearLayout.HORIZONTAL
                        layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT)
                        binding.llTotalBlock.addView(this)
                        addView(setTextView(TextViewType.TITLE.value, BlockType.TOTAL.value, key))
                        addView(setTextView(TextViewType.CONTENT.value, BlockType.TOTAL.value, value))
                    }
                }
            } else binding.llDiscountTotal.visibility = View.GONE
        }

        ncpmTranNoContentObj.rewardInfo.orEmpty().apply {
            if (isNullOrEmpty().not()) {
                forEach {

                    val key = it?.key
                    val value = it?.value

                    LinearLayout(this@PaymentSuccessActivity).apply {
                        orientation = LinearLayout.HORIZONTAL
                        layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                            // Each reward row has a 10dp bottom margin, and the reward block is
                            // hidden when the list is empty.
                            setMargins(0, 0, 0, ScreenUtil().convertDpToPixel(10f, this@PaymentSuccessActivity).toInt())
                        }
                        binding.llRewardBlock.addView(this)
                        addView(setTextView(TextViewType.TITLE.value, BlockType.REWORD.value, key))
                        addView(setTextView(TextViewType.CONTENT.value, BlockType.REWORD.value, value))
                    }
                }
            } else binding.llRewardBlock.visibility = View.GONE
        }

        // Rating on this path opens the dialog for an ordinary, non-business-signing payment.
        setRatingBar(isBusinessSigningPayment = false)

        ncpmTranNoContentObj.detail.orEmpty().apply {
            if (isNullOrEmpty().not()) {
                forEach {

                    val key = it?.key
                    val value = it?.value

                    // Each detail entry is chosen by case. An empty value makes the key a section
                    // heading with 20dp above and 5dp below it. Otherwise an empty key makes the
                    // value a grey note line. Otherwise, when both are non-null, a title/content
                    // row is added. An entry with a null key or null value that falls into none of
                    // these cases adds nothing, for example ("Fare", null).
                    if (value?.isEmpty() == true) {
                        TextView(this@PaymentSuccessActivity).apply {
                            text = key
                            layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                                setMargins(0, ScreenUtil().convertDpToPixel(20f, this@PaymentSuccessActivity).toInt(), 0, ScreenUtil().convertDpToPixel(5f, this@PaymentSuccessActivity).toInt())
                            }
                            textSize = 13f
                            binding.llTripDetailsBlock.addView(this)
                        }
                    } else if (key?.isEmpty() == true) {
                        TextView(this@PaymentSuccessActivity).apply {
                            text = value
                            layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                                setMargins(0, ScreenUtil().convertDpToPixel(10f, this@PaymentSuccessActivity).toInt(), 0, 0)
                            }
                            textSize = 13f
                            setTextColor(ContextCompat.getColor(this@PaymentSuccessActivity, R.color.grayscale_2))
                            binding.llTripDetailsBlock.addView(this)
                        }
                    } else if (key != null && value != null) {
                        LinearLayout(this@PaymentSuccessActivity).apply {
                            orientation = LinearLayout.HORIZONTAL
                            layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                                setMargins(0, ScreenUtil().convertDpToPixel(10f, this@PaymentSuccessActivity).toInt(), 0, 0)
                            }
                            binding.llTripDetailsBlock.addView(this)
                            addView(setTextView(TextViewType.TITLE.value, BlockType.TRIP_DETAILS.value, key))
                            addView(setTextView(TextViewType.CONTENT.value, BlockType.TRIP_DETAILS.value, value))
                        }
                    }
                }
            } else binding.llTripDetailsBlock.visibility = View.GONE
        }
    }

    override fun showErrorMsgUI(errorMsg: String) {

    }

    /**
     * Saves the job id, with the driver number in the carNo field, through InAppReviewManager so
     * an in-app review can be handled later.
     */
    override fun storeReviewTaskModel(driverNo: String, jobId: String) {
        val reviewTaskModel = ReviewTaskModel()
        reviewTaskModel.jobID = jobId
        reviewTaskModel.carNo = driverNo
        InAppReviewManager.storeReviewTaskModel(this@PaymentSuccessActivity, reviewTaskModel)
    }

    override fun onBackPressed() {
        // The presenter handles the close first, and then the default back behaviour finishes the
        // activity.
        presenter.closeBtnClick()
        super.onBackPressed()
    }

    // Builds a row cell whose weight, text size and colour depend on the block and cell type.
    private fun setTextView(type: Int, block: Int, text: String?): TextView {
        // The 0.8 weight stays only when block matches none of the cases below. Width 0 lets the
        // weights split the row, so trip detail is 30/70, discount and reward are 80/20, and total
        // is 70/30 between title and content.
        var layoutWeight = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f)
        return TextView(this).apply {
            this.text = text
            when (block) {
                BlockType.TRIP_DETAILS.value -> {
                    if (type == TextViewType.TITLE.value) {
                        layoutWeight = LinearLayout.LayoutParams(
                                0,
                                LinearLayout.LayoutParams.WRAP_CONTENT, 0.3f)
                    } else {
                        layoutWeight = LinearLayout.LayoutParams(
                                0,
                                LinearLayout.LayoutParams.WRAP_CONTENT, 0.7f)
                    }
                    textSize = 13f
                    setTextColor(ContextCompat.getColor(this@PaymentSuccessActivity, R.color.grayscale_2))
                }
                BlockType.DISCOUNT.value,
                BlockType.REWORD.value -> {
                    if (type == TextViewType.TITLE.value) {
                        layoutWeight = LinearLayout.LayoutParams(
                                0,
                                LinearLayout.LayoutParams.WRAP_CONTENT, 0.8f)
                    } else {
                        layoutWeight = LinearLayout.LayoutParams(
                                0,
                                LinearLayout.LayoutParams.WRAP_CONTENT, 0.2f)
                    }
                    textSize = 13f
                    setTextColor(ContextCompat.getColor(this@PaymentSuccessActivity, R.color.grayscale_2))
                }
                BlockType.TOTAL.value -> {
                    if (type == TextViewType.TITLE.value) {
                        layoutWeight = LinearLayout.LayoutParams(
                                0,
                                LinearLayout.LayoutParams.WRAP_CONTENT, 0.7f)
                        // In a total row the title is 17sp and the amount is 21sp, while the other
                        // blocks use 13sp for both cells.
                        textSize = 17f
                    } else {
                        layoutWeight = LinearLayout.LayoutParams(
                                0,
                                LinearLayout.LayoutParams.WRAP_CONTENT, 0.3f)
                        textSize = 21f
                    }
                    setTextColor(ContextCompat.getColor(this@PaymentSuccessActivity, R.color.secondary_blue))
                }
            }
            // Content cells are aligned to the end edge whatever their block.
            if (type == TextViewType.CONTENT.value) gravity = Gravity.END
            layoutParams = layoutWeight
        }
    }

    /**
     * setTextView is passed these integer values and compares them, rather than the enum
     * constants.
     */
    enum class TextViewType(val value: Int) {
        TITLE(0),
        CONTENT(1)
    }

    /**
     * REWORD is the style used for the reward block rows.
     */
    enum class BlockType(val value: Int) {
        TRIP_DETAILS(0),
        DISCOUNT(1),
        TOTAL(2),
        REWORD(3)
    }

    /**
     * Public string constants reachable as PaymentSuccessActivity.NAME without an instance.
     */
    companion object {
        const val TRAN_NO_CONTENT_DATA = "TRAN_NO_CONTENT_DATA"
        const val SIGNING_FARE_DATA = "SIGNING_FARE_DATA"
        const val PAYMENT_REASON = "PAYMENT_REASON"
        const val JOB_ID = "JOB_ID"
        const val DRIVER_NO = "DRIVER_NO"
        const val CAR_LIC_NUM = "CAR_LIC_NUM"
        const val IS_MULTITASK = "IS_MULTITASK"
    }
}
