/*
 * Tests the tracker's event path against a MockWebServer. setUp starts the server and points the
 * event endpoint at its /track-event/ path before any initialize. Each test tracks an event, reads
 * the one request, inspects its header and JSON body, then polls the local DB queue until the send
 * result is applied. The second test also reseeds the queue with an exhausted event and
 * reinitializes EventManager, expecting that event to be deleted without a request.
 */
package com.dalraren.omnisegment

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Events as the app's BebitManager tracks them, against a local event API. */
@RunWith(RobolectricTestRunner::class)
class OmniSegmentEventTest {
    private val server = MockWebServer()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        server.start()
        OmniSegment.changeEventApiEndpoint(server.url("/track-event/").toString())
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun aTrackedEvent_isSentAsJsonWithTheAppsKey_andLeavesTheQueue() {
        server.enqueue(MockResponse())
        OmniSegment.initialize(app, "key-1", "tid-1")
        OmniSegment.setUid("42")
        OmniSegment.trackEvent(OSGEvent.custom("RideFinished", "{\"car\":\"taxi\"}"))

        // The timed takeRequest returns null when nothing arrives, and the !! turns that into a
        // test failure.
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/track-event/", request.path)
        assertEquals("key-1", request.getHeader("X-API-KEY"))
        val event = JSONObject(request.body.readUtf8())
        assertEquals("RideFinished", event.getString("action"))
        assertEquals("{\"car\":\"taxi\"}", event.getString("value"))
        assertEquals("event", event.getString("hit_type"))
        assertEquals("tid-1", event.getString("tid"))
        assertEquals("42", event.getString("uid"))
        // The row is removed after the response comes back, off the test thread, so the test polls
        // instead of checking once.
        waitFor { DBHelper(app).allEvents.isEmpty() }
    }

    @Test
    fun aRefusedEvent_staysQueuedWithItsRetryCounted_andOnePastItsRetriesIsDropped() {
        server.enqueue(MockResponse().setResponseCode(500))
        OmniSegment.initialize(app, "key-1", "tid-1")
        OmniSegment.trackEvent(OSGEvent.purchase("job-9", 250, emptyList()))

        val event = JSONObject(server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8())
        assertEquals("Purchase", event.getString("action"))
        assertEquals("job-9", event.getString("transaction_id"))
        assertEquals(250, event.getInt("transaction_revenue"))
        // singleOrNull yields null for zero rows or several, so this holds only when exactly one
        // row with one counted retry remains.
        waitFor { DBHelper(app).allEvents.singleOrNull()?.retryCount == 1 }

        // At the next start, an event that failed four times goes without another try.
        val db = DBHelper(app)
        // The failed row is deleted so that the row inserted next, with retry count 4, is the only
        // one queued.
        db.delete(db.allEvents.single().id)
        db.insert(DBEvent(0, "{\"action\":\"Old\"}", 4))
        EventManager.getInstance().initialize(app)
        waitFor { DBHelper(app).allEvents.isEmpty() }
        // A null within 300 ms shows that the deletion happened without any request reaching the
        // server.
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS))
    }

    /**
     * Polls every 10 ms for up to 5 seconds, idling the main looper each round so posted callbacks
     * run. check throws IllegalStateException when the time runs out.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
