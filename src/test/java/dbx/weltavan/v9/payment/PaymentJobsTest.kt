/*
 * Robolectric tests that drive the app's payment pages end to end against the in-process state
 * held by StandInServer. Each test resets that state and fills it with payment methods, rides,
 * companies, tickets or arrears. It then signs in through AppRun, clicks and types through real
 * activities and fragments, and checks both what the screen shows and what the server recorded.
 * The helpers build on each other: mainPage resets and signs in, and payTabInCar adds a default
 * card and a ride and opens the pay tab. scanTheCarsCode or typeTheFare then reach
 * PaymentInfoEditActivity, and payTheFare confirms. The `run` field must be assigned by mainPage
 * or signedIn before any helper reads it, and tearDown clears process-wide state between tests.
 */
package dbx.weltavan.v9.payment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonParser
import dbx.weltavan.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import dbx.weltavan.start.AppRun
import dbx.weltavan.v9.base.model.api_object.Credit3DSecureSettingObj
import dbx.weltavan.v9.base.model.api_object.ImmediateReceiptObj
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_request.CoBranderCardType
import dbx.weltavan.v9.payment.binding_result.PaymentMethodBindingSuccessActivity
import dbx.weltavan.v9.payment.result.PaymentResultActivity
import dbx.weltavan.v9.payment.result.failed.model.PaymentFailModel
import dbx.weltavan.v9.payment.result.success.model.PaymentSuccessModel
import dbx.weltavan.start.MemoryKeyStore
import dbx.weltavan.start.signIn
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.mainpage.MainPageActivity
import dbx.weltavan.v9.mine.signing.BusinessSigningBaseActivity
import dbx.weltavan.v9.payment.base.prefs.SigningAccountPrefsHelperImpl
import dbx.weltavan.v9.payment.main.PaymentMainFragment
import dbx.weltavan.v9.payment.sinopac.otp.SinopacIdentityVerificationOTPActivity
import dbx.weltavan.v9.payment.sinopac.verification.SinopacIdentityVerificationActivity
import dbx.weltavan.v9.payment.supplement.SupplementActivity
import dbx.weltavan.v9.mine.promocode.qrcode.BARCODE_RESULT
import dbx.weltavan.v9.mine.promocode.qrcode.RESULT_KEY
import androidx.core.os.bundleOf
import dbx.weltavan.v9.payment_discount.PaymentDiscountActivity
import dbx.weltavan.v9.payment_discount.PaymentDiscountLaunchArgs
import dbx.weltavan.v9.payment_discount.RideSettingParams
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton
import dbx.weltavan.v9.payment.qrcode.WayPayScanQRFragment
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.payment.addpay.activity.AddPaymentActivity
import dbx.weltavan.v9.payment.settings.PaymentSettingActivity
import dbx.weltavan.v9.payment.signing.BusinessSigningLoginActivity
import dbx.weltavan.v9.payment.signing.SigningDataEntranceType
import dbx.weltavan.v9.payment.signing.data.BusinessSigningDataSingleton
import dbx.weltavan.v9.payment.payinfo.data.SigningPaymentModel
import dbx.weltavan.v9.base.model.api_object.NoteReasonType
import dbx.weltavan.v9.payment.signing.transaction.BusinessSigningTransactionV9Activity
import dbx.weltavan.v9.payment.signing.transaction.BusinessSigningTransactionV9Fragment
import dbx.weltavan.v9.payment.superappaddpayment.settings.SuperAppPaymentSuccessActivity
import dbx.weltavan.v9.payment.superappaddpayment.settings.fail.SuperAppPaymentFailActivity
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Calendar
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import standin.server.Arrear
import standin.server.PaymentMethod
import standin.server.PaymentState
import standin.server.RideDriver
import standin.server.RideState
import standin.server.SignedRide
import standin.server.SigningCompany
import standin.server.StandInServer
import standin.server.Ticket
import dbx.weltavan.v9.payment.discount.model.AvailableDiscountShareModel

