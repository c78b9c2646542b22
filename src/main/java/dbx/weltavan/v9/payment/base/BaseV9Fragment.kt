/*
 * Supplies a shared base for payment screens: dependency injection, saving and restoring shared
 * state, analytics screen views, dialogs, toasts, back handling and a vehicle-list broadcast hook.
 * onCreate injects first and then restores baseCommonBean and SocketIOModel from the saved Bundle,
 * and onSaveInstanceState writes both back unless a subclass opts out. A subclass that wants
 * vehicle-list results calls initRegisterDispatchQuery(true) and sets a callback before onStart.
 * The receiver is then registered in onStart and unregistered in onStop, and each matching
 * broadcast hands a list to that callback.
 */
package dbx.weltavan.v9.payment.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import dbx.weltavan.R
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.extension.logGAScreenView
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.extension.setSystemBarsPadding
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.socketio.data.SocketIOModel
import dbx.weltavan.v9.base.socketio.data.restoreSocketIOModel
import dbx.weltavan.v9.base.socketio.data.saveSocketIOModel
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.base.wrapper.dialog.ShowDialogManager
import dbx.weltavan.v9.callcar.broadcast.LocalEventBroadcast
import dbx.weltavan.v9.callcar.extension.onRestoreInstance
import dbx.weltavan.v9.callcar.extension.saveInstanceState
import dbx.weltavan.v9.car.carInterface.IOnBackPressed
import dbx.weltavan.v9.payment.base.di.BaseV9Component
import dbx.weltavan.v9.payment.base.di.DaggerBaseV9Component
import dbx.weltavan.v9.payment.views.handleBackPressed
import javax.inject.Inject

abstract class BaseV9Fragment: Fragment,IOnBackPressed {

    private val TAG = BaseV9Fragment::class.java.simpleName
    @Inject
    lateinit var baseCommonBean: CommonBean
    /**
     * Built once on first use. It needs an attached activity whose application is
     * WeltaVanApplication, so touching it before attach fails the cast.
     */
    val baseComponent: BaseV9Component by lazy {
        DaggerBaseV9Component.builder()
            .appComponent((activity?.application as WeltaVanApplication).appComponent)
            .fragment(this)
            .build()
    }
    private val alertDialog = AlertDialogBuilder()
    private var receiveVehicleObjListCallBack :((ArrayList<VehicleObj>?)->Unit)? = null
    private var isRegisterDispatchQuery = false
    private var screenName: String? = null
    private var clazzName: String? = null
    private val toast = WeltaVanV9Toast()
    /**
     * Defaults to true, so state is saved unless setSaveInstanceState(false) is called. The value
     * is read on every save, so the latest setting wins.
     */
    private var isSaveInstanceState = true

    //constructor
    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // super runs first, so the Fragment's own state is still saved when the shared-state save
        // is turned off.
        if (!isSaveInstanceState) return
        baseCommonBean.saveInstanceState(outState, baseCommonBean)
        SocketIOModel.saveSocketIOModel(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before any use of baseCommonBean, since the lateinit field is unset until
        // injection fills it.
        baseComponent.inject(this)
        baseCommonBean.onRestoreInstance(savedInstanceState, baseCommonBean)
        SocketIOModel.restoreSocketIOModel(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setSystemBarsPadding()
    }

    override fun onStart() {
        super.onStart()
        // The flag has to be set before onStart. A later call takes effect only on the next start,
        // after the fragment has been stopped.
        if (isRegisterDispatchQuery) {
            LocalEventBroadcast.onResumeRegister(requireContext(), receiver, "QUERY_VEHICLE_LIST")
        }
    }

    override fun onResume() {
        super.onResume()
        // Nothing is logged until setGAResumeScreenViewInMainTab has supplied both names, because
        // setGAScreenView skips the call when either one is null.
        setGAScreenView(screenName, clazzName)
    }

    fun setGAResumeScreenViewInMainTab(screenName: String, clazzName: String){
        this.screenName = screenName
        this.clazzName = clazzName
    }

    //如有 hide fragment 牽扯都需要下這指令
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The hidden value is not checked, so a screen view is logged both when the fragment is
        // hidden and when it is shown again.
        setGAScreenView(screenName, clazzName)
    }

    private fun setGAScreenView(screenName: String?, clazzName: String?){
        if (screenName!=null && clazzName!=null){
            logGAScreenView(screenName, clazzName)
        }
    }

    override fun onStop() {
        super.onStop()
       // This checks the same flag as onStart, so a fragment that registered is unregistered here.
       // onDestroy clears the flag only after the last onStop has run.
       if (isRegisterDispatchQuery) {
            LocalEventBroadcast.onDestroyUnRegister(requireContext(), receiver)
        }
    }

    override fun onPause() {
        super.onPause()
        LogTool.e(TAG, "onPause ${this.javaClass.simpleName}")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the callback stops this fragment from keeping the caller's lambda and whatever
        // it captures after destruction.
        receiveVehicleObjListCallBack = null
        isRegisterDispatchQuery = false
    }

