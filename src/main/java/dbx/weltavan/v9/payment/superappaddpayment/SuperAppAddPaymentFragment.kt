/*
 * Hosts the add-payment screen as a passive View. On view creation it builds its Dagger component,
 * injects and binds the presenter, and hands over the host activity's extras, after which the
 * presenter drives it through the View methods. Pages opened through the result launcher report
 * back here. RESULT_OK triggers the presenter's auto-bind, while the bound-success code relays the
 * bound list to the host activity and closes it. An error message recorded during setup is held in
 * two fields and shown once, after the arguments are handled.
 */
package dbx.weltavan.v9.payment.superappaddpayment

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager

import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentSuperAppAddPaymentBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForLastPageClicked
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.util.CrashlyticsUtil
import dbx.weltavan.v9.payment.PaymentResultContract.AddPaymentFlow.RESULT_AFTER_BINDING_SUCCESS
import dbx.weltavan.v9.payment.PaymentResultContract.BindSuccess.BOUND_PAYMENT_SUCCESS_RESULT
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment.superappaddpayment.adapter.SuperAppAddPaymentAdapter
import dbx.weltavan.v9.payment.superappaddpayment.di.DaggerSuperAppAddPaymentComponent
import dbx.weltavan.v9.payment.superappaddpayment.di.SuperAppAddPaymentComponent
import dbx.weltavan.v9.payment.superappaddpayment.di.SuperAppAddPaymentModule
import dbx.weltavan.v9.payment.superappaddpayment.model.SuperAppAddPaymentUITypeModel
import dbx.weltavan.v9.payment_discount.enum_.PaymentStyleEnum

import javax.inject.Inject

class SuperAppAddPaymentFragment : BaseV9Fragment(), SuperAppAddPaymentContract.View {
    private lateinit var binding: FragmentSuperAppAddPaymentBinding

