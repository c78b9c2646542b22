/*
 * Checks the main page after a sign-in: its four tabs and the back key, an open order's waiting
 * page, the home-service tiles, deep links arriving at start or on a running page, the pop-up
 * announcement, an ad banner and the super-app guide. Each test starts from the same fresh state
 * as the login tests (reset server state, in-memory key store, cleared data stores, a new AppRun),
 * and Koin is stopped afterwards. Most tests first seed StandInServer.state with boards, ads,
 * deep-link actions, announcements, orders or payment methods. They then sign in with run.signIn
 * and poll with run.until for what the app made of it. Outcomes are checked on both sides: the
 * app's activities, fragments, views and intent extras, and the records the server kept.
 */
package dbx.weltavan.v9.mainpage

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.material.bottomnavigation.BottomNavigationView
import dbx.weltavan.R
import dbx.weltavan.start.AppRun
import dbx.weltavan.start.signIn
import dbx.weltavan.start.MemoryKeyStore
import dbx.weltavan.start.PASSWORD
import dbx.weltavan.start.PHONE
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.announcement.AnnouncementV9DialogFragment
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.AnnouncementDataObj
import dbx.weltavan.v9.base.model.enums.ActionType
import dbx.weltavan.v9.base.model.enums.AnnouncementUserBehavior
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.model.enums.ScreenLocationType
import dbx.weltavan.v9.base.model.enums.TraStateType
import dbx.weltavan.v9.base.webview.WebViewComposeActivity
import dbx.weltavan.v9.base.webview.WebViewV9Activity
import dbx.weltavan.v9.callcar.CallCarFragment
import dbx.weltavan.v9.homeservice.HomeServiceFragment
import dbx.weltavan.v9.lifehouse.LifeHouseFragment
import dbx.weltavan.v9.login.LoginActivity
import dbx.weltavan.v9.mine.my.MyFragment
import dbx.weltavan.v9.mine.super_app_guide.SuperAppGuideActivity
import dbx.weltavan.v9.payment.settings.PaymentSettingActivity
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
import org.robolectric.shadows.ShadowChoreographer
import com.google.gson.JsonObject
import standin.server.CarState
import standin.server.Ad
import standin.server.DeepLinkAction
import standin.server.Announcement
import standin.server.LifeBoard
import standin.server.PaymentMethod
import standin.server.PaymentState
import standin.server.StandInServer
import standin.server.home
import standin.server.notices

