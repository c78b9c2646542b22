/*
 * Signs a member in through the real login screen: the member exists on StandInServer with privacy
 * accepted and the welcome page is marked seen. Then the app starts, the phone and password fill
 * the first two fields, and the call waits until the main page is the current activity.
 */
package dbx.weltavan.start

import android.content.Intent
import dbx.weltavan.R
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.login.LoginActivity
import dbx.weltavan.v9.mainpage.MainPageActivity
import standin.server.StandInServer

const val PHONE = "0912345678"
const val PASSWORD = "secret123"

/** Starts the app as a device does (with [intent], else the launcher's) and signs a member in; the main page opens. */
fun AppRun.signIn(intent: Intent = Intent(app, LoginActivity::class.java)): MainPageActivity {
    StandInServer.state.addMember(PHONE, PASSWORD).privacyAccepted = true
    PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.WELCOME_PAGE_V9, true, PreferenceDataStoreType.TAIWAN_TAXI_NAME)
    start(intent)
    type(0, PHONE)
    type(1, PASSWORD)
    click(app.getString(R.string.login_button_login))
    val retry = app.getString(R.string.common_btn_tryAgain)
    // On failure the message is the screen's texts. The retry is tapped on every poll where it
    // shows, so more than one late answer still ends on the main page.
    check(until {
        // the privacy status answered after the start's delay (a loaded machine): the app offers a retry, which a member taps
        if (retry in texts()) click(retry)
        activity is MainPageActivity
    }) { texts().toString() }
    return activity as MainPageActivity
}
