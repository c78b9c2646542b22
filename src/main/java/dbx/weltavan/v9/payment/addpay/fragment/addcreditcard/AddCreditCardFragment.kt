/*
 * Hosts the card-binding web page in a WebView and forwards each user action to the presenter.
 * Dagger injects the presenter in onViewCreated. The fragment then binds itself as the view, and
 * the presenter calls back to set up the toolbar, configure the WebView and, once the token check
 * passes, load the URL. The toolbar close button and system back both open the leave-confirmation
 * popup, and confirming an error dialog ends the page with an unfinished result.
 */
package dbx.weltavan.v9.payment.addpay.fragment.addcreditcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentAddCreditCardBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.webview.BaseWebViewLayout
import dbx.weltavan.v9.payment.addpay.fragment.addcreditcard.di.AddCreditCardComponent
import dbx.weltavan.v9.payment.addpay.fragment.addcreditcard.di.AddCreditCardModule
import dbx.weltavan.v9.payment.addpay.fragment.addcreditcard.di.DaggerAddCreditCardComponent
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import javax.inject.Inject

class AddCreditCardFragment
    : BaseV9Fragment(), AddCreditCardContract.View {

    private lateinit var binding: FragmentAddCreditCardBinding
    companion object {
        const val CARD_TYPE = "CARD_TYPE"
        @JvmStatic
        fun newInstance(cardType:Int = 0) = AddCreditCardFragment().apply {
            val bundle = Bundle()
            bundle.putInt(CARD_TYPE,cardType)
            arguments = bundle
        }
    }

    @Inject
    lateinit var presenter: AddCreditCardPresenter


    // Built lazily on first use in onViewCreated, so the activity must already be attached and its
    // application must be a WeltaVanApplication, or the cast throws.
    private val component: AddCreditCardComponent by lazy {
        DaggerAddCreditCardComponent.builder()
            .appComponent((requireActivity().application as WeltaVanApplication).appComponent)
            .fragment(this@AddCreditCardFragment)
            .plus(AddCreditCardModule())
            .build()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAddCreditCardBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come first because the presenter field is lateinit. Binding the view
        // before presenter.onViewCreated lets the presenter's callbacks reach this fragment.
        component.inject(this)
        presenter.bindView(this@AddCreditCardFragment)
        presenter.onViewCreated(arguments)
        setHandleBackPressed()
    }


    override fun initWebViewSetting() {
        binding.paymentWebviewLayout.apply {
            setEnableLaunchFullWebViewActivity(false)
            setWebViewSettings(this)
            // Only a true flag shows the error dialog, and confirming that dialog finishes the
            // page.
            setErrorUICallback {
                if(it) {
                    showErrorMsgUI(getString(R.string.result_error_dedicated))
                }
            }
            setShouldOverrideUrlLoadingCallback {
                presenter.handleOverrideUrlLoading(it)
            }
        }
    }

    override fun loadWebViewUrl(url: String) {
        binding.paymentWebviewLayout.loadUrl(url)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDestroyView()
    }

    override fun setToolbarBackClickListener() {
        binding.toolbar.setCloseListener{
            presenter.showPopUpAskUserLeavePayment()
        }
    }

    private fun setHandleBackPressed() {
        overideActivityOnBackPress {
            presenter.showPopUpAskUserLeavePayment()
        }
    }

    private fun setWebViewSettings(webViewLayout: BaseWebViewLayout){
        webViewLayout.getWebView().apply {
            // The initial scale is given in percent, so 50 starts the page at half size, and zoom
            // stays enabled.
            setInitialScale(50)
            settings?.apply {
                setSupportZoom(true)
                layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            }
        }
    }

    override fun showErrorMsgUI(errorMsg: String) {
        showHintDialog(msg = errorMsg, confirmCallBack = {
            presenter.finishPage()
        })
    }
}