/** Payment jobs: payment methods as the Mine page opens them (PaymentSettingActivity.launch), for a signed-in member. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WeltaVanApplication::class)
class PaymentJobsTest {
    /**
     * Assigned per test by mainPage or signedIn. Reading it earlier throws
     * UninitializedPropertyAccessException, so helpers such as fillCardForm and payable only work
     * after one of those has run.
     */
    private lateinit var run: AppRun
    /**
     * A getter, so it looks the part up again on every use and still finds the current
     * PaymentState after StandInServer.state.reset() in mainPage. The lambda supplies a new
     * PaymentState when the state has none yet.
     */
    private val payments get() = StandInServer.state.part(PaymentState::class.java) { PaymentState() }
    /**
     * getOrPut stores an empty list for PHONE on first use, so a card added here lands in the same
     * list the server later reads and writes. Renames, default changes and unbinding are asserted
     * through it.
     */
    private val methods get() = payments.methods.getOrPut(PHONE) { ArrayList() }

    @After
    fun tearDown() {
        // Stops the Koin context so the next test's application starts without the definitions
        // left by this one.
        stopKoin()
        // the discounts chosen while paying are kept process-wide
        AvailableDiscountShareModel.updateCheckboxDisableAllListUnChecked()
        AvailableDiscountShareModel.unbindModel()
    }

    /** The card form in the web view, as the bank's page does it: posts the card, then goes to where the page sends it. */
    private fun fillCardForm(number: String, month: Int = 12, year: Int = 2099, cvv: String = "123") {
        // The card page loads after the row click, so this waits for a WebView with a loaded URL.
        // On timeout it fails with the screen's texts as the message.
        check(run.until { shownViews().any { it is WebView && shadowOf(it).lastLoadedUrl != null } }) { run.texts().toString() }
        val web = shownViews().first { it is WebView && shadowOf(it).lastLoadedUrl != null } as WebView
        // The fields are appended with '&', so the loaded URL must already carry a query string.
        // With the defaults, the card 4111111111111111 is sent as month 12, year 2099 and CVV 123.
        val form = URL(shadowOf(web).lastLoadedUrl + "&CardNumber=$number&ExpiryMonth=$month&ExpiryYear=$year&CVV=$cvv")
        // The whole body is read as UTF-8. HttpURLConnection's inputStream throws IOException on
        // an error status, which fails the test here.
        val answer = (form.openConnection() as HttpURLConnection).inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        // The answer must be a JSON object with a string "Redirect"; any other shape throws here.
        val redirect = JsonParser.parseString(answer).asJsonObject["Redirect"].asString
        // Hands the redirect to the WebView's client as if the page had navigated there, which is
        // how the app sees the binding's result. settle(2) then lets the following page change
        // run.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, redirect)
        run.settle(2)
    }

    /** The main page after the member signs in, as the device does it; [before] sets up the server first. */
    private fun mainPage(before: () -> Unit): MainPageActivity {
        // The order matters. The key store and a clean server state come first, then preferences
        // and the card-count cache are cleared, and only then does [before] write its setup into
        // that fresh state.
        MemoryKeyStore.install()
        StandInServer.state.reset()
        // Clears every PreferenceDataStoreType, so sign-in data or a signing-account flag stored
        // by an earlier test cannot carry over.
        PreferenceDataStoreType.values().forEach { PreferenceDataStoreManager.clear(it) }
        // The singleton's cached card count would otherwise survive from the previous test,
        // because it lives for the whole process.
        ValidCreditCardDataSingleton.clearCreditCardCountCache()
        before()
        // AppRun is created only after the setup, so the app reads the prepared state from its
        // first request.
        run = AppRun()
        return run.signIn()
    }

    @Test
    fun payTab_aMemberWithACardGetsTheScanPage() {
        // One card, not marked default, which is enough for the pay tab to show the scanner
        // instead of an add-card page.
        val main = mainPage { methods.add(PaymentMethod(1, "Credit", "VISA", "1111")) }
        main.findViewById<BottomNavigationView>(R.id.bnve).findViewById<View>(R.id.navPay).performClick()
        // The pay tab keeps its pages as child fragments of PaymentMainFragment. This predicate is
        // true once a visible child of the given type exists.
        val shown = { type: Class<*> -> main.supportFragmentManager.fragments.filterIsInstance<PaymentMainFragment>()
            .any { pay -> pay.childFragmentManager.fragments.any { type.isInstance(it) && it.isVisible } } }
        assertTrue(run.until { shown(WayPayScanQRFragment::class.java) })
        // Also requires that the payment-method list was fetched from the server while the tab
        // opened.
        assertTrue("POST /AppApi/NCPM/Get" in StandInServer.state.received)
    }

    /** A card member on a ride in car 8001, on the pay tab. */
    private fun payTabInCar(before: () -> Unit = {}): MainPageActivity {
        // [before] runs first, so a test can add companies or tickets before the default card and
        // the ride are added. The ride's driver has car number 8001, the car number the tests type
        // or scan.
        val main = mainPage {
            before()
            methods.add(PaymentMethod(1, "Credit", "VISA", "1111").apply { isDefault = true })
            StandInServer.state.part(RideState::class.java) { RideState() }
                .order(PHONE, "Taipei 101", "Songshan Airport", System.currentTimeMillis(), RideDriver("8001", "Chen", "8001", "ABC-1234", "0911000001"))
        }
        // Opens the pay tab without waiting; callers wait for the scanner themselves.
        main.findViewById<BottomNavigationView>(R.id.bnve).findViewById<View>(R.id.navPay).performClick()
        return main
    }

    /** The pay page as the pay tab's scanner opens it once it read the car's [code] (fare;car number;transaction). */
    private fun scanTheCarsCode(code: String) {
        val main = payTabInCar()
        // Null until the scanner fragment is attached and visible, so it serves both as the wait
        // condition and as the finder.
        val scan = { main.supportFragmentManager.fragments.filterIsInstance<PaymentMainFragment>()
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<WayPayScanQRFragment>().firstOrNull { it.isVisible } }
        assertTrue(run.until { scan() != null })
        // Posts the code under RESULT_KEY on the scanner's child fragment manager, where a result
        // listener registered for that key receives it as if the camera had read it.
        scan()!!.childFragmentManager.setFragmentResult(RESULT_KEY, bundleOf(BARCODE_RESULT to code))
        // With "285;8001;TX9", the fare is 285, the car is 8001 and the transaction is TX9, as the
        // helper's own doc gives the format.
        assertTrue(run.until { run.activity is PaymentInfoEditActivity })
        // Lets the info page finish loading the card and checking the car before the test clicks.
        run.settle(2)
    }

    @Test
    fun scanTheCarsQRCode_theFareIsChargedToTheDefaultCard() {
        scanTheCarsCode("285;8001;TX9")
        // The pay button opens a statement, and only its confirm button sends the charge.
        find<View>(R.id.paymentButtonPrimary).performClick()
        run.click(run.app.getString(R.string.common_alert_button_payment_confirm))
        // The recorded payment must carry the car, the whole fare and the method label the server
        // builds from the brand and the last four digits.
        assertTrue(run.until { payments.cardPayments.values.any { it.carNo == "8001" && it.amount == 285 && it.method == "VISA ****1111" } })
        assertTrue(run.until { run.activity is PaymentResultActivity })
        run.see("285")
    }

    @Test
    fun scanTheCarsQRCode_aCodeInTheShortLinkFormatIsChargedToo() {
        // the plain code's fare, car and transaction (285;8001;TX9), as the pay JSON (WayPayObj) that the link carries in Base64
        val json = """{"sn":"TX9","payment":"285","team_number":"8001"}"""
        scanTheCarsCode("https://shortcode.example/coupon/" + Base64.getEncoder().encodeToString(json.toByteArray()))
        // After decoding, the link must give the same car and fare as the plain code, so the same
        // charge is expected.
        find<View>(R.id.paymentButtonPrimary).performClick()
        run.click(run.app.getString(R.string.common_alert_button_payment_confirm))
        assertTrue(run.until { payments.cardPayments.values.any { it.carNo == "8001" && it.amount == 285 && it.method == "VISA ****1111" } })
    }

    /** The payment info page as the pay tab's manual-pay button opens it, with the car's number and the fare typed in; [before] sets up the server first. */
    private fun typeTheFare(car: String, fare: String, before: () -> Unit = {}) {
        // Each wait here is given a limit of 30 because the pay tab, the scanner and then the
        // manual page must all load in turn.
        val main = payTabInCar(before)
        val scan = { main.supportFragmentManager.fragments.filterIsInstance<PaymentMainFragment>()
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<WayPayScanQRFragment>().firstOrNull { it.isVisible } }
        assertTrue(run.until(30) { scan() != null })
        run.clickRow(run.app.getString(R.string.pay_button_manual))
        // Waits for the manual car-number field, not only for the activity, because the page fills
        // its layout after it starts.
        assertTrue(run.until(30) { run.activity is PaymentInfoEditActivity && shownViews().any { it.id == R.id.edSigningManualCarNo } })
        // Setting the car number is what triggers the page's car check at the server, which
        // decides payable().
        find<EditText>(R.id.edSigningManualCarNo).setText(car)
        find<EditText>(R.id.edSigningManualAmount).setText(fare)
    }

    /** Whether the page lets the member pay: it checks the car's number at the server first. */
    private fun payable() = shownViews().any { it.id == R.id.paymentButtonPrimary && it.isShown && it.isEnabled }

    /** Pays what the page shows: the pay button, then the statement's confirm button. */
    private fun payTheFare() {
        assertTrue(run.until(30, ::payable))
        find<View>(R.id.paymentButtonPrimary).performClick()
        // Waits for the statement dialog, so the confirm click does not run before the dialog is
        // shown.
        run.see(run.app.getString(R.string.common_alert_button_payment_confirm), 30)
        run.click(run.app.getString(R.string.common_alert_button_payment_confirm))
    }

    @Test
    fun manualPay_theCarAndFareTypedOnThePaymentInfoPageAreChargedToTheDefaultCard() {
        typeTheFare("8001", "285")
        payTheFare()
        assertTrue(run.until(30) { payments.cardPayments.values.any { it.carNo == "8001" && it.amount == 285 && it.method == "VISA ****1111" } })
        assertTrue(run.until(30) { run.activity is PaymentResultActivity })
        run.see("285")
    }

    @Test
    fun manualPayRules_aCarNumberOfNoRideIsRefusedAndNothingIsCharged() {
        // No ride has car 9999, so the server refuses it. The button stays disabled and no payment
        // is recorded.
        typeTheFare("9999", "285")
        run.see("No such car", 30)
        assertTrue(!payable())
        assertTrue(payments.cardPayments.isEmpty())
    }

    @Test
    fun manualPayRules_theCarTypedLastDecides_evenAfterThePayTabIsSwitchedAwayAndBack() {
        // an employee of a signing company: the page switches to its business-signing tab without a sign-in
        typeTheFare("8001", "285") { payments.companies["12345678"] = SigningCompany("12345678", "Acme Ltd", 1, 5000).apply { employees["E001"] = PHONE } }
        // Waits until the signing-account flag is stored as well, so the later tab switch finds
        // the business tab.
        assertTrue(run.until(30) { payable() && SigningAccountPrefsHelperImpl().isSigningAccount() })
        // the car number is changed to one the page refuses (too short), then the pay tab is switched away and back
        find<EditText>(R.id.edSigningManualCarNo).setText("80")
        run.settle(2)
        // Finds the single TabLayout under paymentTabLayout and clicks the tab at index i.
        // getTabAt(i)!! throws if no tab has that index.
        val tab = { i: Int -> views(find(R.id.paymentTabLayout)).filterIsInstance<TabLayout>().single().getTabAt(i)!!.view.performClick() }
        tab(1)
        // Tab 1 is the business-signing tab, which names the company.
        run.see("Acme Ltd")
        tab(0)
        run.settle(3)
        // Back on tab 0, the page must still refuse: switching tabs must not bring back the
        // earlier valid car number.
        assertTrue(!payable())
        assertTrue(payments.cardPayments.isEmpty())
    }

    @Test
    fun manualPayRules_aPayTheServerRefusesLeavesThePayButtonForASecondTry() {
        typeTheFare("8001", "285")
        assertTrue(run.until(30, ::payable))
        // the card stops being the default at the server (another device) while the page is open: the pay is refused
        methods.single().isDefault = false
        payTheFare()
        // The server's refusal is shown and nothing is recorded, yet the page keeps its pay
        // button.
        run.see("No default payment method", 30)
        assertTrue(payments.cardPayments.isEmpty())
        // the card is the default again: the member pays with the same page
        methods.single().isDefault = true
        payTheFare()
        assertTrue(run.until(30) { payments.cardPayments.values.any { it.carNo == "8001" && it.amount == 285 } })
    }

    @Test
    fun availableDiscounts_theMembersCouponIsOfferedAndTakenOffTheFare() {
        // One coupon worth 100, with an expiry far ahead, so it is offered for this ride.
        typeTheFare("8001", "285") { payments.tickets[PHONE] = mutableListOf(Ticket("T-100", "Airport ride 100 off", 100, "2099-12-31 23:59:59")) }
        // tvMore appears once the page has loaded the member's discounts.
        assertTrue(run.until(30) { payable() && shownViews().any { it.id == R.id.tvMore && it.isShown } })
        find<View>(R.id.tvMore).performClick()
        run.see("Airport ride 100 off", 30)
        // On the discount list the primary button confirms the chosen coupon. The list is gone
        // once the choice is made.
        find<View>(R.id.paymentButtonPrimary).performClick()
        assertTrue(run.until(30) { shownViews().none { it.id == R.id.rvDiscountList } })
        payTheFare()
        // The fare is recorded as 285 with a discount of 100, and the coupon is marked used at the
        // server.
        assertTrue(run.until(30) { payments.cardPayments.values.any { it.amount == 285 && it.discount == 100 } && payments.tickets.getValue(PHONE).single().used })
    }

    @Test
    fun paymentResult_showsTheReceipt_andLeavingSkipsTheRideRatingAtTheServer() {
        run = signedIn()
        val rides = StandInServer.state.part(RideState::class.java) { RideState() }
        // A finished ride with no driver, whose jobId the result page reports when it is left.
        val order = rides.order(PHONE, "Taipei 101", "Songshan Airport", System.currentTimeMillis(), null).apply { finished = true }
        // as the manual-pay page opens it after a card payment
        run.open(PaymentResultActivity::class.java) {
            // The receipt's numbers agree: 300 payable minus a 15 discount gives the 285 actually
            // charged.
            PaymentResultActivity.launch(it, ImmediateReceiptObj(status = 1, actualAmount = 285, amountPayable = 300, discount = 15, paymentMethod = "VISA ****1111"),
                paymentSuccessModel = PaymentSuccessModel(driverNo = "8001", jobId = order.jobId), paymentFailModel = PaymentFailModel())
        }
        run.see(run.app.getString(R.string.immediate_receipt_title_payment_success))
        run.see("VISA ****1111")
        run.see("285")
        (run.activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        // Leaving the result page must tell the server the ride's rating was skipped.
        assertTrue(run.until { order.rateSkipped })
    }

    @Test
    fun addACreditCard_theServerListsItAndTheSettingsPageShowsIt() {
        run = signedIn()
        run.open(PaymentSettingActivity::class.java) { PaymentSettingActivity.launch(it, isFromMyPage = true) }
        run.clickRow("VISA")
        // 4111111111111111 passes the Luhn check: doubling every second digit from the right gives
        // 8 plus seven 2s, which is 22, and the eight undoubled 1s add 8, for a total of 30. That
        // total is a multiple of 10.
        fillCardForm("4111111111111111")
        // The server lists the new card under a label built from the brand and the last four
        // digits.
        assertEquals(listOf("VISA ****1111"), methods.map { it.label })
        // the binding result page names the card
        assertTrue(run.until { run.activity is SuperAppPaymentSuccessActivity })
        // The success page masks the number down to its last four digits.
        run.see("**** 1111")
        // Opens the settings page again so it reloads the list from the server.
        run.start(Intent(run.app, PaymentSettingActivity::class.java))
        run.see("VISA ****1111")
    }

    @Test
    fun cardFormRules_aNumberThatFailsItsCheckDigitIsNotBound() {
        run = signedIn()
        run.open(PaymentSettingActivity::class.java) { PaymentSettingActivity.launch(it, isFromMyPage = true) }
        run.clickRow("VISA")
        // Changing only the last digit makes the Luhn total 31, which is not a multiple of 10, so
        // the number fails.
        fillCardForm("4111111111111112")
        // the failure page tells why
        assertTrue(run.until { run.activity is SuperAppPaymentFailActivity })
        run.see("The card number is not valid")
        // Nothing is bound at the server.
        assertTrue(methods.isEmpty())
    }

    @Test
    fun credit3dSecure_aFareOverTheLimitIsChargedOnceTheIssuersCodeIsEntered() {
        scanTheCarsCode("2500;8001;TX9")
        // the server's card-check settings that the login keeps: VISA fares from 2000 on
        WeltaVanApplication.commonBean.credit3DSecureSettings = Credit3DSecureSettingObj(listOf("VISA"), 2000)
        find<View>(R.id.paymentButtonPrimary).performClick()
        run.click(run.app.getString(R.string.common_alert_button_payment_confirm))
        check(run.until { shownViews().any { it is WebView && shadowOf(it).lastLoadedUrl != null } }) { run.texts().toString() }
        val web = shownViews().first { it is WebView && shadowOf(it).lastLoadedUrl != null } as WebView
        val page = shadowOf(web).lastLoadedUrl
        // A plain fetch of the issuer's page with no code, after which nothing may be charged yet.
        URL(page).readText()
        assertTrue(payments.cardPayments.isEmpty())
        // Sends the code the server issued for PHONE. The JSON answer's Redirect then goes to the
        // WebView's client, as in fillCardForm.
        val answer = URL(page + "&Code=" + payments.secureCodes.getValue(PHONE)).readText()
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, JsonParser.parseString(answer).asJsonObject["Redirect"].asString)
        // Only after the code is accepted is the full 2500 charged for car 8001.
        assertTrue(run.until { payments.cardPayments.values.any { it.amount == 2500 && it.carNo == "8001" } })
        assertTrue(run.until { run.activity is PaymentResultActivity })
    }

    @Test
    fun bindingSuccessPage_makesTheNewCardTheDefaultAndRenamesItAtTheServer() {
        run = signedIn {
            methods.add(PaymentMethod(1, "Credit", "VISA", "1111").apply { isDefault = true })
            methods.add(PaymentMethod(2, "Credit", "MasterCard", "4444"))
        }
        // as the card detail page opens it after a card is bound again: the bound card as NCPM/Get lists it
        val bound = Gson().fromJson("""{"PaymentID":2,"PayType":"Credit","DisplayText":"MasterCard ****4444","Content":{"Default":false}}""", NCPMObj::class.java)
        run.open(PaymentMethodBindingSuccessActivity::class.java) { PaymentMethodBindingSuccessActivity.launch(it, bound) }
        run.see("MasterCard ****4444")
        find<CheckBox>(R.id.cbSetDefault).performClick()
        // The server must make card 2 the default and clear card 1's flag, so only one card is the
        // default at a time.
        assertTrue(run.until { methods[1].isDefault && !methods[0].isDefault })

        find<View>(R.id.ivEdit).performClick()
        // Lets the rename dialog open before its field is looked up.
        run.settle(1)
        find<EditText>(R.id.edit_card_name).setText("Travel card")
        find<View>(R.id.paymentButtonPrimary).performClick()
        assertTrue(run.until { methods[1].customName == "Travel card" })
        // The page shows the new name after the server has stored it.
        assertTrue(run.until { find<TextView>(R.id.tvName).text == "Travel card" })
    }

    @Test
    fun manageMethods_renameDefaultAndDeleteAreKeptAtTheServer() {
        run = signedIn {
            methods.add(PaymentMethod(1, "Credit", "VISA", "1111").apply { isDefault = true })
            methods.add(PaymentMethod(2, "Credit", "MasterCard", "4444"))
        }
        run.open(PaymentSettingActivity::class.java) { PaymentSettingActivity.launch(it, isFromMyPage = true) }
        // Opens the detail page of the card that is not the default.
        run.clickRow("MasterCard ****4444")
        find<View>(R.id.ivEdit).performClick()
        run.settle(1)
        find<EditText>(R.id.edit_card_name).setText("Work card")
        find<View>(R.id.paymentButtonPrimary).performClick()
        assertTrue(run.until { methods[1].customName == "Work card" })
        assertTrue(run.until { find<TextView>(R.id.tvPaymentName).text == "Work card" })

        // The box is marked pressed before the click, so the click reaches it the way a touch
        // does.
        find<CheckBox>(R.id.cbSetDefault).apply { isPressed = true }.performClick()
        assertTrue(run.until { methods[1].isDefault && !methods[0].isDefault })

        find<View>(R.id.btnUnbind).performClick()
        run.click(run.app.getString(R.string.alert_button_confirm))
        // After unbinding card 2, only card 1 remains and it is still the default.
        assertTrue(run.until { methods.map { it.paymentId } == listOf(1) && methods[0].isDefault })
    }

    /**
     * The company issues transaction number TX-1001 to employee E001, whose phone is PHONE.
     * [company] runs last, so a test can add reasons or numbers on top.
     */
    private fun signingLogin(employee: String, company: SigningCompany.() -> Unit = {}) {
        run = signedIn {
            payments.companies["12345678"] = SigningCompany("12345678", "Acme Ltd", 3, 5000).apply {
                employees["E001"] = PHONE
                transactionNumbers["TX-1001"] = "E001"
                company()
            }
        }
        // The singleton outlives earlier tests, so the flag is reset here to make the later checks
        // depend on this login alone.
        BusinessSigningDataSingleton.isLoginSuccess = false
        run.start(BusinessSigningLoginActivity.getLaunchIntent(run.app))
        run.see(run.app.getString(R.string.business_login_title_login))
        // The first field takes the company's number and the second the employee number.
        run.type(0, "12345678")
        run.type(1, employee)
        run.click(run.app.getString(R.string.login_button_login))
    }

    /** Whether a Compose text showing [text] is laid out inside its window: a hidden bottom sheet is composed too, with no size. */
    private fun inWindow(text: String): Boolean = run.layOut().let { shownViews().filterIsInstance<ViewRootForTest>() }.any { root ->
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).any { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text } &&
                node.boundsInWindow.let { it.height > 0f && it.top < root.view.height }
        }
    }

    /** The identity page, as the verification main page opens it: the ID, a birthday as its date picker writes it, then on. */
    private fun identify(id: String) {
        run.start(Intent(run.app, SinopacIdentityVerificationActivity::class.java))
        find<EditText>(R.id.etID).setText(id)
        // The birthday is given in year/month/day form with slashes.
        find<EditText>(R.id.etBirthday).setText("1990/05/01")
        find<View>(R.id.btn_cta).performClick()
    }

    @Test
    fun sinoPacOtp_theBanksCodeVerifiesTheIdAndBindsTheCoBrandCard() {
        // The bank holds this ID with a card ending in 5566.
        run = signedIn { payments.sinoPacCustomers["A123456789"] = "5566" }
        // the bank knows the ID, so the identity page goes on to the code page
        identify("A123456789")
        assertTrue(run.until { run.activity is SinopacIdentityVerificationOTPActivity })
        // The identity page must have asked the server for certification.
        assertTrue(StandInServer.state.received.any { it.endsWith("/SinoPac/Certification") })
        find<View>(R.id.btn_cta).performClick()
        // The first tap asks the server for a code. The page then hides its title when it moves to
        // the code step, and only then does it take a code.
        assertTrue(run.until { "A123456789" in payments.sinoPacCodes && run.activity.findViewById<View>(R.id.tvTitle).visibility == View.GONE })
        find<EditText>(R.id.etOTP).setText(payments.sinoPacCodes.getValue("A123456789"))
        find<View>(R.id.btn_cta).performClick()
        // Binding needs one more confirmation after the code is accepted.
        run.click(run.app.getString(R.string.confirm_binding))
        // The bound method is marked with the co-brand card type and the last four digits the bank
        // holds.
        assertTrue(run.until { methods.any { it.specCard == CoBranderCardType.SINOPAC.value && it.lastFour == "5566" } })
        assertTrue(run.until { run.activity is PaymentMethodBindingSuccessActivity })
    }

    @Test
    fun rePay_theHomePagesUnpaidBannerOpensTheUnpaidRide_andPayingItClearsItAtTheServer() {
        // the unpaid page's endless loading animation: frames run as the clock is moved, not each one moving it
        ShadowChoreographer.setPaused(true)
        // The unpaid ride happened one day before now.
        val rideTime = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
        val main = mainPage {
            methods.add(PaymentMethod(1, "Credit", "VISA", "1111").apply { isDefault = true })
            payments.arrears[PHONE] = mutableListOf(Arrear("J900001", "Taxi", "Taipei 101", "Songshan Airport", rideTime.timeInMillis, 320))
        }
        val unpaid = { main.findViewById<View>(R.id.btn_check_unpaid) }
        // The banner appears before its click listener is attached, so both are waited for.
        assertTrue(run.until { unpaid()?.isShown == true && unpaid().hasOnClickListeners() })
        // while a ride is unpaid, no taxi is called
        main.findViewById<View>(R.id.tvEnterDestination).performClick()
        // Trying to call a car while a ride is unpaid shows the blocking message instead.
        run.see(run.app.getString(R.string.pay_unpaid_block_title))
        unpaid().performClick()
        assertTrue(run.until { run.activity is SupplementActivity })
        // Calendar.MONTH counts from zero, so a ride in March gives 2 + 1 = 3, printed as "03";
        // the day is printed with two digits as well.
        run.see(run.app.getString(R.string.month_text, "%02d".format(rideTime[Calendar.MONTH] + 1)) + " " +
            run.app.getString(R.string.date_text, "%02d".format(rideTime[Calendar.DAY_OF_MONTH])))
        // The confirm button's label carries the amount owed, $320.
        run.click(run.app.getString(R.string.common_alert_button_payment_confirm) + " $320")
        // The server records the ride as re-paid and empties the member's arrears.
        assertTrue(run.until { payments.rePaid[PHONE] == listOf("J900001") })
        // Today's date, which the receipt shows as the date of payment.
        val paidOn = SimpleDateFormat("yyyy/MM/dd").format(Date())
        assertTrue(payments.arrears[PHONE]!!.isEmpty())
        run.see(run.app.getString(R.string.immediate_receipt_title_payment_success))
        run.see(paidOn)
        // the animation ends with its activity, and its last frame runs
        run.start()
        run.settle(1)
    }

    @Test
    fun discountCentre_listsTheBoundCardAndTheServersInCarOptions_andHandsBackTheChosenOne() {
        run = signedIn { methods.add(PaymentMethod(1, "Credit", "VISA", "1111").apply { isDefault = true }) }
        // Adds an in-car payment option to the server's settings, beside the bound card.
        StandInServer.state.settings.payOptions.add(mapOf("PaidType" to PaymentType.EASY_CARD.value, "PaymentId" to PaymentType.EASY_CARD.paymentId, "Name" to "EasyCard", "IsAvailable" to true))
        // as the call-car page opens it
        run.open(PaymentDiscountActivity::class.java) {
            it.startActivity(PaymentDiscountActivity.getLaunchIntent(it, PaymentDiscountLaunchArgs.forRideSetting(
                RideSettingParams(CallCarType.TAXI, OrderInfoSvcType.Taxi, SvcType.SVCTYPE_IMMEDIATECALLCAR_TYPE, null, true, false, true, null, null),
            )).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        // The bound card shows up in the list by its last four digits.
        run.see("1111")
        // Lays out the list so the option row can be found and clicked.
        run.layOut()
        run.click("EasyCard")
        (run.activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        // Going back hands the choice back to the caller and finishes the page.
        assertTrue(run.until { run.activity.isFinishing })
        @Suppress("DEPRECATION")
        val chosen = shadowOf(run.activity).resultIntent.getSerializableExtra(PaymentDiscountActivity.EXTRA_SELECTED_PAYMENT)
        // The result carries the chosen option as an in-car type, named as the server named it.
        assertEquals("EasyCard", (chosen as PaymentOptionType.InCar).data.name)
    }

    @Test
    fun businessSigningLogin_anEmployeeOfASigningCompanySignsIn() {
        signingLogin("E001")
        assertTrue(run.until { run.activity.isFinishing })
        // A successful login finishes the login page and records success in the singleton.
        assertTrue(BusinessSigningDataSingleton.isLoginSuccess)
    }

    @Test
    fun businessSigningTransactionNo_aNumberTheCompanyIssuedToTheEmployeePasses() {
        signingLogin("E001")
        assertTrue(run.until { BusinessSigningDataSingleton.isLoginSuccess })
        // Reset so that only this page can set the flag again.
        BusinessSigningDataSingleton.isFactor3_4_PassTransactionPage = false
        // as the pay tab opens it for a company that asks for a transaction number (factor 3)
        run.start(BusinessSigningTransactionV9Activity.getLaunchIntent(run.app)
            .putExtra(BusinessSigningTransactionV9Fragment.SIGNING_DATA_ARG_ENTRANCE_TYPE, SigningDataEntranceType.INPUT_TRANSACTION_NUMBER))
        run.see(run.app.getString(R.string.business_ride_transaction_number_title))
        // TX-1001 belongs to E001, the employee who signed in.
        run.type(0, "TX-1001")
        run.click(run.app.getString(R.string.feedback_button_title_submit))
        assertTrue(run.until { BusinessSigningDataSingleton.isFactor3_4_PassTransactionPage })
        // The number was checked at the server.
        assertTrue("POST /ChkTransNo.ashx" in StandInServer.state.received)
    }

    @Test
    fun signingAccountDetail_listsTheRidesTheEmployeeSignedToTheCompany() {
        // the company holds the member's phone: the sign-in finds its signing account (checkAccountStatus), so Mine opens its rides, no signing login
        val main = mainPage {
            // The company lists PHONE as E001 and holds two rides, one signed by E001 and one by
            // E002.
            payments.companies["12345678"] = SigningCompany("12345678", "Acme Ltd", 3, 5000).apply {
                employees["E001"] = PHONE
                orders.add(SignedRide("O-1", "E001", "Taipei 101", "Songshan Airport", 285, "2026/12/01 09:30"))
                orders.add(SignedRide("O-2", "E002", "Taipei Main Station", "Neihu", 190, "2026/12/02 18:05"))
            }
        }
        // The sign-in has found the signing account by the member's phone.
        assertTrue(run.until { SigningAccountPrefsHelperImpl().isSigningAccount() })
        main.findViewById<BottomNavigationView>(R.id.bnve).findViewById<View>(R.id.navMine).performClick()
        assertTrue(run.until { main.findViewById<View>(R.id.my_service_bz_group)?.isShown == true })
        main.findViewById<View>(R.id.my_service_bz_group).performClick()
        assertTrue(run.until { run.activity is BusinessSigningBaseActivity })
        run.see("Acme Ltd")
        run.see("2026/12/01 09:30")
        // Only E001's ride is listed; the ride E002 signed must not show.
        assertTrue("2026/12/02 18:05" !in run.texts().joinToString())
    }

    @Test
    fun credit3dSecureRules_aWrongCodeChargesNothingAndTheIssuersMessageShows() {
        scanTheCarsCode("2500;8001;TX9")
        WeltaVanApplication.commonBean.credit3DSecureSettings = Credit3DSecureSettingObj(listOf("VISA"), 2000)
        find<View>(R.id.paymentButtonPrimary).performClick()
        run.click(run.app.getString(R.string.common_alert_button_payment_confirm))
        check(run.until { shownViews().any { it is WebView && shadowOf(it).lastLoadedUrl != null } }) { run.texts().toString() }
        val web = shownViews().first { it is WebView && shadowOf(it).lastLoadedUrl != null } as WebView
        val page = shadowOf(web).lastLoadedUrl
        URL(page).readText()
        // Adding one and taking the remainder by 1_000_000 keeps a six-digit code that differs
        // from the real one. For example, 999999 becomes 0, printed as "000000" by %06d.
        val wrong = (payments.secureCodes.getValue(PHONE).toInt() + 1) % 1_000_000
        val answer = URL(page + "&Code=" + "%06d".format(wrong)).readText()
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, JsonParser.parseString(answer).asJsonObject["Redirect"].asString)
        run.see("The code is not correct")
        // The issuer's refusal is shown, and nothing is charged.
        assertTrue(payments.cardPayments.isEmpty())
    }

    @Test
    fun sinoPacRules_aWrongCodeIsRefusedAndBindsNothing() {
        run = signedIn { payments.sinoPacCustomers["A123456789"] = "5566" }
        // an ID the bank does not hold is refused on the identity page, which goes no further
        identify("B123456789")
        // An ID the bank does not hold is refused on the first page, so the code page never opens.
        run.see("No SinoPac account has this ID")
        assertTrue(run.activities.none { it is SinopacIdentityVerificationOTPActivity })
        // The code page is opened directly, with the extras its launch reads, for an ID the bank
        // holds.
        run.start(Intent(run.app, SinopacIdentityVerificationOTPActivity::class.java).putExtra("EXTRA_KEY_MOBILE", PHONE)
            .putExtra("EXTRA_KEY_ID", "A123456789").putExtra("EXTRA_KEY_IS_FROM_POINTS", false))
        find<View>(R.id.btn_cta).performClick()
        // the page takes a code once the server's answer has switched it to its code step (its title goes)
        assertTrue(run.until { "A123456789" in payments.sinoPacCodes && run.activity.findViewById<View>(R.id.tvTitle).visibility == View.GONE })
        val wrong = (payments.sinoPacCodes.getValue("A123456789").toInt() + 1) % 1_000_000
        find<EditText>(R.id.etOTP).setText("%06d".format(wrong))
        find<View>(R.id.btn_cta).performClick()
        run.see("The code is not correct")
        assertTrue(methods.isEmpty())
        // Neither a card is bound nor the ID recorded as verified.
        assertTrue(payments.sinoPacVerified.isEmpty())
    }

    @Test
    fun transactionNoRules_aNumberIssuedToAnotherEmployeeIsRefused() {
        signingLogin("E001")
        assertTrue(run.until { BusinessSigningDataSingleton.isLoginSuccess })
        // A number issued to E002 after E001 has signed in.
        payments.companies.getValue("12345678").transactionNumbers["TX-2002"] = "E002"
        BusinessSigningDataSingleton.isFactor3_4_PassTransactionPage = false
        run.start(BusinessSigningTransactionV9Activity.getLaunchIntent(run.app)
            .putExtra(BusinessSigningTransactionV9Fragment.SIGNING_DATA_ARG_ENTRANCE_TYPE, SigningDataEntranceType.INPUT_TRANSACTION_NUMBER))
        run.type(0, "TX-2002")
        run.click(run.app.getString(R.string.feedback_button_title_submit))
        run.see("No such transaction number")
        // The flag stays unset because the number is not E001's.
        assertTrue(!BusinessSigningDataSingleton.isFactor3_4_PassTransactionPage)
    }

    @Test
    fun transactionNoRules_aServerErrorOnTheCheckWhilePayingAnUnpaidRideShowsAndPaysNothing() {
        // the unpaid page's endless loading animation: frames run as the clock is moved, not each one moving it
        ShadowChoreographer.setPaused(true)
        signingLogin("E001") { noteReasons.add("Client visit") }
        assertTrue(run.until { BusinessSigningDataSingleton.isLoginSuccess })
        // 86_400_000 ms is one day, so the ride is from a day ago.
        payments.arrears[PHONE] = mutableListOf(Arrear("J900002", "Taxi", "Taipei 101", "Songshan Airport", System.currentTimeMillis() - 86_400_000, 320))
        // Adds a business-signing payment option, which the unpaid page needs for a signing ride.
        StandInServer.state.settings.payOptions.add(mapOf("PaidType" to PaymentType.TAXI_TICKET.value, "PaymentId" to PaymentType.TAXI_TICKET.paymentId, "Name" to "Business signing", "IsAvailable" to true))
        // the company's own system, where its transaction numbers are, is down: the check answers HTTP 500
        payments.companies.getValue("12345678").transactionBookReachable = false
        // Collects throwables from the main thread only and still passes every one on to the
        // previous handler.
        val crashes = ArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // the app's own thread only: network threads of earlier tests may still end after their app is gone
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            if (thread === Looper.getMainLooper().thread) crashes += e
            handler?.uncaughtException(thread, e)
        }
        try {
            // as the schedule page opens an unpaid business-signing ride (SupplementActivity.launch builds this intent)
            run.start(Intent(run.app, SupplementActivity::class.java).putExtra("DEFAULT_DISPLAY_JOB_ID", "J900002").putExtra("IS_BUSINESS_SIGNING_CANCEL", true))
            run.click(run.app.getString(R.string.common_alert_button_payment_confirm) + " $320")
            run.see(run.app.getString(R.string.business_ride_transaction_number_title))
            run.type(0, "TX-1001")
            run.click(run.app.getString(R.string.feedback_button_title_submit))
            // The check's HTTP 500 is shown in a notice dialog.
            run.see(run.app.getString(R.string.callCarNotify_alertTitle_notify))
            run.see("HTTP 500")
        } finally {
            // The previous handler is restored even when a step above fails.
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
        // Any crash on the main thread fails the test, with the collected throwables as its
        // message.
        assertTrue(crashes.toString(), crashes.isEmpty())
        assertTrue(StandInServer.state.received.any { it.endsWith("/ChkTransNo.ashx") })
        // The arrear stays in place and nothing is recorded as re-paid.
        assertEquals(listOf("J900002"), payments.arrears[PHONE]!!.map { it.jobId })
        assertTrue(payments.rePaid[PHONE].isNullOrEmpty())
        // the animation ends with its activity, and its last frame runs
        run.start()
        run.settle(1)
    }

    @Test
    fun signingReasonRules_systemBackAfterTypingANoteAsksBeforeLeaving() {
        // An optional note with one preset reason, so the page takes free text.
        signingLogin("E001") { noteReasonType = NoteReasonType.OPTIONAL_NOTE.value; noteReasons.add("Client visit") }
        assertTrue(run.until { BusinessSigningDataSingleton.isLoginSuccess })
        // as the manual-pay page opens it (ManualPayEditBusinessSigningRouter.goToSigningDataInputPage)
        run.start(BusinessSigningTransactionV9Activity.getLaunchIntent(run.app).putExtras(bundleOf(
            BusinessSigningTransactionV9Fragment.SIGNING_DATA_ARG_ENTRANCE_TYPE to SigningDataEntranceType.INPUT_SIGNING_REASON,
            BusinessSigningTransactionV9Fragment.SIGNING_DATA_ARG_SIGNING_PAYMENT_MODEL to SigningPaymentModel(null, NoteReasonType.OPTIONAL_NOTE),
        )))
        run.type(0, "Meeting at the client's office")
        val leave = run.app.getString(R.string.business_ride_signing_reason_edit_cancel_button)
        // The leave sheet is composed but hidden, with no size, before going back.
        assertTrue(!inWindow(leave))
        (run.activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        assertTrue(run.texts().toString(), run.until { inWindow(leave) })
        // Going back with a note typed shows the sheet instead of finishing the page.
        assertTrue(!run.activity.isFinishing)
        // the sheet says what leaving does, under its own title
        assertTrue(run.texts().toString(), inWindow(run.app.getString(R.string.company_payment_back_to_log_content)))
        assertTrue(inWindow(run.app.getString(R.string.company_payment_back_to_log_title)))
    }
}
