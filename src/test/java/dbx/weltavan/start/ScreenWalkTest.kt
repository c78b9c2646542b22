/*
 * Signs in by touch on a 360 x 740 dp screen, then walks the four bottom tabs, the favourites list
 * and the logout dialog. checkControls checks each view that takes a click on every screen. setUp
 * resets the key store, the server's state and every preference store before AppRun is created.
 * tearDown stops Koin so the next test's app can start its own. The sign-in screen is checked
 * through Compose semantics bounds. The later screens are checked through views, with touches
 * cancelled so that nothing is clicked.
 */
package dbx.weltavan.start

import android.graphics.Rect
import android.view.View
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintHelper
import androidx.fragment.app.DialogFragment
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import dbx.weltavan.R
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.mainpage.MainPageActivity
import dbx.weltavan.v9.mine.favor.FavorV9Activity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer

/**
 * The screens on a phone of 360 x 740 dp, walked by touch from the start: each control that a screen shows has a
 * size, lies on the screen (or in what scrolls there) and takes a touch at its centre.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = WeltaVanApplication::class, qualifiers = "w360dp-h740dp-xhdpi")
class ScreenWalkTest {
    private lateinit var run: AppRun

    @Before
    fun setUp() {
        // The provider is installed before the app starts, so every key the app creates goes into
        // an empty in-memory store.
        MemoryKeyStore.install()
        StandInServer.state.reset()
        // Every preference store type is cleared so that no value carries over from an earlier
        // test.
        PreferenceDataStoreType.values().forEach { PreferenceDataStoreManager.clear(it) }
        run = AppRun()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun walkByTouchFromTheStart_eachControlHasASizeAPlaceAndTakesATouch() {
        // The member exists on the server before the app starts, so the typed phone and password
        // can sign in.
        StandInServer.state.addMember(PHONE, PASSWORD).privacyAccepted = true
        // The preference is written before start so the launch reads it.
        PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.WELCOME_PAGE_V9, true, PreferenceDataStoreType.TAIWAN_TAXI_NAME)
        run.start()
        run.see(run.app.getString(R.string.login_button_login))
        // The window's pixel size is the area that each node's centre must lie in.
        val window = Rect(0, 0, run.activity.window.decorView.width, run.activity.window.decorView.height)
        // a node in a part of 0 px (a sheet or dialog that is not up) is not shown
        run.clickableNodes().filter { node -> generateSequence(node.parent) { it.parent }.all { !it.boundsInWindow.isEmpty } }.forEach {
            val bounds = it.boundsInWindow
            // A failed check names the node's semantics config and its bounds.
            assertTrue("sign-in: ${it.config} at $bounds", bounds.width > 0 && bounds.height > 0 && window.contains(bounds.center.x.toInt(), bounds.center.y.toInt()))
        }
        run.type(0, PHONE)
        run.type(1, PASSWORD)
        // Among clickable nodes whose whole text is the login label, the last one is used. Only
        // its window bounds are needed.
        val login = with(run) { clickableNodes().last { it.text() == app.getString(R.string.login_button_login) } }.boundsInWindow
        // The touch is sent through the window at the button's centre rather than through OnClick,
        // so a view covering the button would take it instead.
        run.touch(run.activity.window.decorView, login.center.x, login.center.y)
        // If the main page never opens within 15 s, the texts on screen become the failure
        // message.
        assertTrue(run.texts().toString(), run.until { run.activity is MainPageActivity })
        val main = run.activity as MainPageActivity
        val tabs = main.findViewById<BottomNavigationView>(R.id.bnve)
        // Each tab is tapped at its centre and must then be selected. Its screen is checked under
        // the tab's resource entry name.
        for (tab in listOf(R.id.navHome, R.id.navLifeHouse, R.id.navPay, R.id.navMine)) {
            run.tap(tabs.findViewById(tab))
            assertEquals(tab, tabs.selectedItemId)
            checkControls(run.app.resources.getResourceEntryName(tab), main.window.decorView)
        }
        // from the mine tab: the favourites' list, then the logout's question
        run.tap(main.findViewById(R.id.my_service_favors))
        assertTrue(run.until { run.activity is FavorV9Activity })
        checkControls("favourites", run.activity.window.decorView)
        // The favourites activity is finished so that the main page is the screen in use again.
        run.activity.finish()
        val logout = main.findViewById<View>(R.id.my_service_logout)
        // With immediate set to true, the logout row is scrolled into view at once. layOut then
        // applies the new positions before the tap.
        logout.requestRectangleOnScreen(Rect(0, 0, logout.width, logout.height), true)
        run.layOut()
        run.tap(logout)
        // single throws unless exactly one dialog fragment is visible.
        val question = main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single { it.isVisible }
        checkControls("logout", question.requireView())
    }

    /** Each shown view that takes a click: not 0 px, on the screen unless it scrolls there, and the one a touch at its centre reaches. */
    private fun checkControls(screen: String, root: View) {
        // Laying out first makes sizes and positions include any pending change.
        run.layOut()
        // Only shown, clickable views with an id are checked, and constraint helper views are left
        // out.
        val faults = run.views(root).filter { it.isShown && it.isClickable && it.id != View.NO_ID && it !is ConstraintHelper }.mapNotNull { view ->
            val shown = Rect()
            // The view counts as scrolling when any ancestor is a scrolling container.
            val scrolls = generateSequence(view.parent as? View) { it.parent as? View }.any(::scrolls)
            when {
                view.width == 0 || view.height == 0 -> "is 0 px"
                // getGlobalVisibleRect is false when no part of the view is visible. That is
                // allowed only inside something that scrolls.
                !view.getGlobalVisibleRect(shown) -> if (scrolls) null else "is off the screen"
                else -> run.touch(view, shown.exactCenterX(), shown.exactCenterY(), tap = false)
                    .takeUnless { taken -> generateSequence(taken) { it.parent as? View }.any { it === view } }
                    ?.let { "is covered by ${name(it)}" }
            }?.let { "$screen: ${name(view)} $it" }
        }
        // All faults of the screen are reported together in one message.
        assertTrue(faults.joinToString("\n"), faults.isEmpty())
    }

    private fun scrolls(view: View) = view is ScrollView || view is NestedScrollView || view is HorizontalScrollView ||
        view is RecyclerView || view is AbsListView || view is ViewPager || view is ViewPager2

    /**
     * The name is the class's simple name followed by the id's entry name, or nothing when there
     * is no id. This matters because the covering view may have no id.
     */
    private fun name(view: View) = "${view.javaClass.simpleName} " + if (view.id == View.NO_ID) "" else view.resources.getResourceEntryName(view.id)
}
