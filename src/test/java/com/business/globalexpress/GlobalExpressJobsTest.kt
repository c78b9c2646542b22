package com.business.globalexpress

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.business.globalexpress.link.GlobalExpressManager
import com.business.globalexpress.link.ReadFirstOpenPage
import com.business.globalexpress.ui.MainGlobalActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.weltavan.appapi.data.models.base.LoginData
import com.weltavan.appapi.data.models.base.obj.CustomerInfo
import com.weltavan.appapi.data.models.login.result.PreloadParamObj
import com.weltavan.appapi.di.initAppApi
import com.weltavan.appapi.utils.helper.BasicHelper
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.server.GlobalExpressState
import standin.server.Member
import standin.server.StandInServer

/**
 * Jobs 102-110 of the courier sub-app, each opened as the host's Home tab opens it
 * (GlobalExpressManager -> MainGlobalActivity) for a member signed in at the stand-in server,
 * and driven through its screens.
 */
@RunWith(RobolectricTestRunner::class)
class GlobalExpressJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val phone = "0912345678"
    private lateinit var member: Member
    private var activity: ActivityController<MainGlobalActivity>? = null

    private val gx get() = StandInServer.state.part(GlobalExpressState::class.java) { GlobalExpressState() }

    @Before
    fun setUp() {
        StandInServer.ensureStarted()
        StandInServer.state.reset()
        member = StandInServer.state.addMember(phone, "secret12").apply { name = "Lin Mei" }
        val session = StandInServer.state.openSession(member)
        startKoin {
            androidContext(app)
            modules(initAppApi(isRelease = false))
        }
        // The host's signed-in member, as its login keeps it for the sub-app.
        BasicHelper.setCustomerInfo(CustomerInfo(customerAccount = phone, cAliasId = member.cAliasId))
        runBlocking {
            BasicHelper.setLoginData(
                LoginData(
                    accessToken = session.accessToken, refreshToken = session.refreshToken, keyToken = session.keyToken,
                    expiredUTCT = session.expiresAt, preloadParamObj = PreloadParamObj(StandInServer.url),
                )
            )
        }
    }

    @After
    fun tearDown() {
        activity?.get()?.findViewById<android.view.ViewGroup>(android.R.id.content)?.removeAllViews()
        activity?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    /** Opens the sub-app past its intro, as the Home tab does. */
    private fun open() {
        GlobalExpressManager.launchGlobalExpressApp(app, false, object : ReadFirstOpenPage {
            override fun isReadFirstOpenPage() {}
        })
        activity = Robolectric.buildActivity(MainGlobalActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    private fun text(id: Int, vararg args: Any) = app.getString(id, *args)

    /** The first node showing [text], once it shows (the server answers on other threads). */
    private fun node(text: String, substring: Boolean = false): SemanticsNodeInteraction {
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
        return compose.onAllNodesWithText(text, substring).onFirst()
    }

    private fun click(text: String, substring: Boolean = false) {
        node(text, substring).performScrollToSafe().performClick()
    }

    private fun SemanticsNodeInteraction.performScrollToSafe() = apply { runCatching { performScrollTo() } }

    /** Calls the stand-in server as the sub-app does, with a GBG token of the member (an order placed earlier, elsewhere). */
    private fun serverCall(method: String, path: String, body: Any? = null, token: String? = null): JsonObject {
        val request = Request.Builder().url(StandInServer.url + path)
            .method(method, body?.let { Gson().toJson(it).toRequestBody("application/json".toMediaType()) })
        token?.let { request.header("Authorization", it) }
        return OkHttpClient().newCall(request.build()).execute().use { Gson().fromJson(it.body!!.string(), JsonObject::class.java) }
    }

    /** An order from [from] to [to], placed through the server's quotation and confirm endpoints. */
    private fun placeOrder(from: String, to: String): Int {
        val session = StandInServer.state.sessions.first { it.phone == phone }
        val token = serverCall("POST", "api/cApp/CustomerToken", mapOf("UserId" to phone, "AccessToken" to session.accessToken))
            .getAsJsonObject("response")["GBGToken"].asString
        val quotation = serverCall("POST", "api/cApp/quotation", mapOf("Origin_Address" to from, "Dest_Address" to to, "IsReserve" to false), token)
        val id = quotation.getAsJsonObject("response")["id"].asInt
        val confirm = mapOf("Origin_name" to "Lin Mei", "Origin_phone" to phone, "Send_name" to "Chen Hao", "Send_phone" to "0922333444")
        return serverCall("PUT", "api/cApp/quotation/$id/confirm", confirm, token).getAsJsonObject("response")["request_id"].asInt
    }

    /** Opens the order list from the home page's order button (the second icon button, beside back). */
    private fun openOrderList() {
        compose.waitUntil(20_000) { compose.onAllNodesWithContentDescription("icon").fetchSemanticsNodes().size >= 2 }
        compose.waitUntil(20_000) { runCatching { compose.onAllNodesWithContentDescription("icon")[1].assertIsEnabled() }.isSuccess }
        compose.onAllNodesWithContentDescription("icon")[1].performClick()
    }

    @Test
    fun job108_orders_listTheOrderAndOpenItsDetail() {
        val id = placeOrder("台北市中正區忠孝西路一段49號", "台北市信義區信義路五段7號")
        open()
        openOrderList()

        node("Order $id").assertExists()
        click(text(R.string.globalexpress_common_check_order))
        node("No. $id").assertExists()
        node("Finding a rider").assertExists()
    }

    /** Two cards the member bound earlier, as the server keeps them (PayList), the first the default. */
    private fun bindCards() = StandInServer.state.locked {
        for ((id, name) in listOf(11 to "Visa", 12 to "Master")) {
            gx.customer(phone).payments.add(mutableMapOf("PaymentID" to id, "PayType" to "NCPM", "CustomName" to name, "LastFourNumber" to "$id$id",
                "DisplayText" to "$name ···· $id$id", "Content" to mutableMapOf<String, Any?>("Default" to (id == 11))))
        }
    }

    @Test
    fun job105_paymentMethod_choosingACardMakesItTheDefault() {
        bindCards()
        open()
        click("Visa ···· 1111")

        click("Visa")
        click("Master")

        compose.waitUntil(20_000) {
            StandInServer.state.locked { gx.customer(phone).payments.any { it["CustomName"] == "Master" && (it["Content"] as Map<*, *>)["Default"] == true } }
        }
    }

    @Test
    fun job106_coupons_aRedeemedCodeIsListed() {
        open()
        click(text(R.string.globalexpress_order_detail_pay_info_method))
        click(text(com.weltavan.compose.R.string.compose_discount_unselect))

        compose.waitUntil(20_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("welcome50")
        click(text(R.string.globalexpress_discount_coupon_add_btn_string))

        node("Welcome 50", substring = true).assertExists()
        assertEquals(listOf("WELCOME50"), StandInServer.state.locked { gx.customer(phone).coupons.map { it.first.code } })
    }

    @Test
    fun job110_webPage_opensTheServiceDescription() {
        open()
        click(text(R.string.globalexpress_service_detail_button_text))

        compose.waitUntil(20_000) {
            val root = activity!!.get().findViewById<android.view.ViewGroup>(android.R.id.content)
            findWebView(root)?.let { shadowOf(it).lastLoadedUrl } == StandInServer.url + "cApp/ServiceDesc.html"
        }
    }

    private fun findWebView(view: android.view.View): android.webkit.WebView? = when (view) {
        is android.webkit.WebView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
