/*
 * Hosts the supplement flow as a Compose navigation graph inside a fragment, and keeps the chosen
 * payment option, point discounts, ticket and build-ticket request in Compose-observable fields.
 * When the graph asks to change payment, its callback stores all four values and then opens the
 * payment discount activity with arguments built from them. That activity's result can replace the
 * payment, points and ticket. A fragment result under a fixed request key can replace only the
 * points. The graph reads the current choice back through a callback that returns a Triple.
 */
package dbx.weltavan.v9.payment.supplement

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.Surface
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.compose.rememberNavController
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.transparent
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.api_request.BuildTicketRequestData
import dbx.weltavan.v9.base.webview.WebViewActivity
import dbx.weltavan.v9.base.webview.WebViewV9Activity
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment.supplement.navigation.SupplementNavGraph
import dbx.weltavan.v9.payment_discount.PaymentDiscountActivity
import dbx.weltavan.v9.payment_discount.PaymentDiscountLaunchArgs
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel

/**
 * 補資料 Fragment
 */
class SupplementFragment : BaseV9Fragment() {
    
    /**
     * 選擇的付款方式
     */
    private var selectedPayment: PaymentOptionType? by mutableStateOf(null)
    
    /**
     * 選擇的優惠券/點數折扣
     */
    private var selectPointList: List<RewardPointsModel>? by mutableStateOf(null)
    
    /**
     * 選擇的票券
     */
    private var selectedTicketObj: TicketObj? by mutableStateOf(null)
    
    /**
     * 補資料打票請求
     */
    private var supplementBuildTicketRequest: BuildTicketRequestData? by mutableStateOf(null)
    
