/*
 * Drives the app under Robolectric through a signed-in ride. Each test first sets up
 * StandInServer's state under its lock. It then assigns a call to RideServer.driver, signs in
 * through AppRun, and polls with run.until or run.see until the app's Socket.IO chat or SignalR
 * hub has caught up. setUp rebuilds the key store, the server state and the preference stores
 * before making a fresh AppRun, so the tests share nothing but StandInServer.state. tearDown
 * clears the jobs, closes both connections and stops Koin.
 */
package dbx.weltavan.v9.chat

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.gson.JsonParser
import com.weltavan.signalr.SignalRManager
import dbx.weltavan.R
import dbx.weltavan.start.AppRun
import dbx.weltavan.start.MemoryKeyStore
import dbx.weltavan.start.PHONE
import dbx.weltavan.start.signIn
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.model.enums.TraStateType
import dbx.weltavan.v9.base.signalr.SignalRHelper
import dbx.weltavan.v9.base.socketio.SocketIOClient
import dbx.weltavan.v9.base.socketio.model.enum_.RoleType
import dbx.weltavan.v9.ride.RideServer
import dbx.weltavan.v9.ride.ShadowBitmapDescriptorFactory
import dbx.weltavan.v9.superappride.SuperAppRideCarFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import standin.server.CarJob
import standin.server.CarState
import standin.server.ChatState
import standin.server.StandInServer

/** The ride's real-time channels: the chat with the driver (Socket.IO) and the ride events the hub pushes (SignalR). */
@RunWith(RobolectricTestRunner::class)
@Config(application = WeltaVanApplication::class, shadows = [ShadowBitmapDescriptorFactory::class])
class ChatJobsTest {
    private val state = StandInServer.state
    private lateinit var run: AppRun

    @Before
    fun setUp() {
        MemoryKeyStore.install()
        state.reset()
        ShadowChoreographer.setPaused(true)
        // Every preference store is cleared, so no sign-in or ride data from an earlier test
        // reaches the new run.
        PreferenceDataStoreType.values().forEach { PreferenceDataStoreManager.clear(it) }
        run = AppRun()
    }

    @After
    fun tearDown() {
        try {
            // The server's jobs are cleared under the state lock first. The run is then started
            // and settled once more before the SignalR and Socket.IO connections are closed.
            state.locked { cars().jobs.clear() }
            run.start()
            run.settle(1)
            SignalRHelper.closeSignalR()
            SocketIOClient.distroySocketConnect()
        } finally {
            // This sits in finally so that Koin is stopped even if closing a connection throws. A
            // Koin left running would make the next test's startKoin fail.
            stopKoin()
        }
    }

    private fun cars() = state.part(CarState::class.java) { CarState() }

    /** A call the server took for the member from Taipei Main Station, booked for [bookTime] when given. */
    private fun call(bookTime: String? = null): CarJob = state.locked {
        // The call is taken under the state lock. A null bookTime makes the let return null and
        // orEmpty return nothing, so the body has no BookTime key. A bookTime of X appends
        // ,"BookTime":"X" after SvcType.
        cars().take(PHONE, JsonParser.parseString(
            """{"From":{"Address":"Taipei Main Station","Lat":25.047924,"Lng":121.517081},"To":{"Address":"Taipei 101","Lat":25.033964,"Lng":121.564472},"SvcType":"0"${bookTime?.let { ",\"BookTime\":\"$it\"" }.orEmpty()}}"""
        ).asJsonObject)
    }

    /**
     * Walks depth first, each fragment before its children, so a page hosted inside another
     * fragment is found too.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Searches the whole decor view tree and returns null when no view with the id is shown. When
     * several shown views share the id, the last one in the pre-order walk wins.
     */
    private fun shownView(id: Int): View? = views(run.activity.window.decorView).lastOrNull { it.id == id && it.isShown }

    @Test
    fun chatWithTheDriver_sendsTheMembersMessageAndShowsTheDriversReply() {
        val order = state.locked { RideServer.rides.assign(call(), RideServer.driver) }
        val main = run.signIn()
        var page: SuperAppRideCarFragment? = null
        // The lambda stores the resumed page as it looks, so page is set once check passes. On a
        // timeout the message lists the screen's texts.
        check(run.until(30) { page = fragments(main.supportFragmentManager).filterIsInstance<SuperAppRideCarFragment>().firstOrNull { it.isResumed }; page != null }) { run.texts().toString() }
        // the chat is offered once the app joined the ride's chat room on the chat server
        assertTrue(run.until(30) { page!!.presenter.getCurrentVehicleInfo()?.let(page!!.presenter::isChatRoomEnable) == true })
        run.see(run.app.getString(R.string.common_title_chat))
        shownView(R.id.ll_action_one)!!.performClick()
        // The chat opens in its own activity, and the send button being shown marks it as ready.
        assertTrue(run.until(30) { run.activity is TextChatRoomActivity && shownView(R.id.ib_send_msg) != null })

        (shownView(R.id.et_input_msg) as EditText).setText("I'm in a red coat")
        shownView(R.id.ib_send_msg)!!.performClick()
        val chat = state.part(ChatState::class.java) { ChatState() }
        // The server keeps chat messages per jobId. The test waits for one with the rider role and
        // the typed text.
        assertTrue(run.until(30) { state.locked { chat.messages[order.jobId].orEmpty().any { it.role == RoleType.RIDER.value && it.message == "I'm in a red coat" } } })

        // The driver's reply comes from the server side, and the app must show it within 30.
        state.locked { chat.driverSays(order, "I'm two minutes away") }
        run.see("I'm two minutes away", 30)
    }

    @Test
    fun bookedRide_theHubsEvents_showTheDriverAssignedThenTheDriversCancel() {
        val job = call(bookTime = "2026/12/16 10:00")
        run.signIn()
        // The test waits for the hub connection first, so the assignment made next is pushed to an
        // app that is already connected.
        assertTrue(run.until(30) { SignalRManager.isSignalRConnected() })
        state.locked { RideServer.rides.assign(job, RideServer.driver) }
        run.see(run.app.getString(R.string.reservation_popup_content_reservation_success), 30)
        // the driver gives the booking back: it is searching for a car again, with the driver-cancel flag
        state.locked { job.traState = TraStateType.SEARCHING_CAR.value }
        run.see(run.app.getString(R.string.reservation_popup_content_driver_cancel_above_one_hour), 30)
    }
}
