/*
 * Hosts a web page in which the user binds a credit card, and turns the page's close or back
 * navigation into a check of the binding result. onViewCreated builds the Dagger component,
 * injects the presenter, binds this view and hands over the arguments. The presenter then calls
 * back here to set up the toolbar and web view and to load the url. A launcher registered at
 * construction lets the success page report back, and the host activity then returns the bound
 * payments and finishes.
 */
package dbx.weltavan.v9.payment.superappaddpayment.superappaddcreditcard

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentSuperAppAddCreditCardBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.util.CrashlyticsUtil
import dbx.weltavan.v9.base.webview.BaseWebViewLayout
import dbx.weltavan.v9.payment.PaymentResultContract.AddPaymentFlow.RESULT_AFTER_BINDING_SUCCESS
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment.superappaddpayment.superappaddcreditcard.di.DaggerSuperAppAddCreditCardComponent
import dbx.weltavan.v9.payment.superappaddpayment.superappaddcreditcard.di.SuperAppAddCreditCardComponent
import dbx.weltavan.v9.payment.superappaddpayment.superappaddcreditcard.di.SuperAppAddCreditCardModule
import javax.inject.Inject
import kotlin.jvm.JvmStatic

class SuperAppAddCreditCardFragment : BaseV9Fragment(), SuperAppAddCreditCardContract.View {

    @Inject
    lateinit var presenter: SuperAppAddCreditCardPresenter

    private lateinit var binding: FragmentSuperAppAddCreditCardBinding

    /**
     * Registered during construction, since registerForActivityResult must be called before the
     * fragment is created. If registration throws, the error is printed and recorded and the
     * launcher is null. Only RESULT_FIRST_USER from the launched page relays the bound payments.
     */
    private val startForResult: ActivityResultLauncher<Intent>? = try {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_FIRST_USER) {
                relayBoundPaymentSuccess(result.data, activity)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        CrashlyticsUtil.recordException(e)
        null
    }

    /**
     * Lazy so it is built on first use in onViewCreated, when requireActivity can reach the
     * attached activity and its application component.
     */
    private val component: SuperAppAddCreditCardComponent by lazy {
        val appComponent = (requireActivity().application as WeltaVanApplication).appComponent
        return@lazy DaggerSuperAppAddCreditCardComponent.builder()
            .appComponent(appComponent)
            .fragment(this)
            .plus(SuperAppAddCreditCardModule())
            .build()
    }

    companion object {
        const val SUPER_APP_CREDIT_CARD_URL = "SUPER_APP_CREDIT_CARD_URL"

        @JvmStatic
        fun newInstance(creditCardUrl: String) = SuperAppAddCreditCardFragment().apply {
            arguments = Bundle().apply {
                putString(SUPER_APP_CREDIT_CARD_URL, creditCardUrl)
            }
        }

        /**
         * Copies the bound payment list from the success page's result into a fresh bundle,
         * keeping only NCPMObj entries, sets it as the host's result and finishes the host. A
         * missing extra or a non-list value stores null under the same key.
         */
        internal fun relayBoundPaymentSuccess(data: Intent?, hostActivity: Activity?) {
            val bundle = Bundle()
            // Android 13 and above use the typed getSerializableExtra overload. Older versions use
            // the untyped call with a safe cast, so a wrong type yields null instead of throwing.
            val extra: java.util.ArrayList<*>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) data?.getSerializableExtra(
                "BOUND_SUCCESS_NCPM_OBJ_LIST", java.util.ArrayList::class.java
            ) else data?.getSerializableExtra("BOUND_SUCCESS_NCPM_OBJ_LIST") as? java.util.ArrayList<*>
            bundle.putSerializable("BOUND_SUCCESS_NCPM_OBJ_LIST", extra?.filterIsInstance<NCPMObj>()?.let { ArrayList(it) })
            hostActivity?.setResult(RESULT_AFTER_BINDING_SUCCESS, Intent().putExtras(bundle))
            hostActivity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSuperAppAddCreditCardBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come first because presenter is lateinit. The view is bound before
        // onViewCreated because the presenter calls back into this view from there.
        component.inject(this)
        presenter.bindView(this)
        presenter.onViewCreated(arguments)
        setHandleBackPressed()
    }

    override fun initWebViewSetting() {
        binding.superAppPaymentWebViewLayout.also {
            it.setEnableLaunchFullWebViewActivity(false)
            setWebViewSettings(it)
            // A load error shows the dedicated error text in a dialog whose confirm button
            // finishes the page.
            it.setErrorUICallback { isError ->
                if(isError){
                    showErrorMsgUI(getString(R.string.result_error_dedicated))
                }
            }
            // Urls the web view is about to open go to the presenter along with the result
            // launcher.
            it.setShouldOverrideUrlLoadingCallback { url ->
                presenter.handleOverrideUrlLoading(url, startForResult)
            }
        }
    }

    override fun loadWebViewUrl(url: String) {
        binding.superAppPaymentWebViewLayout.loadUrl(url)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter unregisters the router and disposes the interactor's network helpers here.
        presenter.onDestroyView()
    }

    override fun setToolbarBackClickListener() {
        binding.superAppAddCreditCardToolBar.setCloseListener{
            presenter.showPopUpAskUserLeavePayment()
        }
    }

    private fun setHandleBackPressed(){
        overideActivityOnBackPress{
            presenter.showPopUpAskUserLeavePayment()
        }
    }

    private fun setWebViewSettings(webViewLayout: BaseWebViewLayout) {
        webViewLayout.getWebView().also { webView ->
            webView.setInitialScale(50)
            webView.settings.apply {
                setSupportZoom(true)
                layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            }
        }
    }

    override fun showErrorMsgUI(errorMsg: String) {
        // Confirming the dialog finishes the page through the presenter and router.
        showHintDialog(errorMsg, confirmCallBack = { presenter.finishPage() })
    }

    override fun setLoadingView(isShow: Boolean) {
        this.setLoadingDialog(isShow)
    }
}