    /**
     * 付款折扣 Activity 結果 Launcher
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val resultCode = result.resultCode
        // Only RESULT_OK updates state, so a cancelled screen keeps the previous selection;
        // supplementBuildTicketRequest is never changed by either result path.
        if (resultCode == Activity.RESULT_OK) {
            val data = result.data
            val selectedPayment = data?.extras?.run {
                when {
                    // API 33+ uses the typed getSerializable; older versions use the untyped call
                    // with a safe cast, so an extra of the wrong type becomes null instead of
                    // throwing.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                        getSerializable("EXTRA_SELECTED_PAYMENT", PaymentOptionType::class.java)
                    else ->
                        getSerializable("EXTRA_SELECTED_PAYMENT") as? PaymentOptionType
                }
            }
            // The typed call can only name the raw ArrayList class, so elements are filtered
            // afterwards: a list holding three items, one of another type, yields a new two-item
            // list of RewardPointsModel.
            val selectPointList = data?.extras?.run {
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                        getSerializable("EXTRA_SELECT_POINT_DISCOUNT", ArrayList::class.java)
                    else ->
                        getSerializable("EXTRA_SELECT_POINT_DISCOUNT") as? ArrayList<*>
                }
            }?.filterIsInstance<RewardPointsModel>()?.let { ArrayList(it) }
            // Same version split as the payment extra, so a missing or mismatched ticket extra
            // yields null.
            val selectTicketObj = data?.extras?.run {
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                        getSerializable("EXTRA_SELECT_TICKET_OBJ", TicketObj::class.java)
                    else ->
                        getSerializable("EXTRA_SELECT_TICKET_OBJ") as? TicketObj
                }
            }
            // All three fields are assigned even when null, so an OK result that lacks an extra
            // clears what was selected before.
            this.selectedPayment = selectedPayment
            this.selectPointList = selectPointList
            this.selectedTicketObj = selectTicketObj
        }
    }
    
    /**
     * These keys are shared between newInstance, which writes the arguments bundle, and
     * onCreateView, which reads it.
     */
    companion object {
        /**
         * 預設顯示行程 ID 的 Key
         */
        const val DEFAULT_DISPLAY_JOB_ID = "DEFAULT_DISPLAY_JOB_ID"
        
        /**
         * 商務簽約取消的 Key
         */
        const val IS_BUSINESS_SIGNING_CANCEL = "IS_BUSINESS_SIGNING_CANCEL"

        /**
         * 創建 Fragment 實例
         * 
         * @param defaultDisplayJobId 預設顯示行程 ID
         * @param isBusinessSigningCancel 是否為商務簽約取消
         */
        fun newInstance(
            defaultDisplayJobId: String? = null,
            isBusinessSigningCancel: Boolean = false
        ): SupplementFragment {
            // A null defaultDisplayJobId is stored as is, and getString then returns null for it.
            return SupplementFragment().apply {
                arguments = Bundle().apply {
                    putString(DEFAULT_DISPLAY_JOB_ID, defaultDisplayJobId)
                    putBoolean(IS_BUSINESS_SIGNING_CANCEL, isBusinessSigningCancel)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registered on each view creation; FragmentManager keeps one listener per request key, so
        // a repeat call replaces the earlier one.
        setFragmentResultListener()
        val defaultDisplayJobId = arguments?.getString(DEFAULT_DISPLAY_JOB_ID)
        // Falls back to false when there are no arguments; getBoolean also returns false for a
        // missing key.
        val isBusinessSigningCancel = arguments?.getBoolean(IS_BUSINESS_SIGNING_CANCEL) ?: false
        
        return ComposeView(requireContext()).apply {
            setContent {
                // Transparent and black are passed as the theme colours, with light status and
                // navigation bars turned off.
                ComposeTheme(transparent, black, lightStatusBars = false, lightNavigationBars = false) {
                    Surface {
                        // Nav state is remembered within this ComposeView's composition, so it
                        // lasts across recompositions but not when the view is recreated.
                        val navController = rememberNavController()
                        
                        // 付款選擇回調
                        val onPaymentSelected = remember {
                            { paymentOption: PaymentOptionType?, ticketObj: TicketObj?, 
                              pointList: List<RewardPointsModel>?, buildTicketRequestData: BuildTicketRequestData ->
                                selectedPayment = paymentOption
                                // The fields are written before the launch because
                                // launchPaymentDiscountActivity builds its arguments from them.
                                // remember keeps a single lambda instance across recompositions.
                                selectedTicketObj = ticketObj
                                selectPointList = pointList
                                supplementBuildTicketRequest = buildTicketRequestData
                                // 導航到付款折扣 Activity
                                launchPaymentDiscountActivity()
                            }
                        }
                        
                        // 獲取付款狀態
                        val getPaymentState = remember {
                            {
                                // The order is payment, points, ticket, which differs from the
                                // payment, ticket, points order of the parameters that
                                // onPaymentSelected takes.
                                Triple(selectedPayment, selectPointList, selectedTicketObj)
                            }
                        }
                        
                        // 開啟 V9 WebView
                        val onWebViewUrl = remember {
                            { result: String? ->
                                result?.let {
                                    // 導航到 WebView
                                    launchWebViewV9Activity(it)
                                }
                                // An explicit Unit gives the lambda the type (String?) -> Unit
                                // whichever branch runs; a null URL opens nothing.
                                Unit
                            }
                        }
                        
                        // 打開 WebView
                        val onOpenWebView = remember {
                            { url: String, title: String ->
                                // 導航到 WebViewActivity
                                launchWebViewActivity(url, title)
                            }
                        }
                        
                        // 關閉 Activity
                        val onClose = remember {
                            {
                                // activity is null once the fragment is detached, and then nothing
                                // is finished.
                                activity?.finish()
                                Unit
                            }
                        }
                        
                        // Each callback passed here is remembered, so the graph gets the same
                        // instances on every recomposition.
                        SupplementNavGraph(
                            navController = navController,
                            defaultDisplayJobId = defaultDisplayJobId,
                            isBusinessSigningCancel = isBusinessSigningCancel,
                            onChangePaymentClick = onPaymentSelected,
                            updatePaymentDiscountInfo = getPaymentState,
                            onLaunchV9WebViewPage = onWebViewUrl,
                            onLaunchWebViewPage = onOpenWebView,
                            onClose = onClose
                        )
                    }
                }
            }
        }
    }

    /**
     * 接收付款折扣頁回傳的點數折扣
     */
    private fun setFragmentResultListener() {
        // Only the points list is replaced here; payment, ticket and request stay as they were. A
        // bundle without the key clears the points to null.
        setFragmentResultListener("PAYMENT_DISCOUNT_FRAGMENT_REQUEST") { _, bundle ->
            val selectPointList = when {
                // The filtering works as in the activity result: items that are not
                // RewardPointsModel are dropped and the rest are copied into a new list.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                    bundle.getSerializable("KEY_SELECTED_POINT", ArrayList::class.java)
                else ->
                    bundle.getSerializable("KEY_SELECTED_POINT") as? ArrayList<*>
            }?.filterIsInstance<RewardPointsModel>()?.let { ArrayList(it) }
            // Writes the observable field, not the local of the same name, so the composition sees
            // the change.
            this.selectPointList = selectPointList
        }
    }
    
    /**
     * 啟動付款折扣 Activity
     */
    private fun launchPaymentDiscountActivity() {
        // With no context, for example when the fragment is detached, nothing is launched and the
        // stored choices remain unchanged.
        context?.let { ctx ->
            val launchArgs = PaymentDiscountLaunchArgs.forSupplement(
                selectedPayment = selectedPayment,
                selectedTicketObj = selectedTicketObj,
                selectPointDiscount = selectPointList?.let { ArrayList(it) },
                buildTicketRequestData = supplementBuildTicketRequest
            )
            // The intent carries the supplement-specific arguments; the point list is copied into
            // an ArrayList before it is passed.
            val intent = PaymentDiscountActivity.getLaunchIntent(ctx, launchArgs)
            // The reply comes back through activityResultLauncher's callback above, not through
            // the fragment result listener.
            activityResultLauncher.launch(intent)
        }
    }
    
    /**
     * 啟動 WebView Activity（V9 新版）
     */
    private fun launchWebViewV9Activity(url: String) {
        // The elvis return applies when the fragment has no activity, and in that case no page is
        // opened.
        activity?.let { activity ->
            WebViewV9Activity.launch(activity, url)
        } ?: return
    }
    
    /**
     * 啟動 WebView Activity
     */
    private fun launchWebViewActivity(url: String, title: String) {
        // Same null-activity guard as the V9 launcher, but this variant also passes the title.
        activity?.let { activity ->
            WebViewActivity.launch(activity, url, title)
        } ?: return
    }
}
