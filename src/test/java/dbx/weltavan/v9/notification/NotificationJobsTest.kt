/*
 * Robolectric tests that drive the notification centre and the push-preference page through
 * AppRun, then check what the StandInServer state recorded. Before each test, setUp clears the
 * in-memory key store, the server state and every preference store, and only then builds a fresh
 * AppRun. After each test, tearDown stops Koin. The view-tree walk in views feeds both clickRow
 * and toggle. openCentre seeds announcements, signs in, opens the centre and waits for every
 * title. Each test then acts on screen and asserts on the server's read marks, visible notices or
 * stored user settings.
 */
package dbx.weltavan.v9.notification

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import com.google.android.material.tabs.TabLayout
import dbx.weltavan.R
import dbx.weltavan.start.AppRun
import dbx.weltavan.start.MemoryKeyStore
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.start.PHONE
import dbx.weltavan.start.signIn
import dbx.weltavan.v9.notification.main.NotificationV9Activity
import dbx.weltavan.v9.notification.setting.NoticeSettingActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.Announcement
import standin.server.StandInServer
import standin.server.notices

/** The notification centre and push preferences, from the start and sign-in as the device runs them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WeltaVanApplication::class)
class NotificationJobsTest {
    /**
     * One shared StandInServer state for the whole class; setUp resets it, so announcements and
     * read marks from one test never reach the next.
     */
    private val state = StandInServer.state
    private lateinit var run: AppRun

    @Before
    fun setUp() {
        // The order matters: keys, server state and preferences are all cleared before AppRun is
        // constructed, so the new run starts from empty stores.
        MemoryKeyStore.install()
        state.reset()
        // Every PreferenceDataStoreType value is cleared, so nothing one test wrote to preferences
        // is read by the next.
        PreferenceDataStoreType.values().forEach { PreferenceDataStoreManager.clear(it) }
        run = AppRun()
    }

    @After
    fun tearDown() {
        // WeltaVanApplication starts Koin for each test's application; stopping it here lets the
        // next test start it again without a clash.
        stopKoin()
    }

    /**
     * Flattens the tree depth-first, parent before children, so a decor view holding A, which
     * holds B, gives [decor, A, B]; a view that is not a ViewGroup gives just itself.
     */
    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Clicks the row (the nearest clickable view) that shows [text]. */
    private fun clickRow(text: String) {
        // Waits for the text first, so the search below runs against a screen that already shows
        // it.
        run.see(text)
        // last picks the final match in tree order when several shown TextViews carry the same
        // text; it throws if none matches.
        var view: View = views(run.activity.window.decorView).last { it is TextView && it.isShown && it.text.toString() == text }
        // The TextView is usually not clickable itself, so this climbs parents until it reaches
        // the clickable row that owns it.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        run.settle(1)
    }

    /** Signs in, the server holding [titles] as announcements, and opens the notification centre on its announcement tab, as the main page's bell does. */
    private fun openCentre(vararg titles: String) {
        // Ids are 1-based positions, so the first title gets id 1 and the second gets id 2; each
        // body is the title followed by ": the whole text", which the first test looks for.
        titles.forEachIndexed { i, title -> notices(state).announcements.add(Announcement(i + 1, title, "$title: the whole text")) }
        val main = run.signIn()
        NotificationV9Activity.launch(main)
        // check throws at once if the centre never becomes the current activity, instead of
        // letting later lookups fail on the wrong screen.
        check(run.until { run.activity is NotificationV9Activity })
        // Tab index 1 is the announcement tab; the !! fails if the layout has fewer than two tabs.
        run.activity.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        titles.forEach { run.see(it) }
    }

    @Test
    fun centreListsTheServersAnnouncements_andOpensOnesText() {
        openCentre("Fares change in May", "New airport service")
        clickRow("New airport service")
        // "New airport service" is the second title, so its id is 2, the number the read check
        // below looks for.
        run.see("New airport service: the whole text")
        // opening a notice reads it at the server
        assertTrue(run.until { notices(state).read[PHONE].orEmpty().contains(2) })
    }

    @Test
    fun listSettings_deleteAll_removesTheNoticesAtTheServer() {
        openCentre("Fares change in May")
        // iv_right opens the list settings, where delete-all is offered.
        run.activity.findViewById<View>(R.id.iv_right).performClick()
        // The same label is clicked twice: the second click acts on whatever the first click
        // brought up bearing that label.
        run.click(run.app.getString(R.string.announcement_button_alldelete))
        run.click(run.app.getString(R.string.announcement_button_alldelete))
        assertTrue(run.until { notices(state).visible(PHONE).isEmpty() })
    }

    /** Toggles the [index]th switch on screen (a Compose node with a toggle state). */
    private fun toggle(index: Int) {
        // Compose content is reached through views that implement ViewRootForTest; merged
        // semantics are used, and only nodes that have both a toggle state and a click action
        // count as switches, in tree order across all roots.
        val switches = views(run.activity.window.decorView).filterIsInstance<ViewRootForTest>()
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .filter { SemanticsProperties.ToggleableState in it.config && SemanticsActions.OnClick in it.config }
        // Invokes the node's click action directly rather than simulating a touch; the !! fails if
        // the node carries no action.
        switches[index].config[SemanticsActions.OnClick].action!!.invoke()
        run.settle(1)
    }

    @Test
    fun pushPreferences_theSwitchIsKeptAtTheServer() {
        run.signIn()
        NoticeSettingActivity.launch(run.activity)
        check(run.until { run.activity is NoticeSettingActivity })
        // Waits for the page title before toggling, so the switches are composed by the time
        // toggle collects them.
        run.see(run.app.getString(R.string.setting_title_notify))
        // location sharing, distance check, offers push, ride sound: the third is the offers push
        toggle(2)
        assertTrue(run.until {
            // The safe-call chain yields null while any level is missing, and null == false is
            // false, so the condition holds only once the stored flag is actually false.
            notices(state).userSettings[PHONE]?.getAsJsonObject("NotificationSettings")?.get("PromotionsAndOffersPush")?.asBoolean == false
        })
    }
}
