/*
 * Base for screens. onCreate sets the content from a view binding or, failing that, a layout id,
 * styles the status bar around the content frame's first child, then calls the subclass's initView
 * and can start network monitoring. Between onStart and onStop, a local broadcast receiver listens
 * for logout errors and, when enabled through initRegisterDispatchQuery, for vehicle lists that it
 * hands to a registered callback. Touches outside a focused EditText drop focus, hide the keyboard
 * and close the shared tooltip. SignalR messages arrive through onMessageReceived and may pop up a
 * one-button alert.
 */
package dbx.weltavan.v9.base

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

import dbx.weltavan.R
import dbx.weltavan.v9.base.common.extension.registerNetworkConnect
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.manager.LogoutManager
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.signalr.SignalRHelper
import dbx.weltavan.v9.base.signalr.SignalRNotificationManager
import dbx.weltavan.v9.base.signalr.callback.SignalRMessageListener
import dbx.weltavan.v9.base.signalr.model.`object`.PayloadObj
import dbx.weltavan.v9.base.util.CrashlyticsUtil
import dbx.weltavan.v9.base.util.LanguageSettingUtil
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.util.StatusBarUtil
import dbx.weltavan.v9.callcar.broadcast.LocalEventBroadcast

open abstract class BaseActivity : TransitionActivity(), SignalRMessageListener {

    private val alertDialog = AlertDialogBuilder()

    /**
     * View Layout
     */
    protected open fun getContentViewLayout(): Int? = null
    protected open fun getContentViewBinding(): View? = null

    /**
     * Read only in onStart, so setting it affects the next registration, not one already made.
     */
    private var isRegisterDispatchQuery = false
    /**
     * When true, dispatchTouchEvent leaves both the keyboard and the tooltip alone.
     */
    private var isNotHideKeyboard = false

    /**
     * Receives lists from QUERY_VEHICLE_LIST broadcasts; while it is null, those lists are
     * dropped.
     */
    private var receiveVehicleObjListCallBack: ((ArrayList<VehicleObj>?) -> Unit)? = null

    /**
     * Checked after initView runs, so a subclass can turn it off inside initView or before calling
     * super.onCreate.
     */
    protected var isRegisterNetworkConnect = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A binding view wins over a layout id; if both are null, no content is set here.
        getContentViewBinding()?.let {
            setContentView(it)
        } ?: run {
            getContentViewLayout()?.let {
                setContentView(it)
            }
        }

        // Must follow setContentView because it looks up the content frame's first child; with no
        // content it does nothing.
        makeStatusBarColorStyle()
        initView()

