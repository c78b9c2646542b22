/*
 * Sets up Firebase and gets the FCM registration token. initApp starts the default FirebaseApp and
 * sends any exception to Crashlytics instead of throwing it. initSuccessListener turns on
 * messaging auto-init and asks for the token. When that request succeeds, it logs the token,
 * stores it under FCM_TOKEN and passes it to BebitManager along with the app-open flag. Call
 * initApp first, because FirebaseMessaging.getInstance needs an initialized default app.
 */
package dbx.weltavan.v9.notification.manager

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import dbx.weltavan.v9.analytics.bebit.BebitManager
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.util.CrashlyticsUtil

object FirebaseManager {

    fun initApp(context: Context) {
        try {
            FirebaseApp.initializeApp(context)
        } catch (e: Exception) {
            CrashlyticsUtil.recordLogBeforeCrash("FirebaseApp initializeApp log")
            CrashlyticsUtil.recordException(e)
        }
    }

    fun initSuccessListener(isAppOpen: Boolean) {
        FirebaseMessaging.getInstance().isAutoInitEnabled = true
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                CrashlyticsUtil.recordLogBeforeCrash("Fetching FCM registration token failed")
                task.exception?.let {
                    CrashlyticsUtil.recordException(it)
                }
                // If the request fails, the token is neither stored nor sent to BebitManager, and
                // the stored FCM_TOKEN keeps its old value.
                return@addOnCompleteListener
            }

            // Get new FCM registration token
            val token = task.result

            LogTool.d("FCM Refreshed token: $token")
            PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.FCM_TOKEN, token)

            BebitManager.setFCMToken(
                token = token,
                isFromAppOpen = isAppOpen
            )
        }
    }
}
