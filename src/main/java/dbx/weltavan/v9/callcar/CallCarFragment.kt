/*
 * Hosts the call-car (vehicle search) screen as a Compose view, linking a Dagger-injected MVP
 * presenter with a Koin view model. The Dagger component is built in onCreate and injects the
 * presenter. onViewCreated then binds this view and passes the arguments on. The Compose content
 * sends fee and cancel clicks to the presenter, while the view model supplies screen state. Local
 * broadcasts, registered on resume and unregistered when the view is destroyed, deliver vehicle
 * lists to both presenter and view model and send logout errors to LogoutManager; the presenter
 * calls back through the View methods for dialogs, toasts, loading and the exact-alarm permission
 * page.
 */
package dbx.weltavan.v9.callcar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import dbx.weltavan.R
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.bebit.BebitManager
import dbx.weltavan.v9.base.extension.setBottomNavigationVisibility
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.manager.LogoutManager
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.util.ImageLoadUtil
import dbx.weltavan.v9.callcar.broadcast.LocalEventBroadcast
import dbx.weltavan.v9.callcar.di.CallCarComponent
import dbx.weltavan.v9.callcar.di.CallCarModule
import dbx.weltavan.v9.callcar.di.DaggerCallCarComponent
import dbx.weltavan.v9.callcar.dialog.CancelJobDialog
import dbx.weltavan.v9.car.CallCarMapFragment
import dbx.weltavan.v9.mainpage.MainPageActivity
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class CallCarFragment : BaseV9Fragment(), CallCarContract.View {

    @Inject
    lateinit var presenter: CallCarContract.Presenter

    /**
     * Registered as a field because AndroidX requires result launchers to be registered before the
     * fragment is created. The presenter retries the booking alarm whatever result the settings
     * page returns, so it has to check the permission itself.
     */
    private val exactAlarmPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            presenter.setBookingAlarmAfterPermissionPage()
        }

    /**
     * Lazy because activity is null at construction. First use is in onCreate, when the fragment
     * is attached. The cast throws if the application is not WeltaVanApplication.
     */
    val component: CallCarComponent by lazy {
        DaggerCallCarComponent.builder()
            .appComponent((activity?.application as WeltaVanApplication).appComponent)
            .fragment(this)
            .plus(CallCarModule())
            .build()
    }

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("QUERY_VEHICLE_LIST" == intent.action) {
                // API 33 and later use the typed overload; older versions use the untyped one. A
                // missing or non-list extra becomes null and nothing is forwarded. Elements that
                // are not VehicleObj are dropped, so a three-item list holding one VehicleObj
                // yields a one-item list.
                val vehicleObjList = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra(
                        "VEHICLE_LIST",
                        ArrayList::class.java
                    )
                } else {
                    intent.getSerializableExtra("VEHICLE_LIST") as? ArrayList<*>
                } as? ArrayList<*>)?.filterIsInstance<VehicleObj>()?.let { ArrayList(it) }

                // Presenter and view model receive the same filtered list instance.
                vehicleObjList?.let {
                    presenter.receiveIntent(it)
                    viewModel.receiveIntent(it)
                }
                // Logs even when the list was null.
                LogTool.d("DispatchQueryTimerHelper receiver vehicleObjList $vehicleObjList")
            }

            // Checked separately from the vehicle-list action, not as an else branch.
            if ("LOGOUT_ERROR_ACTION" == intent.action) {
                activity?.let { LogoutManager.handleGlobalLogoutFlow(it) }
            }
        }
    }

    private val viewModel: CallCarViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // Keyed on Unit, so it runs once each time this content enters composition, and again
            // if the view is recreated.
            LaunchedEffect(Unit) {
                viewModel.initBundleData(arguments)
            }
            // The callbacks are bound to the presenter here, which works because onCreate has
            // already injected it.
            CallCarScreen(
                onShowSuggestAddFeePopup = presenter::handleShowSuggestAddFeeDialog,
                onClickedAddSuggestFee = presenter::handleShowAddSuggestFeeDialog,
                onClickedAddFee = presenter::handleShowAddFeeDialog,
                viewModel = viewModel,
                onCancelBtnClicked = presenter::handleShowCancelConfirmDialog,
            )
        }
    }

    override fun reLoadCar(orderCompObj: OrderCompObj?) {
        viewModel.reLoadCar(orderCompObj)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView and onViewCreated, which both use the injected presenter.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden while this screen shows; popBack makes it visible again.
        setBottomNavigationVisibility(View.GONE)
        // Binding comes first so the presenter can call back into this view while it handles the
        // arguments.
        presenter.bindView(this)
        presenter.onViewCreated(arguments)
    }

    override fun onStart() {
        super.onStart()
        // Set while started and cleared in onStop.
        BebitManager.setBebitCurrentPage("search_car")
    }

    override fun onStop() {
        super.onStop()
        BebitManager.clearBebitSetPage()
    }

    override fun popBack() {
        // When the state is saved or the manager is destroyed, nothing is popped and the map is
        // not reset.
        if (setPopBackStack()) {
            return
        }
        // 當 按下返回紐 上方步驟都check完後，返回上一頁 恢復上一頁狀態

        LogTool.e("當 按下返回紐 上方步驟都check完後，返回上一頁 恢復上一頁狀態")
        if (activity is MainPageActivity && activity != null) {
            (activity as MainPageActivity).setBottomNavigationVisibility(View.VISIBLE)
        }
        // Found by its class-name tag in the activity's manager; if it is absent, no map or
        // location reset happens.
        val map = activity?.supportFragmentManager
            ?.findFragmentByTag(CallCarMapFragment::class.java.name) as? CallCarMapFragment
        map?.run {
            setCallCarMapDefault()
            presenter.resetCurrentLocation()
            setBackToHomeServiceStatus(false)
        }
    }

    /** Pops the back stack when possible; returns true if it could not be popped. */
    private fun setPopBackStack(): Boolean {
        if (activity?.supportFragmentManager?.isStateSaved == false && activity?.supportFragmentManager?.isDestroyed == false) {
            activity?.supportFragmentManager?.popBackStack()
            return false
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released in onDestroy, after the view is already gone, and the image
        // memory cache is cleared with it.
        presenter.onDestroyView()
        ImageLoadUtil.clearMemory(context)
    }

    override fun onBackPressed(): Boolean {
        // Back presses always open the presenter's cancel confirmation instead of leaving
        // directly.
        presenter.handleShowCancelConfirmDialog()
        return false
    }


    override fun onResume() {
        super.onResume()
        // Without a context, neither the receiver is registered nor the presenter resumed.
        context ?: return
        LocalEventBroadcast.onResumeRegister(
            context!!,
            receiver,
            "QUERY_VEHICLE_LIST",
            "LOGOUT_ERROR_ACTION"
        )
        presenter.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideProgressDialog()
        context ?: return
        // Pairs with the registration in onResume.
        LocalEventBroadcast.onDestroyUnRegister(context!!, receiver)
    }

    override fun showErrorMsgUI(errorMsg: String) {
        showHintMessageDialog(errorMsg)
    }

    private fun showHintMessageDialog(message: String) {
        // Both buttons close the page, so any error shown this way ends the screen.
        showHintDialog(message, false, confirmCallBack = {
            presenter.closePage()
        }, cancelCallBack = {
            presenter.closePage()
        })
    }

    override fun showHintDialog(msg: String) {
        showHintMessageDialog(msg)
    }

    override fun getCallCarParentFragmentManager() = parentFragmentManager

    override fun getViewContext(): Context? = context

    override fun callExactAlarmPermissionLauncher() {
        // Opens the system exact-alarm settings for this app's package; the launcher above handles
        // the return. Nothing happens without a context.
        context?.let { ctx ->
            val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM).apply {
                data = Uri.fromParts("package", ctx.packageName, null)
            }
            exactAlarmPermissionLauncher.launch(intent)
        }
    }

    override fun setWaitCancelDialog(isShow: Boolean) {
        // Without a context the wait dialog is neither shown nor hidden.
        context ?: return
        if (isShow) {
            CancelJobDialog.showWaitCancelDialog(context!!)
            return
        }
        CancelJobDialog.hideWaitCancelDialog()
    }

    /**
     * Reflects only the hidden flag, not whether the fragment is started or resumed.
     */
    override fun isFragmentVisible() = !isHidden

    override fun showCancelToast(cancelText: String) {
       // The toast goes to the map fragment; if it is not found, the text is dropped.
       val map = activity?.supportFragmentManager
            ?.findFragmentByTag(CallCarMapFragment::class.java.name)
       if ( map is CallCarMapFragment) {
           map.showToast(cancelText)
       }
    }

    override fun showMessageToast(message: String) {
        showV9Toast(message)
    }

    override fun setLoadingView(isShow: Boolean) {
        setLoadingDialog(isShow)
    }

    override fun getDriverCancelString(): String? = context?.getString(R.string.common_title_cancel_help_drive)


    override fun updateCurrentFee(currentFee: Int?) {
        viewModel.updateCurrentFee(currentFee)
    }

    override fun setJobId(jobId: String?) {
        viewModel.setJobId(jobId)
    }

    override fun runWhenStarted(action: () -> Unit) {
        // withStarted waits until the lifecycle is at least STARTED before running the action. If
        // the fragment is destroyed first, the coroutine is cancelled and the action never runs.
        lifecycleScope.launch {
            withStarted {
                action()
            }
        }
    }

    companion object {

        @JvmStatic
        fun newInstance() = CallCarFragment()

        const val REQUEST_CALL_CAR_MATCHED = "request_call_car_matched"
    }
}