/** The home jobs, from the start and sign-in as the device runs them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WeltaVanApplication::class)
class HomeJobsTest {
    /**
     * The shared server state; reset in setUp and seeded per test before the app starts.
     */
    private val state = StandInServer.state
    private lateinit var run: AppRun

    @Before
    fun setUp() {
        MemoryKeyStore.install()
        state.reset()
        // Clears every data store, so flags such as the welcome-page one left by an earlier test
        // are gone.
        PreferenceDataStoreType.values().forEach { PreferenceDataStoreManager.clear(it) }
        run = AppRun()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * True when any fragment of the given class in the main page's fragment manager is visible,
     * not merely added.
     */
    private fun MainPageActivity.shown(type: Class<*>) = supportFragmentManager.fragments.any { type.isInstance(it) && it.isVisible }

    /**
     * The bottom navigation bar; its item ids (navHome, navMine, navLifeHouse) are what the tests
     * click and compare.
     */
    private fun MainPageActivity.tabs() = findViewById<BottomNavigationView>(R.id.bnve)

    @Test
    fun mainPage_showsTheFourTabs_andBackReturnsHome() {
        val main = run.signIn()
        // The four tab labels, as shown in the test's locale.
        listOf("Home", "Life", "Pay", "Mine").forEach { run.see(it) }
        assertTrue(run.until { main.shown(HomeServiceFragment::class.java) })

        // Clicks the Mine item's view directly, as a tap would.
        main.tabs().findViewById<View>(R.id.navMine).performClick()
        assertTrue(run.until { main.shown(MyFragment::class.java) })

        // Uses the deprecated back call, whose warning is suppressed; back on the Mine tab must
        // both show the home fragment and reselect the Home item.
        @Suppress("DEPRECATION") main.onBackPressed()
        assertTrue(run.until { main.shown(HomeServiceFragment::class.java) })
        assertEquals(R.id.navHome, main.tabs().selectedItemId)
    }

    @Test
    fun memberWithAnOpenOrder_findsItsWaitingPageFromTheHomePage() {
        // the waiting page's endless animation: frames run as the clock is moved (as in CarJobsTest)
        ShadowChoreographer.setPaused(true)
        // a designated driver the member asked for, still searching
        val from = JsonObject().apply { addProperty("Lat", 25.047924); addProperty("Lng", 121.517081); addProperty("DisplayTitle", "Taipei Main Station") }
        // part returns the CarState of the server state, making it with CarState() if absent. take
        // opens the order for PHONE from Taipei Main Station and returns the job, whose state the
        // finally block changes.
        val job = state.part(CarState::class.java) { CarState() }.take(PHONE, JsonObject().apply { add("From", from); addProperty("SvcType", 1); add("AgentInfo", JsonObject()) })
        // The try makes sure the order is cancelled and the app restarted even when an assertion
        // fails.
        try {
            val main = run.signIn()
            // The call-car fragment must be resumed, not only added, before its texts are looked
            // for.
            assertTrue(run.until { main.supportFragmentManager.fragments.any { it is CallCarFragment && it.isResumed } })
            // the page waits for that order, as the server keeps it: the pick-up, and the driver's words
            run.see("Taipei Main Station")
            run.see(run.app.getString(R.string.searching_car_label_help_driver_title_part1_no_fee_can_not_add))
        } finally {
            // the order ends, then the app's pages close with a new start, which opens no waiting page again
            job.traState = TraStateType.TASK_CANCEL.value
            run.start()
            run.settle(1)
        }
    }

    @Test
    fun homeServiceHub_tilesOpenTheServersBoards() {
        val laundry = "${StandInServer.url}life/laundry"
        // A life board at LIFE_MIDDLE whose action is INNER_WEB, pointing at the laundry page.
        home(state).lifeBoards.add(LifeBoard(ScreenLocationType.LIFE_MIDDLE.value, laundry, ActionType.INNER_WEB.value))
        val main = run.signIn()
        run.see(run.app.getString(R.string.super_app_home_service_title_laundry))
        run.see(run.app.getString(R.string.callCarService_title_designatedDriving))
        val laundryTile = main.findViewById<View>(R.id.view_laundry)
        // The tile gets its listener only once the boards have come from the server, so this polls
        // for it.
        assertTrue(run.until { laundryTile.hasOnClickListeners() })
        // no board for the shopping service: its tile opens nothing
        assertFalse(main.findViewById<View>(R.id.view_shopping).hasOnClickListeners())

        laundryTile.performClick()
        assertTrue(run.until { run.activity is WebViewV9Activity })
        // The web page opens the board's URL, passed in the WEB_URL extra.
        assertEquals(laundry, run.activity.intent.getStringExtra("WEB_URL"))
    }

    @Test
    fun deepLink_opensItsTab() {
        // The link intent is aimed at LoginActivity, as a link from outside the app arrives;
        // signIn carries it through the sign-in.
        val main = run.signIn(Intent(Intent.ACTION_VIEW, Uri.parse("my55688://find_expert"), run.app, LoginActivity::class.java))
        assertTrue(run.until { main.tabs().selectedItemId == R.id.navLifeHouse })
    }

    @Test
    fun deepLinkToTheOpenMainPage_opensTheLifePageAtItsAddress() {
        val main = run.signIn()
        assertTrue(run.until { main.shown(HomeServiceFragment::class.java) })
        val page = "${StandInServer.url}life/spring"
        val link = Uri.parse("my55688://find_expert?deeplink_url=${Uri.encode(page)}")
        // Delivers the link to the running main page through onNewIntent, rather than starting a
        // new activity.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, Intent(Intent.ACTION_VIEW, link, run.app, MainPageActivity::class.java))
        // The view of the last visible LifeHouseFragment, or null while none is shown yet.
        fun life() = main.supportFragmentManager.fragments.filterIsInstance<LifeHouseFragment>().lastOrNull { it.isVisible }?.view
        // Uri.encode keeps the page URL intact as the single deeplink_url parameter. The test
        // passes once any WebView in the Life page has loaded exactly that URL.
        assertTrue(run.until { life()?.let { run.views(it) }.orEmpty().filterIsInstance<WebView>().any { shadowOf(it).lastLoadedUrl == page } })
    }

    @Test
    fun pushLinkOfABusinessUnit_opensThePageTheServerResolvesItsActionTo() {
        val page = "${StandInServer.url}campaign/spring"
        // Keyed by the ExecuteAction value the link below carries, spring_sale; the server
        // resolves it to an INNER_WEB action with the campaign page.
        home(state).deepLinkActions["spring_sale"] = DeepLinkAction(ActionType.INNER_WEB.value, webviewUrl = page)
        val link = "my55688://deeplink_bu_dynamic?BusinessUnit=2&MixpanelEvent=spring&ExecuteAction=spring_sale&UtmSource=push&UtmMedium=app&UtmCampaign=spring"
        // signed in as run.signIn() does, the page opening right over the main page
        state.addMember(PHONE, PASSWORD).privacyAccepted = true
        PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.WELCOME_PAGE_V9, true, PreferenceDataStoreType.TAIWAN_TAXI_NAME)
        // The first start carries the link, so the page must open once the sign-in typed next has
        // finished.
        run.start(Intent(Intent.ACTION_VIEW, Uri.parse(link), run.app, LoginActivity::class.java))
        run.type(0, PHONE)
        run.type(1, PASSWORD)
        run.click(run.app.getString(R.string.login_button_login))
        assertTrue(run.texts().toString(), run.until { run.activity is WebViewComposeActivity })
        // The resolved page arrives in the deeplink_url extra of the Compose web page.
        assertEquals(page, run.activity.intent.getStringExtra("deeplink_url"))
    }

    @Test
    fun announcementPopsUpOnce_andItsAnswerReachesTheServer() {
        // Announcement 7 marked to pop up.
        notices(state).announcements.add(Announcement(7, "Spring rides", "Ten rides, one free", popUp = true))
        val main = run.signIn()
        run.see("Spring rides")
        // single() fails if the dialog was shown no times or more than once.
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<AnnouncementV9DialogFragment>().single()
        // the text its "more" button opens
        assertEquals("Ten rides, one free", (dialog.requireArguments().getSerializable(AnnouncementV9DialogFragment.KEY_ANNOUNCEMENT_DATA_OBJ) as AnnouncementDataObj).announcementNotificationInfo?.content)
        // Taps the close icon in the dialog's window, where the activity's own views cannot find
        // it.
        dialog.requireDialog().findViewById<View>(R.id.ivClose).performClick()
        // The close tap is reported to the server as a HOME_ANNOUNCEMENT_CLOSE_CLICK event for id
        // 7.
        assertTrue(run.until { notices(state).events.any { it.id == 7 && it.event == AnnouncementUserBehavior.HOME_ANNOUNCEMENT_CLOSE_CLICK.value } })
    }

    @Test
    fun adBanner_showsTheServersAd_andItsTapOpensTheAdsPage() {
        val page = "${StandInServer.url}ads/spring"
        // An ad for the PAYMENT_SETTING location: an image URL, a target page and an INNER_WEB
        // action.
        home(state).ads.add(Ad(ScreenLocationType.PAYMENT_SETTING.value, "${StandInServer.url}ads/spring.png", page, ActionType.INNER_WEB.value))
        // PHONE has one saved card at the server, so the payment settings page has a method to
        // list.
        state.part(PaymentState::class.java) { PaymentState() }.methods[PHONE] = mutableListOf(PaymentMethod(1, "Credit", "VISA", "1111"))
        run.signIn()
        // the Mine page opens the member's payment methods so
        PaymentSettingActivity.launch(run.app, isFromMyPage = true)
        // A lambda rather than a value, so each call looks in whichever activity is current.
        val banner = { run.activity.findViewById<View>(R.id.iv_banner) }
        // Waits for both the page and the banner's listener, which is set only once the ad has
        // loaded.
        assertTrue(run.until { run.activity is PaymentSettingActivity && banner()?.hasOnClickListeners() == true })
        banner().performClick()
        assertTrue(run.until { run.activity is WebViewV9Activity })
        assertEquals(page, run.activity.intent.getStringExtra("WEB_URL"))
    }

    @Test
    fun superAppGuide_theSwitchIsKeptAtTheServer_andTheAppStartsAgain() {
        run.signIn()
        SuperAppGuideActivity.launch(run.activity)
        assertTrue(run.until { run.activity is SuperAppGuideActivity })
        val guide = run.activity
        // through the guide's pages to the switch on the last one
        repeat(3) { guide.findViewById<View>(R.id.btn_next).performClick(); run.settle(1) }
        // The switch is stored at the server under the member's phone.
        assertTrue(run.until { home(state).superApp[PHONE] == true })
        // the app starts again from the sign-in page
        assertTrue(run.until { guide.isFinishing && run.activities.drop(run.activities.indexOf(guide)).any { it is LoginActivity } })
    }
}
