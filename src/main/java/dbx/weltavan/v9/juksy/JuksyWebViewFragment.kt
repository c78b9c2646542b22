/*
 * Hosts the web view screen: it builds its injection graph, binds itself to the presenter, and
 * once the view exists asks the presenter to fetch and load the address. It turns the web view's
 * full-screen launching on only while it is visible and resumed, and reports load errors so that
 * showing the fragment again can retry.
 */
package dbx.weltavan.v9.juksy

import android.os.Bundle

import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentJuksyWebViewBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.widget.viewBinding
import dbx.weltavan.v9.juksy.di.DaggerJuksyWebViewComponent
import dbx.weltavan.v9.juksy.di.JuksyWebViewComponent
import dbx.weltavan.v9.juksy.di.JuksyWebViewModule
import dbx.weltavan.v9.payment.base.BaseV9Fragment

import javax.inject.Inject

import kotlin.jvm.JvmStatic

class JuksyWebViewFragment : BaseV9Fragment(R.layout.fragment_juksy_web_view), JuksyWebViewContract.View {

    @Inject
    lateinit var presenter: JuksyWebViewContract.Presenter

    private val binding: FragmentJuksyWebViewBinding by viewBinding(FragmentJuksyWebViewBinding::bind)

    /**
     * Built lazily because it needs requireActivity(), which only works once the fragment is
     * attached; onCreate is the first place it is read.
     */
    private val component: JuksyWebViewComponent by lazy {
        DaggerJuksyWebViewComponent.builder()
                .appComponent((requireActivity().application as WeltaVanApplication).appComponent)
                .fragment(this)
                .plus(JuksyWebViewModule())
                .build()
    }

    companion object {

        @JvmStatic
        fun newInstance() = JuksyWebViewFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before bindView, since presenter is lateinit and would throw if read
        // before this line.
        component.inject(this)
        presenter.bindView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onCreate(savedInstanceState)
    }

    override fun loadWebView(url: String) {
        binding.juksyWebView.loadUrl(url)
        binding.juksyWebView.setEnableLaunchFullWebViewActivity(true)
        // Only true is forwarded, so this callback can set the presenter's error flag but never
        // clears it.
        binding.juksyWebView.setErrorUICallback { isError -> if (isError) presenter.updateLastConnectError(true) }
    }

    override fun showErrorMsgUI(errorMsg: String) {

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The presenter may not be injected yet when this is called early
        if (::presenter.isInitialized) {
            // Becoming shown (hidden false) passes true, which lets the presenter fetch again if
            // the last load failed.
            presenter.reloadWebViewWithOffline(!hidden)
        }
        binding.juksyWebView.setEnableLaunchFullWebViewActivity(!hidden)
    }

    override fun onResume() {
        super.onResume()
        binding.juksyWebView.setEnableLaunchFullWebViewActivity(true)
    }

    override fun onPause() {
        binding.juksyWebView.setEnableLaunchFullWebViewActivity(false)
        super.onPause()
    }
}
