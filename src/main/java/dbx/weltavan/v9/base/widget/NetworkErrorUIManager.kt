/*
 * Turns API status codes and exceptions into toasts or one-button dialogs, and shows a persistent
 * offline toast while there is no network. Every path does nothing for a null or Application
 * context. Status-based messages also go through NetworkErrorMsgUtil.checkShowErrorMessage, and
 * exceptions are turned into text by NetworkErrorMsgUtil. Dialogs appear only for a
 * FragmentActivity.
 */
package dbx.weltavan.v9.base.widget

import android.app.Application
import android.content.Context

import androidx.fragment.app.FragmentActivity

import dbx.weltavan.R
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil

/**
 * 管理接收到的API或Exception訊息狀態
 */
class NetworkErrorUIManager() {

    /**
     * Shared by every method, so the persistent toast shown by showUserOfflineToast is the same
     * one that hideUserOfflineToast cancels.
     */
    val toast = WeltaVanV9Toast()

    /**
     * 顯示API錯誤訊息(預設為一般服務)
     * @param status 發生錯誤狀況
     * @param msg 中文訊息對應錯誤狀況
     */
    fun showApiErrorToast(
        viewContext: Context?,
        status: Int,
        msg: String
    ) {
        if (!handleStateIsShowing(viewContext, status)) //錯誤碼不顯示訊息
            return

        toast.showToast(viewContext, msg)
    }

    fun showUserOfflineToast(viewContext: Context?,message:String){
        if (viewContext == null || viewContext is Application){
            return
        }

        toast.showPersistToast(viewContext, message)
    }

    /**
     * Call this on each connectivity change: false shows the localized no_network text, and true
     * cancels any persistent toast.
     */
    fun setOfflineToast(viewContext: Context, isInternetAvailable: Boolean){
        if (!isInternetAvailable) {
            val msg = viewContext.getString(R.string.no_network)
            showUserOfflineToast(viewContext, msg)
        } else {
            hideUserOfflineToast()
        }

    }


    /**
     * The callback runs when the dialog's button is confirmed; with a non-FragmentActivity context
     * the dialog and callback are skipped.
     */
    fun showApiExceptionDialog(context: Context?, throwable: Throwable, comfirmCallBack: (() -> Unit)? = null) {
        if (context == null || context is Application) {
            return
        }

        val message = NetworkErrorMsgUtil.getErrorExceptionUIMessage(context,
            throwable)
        showHintDialog(context, message,comfirmCallBack)

    }


    fun showApiErrorDialog(
        context: Context?,
        status: Int,
        msg: String,
        comfirmCallBack: (() -> Unit)? = null
    ) {
        if (!handleStateIsShowing(context, status)) //錯誤碼不顯示訊息
            return

        showHintDialog(context, msg,comfirmCallBack)
    }

    fun showApiExceptionToast(context: Context?,throwable: Throwable){
        if (context == null || context is Application) {
            return
        }

        val errorExceptionUIMessage = NetworkErrorMsgUtil.getErrorExceptionUIMessage(context,
            throwable)
        toast.showToast(context, errorExceptionUIMessage)
    }

    /**
     * @return 是否能顯示錯誤相關訊息
     */
    private fun handleStateIsShowing(
        viewContext: Context?,
        statusCode: Int
    ): Boolean {

        if (viewContext == null) return false

        if (viewContext is Application){
            return false
        }

        // Returns false for status codes that should stay silent, so both the toast and the dialog
        // are skipped for them.
        return NetworkErrorMsgUtil.checkShowErrorMessage(statusCode)
    }

    private fun showHintDialog(context: Context?, message: String, comfirmCallBack: (() -> Unit)? = null) {
        if (context == null){
            return
        }

        // A fragment manager is needed to show the dialog, so other context types return without
        // showing anything.
        val mactivity = when(context){
            is FragmentActivity-> context
            else -> null
        }?:return


        AlertDialogBuilder().showOneButtonPopupDialog(
            context = context,
            fragmentManager = mactivity.supportFragmentManager,
            content = message,
            confirmCallBack = {
                comfirmCallBack?.invoke()
            }
        )
    }


    fun hideUserOfflineToast(){
        toast.cancelPersistToast()
    }
}
