package dbx.weltavan.v9.mine

import android.content.Intent
import android.os.Bundle
import dbx.weltavan.R
import dbx.weltavan.start.AppRun
import dbx.weltavan.start.MemoryKeyStore
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.model.base.CustomerInfo
import dbx.weltavan.v9.base.model.base.ServerAccessToken
import dbx.weltavan.v9.base.model.base.Signature
import dbx.weltavan.v9.mine.profile.ProfileV9Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.Member
import standin.server.StandInServer

/** The Mine tab's jobs (76-89), each page opened as the Mine tab's router opens it for a signed-in member, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WeltaVanApplication::class)
class MineJobsTest {
    private val state = StandInServer.state
    private lateinit var run: AppRun

    @Before
    fun setUp() {
        MemoryKeyStore.install()
        state.reset()
        PreferenceDataStoreType.values().forEach { PreferenceDataStoreManager.clear(it) }
        run = AppRun()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun text(id: Int) = run.app.getString(id)

    /**
     * A member whose sign-in the server has taken: the session's tokens and the member's data stand
     * in the app's CommonBean as the login presenter leaves them.
     */
    private fun signedIn(phone: String = "0912345678", password: String = "secret123"): Member {
        val member = state.addMember(phone, password).also {
            it.privacyAccepted = true
            it.lastName = "Lin"
            it.firstName = "Mei"
            it.name = "LinMei"
            it.email = "mei@example.com"
        }
        val session = state.openSession(member)
        WeltaVanApplication.commonBean.apply {
            account = phone
            serverAccessToken = ServerAccessToken(accessToken = session.accessToken, keyToken = session.keyToken)
            signature = Signature(appApi = session.signatures["AppApi"])
            customerInfo = CustomerInfo().also {
                it.custName = member.name
                it.lastName = member.lastName
                it.firstName = member.firstName
                it.email = member.email
            }
        }
        return member
    }

    /** The profile page as the Mine tab's router opens it. */
    private fun openProfile() {
        run.start(Intent(run.app, ProfileV9Activity::class.java).putExtra("KEY_PROFILE_BUNDLE", Bundle()))
        run.see(text(R.string.account_center_title_last_name))
    }

    @Test
    fun job77_editLastName_isStoredAndShown() {
        val member = signedIn()
        openProfile()
        run.click(text(R.string.account_center_title_last_name))
        run.type(0, "Chen")
        run.click(text(R.string.alert_button_save))
        assertTrue(run.until { member.lastName == "Chen" })
        assertEquals("ChenMei", member.name)
        run.see("Chen")
    }

    @Test
    fun job78_changePassword_theServerTakesTheNewOneAndTheSessionEnds() {
        val member = signedIn()
        openProfile()
        run.click(text(R.string.account_center_title_change_pwd))
        run.type(0, "newpass77")
        run.type(1, "newpass77")
        run.click(text(R.string.common_alert_button_save_change))
        assertTrue(run.until { member.password == "newpass77" })
        run.see(text(R.string.update_success))
        run.click(text(R.string.alert_button_confirm))
        assertTrue(run.until { state.sessions.none { it.phone == member.phone } })
    }

    @Test
    fun changePassword_tooShortOrNotRepeated_isNotSent() {
        val member = signedIn()
        openProfile()
        run.click(text(R.string.account_center_title_change_pwd))
        run.type(0, "abc")
        run.type(1, "abc")
        run.click(text(R.string.common_alert_button_save_change))
        run.type(0, "newpass77")
        run.type(1, "newpass78")
        run.click(text(R.string.common_alert_button_save_change))
        run.settle(2)
        assertEquals("secret123", member.password)
        run.see(text(R.string.update_password_label_password_not_matched))
    }
}