    //----------------//
    // implement
    //----------------//
    // progress dialog (轉圈圈)
    fun showProgressDialog() {
        // When the fragment is not attached, context is null and no dialog is shown.
        // hideProgressDialog has no such guard.
        context?.let {
            ShowDialogManager.showProgressDialog(it)
        }
    }

    fun hideProgressDialog() {
        ShowDialogManager.hideProgressDialog()
    }

    // hint dialog 只提示
    open fun showHintDialog(
        msg: String,
        isCancel: Boolean = true,
        title: String? = null,
        confirmString: String? = null,
        confirmCallBack: (() -> Unit)? = null,
        cancelCallBack: (() -> Unit)? = null,
    ) {

        context?.let {
            alertDialog.showOneButtonPopupDialog(
                context = it,
                fragmentManager = parentFragmentManager,
                title = title ?: it.getString(R.string.callCarNotify_alertTitle_notify),
                content = msg,
                confirmString = confirmString ?: it.getString(R.string.alert_button_confirm),
                isCancelable = isCancel,
                confirmCallBack = confirmCallBack,
                cancelCallBack = cancelCallBack
            )
        }

    }

    /**
     * 顯示或隱藏 loading dialog
     */
    fun setLoadingDialog(show: Boolean) {
        if (show) {
            showProgressDialog()
        } else {
            hideProgressDialog()
        }
    }

    //----------------//
    // Back/Gesture Pressed
    //----------------//
    fun handleBackPressed(setFinishResult: () -> Unit) {
        view?.handleBackPressed(setFinishResult)
    }

    // 以 viewLifecycleOwner 註冊 activity 的 back press callback
    fun overideActivityOnBackPress(setFinishResult: () -> Unit){
        // Passing true makes the callback enabled at once. It then takes back presses ahead of
        // callbacks added before it, until it is removed.
        val callback = object :OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                setFinishResult()
            }
        }
        // Because the callback is bound to viewLifecycleOwner, it is removed when the view is
        // destroyed. That owner exists only while the view does, so this must be called between
        // onCreateView and onDestroyView.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)
    }

    //----------------//
    // Toast
    //----------------//
    open fun showV9Toast(text: String) {
        // Before the view exists or after it is gone, view?.context is null and that null is
        // passed to the toast helper.
        toast.showToast(view?.context, text, Toast.LENGTH_LONG)
    }

    fun checkToastIsShowing(): Boolean{
        return toast.checkToastIsShowing()
    }

    fun hideV9Toast() {
        toast.cancelToast()
    }

    fun showV9CompleteToast(isSuccess: Boolean, text: String){
        if (isSuccess) {
            toast.showToastComplete(view?.context, text, Toast.LENGTH_LONG)
        } else {
            // A failure result uses the ordinary long toast instead of the completion style.
            showV9Toast(text)
        }
    }

    //dispatch 查詢車輛池後後續動作
    fun initRegisterDispatchQuery(isRegisterDispatchQuery: Boolean) {
        this.isRegisterDispatchQuery = isRegisterDispatchQuery
    }

    //查詢車輛池後回調的車輛
    fun setReceiveVehicleObjListCallBack(receiveVehicleObjListCallBack: (ArrayList<VehicleObj>?)->Unit) {
        this.receiveVehicleObjListCallBack = receiveVehicleObjListCallBack
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            intent.action?.let {
                when (it) {
                    "QUERY_VEHICLE_LIST" -> {
                        // From API 33 (TIRAMISU) the typed getSerializableExtra overload is used,
                        // and older versions use the untyped one. Both results go through a safe
                        // cast to ArrayList.
                        val sList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                            intent.getSerializableExtra(
                                "VEHICLE_LIST",
                                ArrayList::class.java
                            ) as? ArrayList<*>
                        else
                            intent.getSerializableExtra("VEHICLE_LIST") as? ArrayList<*>
                        // Entries that are not VehicleObj are dropped. For example, [VehicleObj,
                        // "x"] becomes a one-item list. A missing or non-list extra gives null,
                        // and the callback is still called with null.
                        val list = sList?.filterIsInstance<VehicleObj>()?.let { ArrayList(it) }
                        receiveVehicleObjListCallBack?.invoke(list)
                    }
                }
            }
        }
    }

    //--------------------------------------------------//
    //是否儲存 instance state
    //--------------------------------------------------//
    fun setSaveInstanceState(isSaveInstance: Boolean){
        // Turning this off skips saving both baseCommonBean and SocketIOModel. onCreate still
        // tries to restore them from whatever Bundle it receives.
        isSaveInstanceState = isSaveInstance
    }

    //--------------------------------------------------//
    //禁止截圖 & 錄影
    //--------------------------------------------------//
    fun setWindowSecureFlag(enable: Boolean) {
        if (enable) {
            // The flag is set on the host activity's window, so it applies to every screen in that
            // activity. It stays set until setWindowSecureFlag(false) clears it.
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        } else {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun onBackPressed(): Boolean {
        // The same value is returned every time, and the method has no other effect.
        return true
    }
}
