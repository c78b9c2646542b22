/*
 * Checks how RetrofitNoKeyResultObserver sorts a call's outcome. State 0 is a success. Any other
 * state is a failure carrying the server's message and body. A dropped connection is an IO_ERROR
 * that keeps its IOException, and LOGOUT_ERROR sends a local broadcast. Each test queues one
 * MockWebServer answer, calls through a client built for that server, and reads what a Recorder
 * kept.
 */
package dbx.weltavan.v9.base.http.observer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Looper

import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.baseapi.LoginAPI
import dbx.weltavan.v9.base.http.RetrofitClient
import dbx.weltavan.v9.base.model.login.GetTokenByLoginRequest
import dbx.weltavan.v9.base.model.login.GetTokenByLoginResult
import dbx.weltavan.v9.callcar.broadcast.LocalEventBroadcast

import io.reactivex.Observable

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(application = WeltaVanApplication::class)
class RetrofitNoKeyResultObserverTest {

    private val server = MockWebServer()

    /** What reached the observer: the body on success, or the failure and its body. */
    private class Recorder : RetrofitNoKeyResultObserver<GetTokenByLoginResult>() {
        var success: GetTokenByLoginResult? = null
        var failure: RetrofitResultException? = null
        var failureData: GetTokenByLoginResult? = null

        override fun onSuccess(data: GetTokenByLoginResult) {
            success = data
        }

        override fun onFailure(e: RetrofitResultException, data: GetTokenByLoginResult?) {
            // super runs first so the observer's own failure handling still happens, including the
            // logout broadcast the last test waits for.
            super.onFailure(e, data)
            failure = e
            failureData = data
        }
    }

    @After
    fun tearDown() {
        server.shutdown()
        // Each test starts the app again, and with it Koin.
        stopKoin()
    }

    private fun call(): Recorder {
        // The http overload given a base URL, so no system property is needed here.
        val api = RetrofitClient.http(server.url("/").toString()).create(LoginAPI::class.java)
        // Plain subscribe: the assertions read the Recorder as soon as this returns, so the
        // outcome is delivered on this thread before then.
        return Recorder().also { api.getTokenByLogin(GetTokenByLoginRequest()).subscribe(it) }
    }

    @Test
    fun stateZeroIsASuccess() {
        server.enqueue(MockResponse().setBody("""{"Result":{"State":0,"Msg":"OK"},"AccessToken":"a1"}"""))

        val recorder = call()

        assertEquals("a1", recorder.success?.accessToken)
        assertNull(recorder.failure)
    }

    @Test
    fun serverErrorCodeIsAFailureWithTheServerMessageAndBody() {
        // A non-zero state is a failure even though the body parses, and the parsed body is handed
        // on with it.
        server.enqueue(MockResponse().setBody("""{"Result":{"State":-5,"Msg":"blank"},"AccessToken":"a1"}"""))

        val recorder = call()

        assertNull(recorder.success)
        assertEquals(-5, recorder.failure?.code)
        assertEquals("blank", recorder.failure?.msg)
        // A failure reported by the server carries no throwable.
        assertNull(recorder.failure?.throwable)
        assertEquals("a1", recorder.failureData?.accessToken)
    }

    @Test
    fun noNetworkIsAnIoFailureThatKeepsTheCause() {
        // The connection drops at once, which reaches the observer as an IOException.
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))

        val recorder = call()

        assertEquals(BaseObserver.RetrofitResultException.IO_ERROR, recorder.failure?.code)
        assertTrue(recorder.failure?.throwable is IOException)
    }

    @Test
    fun anEndedSessionAsksTheShownScreenToLogOut() {
        val context = RuntimeEnvironment.getApplication()
        val received = mutableListOf<String?>()
        // The receiver listens only for the logout action.
        LocalEventBroadcast.onResumeRegister(context, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received += intent.action
            }
        }, "LOGOUT_ERROR_ACTION")

        // The error goes straight to the observer, without any server call.
        Observable.error<GetTokenByLoginResult>(
            BaseObserver.RetrofitResultException(BaseObserver.RetrofitResultException.LOGOUT_ERROR, "LOGOUT_ERROR")
        ).subscribe(Recorder())
        // The local broadcast is delivered from the main looper.
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one broadcast, of that action.
        assertEquals(listOf("LOGOUT_ERROR_ACTION"), received)
    }
}