        supportActionBar?.hide()
        if (isRegisterNetworkConnect) {
            registerNetworkConnect()
        }
    }

    fun setReceiveVehicleObjListCallBack(receiveVehicleObjListCallBack: (ArrayList<VehicleObj>?) -> Unit) {
        this.receiveVehicleObjListCallBack = receiveVehicleObjListCallBack
    }

    override fun onStart() {
        super.onStart()
        // Registration in onStart and removal in onStop mean broadcasts are handled only while the
        // screen is visible.
        if (isRegisterDispatchQuery) {
            LocalEventBroadcast.onResumeRegister(this, receiver, "QUERY_VEHICLE_LIST", "LOGOUT_ERROR_ACTION")
        } else {
            LocalEventBroadcast.onResumeRegister(this, receiver, "LOGOUT_ERROR_ACTION")
        }
        SignalRHelper.registerSignalRMessageListener(this)
    }

    override fun onStop() {
        super.onStop()
        LocalEventBroadcast.onDestroyUnRegister(this, receiver)
    }

    /**
     * Has to be called before onStart to change which actions the receiver is registered for.
     */
    fun initRegisterDispatchQuery(isRegisterDispatchQuery: Boolean) {
        this.isRegisterDispatchQuery = isRegisterDispatchQuery
    }

    fun disableRegisterNetworkConnect() {
        this.isRegisterNetworkConnect = false
    }

    private fun makeStatusBarColorStyle() {
        // Styling happens only when that first child is a ViewGroup, since it becomes the target
        // for system bar insets.
        if ((findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0) is ViewGroup) {
            setStatusBarColorStyle(
                this, (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(
                    0
                ) as ViewGroup, getStatusBarColorId()
            )
        }
    }

    private fun getStatusBarHeight(): Int {
        return ScreenUtil().getStatusBarHeight(window)
    }

    /**
     * Any color is applied to the status bar, but only R.color.transparent also draws the layout
     * edge to edge. In that case finalView gets left, right and bottom margins from the system bar
     * insets but no top margin, so content sits under the status bar, and the bar's icons switch
     * to the dark style.
     */
    private fun setStatusBarColorStyle(activity: Activity, finalView: View, bgColor: Int = R.color.white) {

        // status bar
        activity.apply {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, bgColor)

            if (bgColor == R.color.transparent) {
                WindowCompat.setDecorFitsSystemWindows(window, false)

                // The cast requires finalView's layout params to be MarginLayoutParams; returning
                // CONSUMED keeps the insets from reaching its children.
                ViewCompat.setOnApplyWindowInsetsListener(finalView) { v, windowInsets ->
                    val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                    (v.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        leftMargin = insets.left
                        bottomMargin = insets.bottom
                        rightMargin = insets.right
                        v.layoutParams = this
                    }
                    WindowInsetsCompat.CONSUMED
                }

                val controller = WindowCompat.getInsetsController(window, window.decorView)
                controller?.apply {
                    isAppearanceLightStatusBars = true
                }
            }
        }
    }

    protected abstract fun initView()

    /**
     * Subclasses override this; returning R.color.transparent turns on the edge-to-edge path in
     * setStatusBarColorStyle.
     */
    open fun getStatusBarColorId(): Int {
        return R.color.white
    }

    protected fun setStatusBarColor(activity: Activity, bgColor: Int) {
        StatusBarUtil.setStatusBarColor(activity, bgColor)
    }

    fun setNotHideKeyboard(isNotHideKeyboard: Boolean) {
        this.isNotHideKeyboard = isNotHideKeyboard
    }

    /**
     * A missing or wrongly typed VEHICLE_LIST extra reaches the callback as null, and entries that
     * are not VehicleObj are dropped.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("QUERY_VEHICLE_LIST" == intent.action) {
                // Android 13 and later use the typed getSerializableExtra overload; older versions
                // use the untyped one with a safe cast.
                val objList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra("VEHICLE_LIST", ArrayList::class.java)
                } else {
                    intent.getSerializableExtra("VEHICLE_LIST") as? ArrayList<*>
                }
                // For example, a list holding two VehicleObj and one String yields a new list with
                // just the two VehicleObj.
                val receiveObjList = (objList as? ArrayList<*>)?.filterIsInstance<VehicleObj>()?.let {
                    ArrayList(
                        it
                    )
                }
                receiveVehicleObjListCallBack?.let {
                    it(receiveObjList)
                }
            }

            if ("LOGOUT_ERROR_ACTION" == intent.action) {
                LogoutManager.handleGlobalLogoutFlow(this@BaseActivity)
            }
        }
    }

    private val tooltipViewModel by viewModels<TooltipViewModel>()

    /**
     * A down touch whose raw screen point lies outside the focused EditText's global visible rect
     * clears focus and hides the keyboard. Every down touch closes the tooltip unless
     * isNotHideKeyboard is set. Any exception is sent to Crashlytics and the event is reported as
     * not handled.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        try {
            //若不需要隱藏鍵盤
            if (!isNotHideKeyboard) {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    //取得目前的View
                    val currentView = currentFocus
                    //若為EditText
                    if (currentView is EditText) {
                        val outRect = Rect()
                        //findView可見區域的outRect
                        currentView.getGlobalVisibleRect(outRect)
                        //若點擊位置不在focusView可見區域之內
                        if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                            currentView.clearFocus()
                            //隱藏鍵盤
                            val manager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                            manager.hideSoftInputFromWindow(currentView.windowToken, 0)
                        }
                    }
                    // 關閉 tooltip
                    tooltipViewModel.close()
                }
            }
            return super.dispatchTouchEvent(event)
        } catch (e: Exception) {
            e.printStackTrace()
            CrashlyticsUtil.recordException(e)
            return false
        }
    }


    /**
     * The context is wrapped with the language from LanguageSettingUtil before the activity uses
     * it, so resources resolve in that language; a null context is passed on unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(
            newBase?.let { LanguageSettingUtil.setLanguage(it) }
        )
    }

    /**
     * The dialog callback is set again on each message before the payload is handed over, so any
     * alert raised for it shows on this activity with localized texts.
     */
    override fun onMessageReceived(payloadObj: PayloadObj) {
        SignalRNotificationManager.setShowDialogCallback { titleRes: Int, messageRes: Int ->
            alertDialog.showOneButtonPopupDialog(
                this@BaseActivity,
                supportFragmentManager,
                getString(titleRes),
                getString(messageRes),
                getString(R.string.alert_button_IKnow)
            )
        }
        SignalRNotificationManager.handlePayloadObj(payloadObj)
    }
}
