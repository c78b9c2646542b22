/*
 * Drives the app under Robolectric from its first page to the main page. It covers restarts with a
 * stored refresh token, the forced update, the welcome pages, privacy consent, phone and Google
 * sign-in, registration, the password reset, and the refusals the sign-in rests on. setUp resets
 * StandInServer.state, installs MemoryKeyStore, clears every PreferenceDataStoreType and builds a
 * new AppRun, and tearDown stops Koin. The helpers chain: member seeds the server, toSignIn marks
 * the welcome pages as seen and starts the app, signIn types and taps, and onMainPage polls for
 * the outcome. Assertions read both the app's pages and the server's records: sessions, received
 * requests, members, bindings and OTPs.
 */
package dbx.weltavan.v9.login

import android.app.Activity
import android.content.Intent
import android.util.Base64
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.Preferences
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import dbx.weltavan.R
import dbx.weltavan.start.AppRun
import dbx.weltavan.start.MemoryKeyStore
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.manager.KeyStoreHelper
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.util.DateUtil
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppType
import dbx.weltavan.v9.mainpage.MainPageActivity
import dbx.weltavan.v9.payment.shownViews
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.StandInServer

/** The start and the login jobs, through LoginActivity as the device opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WeltaVanApplication::class)
class LoginJobsTest {
    /**
     * One server state object shared by every test; it is emptied by reset() in setUp, and tests
     * both seed it and read what the app did to it.
     */
    private val state = StandInServer.state
    private lateinit var run: AppRun

    @Before
    fun setUp() {
        // Installed before AppRun is built and before the sign-in writes any encrypted value, so
        // every KeyStoreHelper call in a test works against it.
        MemoryKeyStore.install()
        state.reset()
        // the stores outlive a test (one DataStore per file and process): each test starts on a new device
        PreferenceDataStoreType.values().forEach { PreferenceDataStoreManager.clear(it) }
        // run is lateinit: every helper below needs setUp to have run first.
        run = AppRun()
    }

    @After
    fun tearDown() {
        // Koin's global context is stopped so that the next test's application can start it again.
        stopKoin()
    }

    /**
     * Resolves a resource through the running app, so that the labels looked for match the app's
     * own texts.
     */
    private fun text(id: Int) = run.app.getString(id)

    /**
     * Adds the member at the server with privacy already accepted, so a sign-in goes straight to
     * the main page unless a test sets the flag back to false.
     */
    private fun member(phone: String, password: String) = state.addMember(phone, password).also { it.privacyAccepted = true }

    /** Starts the app, its welcome pages seen on an earlier start, on the sign-in page. */
    private fun toSignIn() {
        // Without this stored flag the first start shows the welcome pages instead of the sign-in
        // page, as welcomePages_showOnTheFirstStartOnly checks.
        PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.WELCOME_PAGE_V9, true, PreferenceDataStoreType.TAIWAN_TAXI_NAME)
        run.start()
        run.see(text(R.string.login_button_login))
    }

    private fun signIn(phone: String, password: String) {
        // Fields are picked by position: 0 for the phone, 1 for the password.
        run.type(0, phone)
        run.type(1, password)
        run.click(text(R.string.login_button_login))
    }

    /**
     * Returns run.until's Boolean rather than asserting, so tests can expect both outcomes
     * (signIn_wrongPassword asserts false).
     */
    private fun onMainPage() = run.until { run.activity is MainPageActivity }

    /** Signs in once, then starts the app again, as the next launch of the device does. */
    private fun signedInThenRestarted() {
        member("0912345678", "secret123")
        toSignIn()
        signIn("0912345678", "secret123")
        // On failure the message lists the texts on screen.
        assertTrue(run.texts().toString(), onMainPage())
        // The second start runs on the same AppRun; the activities of the first start stay in
        // run.activities.
        run.start()
    }

    @Test
    fun nextStart_signsInWithTheStoredRefreshToken() {
        signedInThenRestarted()
        // Two MainPageActivity instances show that the restart reached the main page with no
        // typing: one comes from the sign-in, the other from the restart.
        assertTrue(run.until { run.activity is MainPageActivity && run.activities.count { it is MainPageActivity } == 2 })
        // One session after both starts: the restart used the stored refresh token and did not
        // open a second session at the server.
        assertEquals(1, state.sessions.size)
    }

    @Test
    fun appBelowTheMinimumVersion_isMadeToUpdate() {
        member("0912345678", "secret123")
        toSignIn()
        signIn("0912345678", "secret123")
        assertTrue(onMainPage())
        // Raised above the app's version only after the first sign-in, so only the second start
        // meets it.
        state.settings.minimumVersion = "999.0.0"
        run.start()
        run.see(text(R.string.init_update))
        run.settle(2)
        // Still one main page: the restart stopped at the update prompt and did not open a second
        // one.
        assertEquals(1, run.activities.count { it is MainPageActivity })
    }

    @Test
    fun afterSignIn_theAppPreloadsTheMembersSettingsAdsAndPages() {
        member("0912345678", "secret123")
        toSignIn()
        signIn("0912345678", "secret123")
        assertTrue(onMainPage())
        // Each entry has the "METHOD /path" form in which the server records received requests.
        val preloads = listOf("POST /Settings/Common", "POST /AppApi/DataKeeper", "POST /Settings/OrderInfoPage",
            "POST /AppApi/CustPortrait/Version", "POST /AppApi/Advertisement/Get", "GET /Vendor/GetInAppWebUrl")
        // received is read inside state.locked on each poll; on failure the message shows the
        // whole list.
        assertTrue(state.locked { received.toString() }, run.until { state.locked { received.containsAll(preloads) } })
    }

    @Test
    fun welcomePages_showOnTheFirstStartOnly() {
        run.start()
        run.see(text(R.string.introduce_title_new_version))
        // Lets the first start settle before the second one reads whether the welcome pages were
        // seen.
        run.settle(1)
        run.start()
        run.see(text(R.string.login_button_login))
        // The second start shows the sign-in page and none of its texts contain the welcome title.
        assertFalse(run.texts().toString(), run.texts().any { text(R.string.introduce_title_new_version) in it })
    }

    @Test
    fun welcomePages_nextTurnsToTheLastPage_whoseButtonOpensTheSignInPage() {
        run.start()
        run.see(text(R.string.introduce_title_new_version))
        run.click(text(R.string.common_title_next))
        run.see(text(R.string.introduce_title_life))
        run.click(text(R.string.introduce_button_title_switch))
        // the sign-in page lies under the welcome pages from the start: it is reached when they are gone
        assertTrue(run.texts().toString(), run.until { run.texts().none { text(R.string.introduce_title_life) in it } })
        run.see(text(R.string.login_button_login))
    }

    @Test
    fun privacyPolicyNotYetAccepted_isAcceptedBeforeTheMainPage() {
        // member() sets privacyAccepted to true; this sets it back to false, so the app must ask
        // for consent after the password is accepted.
        member("0912345678", "secret123").privacyAccepted = false
        toSignIn()
        signIn("0912345678", "secret123")
        run.click(text(R.string.privacy_policy_update_confirm_btn))
        assertTrue(run.texts().toString(), onMainPage())
        // The consent reached the server's member record, not only the page.
        assertTrue(state.members.getValue("0912345678").privacyAccepted)
    }

    @Test
    fun signInWithPhoneAndPassword_opensTheMainPage() {
        member("0912345678", "secret123")
        toSignIn()
        signIn("0912345678", "secret123")
        assertTrue(run.texts().toString(), onMainPage())
        // the server's clock as the app keeps it (from the login's ServerUTCT): the time an order is sent with
        assertTrue(Math.abs(DateUtil.getServerTimeLong(run.app) - System.currentTimeMillis()) < 60_000)
    }

    @Test
    fun signIn_theAccountAndTheMembersInfo_areStoredUnderKeyStreamsOfTheirOwn() {
        member("0912345678", "secret123")
        toSignIn()
        signIn("0912345678", "secret123")
        assertTrue(run.texts().toString(), onMainPage())
        // a stored value's first bytes XOR its plain text: equal for two values only when they share the key's IV
        fun keyStream(key: Preferences.Key<String>): List<Int> {
            // !! throws if the sign-in wrote no value under this key; both ACCOUNT and CUST_INFO
            // are expected to be present here.
            val stored = PreferenceDataStoreManager.getValue(key)!!
            val plain = KeyStoreHelper(run.app).decrypt(stored).toByteArray()
            // The ciphertext is the Base64 after the first ':' of the stored value.
            val cipher = Base64.decode(stored.substringAfter(":"), Base64.DEFAULT)
            // Only 10 bytes are compared. The ACCOUNT here is "0912345678", exactly 10 bytes; a
            // plain text shorter than 10 bytes would throw on the index.
            return (0 until 10).map { plain[it].toInt() xor cipher[it].toInt() }
        }
        assertNotEquals(keyStream(PreferenceDataStoreKey.ACCOUNT), keyStream(PreferenceDataStoreKey.CUST_INFO))
    }

    /**
     * Taps the Google button and hands the page the account that Google Play services would give back: the
     * device's sign-in page is not here (nor rebuilt), so the test answers the app's request for it.
     */
    private fun googleSignIn(userId: String) {
        val login = run.activity
        // Searches every shown Compose root, with semantics merged, for the first node whose
        // content description contains "Google Sign In" and that has a click action, then invokes
        // that action directly.
        shownViews().filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Google Sign In") == true && SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The request the login page started for a result; its intent is reused below, so that the
        // answer matches this request.
        val request = checkNotNull(shadowOf(login).nextStartedActivityForResult) { "the app asked Google for no account" }
        // Play services' own sign-in page, which the request names, is not opened
        shadowOf(run.app).nextStartedActivity
        // An account for userId with an id token and email built from it and no scopes granted.
        val account = GoogleSignInAccount.zaa(userId, "id-token-$userId", "$userId@example.com", "Rider", null, null, null, 0L, userId, emptySet<Scope>())
        // Delivered as RESULT_OK under the "googleSignInAccount" extra, the same way the login
        // page would get it back.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
    }

    @Test
    fun googleAccountBoundToAMember_signsInToTheMainPage() {
        member("0912345678", "secret123")
        // Bindings are keyed "<ThirdPartyAppType value>/<Google user id>" and map to the member's
        // phone.
        state.thirdPartyBindings["${ThirdPartyAppType.GOOGLE.value}/g-1001"] = "0912345678"
        toSignIn()
        googleSignIn("g-1001")
        assertTrue(run.texts().toString(), onMainPage())
        // The app asked the server which member holds the account before opening the main page.
        assertTrue("POST /AppApi/ThirdPartyApp/QueryMember" in state.received)
    }

    @Test
    fun googleAccountNotYetBound_isBoundToTheMembersPhoneWithItsPassword() {
        member("0912345678", "secret123")
        toSignIn()
        googleSignIn("g-2002")
        // no member has this account: the app asks for the phone, finds it a member's and offers to bind
        run.type(0, "0912345678")
        run.click(text(R.string.common_title_next))
        run.click(text(R.string.check_member_alert_btn_bind))
        run.see(text(R.string.social_login_title_member_pwd))
        run.type(0, "secret123")
        run.click(text(R.string.social_login_nav_title_login_and_bind))
        assertTrue(run.texts().toString(), onMainPage())
        // The new binding is stored under the same key form and points at the phone typed.
        assertEquals("0912345678", state.thirdPartyBindings["${ThirdPartyAppType.GOOGLE.value}/g-2002"])
    }

    /** The code that the server sent to [phone], as the member reads it in the SMS. */
    private fun code(phone: String) = state.otps.getValue(phone).last().code

    /** From the sign-in page: register [phone] with the code that the server sent, set a password and fill in the member's data. */
    private fun register(phone: String, password: String) {
        toSignIn()
        run.click(text(R.string.loginCommon_text_register))
        run.type(0, phone)
        // This tap makes the server send the OTP that code(phone) reads next; code() throws when
        // none has been sent for the phone.
        run.click(text(R.string.forgetPwd_btn_verify))
        run.type(0, code(phone))
        run.type(0, password)
        run.type(1, password)
        run.click(text(R.string.common_title_next))
        // Lays out the data page before its fields are typed into.
        run.layOut()
        run.type(0, "Wang")
        run.type(1, "Ming")
        run.click(text(R.string.male))
        // Birthday typed as yyyyMMdd; the registration test reads it back in that form.
        run.type(2, "19900101")
        // Stops before the last step, so each test picks its own ending: complete, or enter a
        // referral code.
        run.click(text(R.string.registerFillData_btn_agree))
    }

    @Test
    fun registerWithTheCodeTheServerSent_opensTheMainPage_andTheNewPasswordSignsIn() {
        register("0922333444", "secret123")
        run.click(text(R.string.register_btn_complete))
        assertTrue(run.texts().toString(), onMainPage())
        val member = state.members.getValue("0922333444")
        assertEquals("secret123", member.password)
        assertEquals("Ming", member.firstName)
        // The server keeps the birthday as epoch milliseconds in a string. Formatted in the
        // default time zone it must give 19900101 again.
        assertEquals("19900101", java.text.SimpleDateFormat("yyyyMMdd").format(java.util.Date(member.birthday!!.toLong())))
    }

    @Test
    fun referralCodeAtRegistration_isKeptForTheNewMember() {
        val friend = member("0911111111", "friend123")
        register("0922333444", "secret123")
        run.click(text(R.string.register_btn_input_promo))
        // The friend's own referral code, as the server made it for that member.
        run.type(0, friend.referCode)
        run.click(text(R.string.common_alert_button_send))
        assertTrue(run.texts().toString(), onMainPage())
        // The server records the code as used by the new member.
        assertEquals(friend.referCode, state.members.getValue("0922333444").usedReferCode)
    }

    @Test
    fun forgotPassword_theCodeTheServerSentSetsANewPassword() {
        member("0912345678", "secret123")
        toSignIn()
        run.click(text(R.string.loginCommon_text_forgetPwd))
        run.type(0, "0912345678")
        run.click(text(R.string.send_otp_code))
        run.type(0, code("0912345678"))
        run.type(0, "newpass456")
        run.type(1, "newpass456")
        run.click(text(R.string.forgetPwdSetting_btn_complete))
        // A successful reset leads back to the sign-in page, where the new password is then tried.
        run.see(text(R.string.login_button_login))
        assertEquals("newpass456", state.members.getValue("0912345678").password)
        signIn("0912345678", "newpass456")
        assertTrue(run.texts().toString(), onMainPage())
    }

    // --- the rules the sign-in rests on

    @Test
    fun signIn_wrongPassword_showsTheServersError() {
        member("0912345678", "secret123")
        toSignIn()
        signIn("0912345678", "wrong123")
        // The error text comes from the server as a literal string, not from the app's resources.
        run.see("Wrong account or password")
        // Polls and finds no main page.
        assertFalse(onMainPage())
    }

    @Test
    fun registration_aWrongCode_isRefusedAndNoMemberIsMade() {
        toSignIn()
        run.click(text(R.string.loginCommon_text_register))
        run.type(0, "0922333444")
        run.click(text(R.string.forgetPwd_btn_verify))
        // Types a six-digit code that surely differs from the sent one: 111111 if the server
        // happened to send 000000, otherwise 000000.
        run.type(0, if (code("0922333444") == "000000") "111111" else "000000")
        run.see("Wrong verification code")
        // The password-setting page never appears after the wrong code.
        assertFalse(run.texts().any { text(R.string.change_phone_number_title_setting_password) in it })
        assertFalse("0922333444" in state.members)
    }

    @Test
    fun signIn_emptyPhone_isRefusedBeforeAnyRequest() {
        toSignIn()
        run.type(1, "secret123")
        run.click(text(R.string.login_button_login))
        run.see(text(R.string.common_label_require_current_phone))
        // No session at the server: the empty phone was refused on the device.
        assertTrue(state.sessions.isEmpty())
    }

    @Test
    fun nextStart_refreshTokenTheServerNoLongerKnows_opensTheSignInPage() {
        member("0912345678", "secret123")
        toSignIn()
        signIn("0912345678", "secret123")
        assertTrue(onMainPage())
        // Drops every session, so the refresh token the app stored is no longer known at the next
        // start.
        state.sessions.clear()
        run.start()
        run.see(text(R.string.login_button_login))
        // Still only the first sign-in's main page: the restart fell back to the sign-in page.
        assertEquals(1, run.activities.count { it is MainPageActivity })
    }
}
