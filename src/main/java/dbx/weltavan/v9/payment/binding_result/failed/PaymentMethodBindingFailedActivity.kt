/*
 * Shows a popup after linking a payment card has failed, with a message, an optional redirect link
 * and a retry button. The two companion launchers build the same intent and differ only in whether
 * a transfer id is attached; that id decides whether a retry transfers the id or re-runs
 * auto-binding. After either call succeeds, the code fetches payment objects and opens the success
 * page through a result launcher. Some result codes from that page are passed back and close this
 * popup. Dagger injection in initView must happen before either retry path uses the API helpers.
 */
package dbx.weltavan.v9.payment.binding_result.failed

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.method.LinkMovementMethod
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import dbx.weltavan.databinding.ActivityPaymentMethodBindingFailedBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPointActivated
import dbx.weltavan.v9.base.BasePopupActivity
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_request.CAIDTransferRequest
import dbx.weltavan.v9.base.model.api_request.CoBranderCardType
import dbx.weltavan.v9.base.model.api_result.AutoBindResult
import dbx.weltavan.v9.base.model.api_result.CAIDTransferResult
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult
import dbx.weltavan.v9.base.model.enums.State
import dbx.weltavan.v9.base.network.helper.credit.CreditApiContract
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.base.network.helper.sinopac.SinoPacApiContract
import dbx.weltavan.v9.base.util.CrashlyticsUtil
import dbx.weltavan.v9.base.util.StatusBarUtil
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.base.wrapper.dialog.ShowDialogManager
import dbx.weltavan.v9.payment.addpay.activity.AddPaymentActivity
import dbx.weltavan.v9.payment.binding_result.PaymentMethodBindingSuccessActivity
import dbx.weltavan.v9.payment.binding_result.failed.di.DaggerPaymentMethodBindingFailedComponent
import dbx.weltavan.v9.payment.binding_result.failed.di.PaymentMethodBindingFailedComponent
import dbx.weltavan.v9.payment.binding_result.failed.di.PaymentMethodBindingFailedModule
import dbx.weltavan.v9.payment.views.setMarginTop

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

class PaymentMethodBindingFailedActivity : BasePopupActivity() {

    companion object {
        const val EXTRA_KEY_IS_FROM_OTP = "EXTRA_KEY_IS_FROM_OTP"
        const val EXTRA_KEY_ID = "EXTRA_KEY_ID"
        const val EXTRA_KEY_BIND_CARD_FAIL_RESULT = "EXTRA_KEY_BIND_CARD_FAIL_RESULT"
        const val EXTRA_KEY_IS_GOTO_ADD_PAYMENT = "EXTRA_KEY_IS_GOTO_ADD_PAYMENT"

        /**
         * Starts through the caller's result launcher when one is given, so the caller receives
         * this page's result; otherwise it uses a plain startActivity. No id is attached, so a
         * retry re-runs auto-binding.
         */
        fun launch(
            context: Context,
            isGotoAddPayment: Boolean = false,
            bindCardFailMsg: AutoBindResult? = null,
            startForResult: ActivityResultLauncher<Intent>? = null
        ) {
            val i = createIntent(
                context = context,
                isGotoAddPayment = isGotoAddPayment,
                bindCardFailMsg = bindCardFailMsg
            )
            startForResult?.run {
                launch(i)
            } ?: run {
                context.startActivity(i)
            }
        }

        /**
         * Attaches the id, so createIntent sets the OTP flag to true and a retry transfers this id
         * instead of re-running auto-binding.
         */
        fun launchFromOTP(
            context: Context,
            id: String,
            isGotoAddPayment: Boolean = false,
            startForResult: ActivityResultLauncher<Intent>? = null
        ) {
            val i = createIntent(
                context = context,
                isGotoAddPayment = isGotoAddPayment,
                id = id
            )
            startForResult?.run {
                launch(i)
            } ?: run {
                context.startActivity(i)
            }
        }

        private fun createIntent(
            context: Context,
            isGotoAddPayment: Boolean,
            bindCardFailMsg: AutoBindResult? = null,
            id: String? = null
        ): Intent {
            return Intent(context, PaymentMethodBindingFailedActivity::class.java).apply {
                putExtra(EXTRA_KEY_IS_GOTO_ADD_PAYMENT, isGotoAddPayment)
                // True exactly when an id was given, so launchFromOTP always yields true and
                // launch always yields false.
                putExtra(EXTRA_KEY_IS_FROM_OTP, id?.let { true } ?: false)
                id?.let { putExtra(EXTRA_KEY_ID, it) }
                bindCardFailMsg?.let { putExtra(EXTRA_KEY_BIND_CARD_FAIL_RESULT, it) }
            }
        }
    }

