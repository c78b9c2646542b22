/*
 * Signs the user out in two ways. logoutApiFlow sends the logout request and reports the result
 * through the caller's callbacks, and resetLoginData wipes the local session.
 * handleGlobalLogoutFlow is the forced path: it shows a one-button dialog, and whichever way the
 * dialog is left, the app returns to the auto-login page, resets its data and closes the activity.
 * The API flow never calls resetLoginData itself, so its caller decides when the reset runs.
 */
package dbx.weltavan.v9.base.manager

import android.content.Context
import androidx.fragment.app.FragmentActivity
import dbx.weltavan.R
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.MixpanelManager
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.http.RetrofitClient
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.network.api.LoginApi
import dbx.weltavan.v9.base.network.helper.login.LoginApiHelper
import dbx.weltavan.v9.base.signalr.SignalRHelper
import dbx.weltavan.v9.base.socketio.SocketIOClient
import dbx.weltavan.v9.payment.MainPageIntent
import dbx.weltavan.v9.payment.base.data.DataSingleton

object LogoutManager {

    /**
     * One dialog builder is shared by every call on this object and is used only through
     * showHintDialog.
     */
    private val alertDialog = AlertDialogBuilder()

    // 登出API流程
    fun logoutApiFlow(
        context: Context,
        loadingDialog: (Boolean) -> Unit,
        onSuccess: () -> Unit,
        onError: (String?) -> Unit
    ) {
        // A new LoginApi and helper are built on each call, and the helper is given the
        // application-wide commonBean.
        val loginApi = RetrofitClient.http().create(LoginApi::class.java)
        val loginHelper = LoginApiHelper(
            context,
            WeltaVanApplication.commonBean,
            loginApi
        )
        // The loading indicator is shown before the request and hidden on both the success and
        // failure paths before the caller's callback runs.
        loadingDialog(true)
        loginHelper.logout(object :
            RetrofitNoKeyResultObserver<BaseResult>() {
            override fun onSuccess(data: BaseResult) {
                loadingDialog(false)
                onSuccess.invoke()
            }

            override fun onFailure(
                exception: BaseObserver.RetrofitResultException,
                errorBean: BaseResult?
            ) {
                // The base failure handling runs first. onError then gets the server message, or
                // null when there is no error body or the body has no message.
                super.onFailure(exception, errorBean)
                loadingDialog(false)
                onError.invoke(errorBean?.result?.msg)
            }

        })
    }

    // UUID、語言、Install Referrer、HTTP Log顯示需要保留
    fun resetLoginData() {
        // These four values are read before the clear below because the clear would lose them.
        // Each one is written back only if it was non-null, so a key that was absent stays absent.
        val uuid: String? = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.UUID)
        val switchLanguage: String? =
            PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.SWITCH_LANGUAGE)
        val installReferrer: Boolean? =
            PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.INSTALL_REFERRER_FIRST_INSTALL)
        val debugChuckerOverlayVisible: Boolean? =
            PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.DEBUG_CHUCKER_OVERLAY_VISIBLE)
        WeltaVanApplication.commonBean.rideSettingModel.remark = null
        // Along with the stored preferences, this also resets the ride remark, SignalR and its
        // listener, DataSingleton, the socket and the Mixpanel state.
        SignalRHelper.closeSignalR()
        SignalRHelper.registerSignalRMessageListener(null)
        PreferenceDataStoreManager.clear()
        DataSingleton.clear()
        SocketIOClient.disconnectSocket()
        MixpanelManager.reset()
        uuid?.let {
            PreferenceDataStoreManager.putValue(
                PreferenceDataStoreKey.UUID,
                uuid
            )
        }
        switchLanguage?.let {
            PreferenceDataStoreManager.putValue(
                PreferenceDataStoreKey.SWITCH_LANGUAGE,
                switchLanguage
            )
        }
        installReferrer?.let {
            PreferenceDataStoreManager.putValue(
    			PreferenceDataStoreKey.INSTALL_REFERRER_FIRST_INSTALL,
                installReferrer)
		}
        debugChuckerOverlayVisible?.let {
            PreferenceDataStoreManager.putValue(
                PreferenceDataStoreKey.DEBUG_CHUCKER_OVERLAY_VISIBLE,
                debugChuckerOverlayVisible
            )
        }
    }


    // 收到登出指令
    fun handleGlobalLogoutFlow(activity: FragmentActivity) {
        // Both callbacks run the same steps in the same order: navigation to the auto-login page
        // starts first, then the session is wiped, then this activity finishes.
        val confirmCallBack: () -> Unit = {
            MainPageIntent().popBackToAutoLoginPage(activity)
            resetLoginData()
            activity.finish()
        }
        val cancelCallBack: () -> Unit = {
            MainPageIntent().popBackToAutoLoginPage(activity)
            resetLoginData()
            activity.finish()
        }

        // isCancel is false here instead of its default of true. The null confirmString makes the
        // button fall back to the standard confirm label.
        this.showHintDialog(
            activity,
            activity.getString(R.string.common_alert_content_logout),
            isCancel = false,
            confirmString = null,
            confirmCallBack = confirmCallBack,
            cancelCallBack = cancelCallBack
        )

    }

    private fun showHintDialog(
        activity: FragmentActivity,
        msg: String,
        isCancel: Boolean = true,
        title: String? = null,
        confirmString: String? = null,
        confirmCallBack: (() -> Unit)? = null,
        cancelCallBack: (() -> Unit)? = null
    ) {

        this.alertDialog.showOneButtonPopupDialog(activity, activity.supportFragmentManager,
            title ?: activity.getString(R.string.callCarNotify_alertTitle_notify),
            msg,
            confirmString ?: activity.getString(R.string.alert_button_confirm),
            isCancel, confirmCallBack, cancelCallBack)
    }

}
