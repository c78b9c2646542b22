/*
 * Starts appapi the way the app does, with Koin and initAppApi(isRelease = false) and TestUrl
 * aimed at a MockWebServer. It then calls LoginHelper and BasicHelper and checks both what they
 * sent and what they kept. The dispatcher stores each request body under its path, without the
 * query, in bodies. It replies with the text stored for that path in answers, or with HTTP 500
 * when there is none. sent reads one JSON field back from a stored body. Each test starts from an
 * empty DataStore, and tearDown stops Koin so the next setUp can start it again.
 */
package com.weltavan.appapi

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.weltavan.appapi.data.constant.TokenConstants
import com.weltavan.appapi.data.models.base.LoginData
import com.weltavan.appapi.data.models.base.enum_.State
import com.weltavan.appapi.di.TestUrl
import com.weltavan.appapi.di.initAppApi
import com.weltavan.appapi.utils.Resource
import com.weltavan.appapi.utils.helper.BasicHelper
import com.weltavan.appapi.utils.helper.LoginHelper
import java.security.MessageDigest
import java.util.Base64
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner

/** appapi as the app starts it (initAppApi under Koin), against a local server. */
@RunWith(RobolectricTestRunner::class)
class AppApiLoginTest {
    private val server = MockWebServer()
    private val answers = mutableMapOf<String, String>()
    private val bodies = mutableMapOf<String, String>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The query is dropped so that keys match with or without parameters. A path with
                // no '?' is kept whole.
                val path = request.path!!.substringBefore('?')
                // readUtf8 consumes the body. A later request to the same path overwrites the
                // earlier one.
                bodies[path] = request.body.readUtf8()
                // A path with no answer gets a 500. serverState_mapsToResource relies on this to
                // produce an EXCEPTION.
                return answers[path]?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(500)
            }
        }
        server.start()
        // TestUrl is set before startKoin builds the modules from initAppApi.
        TestUrl = server.url("/").toString()
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(initAppApi(isRelease = false))
        }
        // The store outlives a test (one DataStore per file and process): start each test empty.
        runBlocking { KoinJavaComponent.get<DataStore<Preferences>>(DataStore::class.java).edit { it.clear() } }
    }

    @After
    fun tearDown() {
        // Koin is stopped first so that no component is left holding the server after it shuts
        // down.
        stopKoin()
        server.shutdown()
    }

    /**
     * Returns the SHA-1 digest of the text's UTF-8 bytes in padded standard Base64. The 20-byte
     * digest always becomes 28 characters.
     */
    private fun sha1Base64(text: String) =
        Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(text.toByteArray()))

    /**
     * Reads a field as a string from the JSON body last recorded for the path.
     */
    private fun sent(path: String, field: String) = JsonParser.parseString(bodies[path]).asJsonObject[field].asString

    @Test
    fun login_signsServiceTokenAccountPassword_andKeepsTheTokens() = runBlocking {
        // State 0 marks success. The answer also carries both tokens and the AppApi signature for
        // login to keep.
        answers["/DispatchAuth/AppLogin"] = """{"Result":{"State":0},"RefreshToken":"rt-1","AccessToken":"at-1",
            "AppSetting":{"Signature":{"AppApi":"sig-1"}}}"""

        val resource = LoginHelper.login55688("0912345678", "pw")

        assertEquals(Resource.ApiResultType.SUCCESS, resource.apiResultType)
        // The signature hashes serviceToken, account and password joined with no separator.
        assertEquals(sha1Base64(TokenConstants.serviceToken + "0912345678" + "pw"), sent("/DispatchAuth/AppLogin", "Signature"))
        // After the login, auto-login reports true, and getSignature returns the signature from
        // the answer's AppSetting.
        assertTrue(LoginHelper.checkIsAutoLogin())
        assertEquals("sig-1", BasicHelper.getSignature().appApi)
    }

    @Test
    fun autoLogin_refreshesWithTheStoredRefreshToken() = runBlocking {
        // The app hands its login over through BasicHelper.setLoginData (AppApiModuleManager).
        BasicHelper.setLoginData(LoginData(refreshToken = "rt-0", accessToken = "at-0"))
        answers["/DispatchAuth/RefreshToken"] = """{"Result":{"State":0},"AccessToken":"at-2",
            "AppSetting":{"Signature":{"AppApi":"sig-2"}}}"""

        LoginHelper.autoLogin()

        // The test never sets UDID, so it reads the value the helper sent and rebuilds the
        // expected signature from it in the order serviceToken, UDID, refresh token.
        val udid = sent("/DispatchAuth/RefreshToken", "UDID")
        assertEquals("rt-0", sent("/DispatchAuth/RefreshToken", "RefreshToken"))
        assertEquals(sha1Base64(TokenConstants.serviceToken + udid + "rt-0"), sent("/DispatchAuth/RefreshToken", "Signature"))
        val loginData = BasicHelper.getLoginData()
        assertEquals("at-2", loginData.accessToken)
        assertEquals("sig-2", loginData.signature?.appApi)
        // The refresh answer has no RefreshToken, and the stored rt-0 is still there afterwards.
        assertEquals("rt-0", loginData.refreshToken)
    }

    @Test
    fun serverState_mapsToResource() = runBlocking {
        // A non-zero State turns into ERROR with the matching State value, and Msg becomes
        // apiMessage.
        answers["/Loading/GetDefault"] = """{"Result":{"State":-11,"Msg":"expired"}}"""
        val error = BasicHelper.getDefault()
        assertEquals(Resource.ApiResultType.ERROR, error.apiResultType)
        assertEquals(State.FAIL_KEY_TOKEN_EXPIRED, error.state)
        assertEquals("expired", error.apiMessage)

        answers.remove("/Loading/GetDefault")
        // With no answer stored, the 500 turns into EXCEPTION rather than ERROR.
        assertEquals(Resource.ApiResultType.EXCEPTION, BasicHelper.getDefault().apiResultType)

        answers["/Loading/GetDefault"] = """{"Result":{"State":0},"Param":{"GlobalBusinessHost":"http://127.0.0.1/ge/"}}"""
        assertEquals(Resource.ApiResultType.SUCCESS, BasicHelper.getDefault().apiResultType)
        // A successful GetDefault keeps its Param in the login data as preloadParamObj.
        assertEquals("http://127.0.0.1/ge/", BasicHelper.getLoginData().preloadParamObj?.globalBusinessHost)
    }
}
