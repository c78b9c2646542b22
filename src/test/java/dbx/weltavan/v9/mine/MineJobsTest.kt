/*
 * Runs the Mine tab's pages for a signed-in member: profile edits, password and phone changes,
 * account deletion, language, feedback, guide, privacy, insurance, member level, favourites, lost
 * property and the share page, plus the refusals these rest on. Members come in by two ways.
 * signedIn opens a session at the server and fills WeltaVanApplication.commonBean directly, for
 * pages started by intent. openMineTab signs in through the login page and taps the bottom tab.
 * Pages opened for a result need closeWithResult, because the result has to be handed back to the
 * main page by hand. The helpers tap, all and startedElsewhere reach what the app's finders
 * cannot: Compose nodes and views in every window, and activities of other apps.
 */
package dbx.weltavan.v9.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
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
import dbx.weltavan.activities.ShareActivity
import dbx.weltavan.dialogs.addFriendDialog
import dbx.weltavan.util.PreferencesKey
import dbx.weltavan.util.PreferencesManager
import dbx.weltavan.start.AppRun
import dbx.weltavan.start.MemoryKeyStore
import dbx.weltavan.start.PASSWORD
import dbx.weltavan.start.PHONE
import dbx.weltavan.start.signIn
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.model.api_object.FavoriteType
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
import dbx.weltavan.v9.mine.favor.map.FavorMapFragment
import dbx.weltavan.v9.base.wrapper.dialogfragment.AddFavoriteLocationDialogFragment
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

