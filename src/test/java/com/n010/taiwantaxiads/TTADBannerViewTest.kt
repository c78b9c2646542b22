/*
 * Composes the banner in a Robolectric activity, serves it from an OkHttp MockWebServer, and
 * checks the requests it sends and the callbacks it fires. setUp points TTADBannerView.adServerUrl
 * at the server before any banner is composed. The dispatcher answers playlist paths with
 * playlistStatus and the two-post playlist, and every other path with a JSON "ok". showBanner
 * composes the banner and returns its activity. waitFor sleeps and idles the main looper until a
 * callback has set its flag. takeRequest reads requests back in the order the server received
 * them, so each assertion follows the order in which the banner sent them.
 */
package com.n010.taiwantaxiads

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's banner (TTADBannerViewComposable, as TTAdBanner places it) against a local ad server. */
@RunWith(RobolectricTestRunner::class)
class TTADBannerViewTest {
    /**
     * This empty rule starts no activity. showBanner builds one with Robolectric, and the rule is
     * used only for waitForIdle.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = MockWebServer()
    /**
     * This is the status of every playlist answer. The failure test sets it to 500 before
     * showBanner, because the playlist is requested once the banner is composed.
     */
    private var playlistStatus = 200

    /**
     * The playlist has two posts with one material each. The banner puts their impression and
     * clickTracking values into the count paths, for example /PlayCountPost/imp-10 and
     * /ClickCountPost/clk-100, as the tests assert.
     */
    private val playlist = """
        [{"cacheId":1,"postId":10,"deviceId":3,"impression":"imp-10","postMaterials":[
            {"postId":10,"materialId":100,"title":"Ride deal","description":"10% off","ctaButton":"Go",
             "ctaUrl":"https://ads.example/deal","clickTracking":"clk-100","filePath":""}]},
         {"cacheId":2,"postId":20,"deviceId":3,"impression":"imp-20","postMaterials":[
            {"postId":20,"materialId":200,"title":"Coffee","description":"","ctaButton":"Buy",
             "ctaUrl":"https://ads.example/coffee","clickTracking":"clk-200","filePath":""}]}]
    """.trimIndent()

    @Before
    fun setUp() {
        // The dispatcher chooses its answer by path prefix alone, so the order of requests never
        // changes what is answered. Any path other than a playlist gets a 200 whose body is the
        // quoted string ok.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.startsWith("/Playlist3/")) MockResponse().setResponseCode(playlistStatus).setBody(playlist)
                else MockResponse().setBody("\"ok\"")
        }
        server.start()
        // server.url("/") ends in a slash and carries the port of this test's server. The value is
        // a static, so every setUp sets it again for the new server.
        TTADBannerView.adServerUrl = server.url("/").toString()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun drivingBanner_asksForItsPlaylist_andCountsEachPostsPlayOnce() {
        var loaded = false
        val activity = showBanner(layoutType = 1, onAdLoaded = { loaded = true })
        // The path is the token, the layout's name and the device ad id ("0" until one is stored).
        assertEquals("/Playlist3/YOUR_AD_TOKEN,Driving,0", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
        // The flag is set by the banner's callback, and waitFor keeps the main looper running
        // until that has happened.
        waitFor { loaded }
        // The first page's play count follows the load. No page has been changed yet.
        assertEquals("/PlayCountPost/imp-10", server.takeRequest(5, TimeUnit.SECONDS)!!.path)

        val pager = find<ViewPager2>(activity.window.decorView)
        assertEquals(2, pager.adapter!!.itemCount)
        // smoothScroll false makes each move take effect at once. The walk goes 1, 0, 1, so a
        // return to an already counted post must send no second count.
        pager.setCurrentItem(1, false)
        pager.setCurrentItem(0, false)
        pager.setCurrentItem(1, false)
        assertEquals("/PlayCountPost/imp-20", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
        // No request within 300 ms means there was neither a second imp-10 nor a second imp-20.
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS))
    }

    @Test
    fun tappingAnAd_countsTheClick_opensItsLink_andTellsTheApp() {
        var loaded = false
        val clicked = mutableListOf<String?>()
        val activity = showBanner(layoutType = 0, onAdLoaded = { loaded = true }, onAdClicked = { clicked += it })
        waitFor { loaded }
        val pager = find<ViewPager2>(activity.window.decorView)
        // find does not search inside a RecyclerView, so the pager's pages are not reached through
        // the view tree. Instead the test creates and binds a holder for position 0 itself, with a
        // FrameLayout as its parent.
        val adapter = pager.adapter as ADPageAdapter
        val holder = adapter.createViewHolder(FrameLayout(activity), adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        (holder as ADPageAdapter.NormalAdViewHolder).adButton.performClick()

        // The next three requests are taken in whatever order they arrived. Only the click count
        // is required to be among them, and a missing request fails at the !!.
        val counts = List(3) { server.takeRequest(5, TimeUnit.SECONDS)!!.path }
        assertTrue("/ClickCountPost/clk-100" in counts)
        // nextStartedActivity returns the intent the click started. It is a VIEW of the first
        // material's ctaUrl.
        val opened = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://ads.example/deal", opened.dataString)
        // onAdClicked receives the material's title, once.
        assertEquals(listOf<String?>("Ride deal"), clicked)
    }

    @Test
    fun aFailedPlaylist_reachesTheAppsErrorCallback() {
        // This must be set before showBanner, because composing the banner sends the playlist
        // request.
        playlistStatus = 500
        var error: String? = null
        showBanner(layoutType = 2, onAdFailedToLoad = { error = it })
        waitFor { error != null }
        // The message carries the HTTP status of the failed playlist answer.
        assertEquals("Ad request failed: HTTP 500", error)
    }

    /**
     * Callbacks left out default to doing nothing.
     */
    private fun showBanner(
        layoutType: Int,
        onAdClicked: (String?) -> Unit = {},
        onAdLoaded: () -> Unit = {},
        onAdFailedToLoad: (String) -> Unit = {},
    ): ComponentActivity {
        // setup() takes the activity through create, start and resume before setContent is called.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            TTADBannerViewComposable(
                layoutType = layoutType,
                onAdClicked = onAdClicked,
                onAdLoaded = onAdLoaded,
                onAdFailedToLoad = onAdFailedToLoad,
            )
        }
        // waitForIdle lets the first composition run before the caller starts reading requests.
        compose.waitForIdle()
        return activity
    }

    /**
     * The deadline is 5 s of wall-clock time, and running out throws IllegalStateException("timed
     * out"). Each round sleeps 10 ms so the server's threads can answer, then runs the main
     * looper's due tasks.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private inline fun <reified T : View> find(view: View): T =
        findOrNull(view, T::class.java) ?: error("no ${T::class.java.simpleName}")

    /**
     * The search is depth-first in child order and returns the first match. It never descends into
     * a RecyclerView, although a RecyclerView that itself matches is still returned.
     */
    private fun <T : View> findOrNull(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup && view !is RecyclerView) {
            for (i in 0 until view.childCount) findOrNull(view.getChildAt(i), type)?.let { return it }
        }
        return null
    }
}
