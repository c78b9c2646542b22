/*
 * Shows the outcome of a payment in a Compose screen and forwards the user's actions on it to the
 * hosting activity. onCreateView reads the receipt, the success model and the fail model from the
 * fragment arguments, along with a multitask flag. It then removes the success model's job id from
 * a locally stored list of job ids, logs a page-view analytics event and hosts
 * PaymentResultNavGraph. Each callback passed to the graph either calls a private helper here or
 * forwards to PaymentResultActivity, and does nothing when the host is another activity. The only
 * instance state is the dialog builder used for the rating back prompt.
 */
package dbx.weltavan.v9.payment.result

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.navigation.compose.rememberNavController
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPaymentDetailsPageViewed
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.transparent
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.ImmediateReceiptObj
import dbx.weltavan.v9.base.model.base.ReviewTaskModel
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.util.StatusBarUtil
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment.result.failed.model.PaymentFailModel
import dbx.weltavan.v9.payment.result.navigation.PaymentResultNavGraph
import dbx.weltavan.v9.payment.result.success.model.PaymentSuccessModel

class PaymentResultFragment : BaseV9Fragment() {
    /**
     * One builder per fragment instance, reused each time the rating back prompt is shown.
     */
    private val alertDialog = AlertDialogBuilder()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // With null arguments this and the two models below are all null. Below API 33 the untyped
        // getSerializable is followed by a safe cast, so a stored value of another type becomes
        // null instead of throwing.
        val createOrderResult = arguments?.let {
            val key = "PAYMENT_RESULT_OBJ"

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(key, ImmediateReceiptObj::class.java)
            } else {
                it.getSerializable(key) as? ImmediateReceiptObj
            }
        }
        // A missing bundle or missing key both give false.
        val isMultiTask = arguments?.getBoolean("IS_MULTITASK") ?: false
        val paymentSuccessModel = arguments?.let {
            val key = "PAYMENT_SUCCESS_OBJ"

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(key, PaymentSuccessModel::class.java)
            } else {
                it.getSerializable(key) as? PaymentSuccessModel
            }
        }
        val paymentFailModel = arguments?.let {
            val key = "PAYMENT_FAIL_OBJ"

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(key, PaymentFailModel::class.java)
            } else {
                it.getSerializable(key) as? PaymentFailModel
            }
        }
        // Both flags only test whether a field is present, and both are false when no success
        // model was passed.
        val isFromHistory = paymentSuccessModel?.ratingModel != null
        val isSigning = paymentSuccessModel?.createOrderResult != null

        // Runs on every view creation, before any content is set; a null job id is simply passed
        // on.
        clearShowedAnnounceJobId(paymentSuccessModel?.jobId)
        setMixpanelEventForPaymentDetailsPageViewed()

        return ComposeView(requireContext()).apply {
            setContent {
                ComposeTheme(
                    statusBarColor = transparent,
                    lightStatusBars = true,
                ) {
                    Surface {
                        val navController = rememberNavController()
                        // The remember keys rebuild this lambda only when the fragment, flag or
                        // model changes. The review model is stored on the activity before the
                        // close call reaches it.
                        val onPaymentResultSuccess = remember(this@PaymentResultFragment, isMultiTask, paymentSuccessModel) {
                            { reviewTaskModel: ReviewTaskModel? ->
                                storeReviewTaskModel(reviewTaskModel)
                                onPaymentSuccessClose(isMultiTask, paymentSuccessModel)
                            }
                        }
                        val onPaymentResultFail = remember(this@PaymentResultFragment, isMultiTask) {
                            {
                                onPaymentFailClose(isMultiTask)
                            }
                        }
                        // Shows the toast first, then stores the model, and only then lets the
                        // activity act on the two flags captured at creation.
                        val onPaymentResultRating = remember(this@PaymentResultFragment, isSigning, isFromHistory) {
                            { reviewTaskModel: ReviewTaskModel ->
                                showV9Toast(getString(R.string.rank_send_rating_toast_msg))
                                storeReviewTaskModel(reviewTaskModel)
                                onSendRating(isSigning, isFromHistory)
                            }
                        }
                        // activity?.finish() yields Unit?, so the explicit Unit makes the lambda's
                        // type () -> Unit.
                        val onPaymentResultFinish = remember(this@PaymentResultFragment) {
                            {
                                activity?.finish()
                                Unit
                            }
                        }
                        // A null hint shows nothing; the trailing Unit again replaces the Unit?
                        // from the safe call.
                        val onPaymentResultHint = remember(this@PaymentResultFragment) {
                            { hint: String? ->
                                hint?.run { showHintDialog(this) }
                                Unit
                            }
                        }
                        // The caller's callback is wired to the dialog's cancel button, not its
                        // confirm button (see showRatingBackBottomSheet).
                        val onPaymentResultRatingBack = remember(this@PaymentResultFragment) {
                            { onConfirmCallback: () -> Unit ->
                                showRatingBackBottomSheet(onConfirmCallback)
                            }
                        }
                        val onPaymentResultBackgroundChange = remember(this@PaymentResultFragment) {
                            { colorId: Int ->
                                setStatusBarColor(colorId)
                            }
                        }

                        PaymentResultNavGraph(
                            navController = navController,
                            obj = createOrderResult,
                            successModel = paymentSuccessModel,
                            failModel = paymentFailModel,
                            onFailClosed = onPaymentResultFail,
                            onSuccessClosed = onPaymentResultSuccess,
                            onSendRating = onPaymentResultRating,
                            onCancelReRating = onPaymentResultFinish,
                            onShowError = onPaymentResultHint,
                            onShowBackBottomSheet = onPaymentResultRatingBack,
                            onChangeStatusBarColor = onPaymentResultBackgroundChange,
                        )
                    }
                }
            }
        }
    }

    /**
     * Shows nothing when the fragment is detached. The activity is the dialog context, while the
     * child fragment manager hosts the dialog.
     */
    private fun showRatingBackBottomSheet(onConfirmCallback: () -> Unit) {
        activity?.run {
            alertDialog.showTwoButtonPopupDialog(
                context = this,
                fragmentManager = childFragmentManager,
                title = getString(R.string.alert_button_turn_back),
                content = getString(R.string.rank_bottom_sheet_content),
                confirmString = getString(R.string.rank_bottom_sheet_positive_btn_content),
                cancelString = getString(R.string.rank_bottom_sheet_negative_btn_content),
                cancelCallBack = onConfirmCallback,
            )
        }
    }

    /**
     * colorId is a color resource id, resolved to an ARGB value before it reaches StatusBarUtil;
     * nothing happens when detached.
     */
    private fun setStatusBarColor(colorId: Int) {
        val activity = activity ?: return
        StatusBarUtil.setStatusBarColor(activity, ContextCompat.getColor(activity, colorId))
    }

    /**
     * Does nothing when the model is null or the host is another activity; the takeIf check guards
     * the !!.
     */
    private fun storeReviewTaskModel(reviewTaskModel: ReviewTaskModel?) {
        (activity as? PaymentResultActivity)?.takeIf { reviewTaskModel != null }
            ?.storeReviewTaskModel(reviewTaskModel!!)
    }

    /**
     * Passes the flag and the possibly null model through unchanged.
     */
    private fun onPaymentSuccessClose(isMultiTask: Boolean, paymentSuccessModel: PaymentSuccessModel?) {
        (activity as? PaymentResultActivity)?.onPaymentSuccessClose(isMultiTask, paymentSuccessModel)
    }

    /**
     * No-op unless hosted by PaymentResultActivity.
     */
    private fun onPaymentFailClose(isMultiTask: Boolean) {
        (activity as? PaymentResultActivity)?.onPaymentFailClose(isMultiTask)
    }

    /**
     * Carries the flags captured at view creation, not values recomputed now.
     */
    private fun onSendRating(isSigning: Boolean, isFromHistory: Boolean) {
        (activity as? PaymentResultActivity)?.onSendRating(isSigning, isFromHistory)
    }

    /**
     * Reads the stored JSON array of job ids and parses it with Gson. It writes the list back only
     * if it changed, e.g. a stored ["a","b"] with jobId "b" is saved as ["a"].
     */
    private fun clearShowedAnnounceJobId(jobId: String?) {
        context ?: return
        val key = PreferenceDataStoreKey.FAVORITE_DRIVER_POPUP_JOB_ID_LIST
        val type = PreferenceDataStoreType.LOCAL
        // The anonymous TypeToken subclass keeps the List<String> element type that erasure would
        // otherwise drop, so Gson can build a typed list.
        val jobIdListType = object : TypeToken<List<String>>() {}.type

        val showedAnnounceJobIdListJson = PreferenceDataStoreManager.getValue(key, type)
        val showedAnnounceJobIdList: MutableList<String>? = Gson()
            .fromJson(showedAnnounceJobIdListJson, jobIdListType)
        // A single check covers both an unparseable or absent list (null) and a list without the
        // id; past it the list is smart-cast to non-null.
        if (showedAnnounceJobIdList?.contains(jobId) != true) {
            return
        }
        // Removes only the first match, so ["b","b"] becomes ["b"].
        showedAnnounceJobIdList.remove(jobId)
        PreferenceDataStoreManager.put(
            key = PreferenceDataStoreKey.FAVORITE_DRIVER_POPUP_JOB_ID_LIST,
            value = showedAnnounceJobIdList,
        )
    }
}
