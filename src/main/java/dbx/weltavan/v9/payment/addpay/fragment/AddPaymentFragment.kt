/*
 * Hosts the add-payment screen as the View of the contract. In onViewCreated it builds a Dagger
 * component, injects the presenter, binds itself to it, then passes it the activity's intent
 * extras. The presenter calls back to set up the list, the toolbar and back handling, loading and
 * toasts. Most of these hand off to BaseV9Fragment helpers.
 */
package dbx.weltavan.v9.payment.addpay.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import dbx.weltavan.databinding.FragmentAddPaymentBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForLastPageClicked
import dbx.weltavan.v9.payment.addpay.adapter.AddPaymentAdapter
import dbx.weltavan.v9.payment.addpay.fragment.di.AddPaymentComponent
import dbx.weltavan.v9.payment.addpay.fragment.di.AddPaymentModule
import dbx.weltavan.v9.payment.addpay.fragment.di.DaggerAddPaymentComponent
import dbx.weltavan.v9.payment.addpay.model.AddPaymentUITypeModel
import dbx.weltavan.v9.payment.base.BaseV9Fragment

import javax.inject.Inject

class AddPaymentFragment : BaseV9Fragment(), AddPaymentContract.View {

    /**
     * This is set in onCreateView, so any View method that uses it must run after that.
     */
    private lateinit var binding: FragmentAddPaymentBinding

    @Inject
    lateinit var presenter: AddPaymentPresenter
    /**
     * The component is built on first access, which happens in onViewCreated. It needs an attached
     * activity whose application is WeltaVanApplication, otherwise the cast throws.
     */
    private val component: AddPaymentComponent by lazy {
        val app = requireActivity().application as WeltaVanApplication
        val appComponent = app.appComponent
        DaggerAddPaymentComponent.builder()
            .appComponent(appComponent)
            .fragment(this)
            .plus(AddPaymentModule())
            .build()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAddPaymentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inject the dependencies of this fragment's dagger component
        component.inject(this)

        // Bind this view to the presenter
        presenter.bindView(this)

        // This runs only after injection and bindView, because the presenter's callbacks into this
        // view depend on both.
        presenter.onViewCreated()

        presenter.handleArguments(activity?.intent?.extras)
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy can run when onViewCreated never injected the presenter. Reading an
        // uninitialized lateinit would throw.
        if (::presenter.isInitialized) {
            presenter.onDestroyView()
        }
    }

    override fun setToolbarBackClickListener() {
        with(binding.toolbar) {
            // The toolbar close path and the system back path both log the click and then go back
            // through the activity.
            setCloseListener {
                setMixpanelEventForLastPageClicked()
                activity?.onBackPressed()
            }
        }
    }

    override fun setBackPressedListener() {
        handleBackPressed {
            setMixpanelEventForLastPageClicked()
            activity?.onBackPressed()
        }
    }

    override fun initRecyclerView(addPaymentUIModels: List<AddPaymentUITypeModel>) {

        with(binding.rvOtherPayment) {
            // The label is needed because inside with(), a plain context would resolve to the
            // RecyclerView's own context.
            layoutManager = LinearLayoutManager(this@AddPaymentFragment.context)
            // Each call installs a new adapter over the given list rather than updating the
            // existing one.
            adapter = AddPaymentAdapter(addPaymentUIModels)
        }
    }

    override fun showErrorMsgUI(errorMsg: String) {
        showHintDialog(errorMsg)
    }

    override fun setLoadingView(isShow: Boolean) {
        setLoadingDialog(isShow)
    }

    override fun onNewIntent(intent: Intent?) {
        presenter.onNewIntent(intent)
    }

    override fun showToast(cardString: String) {
        showV9Toast(cardString)
    }

    companion object {
        const val ARG_START_LINE_PAY_FLOW = "ARG_START_LINE_PAY_FLOW"

        @JvmStatic
        fun newInstance() = AddPaymentFragment()
    }

}