/** The Mine tab's jobs, each page opened as the Mine tab's router opens it for a signed-in member, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WeltaVanApplication::class)
class MineJobsTest {
    /**
     * The shared server state; each test seeds it through part(...) and reads back what the app
     * sent.
     */
    private val state = StandInServer.state
    private lateinit var run: AppRun

    @Before
    fun setUp() {
        MemoryKeyStore.install()
        state.reset()
        // Clears every data store, so no session, language or welcome flag carries over from
        // another test.
        PreferenceDataStoreType.values().forEach { PreferenceDataStoreManager.clear(it) }
        run = AppRun()
    }

    @After
    fun tearDown() {
        // Koin's global context is stopped so the next test's application can start it.
        stopKoin()
    }

    /**
     * Resolves the app's string resources, so labels compared match what the pages show.
     */
    private fun text(id: Int) = run.app.getString(id)

    /**
     * A member whose sign-in the server has taken: the session's tokens and the member's data stand
     * in the app's CommonBean as the login presenter leaves them.
     */
    private fun signedIn(phone: String = "0912345678", password: String = "secret123"): Member {
        // Adds the member with privacy accepted and fixed names. name is LinMei, the last name
        // followed by the first, the form editLastName expects after an edit.
        val member = state.addMember(phone, password).also {
            it.privacyAccepted = true
            it.lastName = "Lin"
            it.firstName = "Mei"
            it.name = "LinMei"
            it.email = "mei@example.com"
        }
        // openSession makes the server know the member's tokens, so requests signed with them are
        // accepted.
        val session = state.openSession(member)
        WeltaVanApplication.commonBean.apply {
            account = phone
            // The app's common bean gets the same access and key tokens the server just issued;
            // without them the profile page's requests would carry no session.
            serverAccessToken = ServerAccessToken(accessToken = session.accessToken, keyToken = session.keyToken)
            // Only the "AppApi" signature of the session is put into the bean.
            signature = Signature(appApi = session.signatures["AppApi"])
            customerInfo = CustomerInfo().also {
                it.custName = member.name
                it.lastName = member.lastName
                it.firstName = member.firstName
                it.email = member.email
            }
        }
        // Returns the server's own member record, so tests can poll its fields after the app's
        // requests.
        return member
    }

    /** The profile page as the Mine tab's router opens it. */
    private fun openProfile() {
        // Starts the profile page directly with an empty bundle under KEY_PROFILE_BUNDLE, the
        // extra the page reads.
        run.start(Intent(run.app, ProfileV9Activity::class.java).putExtra("KEY_PROFILE_BUNDLE", Bundle()))
        run.see(text(R.string.account_center_title_last_name))
    }

    @Test
    fun editLastName_isStoredAndShown() {
        val member = signedIn()
        openProfile()
        run.click(text(R.string.account_center_title_last_name))
        run.type(0, "Chen")
        run.click(text(R.string.alert_button_save))
        // The edit is checked on the server record and polled, since the request completes after
        // the tap.
        assertTrue(run.until { member.lastName == "Chen" })
        // The server rebuilds the full name from the new last name and the kept first name: Chen +
        // Mei gives ChenMei.
        assertEquals("ChenMei", member.name)
        run.see("Chen")
        // the page asked for the member's portrait version, then for the portrait
        assertTrue(run.until { state.locked { "POST /AppApi/CustPortrait/Get" in received } })
    }

    @Test
    fun sex_aMemberWithoutOne_picksOne_andItIsStoredAndShown() {
        val member = signedIn()
        openProfile()
        run.click(text(R.string.account_center_title_gender))
        run.click(text(R.string.female))
        // Tapped as a finger would: if the confirm button's Compose node is still disabled,
        // nothing is tapped.
        tap(text(R.string.alert_button_confirm), asAFinger = true)
        // The server stores the pick as "F".
        assertTrue("the chosen sex reached no server", run.until { member.sex == "F" })
        // The profile row shows the label and the chosen sex joined by one space.
        run.see("${text(R.string.account_center_title_gender)} ${text(R.string.female)}")
    }

    @Test
    fun changePassword_theServerTakesTheNewOneAndTheSessionEnds() {
        val member = signedIn()
        openProfile()
        run.click(text(R.string.account_center_title_change_pwd))
        run.type(0, "newpass77")
        run.type(1, "newpass77")
        run.click(text(R.string.common_alert_button_save_change))
        // The server record holds the new password once the request has gone through.
        assertTrue(run.until { member.password == "newpass77" })
        run.see(text(R.string.update_success))
        run.click(text(R.string.alert_button_confirm))
        // After confirming, no session for the member is left at the server.
        assertTrue(run.until { state.sessions.none { it.phone == member.phone } })
    }

    @Test
    fun changePassword_tooShortOrNotRepeated_isNotSent() {
        val member = signedIn()
        openProfile()
        run.click(text(R.string.account_center_title_change_pwd))
        // "abc" twice: both fields agree, but the password is too short.
        run.type(0, "abc")
        run.type(1, "abc")
        run.click(text(R.string.common_alert_button_save_change))
        run.type(0, "newpass77")
        // The second attempt is long enough but the two fields differ.
        run.type(1, "newpass78")
        run.click(text(R.string.common_alert_button_save_change))
        run.settle(2)
        // Neither attempt reached the server: the password is still the one signedIn set.
        assertEquals("secret123", member.password)
        run.see(text(R.string.update_password_label_password_not_matched))
    }

    /** Signs in through the login page (a member the server knows as LinMei) and opens the main page's Mine tab. */
    private fun openMineTab(): MainPageActivity {
        // run.signIn signs in through the login page with the PHONE member.
        val main = run.signIn()
        // The name is changed at the server only after the sign-in, so the Mine tab must fetch it
        // when opened.
        state.members.getValue(PHONE).name = "LinMei"
        main.findViewById<BottomNavigationView>(R.id.bnve).findViewById<View>(R.id.navMine).performClick()
        // check rather than assert: an IllegalStateException here means the setup failed, not the
        // job under test.
        check(run.until { main.supportFragmentManager.fragments.any { it is MyFragment && it.isVisible } })
        return main
    }

    /** A page the Mine tab opened for a result closes: the system hands its result back to the main page. */
    private fun closeWithResult(main: Activity, page: Activity) {
        // Waits until the page finishes itself, after which its result code and intent are set.
        check(run.until { page.isFinishing })
        // Robolectric does not return results on its own. The main page receives the page's result
        // code and intent against the intent it started for a result.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        // Lets the main page act on the result.
        run.settle(1)
    }

    @Test
    fun mineTab_showsTheMembersName_andLogoutEndsTheSession() {
        val main = openMineTab()
        run.see("LinMei")
        // the version line: the label, then the app's version, no placeholder left
        run.see("10.12.0")
        // No '%' may be left: the format argument was filled.
        run.texts().first { "10.12.0" in it }.let { assertFalse(it, '%' in it) }
        main.findViewById<View>(R.id.my_service_logout).performClick()
        run.click(text(R.string.myItem_button_logout))
        assertTrue(run.until { state.sessions.none { it.phone == PHONE } })
        assertTrue(run.until { run.activity is LoginActivity })
    }

    @Test
    fun language_theChosenOneIsKept_andTheAppStartsAgain() {
        val main = openMineTab()
        main.findViewById<View>(R.id.my_service_switch_language_group).performClick()
        check(run.until { run.activity is LanguageActivity })
        val page = run.activity
        // The second radio button chooses the language stored as locale_cn.
        page.findViewById<View>(R.id.mRadioButton2).performClick()
        run.click(text(R.string.alert_button_confirm))
        closeWithResult(main, page)
        // The choice is kept in the SWITCH_LANGUAGE data store entry.
        assertEquals(text(R.string.locale_cn), PreferenceDataStoreManager.getValue<String>(PreferenceDataStoreKey.SWITCH_LANGUAGE))
        // the app starts again from the sign-in page
        assertTrue(run.until { main.isFinishing && run.activities.drop(run.activities.indexOf(page)).any { it is LoginActivity } })
    }

    @Test
    fun feedback_reachesTheServer_andTheMineTabConfirmsIt() {
        val main = openMineTab()
        main.findViewById<View>(R.id.my_service_cs_group).performClick()
        check(run.until { run.activity is FeedbackV9Activity })
        val page = run.activity
        // The feedback page shows its topic list from the server before the form is filled.
        run.see("Driver service")
        page.findViewById<EditText>(R.id.name_input_edit_text).setText("Mei")
        page.findViewById<EditText>(R.id.feedback_contact_edit_text).setText("The driver was kind")
        page.findViewById<View>(R.id.view_popup_button).findViewById<View>(R.id.btn_cta).performClick()
        val mine = state.part(MineState::class.java) { MineState() }
        // Polls until the server has recorded a suggestion.
        assertTrue(run.until { mine.suggestions.isNotEmpty() })
        // single() also fails if the feedback was sent twice.
        with(mine.suggestions.single()) {
            assertEquals(PHONE, get("From").asString)
            assertEquals(1, get("MsgId").asInt)
            // Context is the text the member wrote, preceded by text in brackets; only the ending
            // is checked.
            assertTrue(get("Context").asString.endsWith(") The driver was kind"))
        }
        closeWithResult(main, page)
        // The Mine tab confirms the feedback only after closeWithResult hands it the page's
        // result.
        run.see(text(R.string.feedback_alert_title_didRecieve))
    }

    @Test
    fun guideAndPrivacy_openTheServersPages() {
        val main = openMineTab()
        main.findViewById<View>(R.id.my_service_tutorial_group).performClick()
        assertTrue(run.until { run.activity is WebViewV9Activity })
        // The guide opens the server's FAQ page in the WEB_URL extra.
        assertEquals("${StandInServer.url}Document/Help/FAQ.html", run.activity.intent.getStringExtra(WebViewActivity.WEB_URL))
        main.findViewById<View>(R.id.my_service_privacy_group).performClick()
        assertTrue(run.until { run.activity is WebViewComposeActivity })
        // The privacy page opens in the Compose web page, under the deep-link URL key instead.
        assertEquals("${StandInServer.url}Document/Help/Privacy.html", run.activity.intent.getStringExtra(DeeplinkArgumentKey.DEEPLINK_URL.value))
    }

    @Test
    fun insurance_opensTheInsurersPageWithTheServersSignature() {
        // A saved card at the server; without one the insurance entry asks for a card first, as
        // the next test shows.
        state.part(PaymentState::class.java) { PaymentState() }.methods[PHONE] = mutableListOf(PaymentMethod(1, "Credit", "VISA", "1111"))
        val main = openMineTab()
        main.findViewById<View>(R.id.my_main_functions_insurance).performClick()
        assertTrue(run.until { run.activity is WebViewActivity })
        // The signature the server issued when the app asked for it; getValue throws if none was
        // requested.
        val signature = state.part(MineState::class.java) { MineState() }.insuranceSignatures.getValue(PHONE)
        val intent = run.activity.intent
        assertEquals("${StandInServer.url}Insurance/Welcome", intent.getStringExtra(WebViewActivity.WEB_URL))
        // POST_DATA is a form body: userId is the phone, caid the member's cAliasId and signature
        // the issued one. For example "userId=<PHONE>&caid=<cAliasId>&signature=<sig>".
        assertEquals("userId=$PHONE&caid=${state.members.getValue(PHONE).cAliasId}&signature=$signature", intent.getStringExtra(WebViewActivity.POST_DATA))
    }

    @Test
    fun insurance_withoutACard_asksForOneFirst() {
        val main = openMineTab()
        main.findViewById<View>(R.id.my_main_functions_insurance).performClick()
        run.see(text(R.string.common_alert_payment_insurance_binding_required_title))
        // No card means no signature request reached the server.
        assertTrue(state.part(MineState::class.java) { MineState() }.insuranceSignatures.isEmpty())
    }

    @Test
    fun memberLevel_opensTheLevelPageOfTheMembersLevel() {
        val main = openMineTab()
        // Waits until the member's data has loaded, before the level section is tapped.
        run.see("LinMei")
        main.findViewById<View>(R.id.v_level_click_section).performClick()
        assertTrue(run.until { run.activity is WebViewActivity })
        // lv=0 is the level of a member just added, passed in the page URL.
        assertEquals("${StandInServer.url}AppApi/CustInfo/VIPInfo?lv=0", run.activity.intent.getStringExtra(WebViewActivity.WEB_URL))
    }

    /**
     * Taps what shows [text] in any window: its Compose node, else its view or the nearest parent that takes taps (a list row).
     * With [asAFinger], a disabled Compose node takes no tap, as on a screen.
     */
    private fun tap(text: String, asAFinger: Boolean = false) {
        // Fails early if the text is not shown anywhere.
        run.see(text)
        // Lists a view and all its descendants, depth first, parent before children.
        fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        // WindowManagerGlobal is reached through reflection; its getWindowViews gives the root
        // view of every window, dialogs included, not only the activity's.
        val global = Class.forName("android.view.WindowManagerGlobal").let { it.getMethod("getInstance").invoke(null) }
        @Suppress("UNCHECKED_CAST") val windows = global.javaClass.getMethod("getWindowViews").invoke(global) as List<View>
        // Only roots that are shown are searched, so hidden windows cannot take the tap.
        val views = windows.filter { it.isShown }.flatMap(::all)
        // Among the Compose nodes, the last clickable one whose merged texts, joined with a space,
        // equal text exactly is tapped.
        views.filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .lastOrNull { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { t -> t.text } == text }
            ?.let { if (!asAFinger || SemanticsProperties.Disabled !in it.config) it.config[SemanticsActions.OnClick].action!!.invoke(); return }
        // Otherwise the last shown TextView with exactly that text; EditTexts are skipped so a
        // typed value is not taken for a label.
        var view: View = views.last { it is TextView && it !is EditText && it.isShown && it.text.toString() == text }
        // Climbs to the nearest ancestor with a click listener, as a list row takes the tap for
        // its text.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /** Pumps the main looper until the app starts another app's activity (a dialler, a browser); its intent. */
    private fun startedElsewhere(): Intent? {
        // Up to 150 rounds, each advancing the main looper 100 ms (15 s of looper time), with a 20
        // ms real pause for background threads.
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Started activities of the app's own package are taken off the queue and skipped; the
            // first one of another package is returned.
            shadowOf(run.app).nextStartedActivity?.let { if (it.component?.packageName != run.app.packageName) return it }
            Thread.sleep(20)
        }
        // null when no other app was started; callers assert with !!.
        return null
    }

    /** Opens the account page (the profile) from the Mine tab. */
    private fun openAccountFromMineTab() {
        // Goes through openMineTab, so the member signs in for real and the account page gets the
        // login's session.
        openMineTab().findViewById<View>(R.id.my_service_account_group).performClick()
        run.see(text(R.string.account_center_title_last_name))
    }

    /** Taps the profile title bar's "more" button: the icon without a text at the right end of the bar. */
    private fun tapMoreOnProfile() {
        // The Compose root sits two levels inside the profileV9Fragment container: the first child
        // of its first child.
        val compose = (run.activity.findViewById<ViewGroup>(R.id.profileV9Fragment).getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        // Lays out first, so every node has its bounds.
        run.layOut()
        // The node with the largest left bound among the buttons is the rightmost one.
        val more = compose.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }.maxBy { it.boundsInRoot.left }
        more.config[SemanticsActions.OnClick].action!!.invoke()
        run.settle(1)
    }

    @Test
    fun changePhone_theCodeSentToTheNewPhoneMovesTheAccount() {
        openAccountFromMineTab()
        run.click(text(R.string.account_center_title_account_phone))
        // Goes past the first alert before the new phone is typed.
        run.click(text(R.string.alert_button_keep))
        run.type(0, "0922333444")
        run.click(text(R.string.forgetPwd_btn_verify))
        // The newest OTP the server sent to the new phone; !! throws if none was sent.
        run.type(0, state.lastOtp("0922333444")!!.code)
        run.type(0, "moved123")
        run.type(1, "moved123")
        run.click(text(R.string.common_title_next))
        run.click(text(R.string.confirm_change))
        // The server moves the member to the new key.
        assertTrue(run.until { "0922333444" in state.members })
        // The password set during the change is now the one under the new phone.
        assertEquals("moved123", state.members.getValue("0922333444").password)
        // The old phone key is gone at the server.
        assertFalse(PHONE in state.members)
        // signed out: the app goes back to the sign-in page
        assertTrue(run.until { run.activity is LoginActivity })
    }

    @Test
    fun deleteAccount_theServerForgetsTheMember() {
        openAccountFromMineTab()
        tapMoreOnProfile()
        run.click(text(R.string.account_center_title_delete_account))
        // The password is typed, then a button with the same label as the menu item confirms it.
        run.type(0, PASSWORD)
        run.click(text(R.string.account_center_title_delete_account))
        // A last alert's delete button confirms.
        run.click(text(R.string.account_center_title_delete))
        assertTrue(run.until { PHONE !in state.members })
        // Deleting also ends the member's sessions at the server.
        assertTrue(state.sessions.none { it.phone == PHONE })
        assertTrue(run.until { run.activity is LoginActivity })
    }

    @Test
    fun favourites_aSavedOneIsListed_andRenamedAtTheServer() {
        val mine = state.part(MineState::class.java) { MineState() }
        // A saved favourite in the shape the server's favourites list takes: Id, Type, Name and
        // Addr.Address.
        mine.favourites[PHONE] = mutableListOf(JsonObject().apply {
            addProperty("Id", 7); addProperty("Type", FavoriteType.OTHER.value); addProperty("Name", "Gym")
            add("Addr", JsonObject().apply { addProperty("Address", "No. 7, Songren Rd") })
        })
        openMineTab().findViewById<View>(R.id.my_service_favors).performClick()
        check(run.until { run.activity is FavorV9Activity })
        tap("Gym")
        // Uses until(30), a larger bound than the default, because the name field shows only after
        // the edit page opens.
        check(run.until(30) { run.activity.findViewById<EditText>(R.id.et_name)?.isShown == true })
        run.activity.findViewById<EditText>(R.id.et_name).setText("Pool")
        // The page's popup button saves the rename.
        run.activity.findViewById<View>(R.id.view_popup_button).findViewById<View>(R.id.btn_cta).performClick()
        // Still one favourite, renamed at the server.
        assertTrue(run.until { mine.favourites.getValue(PHONE).single().get("Name").asString == "Pool" })
    }

    @Test
    fun favourites_anAddressFoundOnTheMap_isAddedThenDeleted() {
        val mine = state.part(MineState::class.java) { MineState() }
        openMineTab().findViewById<View>(R.id.my_service_favors).performClick()
        check(run.until { run.activity is FavorV9Activity })
        val page = run.activity as FavorV9Activity
        tap(text(R.string.favorite_button_title_add_favorite))
        var map: FavorMapFragment? = null
        // The map fragment is read inside the poll, since it is added after the tap; the test goes
        // on only once it is resumed.
        check(run.until { map = page.supportFragmentManager.fragments.filterIsInstance<FavorMapFragment>().firstOrNull(); map?.isResumed == true })
        val view = map!!.requireView()
        // The address input's first EditText takes the query.
        all(view.findViewById(R.id.favor_map_address_input_view)).filterIsInstance<EditText>().first().setText("Taipei 101")
        // the server's place search lists the place; the user picks it
        val results = view.findViewById<View>(R.id.favor_address_recommend_list)
        // The result row comes from the server's place search, so this polls with the larger
        // bound.
        check(run.until(30) { all(results).any { it is TextView && it.isShown && it.text.toString() == "Taipei 101" } })
        tap("Taipei 101")
        // The next-step button takes the picked place to the naming dialog.
        view.findViewById<View>(R.id.favor_next_step).findViewById<View>(R.id.btn_next_step).performClick()
        var dialog: AddFavoriteLocationDialogFragment? = null
        check(run.until { dialog = page.supportFragmentManager.fragments.filterIsInstance<AddFavoriteLocationDialogFragment>().firstOrNull(); dialog?.isResumed == true })
        dialog!!.requireView().findViewById<EditText>(R.id.location_name_edit_text).setText("Tower")
        dialog!!.requireView().findViewById<View>(R.id.viewPopupButton).findViewById<View>(R.id.btn_cta).performClick()
        // The saved favourite reaches the server under the typed name.
        assertTrue(run.until(30) { mine.favourites[PHONE].orEmpty().any { it.get("Name").asString == "Tower" } })
        val saved = mine.favourites.getValue(PHONE).single()
        // The address comes from the place the search returned, so it contains its road, not the
        // typed query.
        assertTrue(saved.getAsJsonObject("Addr").get("Address").asString.contains("Xinyi Road"))
        tap("Tower")
        // Tapping the saved favourite opens its page, whose right icon shows once it is laid out.
        check(run.until { run.activity.findViewById<View>(R.id.iv_right)?.isShown == true })
        run.activity.findViewById<View>(R.id.iv_right).performClick()
        run.click(text(R.string.favorite_delete_alert_button_delete))
        // The delete alert's button empties the member's list at the server.
        assertTrue(run.until { mine.favourites.getValue(PHONE).isEmpty() })
    }

    /**
     * Same depth-first listing as the one inside tap: the view itself, then each child's subtree
     * in order.
     */
    private fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun lostProperty_listsTheRecentRide_andCallsItsDriver() {
        // The driver's fields in RideDriver's order; the last one, 0933111222, is the phone the
        // dial intent must end with.
        val driver = RideDriver("D1234", "Chen Da-wei", "5678", "TDA-5678", "0933111222")
        val rides = state.part(RideState::class.java) { RideState() }
        val main = openMineTab()
        // A finished ride from an hour ago (3_600_000 ms), added under state.locked after the
        // sign-in, so the lost-property page loads it when opened.
        state.locked { rides.order(PHONE, "Taipei Main Station", "Songshan Airport", System.currentTimeMillis() - 3_600_000, driver) }.finished = true
        main.findViewById<View>(R.id.my_service_lost_group).performClick()
        check(run.until { run.activity is LostPropertyV9Activity })
        val page = run.activity
        // The record row shows the driver's iveNo through the my_record_no_format string.
        run.see(run.app.getString(R.string.my_record_no_format, driver.iveNo))
        page.findViewById<View>(R.id.item_record_contact).performClick()
        // Confirms the alert shown before the call.
        tap(text(R.string.alert_button_confirm))
        val dial = startedElsewhere()!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial data ends with the driver's phone from RideDriver.
        assertEquals("tel:%2331%230933111222", dial.dataString)
        // The page finishes itself after handing over to the dialler.
        assertTrue(page.isFinishing)
    }

    /**
     * The share page, opened with the intent that MyV9Router builds (no v9 page opens it), for a member
     * whose session stands in the older generation's preferences, where its sign-in leaves it.
     */
    @Test
    fun share_aMemberIsAddedAsAFriend_andAnyoneElseIsInvitedBySms() {
        val member = signedIn()
        state.addMember("0933444555", "friend123")
        // openShare writes the session signedIn made into the older preferences.
        val page = openShare(member)
        // The empty-list view shows once the friend list loaded with no friends.
        check(run.until(30) { page.findViewById<View>(R.id.no_item).isShown })
        /** Looks the phone up in the add-friend dialog and taps the row's button ([button]: add or invite). */
        fun addOrInvite(phone: String, button: Int) {
            // Opens the add-friend dialog again for each phone.
            page.findViewById<View>(R.id.share_add).performClick()
            var dialog: addFriendDialog? = null
            check(run.until { dialog = page.supportFragmentManager.fragments.filterIsInstance<addFriendDialog>().firstOrNull(); dialog?.isResumed == true })
            val search = dialog!!.requireView().findViewById<EditText>(R.id.search)
            search.setText(phone)
            // Sends the search as the keyboard's search key would.
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            var found: View? = null
            // The first shown view with the wanted button id in the results list; polled because
            // the list fills after the server answers.
            check(run.until(30) { found = all(dialog!!.requireView().findViewById(R.id.rv_add_friend_list)).firstOrNull { it.id == button && it.isShown }; found != null })
            found!!.performClick()
        }
        addOrInvite("0933444555", R.id.add)
        // The server's friend map for the member now has the added phone as a key.
        assertTrue(run.until(30) { state.part(MineState::class.java) { MineState() }.friends[member.phone].orEmpty().containsKey("0933444555") })
        // The page's grid shows the new friend.
        assertTrue(run.until(30) { all(page.findViewById(R.id.gridView)).any { it is TextView && it.isShown && it.text.toString() == "0933444555" } })
        // 0955666777 is no member, so its row offers invite instead of add.
        addOrInvite("0955666777", R.id.invite)
        val sms = startedElsewhere()!!
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        // The SMS goes to the invited phone.
        assertEquals("smsto:0955666777", sms.dataString)
    }

    /** Opens the share page for [member], whose session stands in the older generation's preferences. */
    private fun openShare(member: Member): ShareActivity {
        // first throws if the member has no session at the server; signedIn opens one.
        val session = state.sessions.first { it.phone == member.phone }
        val app = run.app
        // Points the share page's domains at the server's URL.
        PreferencesManager.put(app, PreferencesKey.DISGW_DOMAIN, StandInServer.url)
        PreferencesManager.put(app, "55688", PreferencesKey.PHONE_API_DOMAIN, StandInServer.url)
        PreferencesManager.put(app, PreferencesKey.ACCOUNT, member.phone)
        PreferencesManager.put(app, PreferencesKey.KEY_TOKEN, session.keyToken)
        PreferencesManager.put(app, PreferencesKey.AccessToken, session.accessToken)
        // The session's signatures as the server made them.
        PreferencesManager.put(app, PreferencesKey.TokenInfo, session.signatures)
        // An expiry one hour ahead, in milliseconds since the epoch.
        PreferencesManager.put(app, PreferencesKey.TokenInfo_EXPIRED, System.currentTimeMillis() + 3_600_000)
        run.start(Intent(app, ShareActivity::class.java))
        // The share page is the activity just started.
        return run.activity as ShareActivity
    }

    /** A phone that is already in the friend list shows in the add-friend dialog as a plain row: it is not offered to be added again. */
    @Test
    fun share_aPhoneAlreadyAFriend_isNotOfferedToBeAddedAgain() {
        val member = signedIn()
        state.addMember("0933444555", "friend123")
        // The member already has the phone as a friend at the server before the page opens.
        state.part(MineState::class.java) { MineState() }.friends[member.phone] = linkedMapOf("0933444555" to "0933444555")
        val page = openShare(member)
        check(run.until(30) { all(page.findViewById(R.id.gridView)).any { it is TextView && it.isShown && it.text.toString() == "0933444555" } })
        page.findViewById<View>(R.id.share_add).performClick()
        var dialog: addFriendDialog? = null
        check(run.until { dialog = page.supportFragmentManager.fragments.filterIsInstance<addFriendDialog>().firstOrNull(); dialog?.isResumed == true })
        val search = dialog!!.requireView().findViewById<EditText>(R.id.search)
        search.setText("0933444555")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val list = dialog!!.requireView().findViewById<View>(R.id.rv_add_friend_list)
        // The phone row shows once the search has run.
        check(run.until(30) { all(list).any { it.id == R.id.phone && it.isShown && (it as TextView).text.toString() == "0933444555" } })
        // The row has no add button showing.
        assertTrue(all(list).none { it.id == R.id.add && it.isShown })
        // No member-existence check reached the server for the search.
        assertTrue(state.received.none { it.endsWith("CheckMemExists") })
    }

    // --- the rules the account jobs rest on

    @Test
    fun accountWithAnOpenRide_canNeitherChangeItsPhoneNorBeDeleted() {
        // The server holds PHONE as having an open ride, which it uses to refuse both jobs.
        state.part(MineState::class.java) { MineState() }.holds.add(PHONE)
        openAccountFromMineTab()
        run.click(text(R.string.account_center_title_account_phone))
        run.click(text(R.string.alert_button_keep))
        // The phone change is refused with an alert.
        run.see(text(R.string.account_center_alert_title_not_allow_edit_phone))
        run.click(text(R.string.alert_button_IKnow))
        // The delete entry is still reached through the more menu.
        tapMoreOnProfile()
        run.click(text(R.string.account_center_title_delete_account))
        run.see(text(R.string.account_center_alert_title_not_allow_delete_account))
        assertTrue(PHONE in state.members)
        // None of the change, disable or OTP requests went out.
        assertTrue(state.received.none { it.endsWith("ChangePhone") || it.endsWith("Disable") || it.endsWith("MessageOTP") })
    }

    @Test
    fun deleteAccount_wrongPassword_isShownAndNothingIsDeleted() {
        openAccountFromMineTab()
        tapMoreOnProfile()
        run.click(text(R.string.account_center_title_delete_account))
        run.type(0, "wrong999")
        run.click(text(R.string.account_center_title_delete_account))
        // The password error is shown and no deletion follows.
        run.see(text(R.string.login_common_error_text_pwd))
        assertTrue(PHONE in state.members)
        // No disable request reached the server.
        assertFalse(state.received.any { it.endsWith("Disable") })
    }

    @Test
    fun feedback_withAWrongEmail_isNotSent() {
        openMineTab().findViewById<View>(R.id.my_service_cs_group).performClick()
        check(run.until { run.activity is FeedbackV9Activity })
        val page = run.activity
        run.see("Driver service")
        page.findViewById<EditText>(R.id.name_input_edit_text).setText("Mei")
        // An email without '@' or a domain.
        page.findViewById<EditText>(R.id.email_input_edit_text).setText("mei-at-example")
        page.findViewById<EditText>(R.id.feedback_contact_edit_text).setText("The driver was kind")
        page.findViewById<View>(R.id.view_popup_button).findViewById<View>(R.id.btn_cta).performClick()
        // Gives the page time to finish if it were going to.
        run.settle(2)
        // The page stays open on the invalid email.
        assertFalse(page.isFinishing)
        // No suggestion request reached the server.
        assertTrue(state.received.none { it.endsWith("CustInfo/Suggest") })
    }
}
