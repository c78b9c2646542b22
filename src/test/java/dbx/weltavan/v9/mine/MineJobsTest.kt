package dbx.weltavan.v9.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.getAllSemanticsNodes
import com.google.gson.JsonObject
import com.google.android.material.bottomnavigation.BottomNavigationView
import dbx.weltavan.R
import dbx.weltavan.start.AppRun
import dbx.weltavan.start.MemoryKeyStore
import dbx.weltavan.start.PASSWORD
import dbx.weltavan.start.PHONE
import dbx.weltavan.start.signIn
import dbx.weltavan.v9.WeltaVanApplication
import java.time.Duration
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.model.base.CustomerInfo
import dbx.weltavan.v9.base.model.base.ServerAccessToken
import dbx.weltavan.v9.base.model.base.Signature
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.webview.WebViewActivity
import dbx.weltavan.v9.base.webview.WebViewComposeActivity
import dbx.weltavan.v9.base.webview.WebViewV9Activity
import dbx.weltavan.v9.base.model.enums.DeeplinkArgumentKey
import dbx.weltavan.v9.login.LoginActivity
import dbx.weltavan.v9.mainpage.MainPageActivity
import dbx.weltavan.v9.mine.favor.FavorV9Activity
import dbx.weltavan.v9.mine.feedback.FeedbackV9Activity
import dbx.weltavan.v9.mine.lost_property.LostPropertyV9Activity
import dbx.weltavan.v9.mine.my.MyFragment
import dbx.weltavan.v9.mine.my_language.LanguageActivity
import dbx.weltavan.v9.mine.profile.ProfileV9Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.Member
import standin.server.MineState
import standin.server.PaymentMethod
import standin.server.PaymentState
import standin.server.RideDriver
import standin.server.RideState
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

    /** Signs in through the login page (a member the server knows as LinMei) and opens the main page's Mine tab. */
    private fun openMineTab(): MainPageActivity {
        val main = run.signIn()
        state.members.getValue(PHONE).name = "LinMei"
        main.findViewById<BottomNavigationView>(R.id.bnve).findViewById<View>(R.id.navMine).performClick()
        check(run.until { main.supportFragmentManager.fragments.any { it is MyFragment && it.isVisible } })
        return main
    }

    /** A page the Mine tab opened for a result closes: the system hands its result back to the main page. */
    private fun closeWithResult(main: Activity, page: Activity) {
        check(run.until { page.isFinishing })
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        run.settle(1)
    }

    @Test
    fun job76_mineTab_showsTheMembersName_andLogoutEndsTheSession() {
        val main = openMineTab()
        run.see("LinMei")
        main.findViewById<View>(R.id.my_service_logout).performClick()
        run.click(text(R.string.myItem_button_logout))
        assertTrue(run.until { state.sessions.none { it.phone == PHONE } })
        assertTrue(run.until { run.activity is LoginActivity })
    }

    @Test
    fun job82_language_theChosenOneIsKept_andTheAppStartsAgain() {
        val main = openMineTab()
        main.findViewById<View>(R.id.my_service_switch_language_group).performClick()
        check(run.until { run.activity is LanguageActivity })
        val page = run.activity
        page.findViewById<View>(R.id.mRadioButton2).performClick()
        run.click(text(R.string.alert_button_confirm))
        closeWithResult(main, page)
        assertEquals(text(R.string.locale_cn), PreferenceDataStoreManager.getValue<String>(PreferenceDataStoreKey.SWITCH_LANGUAGE))
        // the app starts again from the sign-in page
        assertTrue(run.until { main.isFinishing && run.activities.drop(run.activities.indexOf(page)).any { it is LoginActivity } })
    }

    @Test
    fun job83_feedback_reachesTheServer_andTheMineTabConfirmsIt() {
        val main = openMineTab()
        main.findViewById<View>(R.id.my_service_cs_group).performClick()
        check(run.until { run.activity is FeedbackV9Activity })
        val page = run.activity
        run.see("Driver service")
        page.findViewById<EditText>(R.id.name_input_edit_text).setText("Mei")
        page.findViewById<EditText>(R.id.feedback_contact_edit_text).setText("The driver was kind")
        page.findViewById<View>(R.id.view_popup_button).findViewById<View>(R.id.btn_cta).performClick()
        val mine = state.part(MineState::class.java) { MineState() }
        assertTrue(run.until { mine.suggestions.isNotEmpty() })
        with(mine.suggestions.single()) {
            assertEquals(PHONE, get("From").asString)
            assertEquals(1, get("MsgId").asInt)
            assertTrue(get("Context").asString.endsWith(") The driver was kind"))
        }
        closeWithResult(main, page)
        run.see(text(R.string.feedback_alert_title_didRecieve))
    }

    @Test
    fun job86_guideAndPrivacy_openTheServersPages() {
        val main = openMineTab()
        main.findViewById<View>(R.id.my_service_tutorial_group).performClick()
        assertTrue(run.until { run.activity is WebViewV9Activity })
        assertEquals("${StandInServer.url}Document/Help/FAQ.html", run.activity.intent.getStringExtra(WebViewActivity.WEB_URL))
        main.findViewById<View>(R.id.my_service_privacy_group).performClick()
        assertTrue(run.until { run.activity is WebViewComposeActivity })
        assertEquals("${StandInServer.url}Document/Help/Privacy.html", run.activity.intent.getStringExtra(DeeplinkArgumentKey.DEEPLINK_URL.value))
    }

    @Test
    fun job87_insurance_opensTheInsurersPageWithTheServersSignature() {
        state.part(PaymentState::class.java) { PaymentState() }.methods[PHONE] = mutableListOf(PaymentMethod(1, "Credit", "VISA", "1111"))
        val main = openMineTab()
        main.findViewById<View>(R.id.my_main_functions_insurance).performClick()
        assertTrue(run.until { run.activity is WebViewActivity })
        val signature = state.part(MineState::class.java) { MineState() }.insuranceSignatures.getValue(PHONE)
        val intent = run.activity.intent
        assertEquals("${StandInServer.url}Insurance/Welcome", intent.getStringExtra(WebViewActivity.WEB_URL))
        assertEquals("userId=$PHONE&caid=${state.members.getValue(PHONE).cAliasId}&signature=$signature", intent.getStringExtra(WebViewActivity.POST_DATA))
    }

    @Test
    fun insurance_withoutACard_asksForOneFirst() {
        val main = openMineTab()
        main.findViewById<View>(R.id.my_main_functions_insurance).performClick()
        run.see(text(R.string.common_alert_payment_insurance_binding_required_title))
        assertTrue(state.part(MineState::class.java) { MineState() }.insuranceSignatures.isEmpty())
    }

    @Test
    fun job88_memberLevel_opensTheLevelPageOfTheMembersLevel() {
        val main = openMineTab()
        run.see("LinMei")
        main.findViewById<View>(R.id.v_level_click_section).performClick()
        assertTrue(run.until { run.activity is WebViewActivity })
        assertEquals("${StandInServer.url}AppApi/CustInfo/VIPInfo?lv=0", run.activity.intent.getStringExtra(WebViewActivity.WEB_URL))
    }

    /** Taps what shows [text] in any window: its Compose node, else its view or the nearest parent that takes taps (a list row). */
    private fun tap(text: String) {
        run.see(text)
        fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        val global = Class.forName("android.view.WindowManagerGlobal").let { it.getMethod("getInstance").invoke(null) }
        @Suppress("UNCHECKED_CAST") val windows = global.javaClass.getMethod("getWindowViews").invoke(global) as List<View>
        val views = windows.filter { it.isShown }.flatMap(::all)
        views.filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .lastOrNull { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { t -> t.text } == text }
            ?.let { it.config[SemanticsActions.OnClick].action!!.invoke(); return }
        var view: View = views.last { it is TextView && it.isShown && it.text.toString() == text }
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /** Pumps the main looper until the app starts another app's activity (a dialler, a browser); its intent. */
    private fun startedElsewhere(): Intent? {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(run.app).nextStartedActivity?.let { if (it.component?.packageName != run.app.packageName) return it }
            Thread.sleep(20)
        }
        return null
    }

    /** Opens the account page (the profile) from the Mine tab. */
    private fun openAccountFromMineTab() {
        openMineTab().findViewById<View>(R.id.my_service_account_group).performClick()
        run.see(text(R.string.account_center_title_last_name))
    }

    /** Taps the profile title bar's "more" button: the icon without a text at the right end of the bar. */
    private fun tapMoreOnProfile() {
        val compose = (run.activity.findViewById<ViewGroup>(R.id.profileV9Fragment).getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        run.layOut()
        val more = compose.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }.maxBy { it.boundsInRoot.left }
        more.config[SemanticsActions.OnClick].action!!.invoke()
        run.settle(1)
    }

    @Test
    fun job79_changePhone_theCodeSentToTheNewPhoneMovesTheAccount() {
        openAccountFromMineTab()
        run.click(text(R.string.account_center_title_account_phone))
        run.click(text(R.string.alert_button_keep))
        run.type(0, "0922333444")
        run.click(text(R.string.forgetPwd_btn_verify))
        run.type(0, state.lastOtp("0922333444")!!.code)
        run.type(0, "moved123")
        run.type(1, "moved123")
        run.click(text(R.string.common_title_next))
        run.click(text(R.string.confirm_change))
        assertTrue(run.until { "0922333444" in state.members })
        assertEquals("moved123", state.members.getValue("0922333444").password)
        assertFalse(PHONE in state.members)
        // signed out: the app goes back to the sign-in page
        assertTrue(run.until { run.activity is LoginActivity })
    }

    @Test
    fun job80_deleteAccount_theServerForgetsTheMember() {
        openAccountFromMineTab()
        tapMoreOnProfile()
        run.click(text(R.string.account_center_title_delete_account))
        run.type(0, PASSWORD)
        run.click(text(R.string.account_center_title_delete_account))
        run.click(text(R.string.account_center_title_delete))
        assertTrue(run.until { PHONE !in state.members })
        assertTrue(state.sessions.none { it.phone == PHONE })
        assertTrue(run.until { run.activity is LoginActivity })
    }

    @Test
    fun job81_favourites_aSavedOneIsListed_renamedAndDeletedAtTheServer() {
        val mine = state.part(MineState::class.java) { MineState() }
        mine.favourites[PHONE] = mutableListOf(JsonObject().apply {
            addProperty("Id", 7); addProperty("Type", 99); addProperty("Name", "Gym")
            add("Addr", JsonObject().apply { addProperty("Address", "No. 7, Songren Rd") })
        })
        openMineTab().findViewById<View>(R.id.my_service_favors).performClick()
        check(run.until { run.activity is FavorV9Activity })
        tap("Gym")
        run.settle(1)
        run.activity.findViewById<EditText>(R.id.et_name).setText("Pool")
        run.activity.findViewById<View>(R.id.view_popup_button).findViewById<View>(R.id.btn_cta).performClick()
        assertTrue(run.until { mine.favourites.getValue(PHONE).single().get("Name").asString == "Pool" })
        tap("Pool")
        run.settle(1)
        run.activity.findViewById<View>(R.id.iv_right).performClick()
        run.click(text(R.string.favorite_delete_alert_button_delete))
        assertTrue(run.until { mine.favourites.getValue(PHONE).isEmpty() })
    }

    @Test
    fun job84_lostProperty_listsTheRecentRide_andCallsItsDriver() {
        val driver = RideDriver("D1234", "Chen Da-wei", "5678", "TDA-5678", "0933111222")
        val rides = state.part(RideState::class.java) { RideState() }
        val main = openMineTab()
        state.locked { rides.order(PHONE, "Taipei Main Station", "Songshan Airport", System.currentTimeMillis() - 3_600_000, driver) }.finished = true
        main.findViewById<View>(R.id.my_service_lost_group).performClick()
        check(run.until { run.activity is LostPropertyV9Activity })
        val page = run.activity
        run.see(run.app.getString(R.string.my_record_no_format, driver.iveNo))
        page.findViewById<View>(R.id.item_record_contact).performClick()
        tap(text(R.string.alert_button_confirm))
        val dial = startedElsewhere()!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:%2331%230933111222", dial.dataString)
        assertTrue(page.isFinishing)
    }

    // --- the rules the account jobs rest on

    @Test
    fun accountWithAnOpenRide_canNeitherChangeItsPhoneNorBeDeleted() {
        state.part(MineState::class.java) { MineState() }.holds.add(PHONE)
        openAccountFromMineTab()
        run.click(text(R.string.account_center_title_account_phone))
        run.click(text(R.string.alert_button_keep))
        run.see(text(R.string.account_center_alert_title_not_allow_edit_phone))
        run.click(text(R.string.alert_button_IKnow))
        tapMoreOnProfile()
        run.click(text(R.string.account_center_title_delete_account))
        run.see(text(R.string.account_center_alert_title_not_allow_delete_account))
        assertTrue(PHONE in state.members)
        assertTrue(state.received.none { it.endsWith("ChangePhone") || it.endsWith("Disable") || it.endsWith("MessageOTP") })
    }

    @Test
    fun deleteAccount_wrongPassword_isShownAndNothingIsDeleted() {
        openAccountFromMineTab()
        tapMoreOnProfile()
        run.click(text(R.string.account_center_title_delete_account))
        run.type(0, "wrong999")
        run.click(text(R.string.account_center_title_delete_account))
        run.see(text(R.string.login_common_error_text_pwd))
        assertTrue(PHONE in state.members)
        assertFalse(state.received.any { it.endsWith("Disable") })
    }
}
