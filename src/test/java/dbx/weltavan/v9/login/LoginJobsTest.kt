package dbx.weltavan.v9.login

import dbx.weltavan.R
import dbx.weltavan.start.AppRun
import dbx.weltavan.start.MemoryKeyStore
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.mainpage.MainPageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.StandInServer

/** The start and the login jobs (1-13), through LoginActivity as the device opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WeltaVanApplication::class)
class LoginJobsTest {
    private val state = StandInServer.state
    private lateinit var run: AppRun

    @Before
    fun setUp() {
        MemoryKeyStore.install()
        state.reset()
        // the stores outlive a test (one DataStore per file and process): each test starts on a new device
        PreferenceDataStoreType.values().forEach { PreferenceDataStoreManager.clear(it) }
        run = AppRun()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun text(id: Int) = run.app.getString(id)

    private fun member(phone: String, password: String) = state.addMember(phone, password).also { it.privacyAccepted = true }

    /** Starts the app, its welcome pages seen on an earlier start, on the sign-in page. */
    private fun toSignIn() {
        PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.WELCOME_PAGE_V9, true, PreferenceDataStoreType.TAIWAN_TAXI_NAME)
        run.start()
        run.see(text(R.string.login_button_login))
    }

    private fun signIn(phone: String, password: String) {
        run.type(0, phone)
        run.type(1, password)
        run.click(text(R.string.login_button_login))
    }

    private fun onMainPage() = run.until { run.activity is MainPageActivity }

    /** Signs in once, then starts the app again, as the next launch of the device does. */
    private fun signedInThenRestarted() {
        member("0912345678", "secret123")
        toSignIn()
        signIn("0912345678", "secret123")
        assertTrue(run.texts().toString(), onMainPage())
        run.start()
    }

    @Test
    fun job1_nextStart_signsInWithTheStoredRefreshToken() {
        signedInThenRestarted()
        assertTrue(run.until { run.activity is MainPageActivity && run.activities.count { it is MainPageActivity } == 2 })
        assertEquals(1, state.sessions.size)
    }

    @Test
    fun job2_appBelowTheMinimumVersion_isMadeToUpdate() {
        member("0912345678", "secret123")
        toSignIn()
        signIn("0912345678", "secret123")
        assertTrue(onMainPage())
        state.settings.minimumVersion = "999.0.0"
        run.start()
        run.see(text(R.string.init_update))
        run.settle(2)
        assertEquals(1, run.activities.count { it is MainPageActivity })
    }

    @Test
    fun job4_welcomePages_showOnTheFirstStartOnly() {
        run.start()
        run.see(text(R.string.introduce_title_new_version))
        run.start()
        run.see(text(R.string.login_button_login))
        assertFalse(run.texts().any { text(R.string.introduce_title_new_version) in it })
    }

    @Test
    fun job5_privacyPolicyNotYetAccepted_isAcceptedBeforeTheMainPage() {
        member("0912345678", "secret123").privacyAccepted = false
        toSignIn()
        signIn("0912345678", "secret123")
        run.click(text(R.string.privacy_policy_update_confirm_btn))
        assertTrue(run.texts().toString(), onMainPage())
        assertTrue(state.members.getValue("0912345678").privacyAccepted)
    }

    @Test
    fun job6_signInWithPhoneAndPassword_opensTheMainPage() {
        member("0912345678", "secret123")
        toSignIn()
        signIn("0912345678", "secret123")
        assertTrue(run.texts().toString(), onMainPage())
    }

    // --- the rules the sign-in rests on

    @Test
    fun signIn_wrongPassword_showsTheServersError() {
        member("0912345678", "secret123")
        toSignIn()
        signIn("0912345678", "wrong123")
        run.see("Wrong account or password")
        assertFalse(onMainPage())
    }

    @Test
    fun signIn_emptyPhone_isRefusedBeforeAnyRequest() {
        toSignIn()
        run.type(1, "secret123")
        run.click(text(R.string.login_button_login))
        run.see(text(R.string.common_label_require_current_phone))
        assertTrue(state.sessions.isEmpty())
    }

    @Test
    fun nextStart_refreshTokenTheServerNoLongerKnows_opensTheSignInPage() {
        member("0912345678", "secret123")
        toSignIn()
        signIn("0912345678", "secret123")
        assertTrue(onMainPage())
        state.sessions.clear()
        run.start()
        run.see(text(R.string.login_button_login))
        assertEquals(1, run.activities.count { it is MainPageActivity })
    }
}