    @Inject
    lateinit var creditApiHelp: CreditApiContract

    @Inject
    lateinit var ncpmApiHelper: NCPMApiContract

    @Inject
    lateinit var sinopacApiHelper: SinoPacApiContract

    private val toast: WeltaVanV9Toast = WeltaVanV9Toast()

    private val binding: ActivityPaymentMethodBindingFailedBinding by lazy(
        mode = LazyThreadSafetyMode.NONE
    ) {
        ActivityPaymentMethodBindingFailedBinding.inflate(layoutInflater)
    }

    /**
     * Registered while the activity is being constructed, which is allowed because it happens
     * before the activity is started. If registration throws, the error is logged and recorded,
     * and the launcher stays null for the rest of the activity's life.
     */
    private val launcher: ActivityResultLauncher<Intent>? = try {
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            // Only result codes 1 and 3..5 are passed on to the caller
            if (result.resultCode != 1 && result.resultCode !in 3..5) return@registerForActivityResult
            result.run {
                setResult(resultCode, data)
                finish()
            }
        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        CrashlyticsUtil.recordException(e)
        null
    }

    /**
     * Built lazily from the application-wide component, so the first access needs the application
     * object to be WeltaVanApplication.
     */
    val component: PaymentMethodBindingFailedComponent by lazy {
        DaggerPaymentMethodBindingFailedComponent.builder()
            .appComponent((application as WeltaVanApplication).appComponent)
            .activity(this)
            .plus(PaymentMethodBindingFailedModule())
            .build()
    }

    override fun getContentViewBinding(): View = binding.root

    override fun initView() {
        StatusBarUtil.makeStatusBarTransparent(this)

        // The status bar is made transparent, so the title bar is moved down by the system-bar top
        // inset. Returning CONSUMED stops child views from applying the same inset again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.clContainer) { _, insets ->
            binding.clTitleBar.setMarginTop(insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
            WindowInsetsCompat.CONSUMED
        }

        // Fills the three lateinit helpers. The click handlers below depend on them, so this must
        // run before any retry.
        component.inject(this)

        with(binding) {
            val bindFailResult =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    intent.getSerializableExtra(
                        EXTRA_KEY_BIND_CARD_FAIL_RESULT,
                        AutoBindResult::class.java
                    )
                else
                    intent.getSerializableExtra(EXTRA_KEY_BIND_CARD_FAIL_RESULT) as? AutoBindResult

            // When the result is missing or has no message, the fallback string resource is shown.
            // In the 9999 failure state the server message is used as it is.
            bindFailResultMsg.text =
                if (bindFailResult?.result?.state == State.FAIL_9999.value)
                    bindFailResult.result?.msg
                else
                    bindFailResult?.result?.msg
                        ?: getString(dbx.weltavan.R.string.binding_sinopac_fail_phone_message)

            // The redirect link is only filled when the fail result carries a data section.
            bindFailResult?.data?.run {
                bindFailUrlTextFormatSet(redirectName, redirectUrl)
            }
            viewPopupButton.btnCta.text = "再試一次"

            ivClose.setOnClickListener {
                closePage()
            }
            viewPopupButton.btnCta.setOnClickListener {
                // The default of true is only used when the extra is missing. Intents built by
                // createIntent always set the flag.
                if (intent.getBooleanExtra(
                        EXTRA_KEY_IS_FROM_OTP,
                        true
                    )
                )
                addSinoPacCard()
                else
                retryAutoBind()
            }
        }
    }

    /**
     * On success the progress dialog stays visible, because launchSuccessPage hides it once the
     * follow-up fetch finishes. On failure it is hidden here before the toast is shown.
     */
    private fun retryAutoBind() {
        setProgressDialog(true)
        creditApiHelp.postAutoBind(
            { _ ->
                setMixpanelEventForPointActivated("永豐T point")
                launchSuccessPage()
            },
            { _, _ ->
                setProgressDialog(false)
                showBindingFailedMsg()
            }
        )
    }

