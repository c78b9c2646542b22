/*
 * Builds a SignalR connection setup from stored credentials and the stored hub URL, hands it to
 * SignalRManager, and forwards each "ToClient" payload to a single registered listener.
 * initSignalR must run before connectSignalR, because it supplies the configuration and the
 * receive callback. The reconnect handler runs initialization again before connecting, so the
 * headers are rebuilt from the current stored values on every reconnect. The listener is one
 * nullable field shared by all these paths.
 */
package dbx.weltavan.v9.base.signalr

import android.content.Context
import com.google.gson.Gson
import com.weltavan.signalr.SignalRManager
import com.weltavan.signalr.model.SignalRInitModel
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.manager.KeyStoreHelper
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.signalr.callback.SignalRMessageListener
import dbx.weltavan.v9.base.signalr.constants.SignalRHeader
import dbx.weltavan.v9.base.signalr.constants.SignalRMethodName
import dbx.weltavan.v9.base.signalr.model.`object`.PayloadObj
import org.koin.core.component.get

object SignalRHelper {

    private val appContext: Context = WeltaVanApplication.context

    private var signalRMessageListener: SignalRMessageListener? = null

    fun initSignalR() {
        // A missing token does not stop setup; the header is sent with an empty value instead.
        val accessToken = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.accessToken) ?: ""
        val encryptedAccount =
            PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.ACCOUNT, PreferenceDataStoreType.LOCAL)
        // When no account is stored, an empty string is passed to decrypt instead of null.
        val decryptedAccount = KeyStoreHelper(PreferenceDataStoreManager.get()).decrypt(encryptedAccount ?: "")
        // 解密後的帳號為 JSON 字串，解析失敗時使用空字串
        val userId = try {
            Gson().fromJson(decryptedAccount, String::class.java) ?: ""
        } catch (e: Exception) {
            ""
        }

        // With no stored hub URL the method returns here, so nothing is handed to SignalRManager
        // and no receive callback is registered.
        val url = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.WEB_SERVICE_HUB_55688_URL) ?: return

        val hubHeader = mutableMapOf<String, String>().apply {
            put(SignalRHeader.ACCESS_TOKEN, accessToken)
            put(SignalRHeader.USER_ID, userId)
        }

        val signalRInitModel = SignalRInitModel(
            appContext = appContext,
            signalRUrl = url,
            headers = hubHeader,
            isAutoReconnect = true,
            exceptionCallback = { throwable ->
                LogTool.d(throwable.message)
            },
            isDebugEnv = false,
        )

        SignalRManager.initSignalR(signalRInitModel)

        // The listener is read when each message arrives, not at init. A listener registered later
        // still receives messages, and messages that arrive while none is set are dropped.
        SignalRManager.setSignalRReceiveCallback(SignalRMethodName.TO_CLIENT, PayloadObj::class.java) { obj ->
            signalRMessageListener?.onMessageReceived(obj)
        }
    }

    fun connectSignalR() {
        SignalRManager.connectSignalR()
    }

    fun closeSignalR() {
        SignalRManager.closeSignalR()
    }

    fun setReConnectCallback() {
        // Each reconnect re-reads the token, account and URL through initSignalR before connecting
        // again.
        SignalRManager.setReConnectCallBack {
            initSignalR()
            SignalRManager.connectSignalR()
        }
    }

    /**
     * 設置 signalRMessageListener
     */
    fun registerSignalRMessageListener(signalRMessageListener: SignalRMessageListener?) {
        // Replaces any earlier listener, and passing null stops forwarding.
        this.signalRMessageListener = signalRMessageListener
    }
}
