/*
 * Checks retryNoKeyWhenError against a MockWebServer that answers in queue order. The first call
 * gets an expired state. The retry then sends a renewal signed with the stored device id and
 * refresh token, and the replay carries the renewed tokens. setUp points every host at the server
 * and stores those two values; tearDown clears the property, stops the server and stops Koin. The
 * second test shows that a refused renewal ends the session with LOGOUT_ERROR.
 */
package dbx.weltavan.v9.base.http.extensions

import com.google.gson.JsonParser

import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.baseapi.LoginAPI
import dbx.weltavan.v9.base.http.constant.ServiceConstants
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.login.GetTokenByLoginRequest
import dbx.weltavan.v9.base.model.login.GetTokenByLoginResult
import dbx.weltavan.v9.base.util.SHAUtil

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * An expired token: the request is signed anew with the stored refresh token, the new tokens are
 * kept, and the request is sent again with them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WeltaVanApplication::class)
class RetryNoKeyWhenErrorTest {

    private val server = MockWebServer()
    /**
     * Set by the observer; blockingSubscribe returns after the terminal event, so these hold the
     * outcome when callWithRetry returns.
     */
    private var result: GetTokenByLoginResult? = null
    private var failure: BaseObserver.RetrofitResultException? = null

    @Before
    fun setUp() {
        server.start()
        System.setProperty("weltavan.server", server.url("/").toString())
        // These two values are what the renewal's signature is built from, as the first test
        // asserts.
        PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.UUID, "device-1")
        PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.refreshToken, "refresh-1")
    }

    @After
    fun tearDown() {
        System.clearProperty("weltavan.server")
        server.shutdown()
        // Each test starts the app again, and with it Koin.
        stopKoin()
    }

    private fun callWithRetry() {
        val api = dbx.weltavan.v9.base.http.RetrofitClient.http().create(LoginAPI::class.java)
        val request = GetTokenByLoginRequest()
        // The retry lambda builds the replay with resetRequestToken, so the same request goes out
        // again with the renewed tokens; a delay of 0 keeps the test from waiting.
        api.getTokenByLogin(request)
            .retryNoKeyWhenError(delayInSeconds = 0) {
                api.getTokenByLogin(resetRequestToken(request, DispatchType.APPAPI))
            }
            .blockingSubscribe(object : RetrofitNoKeyResultObserver<GetTokenByLoginResult>() {
                override fun onSuccess(data: GetTokenByLoginResult) {
                    result = data
                }

                override fun onFailure(e: RetrofitResultException, data: GetTokenByLoginResult?) {
                    failure = e
                }
            })
    }

    @Test
    fun anExpiredTokenIsRenewedWithASignedRequestAndTheCallReplayed() {
        // State -11 is the answer that starts the renewal here.
        server.enqueue(MockResponse().setBody("""{"Result":{"State":-11,"Msg":"expired"}}"""))
        server.enqueue(
            MockResponse().setBody(
                """{"Result":{"State":0},"AccessToken":"access-2","KeyToken":"key-2","Signature":{"AppApi":"sig-2"},"TmpPin":{"TmpPin":"1234","ExpiredUTCT":1}}"""
            )
        )
        server.enqueue(MockResponse().setBody("""{"Result":{"State":0},"AccessToken":"done"}"""))

        callWithRetry()

        // The first request, the refused one, is skipped.
        server.takeRequest()
        val renewal = server.takeRequest()
        assertEquals("/DispatchAuth/GetTokenByLogin", renewal.path)
        val renewalBody = JsonParser.parseString(renewal.body.readUtf8()).asJsonObject
        // The signature is the SHA-1 of serviceTkn, the device id and the refresh token, joined
        // with no separator.
        assertEquals(
            SHAUtil.sha1Hash("${ServiceConstants.serviceTkn}device-1refresh-1"),
            renewalBody["Signature"].asString
        )
        val replay = JsonParser.parseString(server.takeRequest().body.readUtf8()).asJsonObject
        // The replay carries the renewal's access and key tokens and its AppApi signature,
        // matching DispatchType.APPAPI above.
        assertEquals("access-2", replay["AccessToken"].asString)
        assertEquals("key-2", replay["KeyToken"].asString)
        assertEquals("sig-2", replay["Signature"].asString)
        // The result is the third answer, not the renewal's.
        assertEquals("done", result?.accessToken)
    }

    @Test
    fun aRefusedRenewalEndsTheSession() {
        server.enqueue(MockResponse().setBody("""{"Result":{"State":-11,"Msg":"expired"}}"""))
        // The renewal itself is refused with state -2; the observer gets LOGOUT_ERROR rather than
        // that state.
        server.enqueue(MockResponse().setBody("""{"Result":{"State":-2,"Msg":"signature"}}"""))

        callWithRetry()

        assertEquals(BaseObserver.RetrofitResultException.LOGOUT_ERROR, failure?.code)
    }
}
