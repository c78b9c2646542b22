/*
 * Hosts the payment result fragment and decides where the user goes when a result screen closes.
 * Callers start it through launch or launchForRating, which pack receipt, success and failure
 * models into extras. processIntent reads these back in onCreate and in onNewIntent and puts them
 * into a fresh PaymentResultFragment, so each new intent replaces the shown result. The fragment
 * calls back into the close and rating methods, which either finish this activity or route to the
 * main page, with the multitask flag choosing between them.
 */
package dbx.weltavan.v9.payment.result

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import dbx.weltavan.R
import dbx.weltavan.databinding.ActivityPaymentResultBinding
import dbx.weltavan.v9.base.manager.InAppReviewManager
import dbx.weltavan.v9.base.model.api_object.ImmediateReceiptObj
import dbx.weltavan.v9.base.model.base.ReviewTaskModel
import dbx.weltavan.v9.payment.MainPageIntent
import dbx.weltavan.v9.payment.result.failed.model.PaymentFailModel
import dbx.weltavan.v9.payment.result.success.model.PaymentSuccessModel

import kotlin.LazyThreadSafetyMode

class PaymentResultActivity : BaseResultActivity() {

    /**
     * NONE skips locking since the binding is only touched on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityPaymentResultBinding.inflate(layoutInflater) }
    override fun getContentViewBinding(): View {
        return binding.root
    }

    companion object {
        const val PAYMENT_RESULT_OBJ = "PAYMENT_RESULT_OBJ"
        const val PAYMENT_IS_MULTITASK = "IS_MULTITASK"
        const val PAYMENT_SUCCESS_OBJ = "PAYMENT_SUCCESS_OBJ"
        const val PAYMENT_FAIL_OBJ = "PAYMENT_FAIL_OBJ"

        /**
         * Null models are still put as extras, so a later intent clears any value from the
         * previous one.
         */
        fun launch(
            context: Context,
            immediateReceiptObj: ImmediateReceiptObj?,
            isMultiTask: Boolean = false,
            paymentSuccessModel: PaymentSuccessModel? = null,
            paymentFailModel: PaymentFailModel? = null
        ) {
            val intent = Intent(context, PaymentResultActivity::class.java)
            intent.putExtra(PAYMENT_RESULT_OBJ, immediateReceiptObj)
            intent.putExtra(PAYMENT_IS_MULTITASK, isMultiTask)
            intent.putExtra(PAYMENT_SUCCESS_OBJ, paymentSuccessModel)
            intent.putExtra(PAYMENT_FAIL_OBJ, paymentFailModel)
            // With an existing instance on top, the activities above it are cleared and it
            // receives onNewIntent instead of being recreated.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }

        fun launchForRating(context: Context, paymentSuccessModel: PaymentSuccessModel) {
            val intent = Intent(context, PaymentResultActivity::class.java)
            intent.putExtra(PAYMENT_SUCCESS_OBJ, paymentSuccessModel)
            // Assigning flags replaces them, so clear-top and single-top are not set here; with no
            // other extras, processIntent reads a null receipt, a null fail model and isMultiTask
            // false.
            intent.flags = Intent.FLAG_ACTIVITY_RETAIN_IN_RECENTS
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        processIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Updating the stored intent keeps getIntent in line with the result now displayed.
        setIntent(intent)
        processIntent(intent)
    }

    fun storeReviewTaskModel(reviewTaskModel: ReviewTaskModel) {
        InAppReviewManager.storeReviewTaskModel(this, reviewTaskModel)
    }

    /**
     * Multitask means the result sits over another flow, so only this screen is closed; otherwise
     * control returns to a main page.
     */
    fun onPaymentSuccessClose(isMultiTask: Boolean, paymentSuccessModel: PaymentSuccessModel?) {
        if (isMultiTask) {
            finish()
        } else {
            popBackHome(paymentSuccessModel)
        }
    }

    private fun popBackHome(paymentSuccessModel: PaymentSuccessModel?) {
        // A success model flagged isSigning takes the business-signing route; a null model falls
        // through to the plain main page.
        if (paymentSuccessModel != null && paymentSuccessModel.isSigning) {
            businessSigningPopBack()
        } else {
            popBackToMainPage()
        }
    }

    /**
     * Same multitask rule as success, but failure never takes the signing route.
     */
    fun onPaymentFailClose(isMultiTask: Boolean) {
        if (!isMultiTask) {
            popBackToMainPage()
        } else {
            finish()
        }
    }

    /**
     * isSigning wins over isFromHistory, e.g. (true, true) routes to the signing main page; this
     * branch passes null where the other routes pass a callback that finishes the activity.
     */
    fun onSendRating(isSigning: Boolean, isFromHistory: Boolean) {
        val intent = MainPageIntent()
        if (isSigning) {
            intent.popBackToMainPageForBusinessSiginingSuccess(this, null)
        } else if (isFromHistory) {
            finish()
        } else {
            popBackToMainPage()
        }
    }

    private fun businessSigningPopBack() {
        MainPageIntent().popBackToMainPageForBusinessSiginingSuccess(this) {
            finish()
        }
    }

    private fun popBackToMainPage() {
        MainPageIntent().popBackToMainPage(this) {
            finish()
        }
    }

    private fun processIntent(intent: Intent) {
        // Before API 33 the untyped getter plus safe cast turns a missing or mistyped extra into
        // null.
        val paymentResultObj = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(PAYMENT_RESULT_OBJ, ImmediateReceiptObj::class.java)
        } else {
            intent.getSerializableExtra(PAYMENT_RESULT_OBJ) as? ImmediateReceiptObj
        }

        val isMultiTask = intent.getBooleanExtra(PAYMENT_IS_MULTITASK, false)

        val paymentSuccessModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(PAYMENT_SUCCESS_OBJ, PaymentSuccessModel::class.java)
        } else {
            intent.getSerializableExtra(PAYMENT_SUCCESS_OBJ) as? PaymentSuccessModel
        }

        val paymentFailModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(PAYMENT_FAIL_OBJ, PaymentFailModel::class.java)
        } else {
            intent.getSerializableExtra(PAYMENT_FAIL_OBJ) as? PaymentFailModel
        }

        // Rebuilds the arguments from the parsed values, so the fragment sees the same keys as the
        // intent.
        val bundle = Bundle()
        bundle.putSerializable(PAYMENT_RESULT_OBJ, paymentResultObj)
        bundle.putBoolean(PAYMENT_IS_MULTITASK, isMultiTask)
        bundle.putSerializable(PAYMENT_SUCCESS_OBJ, paymentSuccessModel)
        bundle.putSerializable(PAYMENT_FAIL_OBJ, paymentFailModel)
        // Replace drops any earlier result fragment; allowing state loss avoids an exception when
        // the intent arrives after state was saved, at the cost that this commit may not survive
        // recreation.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.payment_result_container, PaymentResultFragment::class.java, bundle)
            .commitAllowingStateLoss()
    }
}
