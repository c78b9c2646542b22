/*
 * Runs the screen for binding a points account of one PointType, using a PointSettingObj handed
 * over by launch. onCreate inflates the layout, injects the presenter through a Dagger component,
 * hands the input views to it and calls onViewCreate. The presenter then drives the screen through
 * the PointBindingContract.View methods: populateView shows the fields for the setting's type,
 * showHappyGoOtp moves to the code entry step, loadUupon opens a web page and setLoadingView
 * toggles a progress dialog. Taps go back to the presenter as calls, and the proceed and resend
 * calls carry the current field text.
 */
package dbx.weltavan.ui.point.binding

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import dbx.weltavan.R
import dbx.weltavan.WeltaVan
import dbx.weltavan.databinding.ActivityPointBindingBinding
import dbx.weltavan.manager.ShowDialogManager
import dbx.weltavan.ui.point.binding.di.DaggerPointBindingComponent
import dbx.weltavan.ui.point.binding.di.PointBindingComponent
import dbx.weltavan.ui.point.binding.di.PointBindingModule
import dbx.weltavan.ui.point.model.PointSettingObj
import dbx.weltavan.ui.point.model.PointType
import dbx.weltavan.util.TextUtil
import java.util.Locale
import javax.inject.Inject

class PointBindingActivity : AppCompatActivity(), PointBindingContract.View {

    @Inject
    lateinit var presenter: PointBindingPresenter
    private lateinit var binding: ActivityPointBindingBinding
    /**
     * These three views are looked up with findViewById on every read instead of through binding,
     * so they only resolve after setContentView has run.
     */
    private val explainLinkButton: Button get() = findViewById(R.id.explainLinkButton)
    private val uuponWeb: WebView get() = findViewById(R.id.uuponWeb)
    private val ctbcbankBindingView: CtbcbankBindingView get() = findViewById(R.id.ctbcbankBindingView)

    /**
     * Built on first access and tied to this activity and to the app-wide component.
     */
    private val component: PointBindingComponent by lazy {
        DaggerPointBindingComponent.builder()
            .appComponent((application as WeltaVan).appComponent)
            .activity(this)
            .plus(PointBindingModule())
            .build()
    }

