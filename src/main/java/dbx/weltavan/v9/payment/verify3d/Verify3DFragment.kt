/*
 * Hosts the verification web page and hands every decision to the injected presenter. In
 * onViewCreated it builds its Dagger component, injects the presenter, binds itself and passes the
 * arguments bundle on. The presenter then calls back View methods such as initWebViewSetting and
 * loadWebViewUrl. URL loads in the web view, the close icon, the back press and the error dialog
 * buttons all route back to the presenter, so navigation stays in one place.
 */
package dbx.weltavan.v9.payment.verify3d

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentVerify3dBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.model.api_request.QrCodePayLaunchRequest
import dbx.weltavan.v9.base.webview.BaseWebViewLayout
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment.verify3d.di.DaggerVerify3DComponent
import dbx.weltavan.v9.payment.verify3d.di.Verify3DComponent
import dbx.weltavan.v9.payment.verify3d.di.Verify3DModule
import javax.inject.Inject

class Verify3DFragment : BaseV9Fragment(), Verify3DContract.View {

    companion object {
        /**
         * Bundle key under which newInstance stores the launch request and the presenter reads it
         * back.
         */
        const val QR_CODE_PAY_LAUNCH_REQUEST = "QR_CODE_PAY_LAUNCH_REQUEST"

        @JvmStatic
        fun newInstance(
            qrCodePayLaunchRequest: QrCodePayLaunchRequest
        ) = Verify3DFragment().apply {
            // The request is stored as a Serializable, so QrCodePayLaunchRequest must stay
            // serializable for this to work.
            arguments = Bundle().apply {
                putSerializable(QR_CODE_PAY_LAUNCH_REQUEST, qrCodePayLaunchRequest)
            }
        }
    }

    private lateinit var binding: FragmentVerify3dBinding

    @Inject
    lateinit var presenter: Verify3DPresenter

    /**
     * Built lazily on first use in onViewCreated, because it needs the attached activity's
     * application; requireActivity throws if the fragment is not attached.
     */
    private val component: Verify3DComponent by lazy {
        val appComponent = (requireActivity().application as WeltaVanApplication).appComponent
        DaggerVerify3DComponent.builder()
            .appComponent(appComponent)
            .fragment(this)
            .plus(Verify3DModule())
            .build()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVerify3dBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come first: presenter is lateinit, and bindView or onViewCreated before
        // it would throw UninitializedPropertyAccessException.
        component.inject(this)
        presenter.bindView(this)
        presenter.onViewCreated(arguments)
        setTitleName()
        setHandleBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides any loading dialog so it cannot stay on screen after the fragment is destroyed.
        setLoadingView(false)
    }

    override fun initWebViewSetting() {
        binding.baseWebViewLayout.run {
            setEnableLaunchFullWebViewActivity(false)
            setWebViewSettings(this)
            // Only a true error flag acts; it shows a non-cancellable dialog whose buttons both
            // close the page.
            setErrorUICallback { isError ->
                if (isError) {
                    val errorMsg = getString(R.string.result_error_dedicated)
                    showErrorMsgUI(errorMsg)
                }
            }
            // Whatever the presenter returns decides whether the web view goes on to load the URL
            // itself.
            setShouldOverrideUrlLoadingCallback { urlString ->
                presenter.handleOverrideUrlLoading(urlString)
            }
        }
    }

    override fun loadWebViewUrl(url: String) {
        binding.baseWebViewLayout.run {
            loadUrl(url)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the presenter release its view-bound work once the view hierarchy is gone.
        presenter.onDestroyView()
    }

    override fun setToolbarBackClickListener() {
        binding.viewPopupTitle.ivClose.setOnClickListener {
            presenter.showPopUpAskUserLeavePayment()
        }
    }

    private fun setTitleName() {
        binding.viewPopupTitle.tvTitleCenter.text = getString(R.string.pay_webview_title)
    }

    private fun setHandleBackPressed() {
        // A system back press does not leave directly; like the close icon, it asks the presenter
        // to confirm leaving the payment.
        overideActivityOnBackPress {
            presenter.showPopUpAskUserLeavePayment()
        }
    }

    private fun setWebViewSettings(baseWebViewLayout: BaseWebViewLayout) {
        baseWebViewLayout.getWebView().run {
            // Starts the page at 50 percent scale, and zoom support lets the user enlarge it from
            // there.
            setInitialScale(50)
            settings.setSupportZoom(true)
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        }
    }

    override fun showErrorMsgUI(errorMsg: String) {
        // Both the confirm and the cancel path call finishPage, so any error ends the verification
        // screen.
        showHintDialog(
            msg = errorMsg,
            isCancel = false,
            confirmCallBack = {
                presenter.finishPage()
            },
            cancelCallBack = {
                presenter.finishPage()
            })
    }

    override fun setLoadingView(isShow: Boolean) {
        setLoadingDialog(isShow)
    }
}
