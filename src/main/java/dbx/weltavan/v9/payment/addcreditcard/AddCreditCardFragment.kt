/*
 * Shows a card-binding payment page in a WebView and hands every decision to an injected
 * presenter. In onViewCreated it builds the Dagger component and injects the presenter. It then
 * binds itself as the view and passes its arguments, which carry CARD_TYPE. The presenter then
 * calls back initWebViewSetting, loadWebViewUrl and setToolbarBackClickListener. URL loads, load
 * errors, toolbar close and Back are routed to the presenter, which decides whether to ask the
 * user before leaving or to finish the page.
 */
package dbx.weltavan.v9.payment.addcreditcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView

import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentAddCreditCardBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.webview.BaseWebViewLayout
import dbx.weltavan.v9.payment.addcreditcard.di.AddCreditCardComponent
import dbx.weltavan.v9.payment.addcreditcard.di.AddCreditCardModule
import dbx.weltavan.v9.payment.addcreditcard.di.DaggerAddCreditCardComponent
import dbx.weltavan.v9.payment.base.BaseV9Fragment

import javax.inject.Inject

/**
 * 信用卡付款WebView介面
 */
class AddCreditCardFragment : BaseV9Fragment(), AddCreditCardContract.View {
    /**
     * Lazy, so the component is built on first use in onViewCreated, when requireActivity is
     * available. The cast throws if the application is not a WeltaVanApplication.
     */
    private val component: AddCreditCardComponent by lazy {
        val application = requireActivity().application
        val weltaVanApplication = application as WeltaVanApplication
        val appComponent = weltaVanApplication.appComponent
        DaggerAddCreditCardComponent.builder()
            .appComponent(appComponent)
            .fragment(this)
            .plus(AddCreditCardModule())
            .build()
    }

    @Inject
    lateinit var presenter: AddCreditCardPresenter
    private lateinit var binding: FragmentAddCreditCardBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent container, so layout params set on the root in XML are not
        // applied.
        binding = FragmentAddCreditCardBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must happen before the presenter is used, because reading the lateinit
        // property earlier throws UninitializedPropertyAccessException.
        component.inject(this)
        presenter.bindView(this)
        // The arguments are null if the fragment was not created through newInstance.
        presenter.onViewCreated(arguments)
        setHandleBackPressed()
    }

    override fun setToolbarBackClickListener() {
        binding.toolbar.setCloseListener {
            presenter.showPopUpAskUserLeavePayment()
        }
    }

    /** 設定WebView相關設定 */
    override fun initWebViewSetting() {
        val webViewLayout = binding.paymentWebviewLayout.apply {
            setEnableLaunchFullWebViewActivity(false)
        }
        setWebViewSettings(webViewLayout)
        webViewLayout.setErrorUICallback { isShowError ->
            if (isShowError) {
                val errorMsg = getString(R.string.result_error_dedicated)
                showErrorMsgUI(errorMsg)
            }
        }
        webViewLayout.setShouldOverrideUrlLoadingCallback { url ->
            presenter.handleOverrideUrlLoading(url)
        }
    }

    /**
     * 設定WebView
     */
    private fun setWebViewSettings(webViewLayout: BaseWebViewLayout) {
        // 可縮放頁面
        val webView: WebView? = webViewLayout.getWebView()
        webView?.apply {
            // The page starts at 50 percent scale, and zoom is enabled so the user can enlarge it.
            setInitialScale(50)
            settings?.setSupportZoom(true)
            settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        }

    }

    /**
     * 載入網址
     */
    override fun loadWebViewUrl(url: String) {
        val webViewLayout = binding.paymentWebviewLayout
        webViewLayout.loadUrl(url)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the presenter release its resources once the view is gone.
        presenter.onDestroyView()
    }

    override fun showErrorMsgUI(errorMsg: String) {
        // Confirming the dialog closes the page through the presenter, so a load error always ends
        // the payment screen.
        showHintDialog(
            msg = errorMsg,
            confirmCallBack = {
                presenter.finishPage()
            }
        )
    }

    /**
     * 處理返回鍵
     */
    private fun setHandleBackPressed() {
        // Back shows the leave prompt instead of popping the fragment right away.
        this.overideActivityOnBackPress {
            presenter.showPopUpAskUserLeavePayment()
        }
    }

    companion object {
        // ====== 參數設定開始 ======
        /**
         * 卡片類型的參數key
         */
        const val CARD_TYPE = "CARD_TYPE"

        @JvmStatic
        fun newInstance(cardType: Int = 0): AddCreditCardFragment {
            val ncAddCreditCardFragment = AddCreditCardFragment()
            val bundle = Bundle()
            bundle.putInt(CARD_TYPE, cardType)
            ncAddCreditCardFragment.arguments = bundle
            return ncAddCreditCardFragment
        }

    }
}
