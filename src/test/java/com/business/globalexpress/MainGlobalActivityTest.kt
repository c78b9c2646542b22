/*
 * Drives the sub-app's launch from the host side under Robolectric and Compose. setUp starts Koin
 * with only the host module, sets a signed-in customer and writes login data, whose preload object
 * carries the server URL, into the DataStore. launch lets the manager start the activity, captures
 * the recorded intent and builds the activity from it. The tests then check GlobalConstants and
 * what is on screen. tearDown must run in order: detach the content, end the lifecycle, drain the
 * main looper, then stop Koin.
 */
package com.business.globalexpress

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.business.globalexpress.link.GlobalExpressManager
import com.business.globalexpress.link.ReadFirstOpenPage
import com.business.globalexpress.ui.GlobalConstants
import com.business.globalexpress.ui.MainGlobalActivity
import com.google.gson.Gson
import com.weltavan.appapi.data.data_store.DataStorePreferencesKey
import com.weltavan.appapi.data.models.base.LoginData
import com.weltavan.appapi.data.models.base.obj.CustomerInfo
import com.weltavan.appapi.data.models.login.result.PreloadParamObj
import com.weltavan.appapi.di.initAppApi
import com.weltavan.appapi.utils.helper.BasicHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The host opens the sub-app as the Home tab does: GlobalExpressManager starts MainGlobalActivity,
 * which takes the host's user data (apiUrl, release flag) and shows its first screen.
 */
@RunWith(RobolectricTestRunner::class)
class MainGlobalActivityTest {
    /**
     * An empty rule is used because the activity is launched by the test itself, and the rule only
     * finds its Compose content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * This is the same property and default as in the module test, and it is written into the
     * login data and expected back as BaseUrl.
     */
    private val server = System.getProperty("weltavan.server", "http://127.0.0.1:18080/")

    @Before
    fun setUp() {
        // The host app's Koin (appapi) holds the signed-in user that the sub-app reads.
        startKoin {
            androidContext(app)
            modules(initAppApi(isRelease = false))
        }
        BasicHelper.setCustomerInfo(CustomerInfo(customerAccount = "0912345678"))
        runBlocking {
            // runBlocking makes the write finish before any test launches the activity, which
            // reads these login data.
            KoinJavaComponent.get<DataStore<Preferences>>(DataStore::class.java).edit {
                it[DataStorePreferencesKey.LOGIN_DATA] =
                    Gson().toJson(LoginData(accessToken = "at-1", preloadParamObj = PreloadParamObj(server)))
            }
        }
    }

    /**
     * It is nullable so tearDown still works when launch fails before an activity is built.
     */
    private var activity: org.robolectric.android.controller.ActivityController<MainGlobalActivity>? = null

    @After
    fun tearDown() {
        // Detaching the content disposes its composition (Robolectric keeps the window of a
        // destroyed activity), so the home screen's running animations do not outlive the test.
        activity?.get()?.findViewById<android.view.ViewGroup>(android.R.id.content)?.removeAllViews()
        // This walks the remaining lifecycle so the activity's destroy callbacks run.
        activity?.pause()?.stop()?.destroy()
        // Run what is left on the main looper: Robolectric drops queued runnables between tests, and a
        // dropped frame callback of Compose's main dispatcher would keep the next Compose test from idling.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Koin is stopped last, after the activity and the queued main-thread work are finished.
        stopKoin()
    }

    private fun launch(isFirstOpen: Boolean) {
        // The callback is empty because neither test observes it.
        GlobalExpressManager.launchGlobalExpressApp(app, isFirstOpen, object : ReadFirstOpenPage {
            override fun isReadFirstOpenPage() {}
        })
        // Robolectric records the started intent instead of launching anything. It is taken here
        // so that the activity gets exactly the extras the manager put in.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MainGlobalActivity::class.java.name, intent.component?.className)
        // setup() moves the activity through create, start and resume and makes it visible, so its
        // Compose content is on screen.
        activity = Robolectric.buildActivity(MainGlobalActivity::class.java, intent).setup()
    }

    @Test
    fun firstOpen_showsTheIntro_withTheHostsApiUrl() {
        launch(isFirstOpen = true)

        // BaseUrl must equal the URL that setUp put into the login data's preload object.
        assertEquals(server, GlobalConstants.BaseUrl)
        assertFalse(GlobalConstants.is55688Release)
        compose.onNodeWithText(app.getString(R.string.globalexpress_first_open_next_step)).assertExists()
    }

    @Test
    fun afterTheIntro_opensOnTheHomeScreen() {
        launch(isFirstOpen = false)

        // The home screen's header; its booking block waits for the index data of the server.
        compose.onNodeWithContentDescription("delivery").assertExists()
        // The intro's button must be gone, which shows the activity skipped the first-open page.
        compose.onNodeWithText(app.getString(R.string.globalexpress_first_open_next_step)).assertDoesNotExist()
    }
}