    companion object {
        private lateinit var mSettingObj: PointSettingObj

        /**
         * The property stays set after the activity closes, so it reports whether launch has run
         * at least once in this process, not whether it ran for this instance.
         */
        private fun isReady(): Boolean = this::mSettingObj.isInitialized

        fun launch(context: Context, settingObj: PointSettingObj) {
            val intent = Intent(context, PointBindingActivity::class.java)
            // The settings object goes through this static field, not intent extras. onCreate
            // reads it; when launch has not run in this process (the process was recreated),
            // onCreate finishes.
            mSettingObj = settingObj
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning here keeps the code below from touching binding or presenter, neither of which
        // is set up yet.
        if (!isReady()) {
            finish()
            return
        }
        binding = ActivityPointBindingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Injection must happen before the presenter is used. The component needs the application
        // to be a WeltaVan.
        component.inject(this)

        // The presenter gets direct references to the fields, error message, proceed button, CTBC
        // view and resend control, so it can read and change them itself.
        presenter.bindView(
            this,
            binding.phoneNumber,
            binding.personalId,
            binding.otp,
            binding.cardNumber,
            binding.activationErrorMessage,
            binding.proceedButton,
            ctbcbankBindingView,
            binding.resendOtp
        )

        presenter.onViewCreate(mSettingObj)
    }

    override fun populateView(settingObj: PointSettingObj) {
        binding.closeActivation.setOnClickListener { presenter.onCloseClicked() }
        // Fills the format with a fixed label and the setting's name in upper case under the
        // device locale; a null name is passed to the formatter as null.
        binding.pointName.text = getString(
            R.string.point_binding_name,
            getString(R.string.ticket_bind_happygo_send),
            settingObj.name?.toUpperCase(Locale.getDefault())
        )

        // The text of all four fields is sent whatever the type, with the resend flag false.
        binding.proceedButton.setOnClickListener {
            presenter.onProceedClicked(
                settingObj,
                binding.phoneNumber.text.toString(),
                binding.personalId.text.toString(),
                binding.otp.text.toString(),
                false,
                binding.cardNumber.text.toString()
            )
        }

        // A null type throws here. Each branch turns on only the views its type needs and sets
        // whether the explain link button is shown.
        when (PointType.fromInt(settingObj.type!!)) {

            PointType.Happy_Go -> {
                binding.phoneNumberLayout.visibility = View.VISIBLE
                binding.pointPersonalIdLayout.visibility = View.VISIBLE

                explainLinkButton.text = getString(R.string.point_rules_happy_go_link_text)
                explainLinkButton.visibility = View.VISIBLE
                explainLinkButton.setOnClickListener {
                    // Link and title are read at click time, so a missing value throws only when
                    // the button is tapped.
                    val link = settingObj.detexplainlink!!
                    val title = settingObj.detexplaintext!!
                    presenter.onExplainLinkClicked(link, title)
                }

                // Resending the OTP repeats the proceed request with the resend flag set
                binding.resendOtp.setOnClickListener {
                    presenter.onProceedClicked(
                        settingObj,
                        binding.phoneNumber.text.toString(),
                        binding.personalId.text.toString(),
                        binding.otp.text.toString(),
                        true,
                        binding.cardNumber.text.toString()
                    )
                }
            }

            PointType.UUPON -> {
                uuponWeb.visibility = View.VISIBLE
                explainLinkButton.visibility = View.GONE
            }

            // 亞洲萬里通
            PointType.Asia_Miles -> {
                binding.cardNumberLayout.visibility = View.VISIBLE
                explainLinkButton.visibility = View.GONE
            }

            PointType.CTBC -> {
                ctbcbankBindingView.visibility = View.VISIBLE
                explainLinkButton.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Does no UI work itself and passes both objects back to the presenter.
     */
    override fun showBindingSuccess(settingObj: PointSettingObj, pointObj: Any) {
        presenter.onBindingSuccess(settingObj, pointObj)
    }

    override fun showBindingError(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun hideKeyboard() {
        TextUtil.hideKeyboard(this)
    }

    /**
     * Replaces the phone and ID fields with the code field and disables proceed, then calls the
     * presenter's onCountDownOtp last.
     */
    override fun showHappyGoOtp() {
        binding.phoneNumberLayout.visibility = View.GONE
        binding.pointPersonalIdLayout.visibility = View.GONE

        binding.otpLayout.visibility = View.VISIBLE
        binding.resendOtp.visibility = View.VISIBLE
        binding.proceedButton.isEnabled = false

        getString(R.string.CarID)

        presenter.onCountDownOtp()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun loadUupon(bindingUrl: String) {
        uuponWeb.isVerticalScrollBarEnabled = false
        uuponWeb.settings.loadWithOverviewMode = true
        uuponWeb.settings.builtInZoomControls = true
        uuponWeb.settings.useWideViewPort = true
        uuponWeb.settings.allowFileAccess = true
        uuponWeb.settings.allowContentAccess = true
        uuponWeb.isScrollbarFadingEnabled = false
        uuponWeb.settings.javaScriptEnabled = true
        uuponWeb.settings.setAppCacheEnabled(false)
        // Caching is off in the settings, and the cache is also cleared after each page finishes,
        // so every load fetches fresh content.
        uuponWeb.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        uuponWeb.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                view?.clearCache(true)
            }

            // A last path segment containing "close" closes the binding screen
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Example: for a URL ending in /done/close the text after the last slash is close,
                // so the load is cancelled and the screen closes. Because contains is used, a
                // segment such as doclose matches too. Any other URL returns false and loads
                // normally, and a null url throws.
                val lastIndexOf = url!!.lastIndexOf("/")
                val substring = url.substring(lastIndexOf.plus(1))
                return if (substring.contains("close")) {
                    presenter.onCloseClicked()
                    true
                } else false
            }
        }
        uuponWeb.loadUrl(bindingUrl)
    }

    /**
     * true shows a progress dialog for this activity, and false hides it through
     * ShowDialogManager.
     */
    override fun setLoadingView(isLoading: Boolean) {
        if (isLoading) ShowDialogManager.showProgressDialog(this)
        else ShowDialogManager.hideProgressDialog()
    }
}