    @Inject
    lateinit var presenter: SuperAppAddPaymentPresenter
    /**
     * Set together by setErrorMsgDisplayData, then consumed and cleared by determineShowErrorMsg.
     */
    var showErrorMsgFlag: Boolean?=null
    var errorMsg: String? = null
    /**
     * Registered during construction, because the Activity Result API requires registration before
     * the fragment is created. If registration throws, the exception is logged to Crashlytics and
     * the launcher stays null.
     */
    private val startForResult: ActivityResultLauncher<Intent>? = try {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
      handleStartForResult(it)
        }
    } catch (e:Exception) {
        e.printStackTrace()
        CrashlyticsUtil.recordException(e)
        null
    }

    /**
     * Built on first access in onViewCreated, because requireActivity() throws while the fragment
     * is detached.
     */
    val component: SuperAppAddPaymentComponent by lazy {
        val appComponent = (requireActivity().application as WeltaVanApplication).appComponent
        return@lazy DaggerSuperAppAddPaymentComponent.builder()
            .appComponent(appComponent).fragment(this)
            .plus(SuperAppAddPaymentModule())
            .build()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSuperAppAddPaymentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection has to come before any presenter call, because the lateinit presenter throws
        // when read unset.
        component.inject(this)
        presenter.bindView(this)
        presenter.onViewCreated()
        // The extras come from the host activity's intent, not the fragment's arguments. The value
        // is null when there is no activity or no extras.
        presenter.handleArguments(activity?.intent?.extras)
        // This runs after handleArguments, so a message recorded during setup is shown here.
        determineShowErrorMsg()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Covers destruction before onViewCreated has injected the presenter, where reading the
        // lateinit would throw.
        if (this::presenter.isInitialized) {
            presenter.onDestroyView()
        }
    }

    override fun setTitleBarBackIconClickListener() {
        binding.toolbar.setLeftButton(PaymentStyleEnum.DESIGNATED_DRIVER.leftIcon) {
            setAnalyticsEventForLastPageClicked()
            activity?.finish()
        }
    }

    override fun setBackPressedListener() {
        handleBackPressed {
            setAnalyticsEventForLastPageClicked()
            activity?.onBackPressed()
        }
    }


    override fun initRecyclerView(addPaymentUIModels: List<SuperAppAddPaymentUITypeModel>) {
        // Each call installs a new layout manager and adapter, replacing any earlier list.
        binding.rvOtherPayment.layoutManager = LinearLayoutManager(context)
        binding.rvOtherPayment.adapter =
            SuperAppAddPaymentAdapter(addPaymentUIModels)
    }

    override fun showErrorMsgUI(errorMsg: String) {
        showHintDialog(errorMsg)
    }

    override fun setLoadingView(isShow: Boolean) {
        setLoadingDialog(isShow)
    }

    override fun setProgressBar(isShow: Boolean) {
        binding.progressBar.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun onNewIntent(intent: Intent?) {
        presenter.onNewIntent(intent)
    }

    override fun showErrorView() {
        binding.emptyContentView.setEmptyText(
            getString(R.string.common_title_check_network),
            getString(R.string.common_title_error)
        )
        binding.emptyContentView.visibility = View.VISIBLE
    }

    override fun setErrorMsgDisplayData(msg: String) {
        // This only records the message. It is shown by determineShowErrorMsg, which runs once at
        // the end of onViewCreated.
        showErrorMsgFlag=true
        errorMsg=msg
    }

    override fun getStartForResult(): ActivityResultLauncher<Intent>? {
        return startForResult
    }

    // Result code 1 means a card was bound; the bound list is then relayed to the host.
    internal fun handleStartForResult(
        result: ActivityResult,
        hostActivity: Activity? = activity
    ) {
        // RESULT_OK, which is -1, starts the presenter's auto-bind. BOUND_PAYMENT_SUCCESS_RESULT
        // relays the list to hostActivity, which defaults to the current activity. Any other code,
        // including cancel, is ignored.
        if (result.resultCode == Activity.RESULT_OK) {
            presenter.autoBindCard()
        } else if (result.resultCode == BOUND_PAYMENT_SUCCESS_RESULT) {
            relayBoundPaymentSuccess(result.data, hostActivity)
        }
    }

    private fun determineShowErrorMsg() {
        // Comparing with true treats null and false alike. Both fields are cleared afterwards, so
        // a message shows at most once.
        if (showErrorMsgFlag==true){
            errorMsg?.let {
                showErrorMsgUI(it)
            }
            showErrorMsgFlag=null
            errorMsg=null
        }
    }

    companion object {
        // Returns the bound NCPMObj list to the host with result code 2 and closes it.
        internal fun relayBoundPaymentSuccess(
            data: Intent?,
            hostActivity: Activity?,
        ) {
            val bundle = Bundle()
            // A null Intent, or a missing extra, yields a null list, which is still put into the
            // bundle.
            val succeedNCPMObjList = data?.let {
                // On API 33 and above the typed overload is used. Older versions use the untyped
                // call with a safe cast, so a value of another type becomes null.
                val incomingList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializableExtra("BOUND_SUCCESS_NCPM_OBJ_LIST", ArrayList::class.java)
                } else {
                    it.getSerializableExtra("BOUND_SUCCESS_NCPM_OBJ_LIST") as? ArrayList<*>
                }
                // Keeps only NCPMObj elements and copies them into a new ArrayList, which is
                // Serializable for putSerializable.
                incomingList?.let { list -> ArrayList(list.filterIsInstance<NCPMObj>()) }
            }
            bundle.putSerializable("BOUND_SUCCESS_NCPM_OBJ_LIST", succeedNCPMObjList)
            // The result has to be set before finish so that it is delivered to the activity's
            // caller.
            hostActivity?.setResult(
                RESULT_AFTER_BINDING_SUCCESS,
                Intent().putExtras(bundle)
            )
            hostActivity?.finish()
        }
    }
}