    /**
     * Opens the success page for each returned entry whose content's specCard matches the co-brand
     * value being looked for. If no entry matches, the dialog is hidden and nothing else happens.
     */
    private fun launchSuccessPage() {
        ncpmApiHelper.postNCPMGet(object : RetrofitNoKeyResultObserver<NCPMGetResult>() {
            override fun onSuccess(data: NCPMGetResult) {
                setProgressDialog(false)
                data.data?.forEach {
                    it.content?.specCard?.let { specCard ->
                        if (specCard == CoBranderCardType.SINOPAC.value) {
                            launchBindSuccessPage(it)
                        }
                    }
                }
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: NCPMGetResult?) {
                super.onFailure(e, data)
                setProgressDialog(false)
                showHintDialog(e.msg)
            }
        })
    }

    /**
     * Passes the activity's launcher so that result codes from the success page come back to the
     * callback registered above.
     */
    private fun launchBindSuccessPage(ncpmObj: NCPMObj) {
        PaymentMethodBindingSuccessActivity.launch(
            this,
            ncpmObj,
            launcher
        )
    }

    /**
     * The id comes from the intent extra written by launchFromOTP. A successful transfer leaves
     * the progress dialog open for launchSuccessPage to close.
     */
    private fun addSinoPacCard() {
        this.setProgressDialog(true)
        val caid = intent.getStringExtra(EXTRA_KEY_ID)
        sinopacApiHelper.postCAIDTransfer(
            CAIDTransferRequest().apply {
                id = caid
            },
            object : RetrofitNoKeyResultObserver<CAIDTransferResult>() {
                override fun onSuccess(data: CAIDTransferResult) {
                    setMixpanelEventForPointActivated("永豐T point")

                    launchSuccessPage()
                }

                override fun onFailure(
                    e: BaseObserver.RetrofitResultException,
                    data: CAIDTransferResult?
                ) {
                    super.onFailure(e, data)
                    setProgressDialog(false)
                    showBindingFailedMsg()
                }
            }
        )
    }


    /**
     * Depending on the flag, goes back to the add-payment screen through its clear-top launcher,
     * or simply finishes this popup.
     */
    private fun closePage() {
        if (intent.getBooleanExtra(EXTRA_KEY_IS_GOTO_ADD_PAYMENT, true))
            AddPaymentActivity.launchClearTop(this)
        else
            finish()
    }

    /**
     * Adds the current time, formatted as HH:mm:ss, to the failure text, so repeated failures show
     * different toasts.
     */
    private fun showBindingFailedMsg() {
        toast.showToast(
            this,
            "綁定失敗  " + SimpleDateFormat(
                "HH:mm:ss",
                Locale.getDefault()
            ).format(Calendar.getInstance().time)
        )
    }

    /**
     * Both states go through the shared dialog manager. Every path that shows the dialog later
     * hides it in one of its callbacks.
     */
    private fun setProgressDialog(isShow: Boolean) {
        if (isShow)
            ShowDialogManager.showProgressDialog(this)
        else
            ShowDialogManager.hideProgressDialog()
    }

    private fun showHintDialog(msg: String) {
        ShowDialogManager.showHintDialog(this, msg)
    }

    /**
     * Puts the name and URL into an anchor tag and renders it as compact HTML. LinkMovementMethod
     * makes the link clickable, and the transparent highlight hides the tap highlight. Null values
     * are placed into the markup as the text "null".
     */
    private fun bindFailUrlTextFormatSet(
        redirectName: String?,
        redirectUrl: String?
    ) {
        val formatUrlTxt = "<a href=$redirectUrl>$redirectName</a>"
        binding.bindFailDataUrl.text =
            HtmlCompat.fromHtml(formatUrlTxt, HtmlCompat.FROM_HTML_MODE_COMPACT)
        binding.bindFailDataUrl.movementMethod = LinkMovementMethod.getInstance()
        binding.bindFailDataUrl.highlightColor = Color.TRANSPARENT
    }
}
