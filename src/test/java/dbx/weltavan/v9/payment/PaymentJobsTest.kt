package dbx.weltavan.v9.payment

import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.google.gson.JsonParser
import dbx.weltavan.R
import dbx.weltavan.start.AppRun
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.payment.addpay.activity.AddPaymentActivity
import dbx.weltavan.v9.payment.settings.PaymentSettingActivity
import dbx.weltavan.v9.payment.signing.BusinessSigningLoginActivity
import dbx.weltavan.v9.payment.signing.data.BusinessSigningDataSingleton
import dbx.weltavan.v9.payment.superappaddpayment.settings.SuperAppPaymentSuccessActivity
import dbx.weltavan.v9.payment.superappaddpayment.settings.fail.SuperAppPaymentFailActivity
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.PaymentState
import standin.server.SigningCompany
import standin.server.StandInServer

/** Payment jobs: payment methods as the Mine page opens them (PaymentSettingActivity.launch), for a signed-in member. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WeltaVanApplication::class)
class PaymentJobsTest {
    private lateinit var run: AppRun
    private val payments get() = StandInServer.state.part(PaymentState::class.java) { PaymentState() }
    private val methods get() = payments.methods.getOrPut(PHONE) { ArrayList() }

    @After
    fun tearDown() {
        stopKoin()
    }

    /** The card form in the web view, as the bank's page does it: posts the card, then goes to where the page sends it. */
    private fun fillCardForm(number: String, month: Int = 12, year: Int = 2099, cvv: String = "123") {
        check(run.until { shownViews().any { it is WebView && shadowOf(it).lastLoadedUrl != null } }) { run.texts().toString() }
        val web = shownViews().first { it is WebView && shadowOf(it).lastLoadedUrl != null } as WebView
        val form = URL(shadowOf(web).lastLoadedUrl + "&CardNumber=$number&ExpiryMonth=$month&ExpiryYear=$year&CVV=$cvv")
        val answer = (form.openConnection() as HttpURLConnection).inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        val redirect = JsonParser.parseString(answer).asJsonObject["Redirect"].asString
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, redirect)
        run.settle(2)
    }

    @Test
    fun job51_addACreditCard_theServerListsItAndTheSettingsPageShowsIt() {
        run = signedIn()
        run.open(PaymentSettingActivity::class.java) { PaymentSettingActivity.launch(it, isFromMyPage = true) }
        run.clickRow("VISA")
        fillCardForm("4111111111111111")
        assertEquals(listOf("VISA ****1111"), methods.map { it.label })
        // job 53: the binding result page names the card
        assertTrue(run.until { run.activity is SuperAppPaymentSuccessActivity })
        run.see("**** 1111")
        run.start(Intent(run.app, PaymentSettingActivity::class.java))
        run.see("VISA ****1111")
    }

    @Test
    fun job51_cardFormRules_aNumberThatFailsItsCheckDigitIsNotBound() {
        run = signedIn()
        run.open(PaymentSettingActivity::class.java) { PaymentSettingActivity.launch(it, isFromMyPage = true) }
        run.clickRow("VISA")
        fillCardForm("4111111111111112")
        // job 53: the failure page tells why
        assertTrue(run.until { run.activity is SuperAppPaymentFailActivity })
        run.see("The card number is not valid")
        assertTrue(methods.isEmpty())
    }

    private fun signingLogin(employee: String) {
        run = signedIn {
            payments.companies["12345678"] = SigningCompany("12345678", "Acme Ltd", 3, 5000).apply { employees["E001"] = PHONE }
        }
        BusinessSigningDataSingleton.isLoginSuccess = false
        run.start(BusinessSigningLoginActivity.getLaunchIntent(run.app))
        run.see(run.app.getString(R.string.business_login_title_login))
        run.type(0, "12345678")
        run.type(1, employee)
        run.click(run.app.getString(R.string.login_button_login))
    }

    @Test
    fun job58_businessSigningLogin_anEmployeeOfASigningCompanySignsIn() {
        signingLogin("E001")
        assertTrue(run.until { run.activity.isFinishing })
        assertTrue(BusinessSigningDataSingleton.isLoginSuccess)
    }
}
