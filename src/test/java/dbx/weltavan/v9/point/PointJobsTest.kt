package dbx.weltavan.v9.point

import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import dbx.weltavan.R
import dbx.weltavan.start.AppRun
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.model.enums.PointType
import dbx.weltavan.v9.base.webview.WebViewComposeActivity
import dbx.weltavan.v9.payment.sinopac.verification.SinopacIdentityVerificationActivity
import dbx.weltavan.v9.payment.PHONE
import dbx.weltavan.v9.payment.find
import dbx.weltavan.v9.payment.open
import dbx.weltavan.v9.payment.shownViews
import dbx.weltavan.v9.payment.signedIn
import dbx.weltavan.v9.point.bind_success.PointBindActivity
import dbx.weltavan.v9.point.binding.PointBindingActivity
import dbx.weltavan.v9.point.list.PointListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.server.PointAccount
import standin.server.PointState
import standin.server.StandInServer
import standin.server.TPointRecord

/** Points jobs: the points pages as the Mine page opens them (PointListActivity.launch), for a signed-in member. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WeltaVanApplication::class)
class PointJobsTest {
    private lateinit var run: AppRun
    /**
     * This is a getter, not a stored value, so every access fetches the part from
     * StandInServer.state as it stands at that moment.
     */
    private val points get() = StandInServer.state.part(PointState::class.java) { PointState() }
    /**
     * The member's map is created on first access, so a test can seed an account before the app
     * has bound anything.
     */
    private val accounts get() = points.accounts.getOrPut(PHONE) { LinkedHashMap() }

    @Before
    fun setUp() {
        run = signedIn()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun text(id: Int) = run.app.getString(id)

    private fun openPoints() {
        run.open(PointListActivity::class.java) { PointListActivity.launch(it) }
        // Waiting for the first programme's name ensures the list has loaded before a test clicks
        // in it.
        run.see("Asia Miles")
    }

    private fun bindingPage() {
        // On failure the message lists the texts on screen, which shows which page the flow
        // stopped on.
        check(run.until { run.activity is PointBindingActivity }) { run.texts().toString() }
    }

    /** Clicks the Compose node that reads [label] and no more (the unbind sheet's labels begin with the unbind button's). */
    private fun clickExactly(label: String) {
        // This merges the semantics nodes of every Compose root in every shown window. It takes
        // the first node whose texts, joined by spaces, equal the label exactly and that has a
        // click action, then invokes that action directly.
        shownViews().filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { t -> t.text } == label && SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        run.settle(1)
    }

    @Test
    fun overview_showsEachProgrammeAndWhichOnesAreBound() {
        // Only Asia Miles is seeded as bound, so the other three rows keep the go-to-open ending
        // that the assertion below counts.
        accounts[PointType.ASIA_MILES.value] = PointAccount(mapOf("AMCardNum" to "1234567890"))
        openPoints()
        run.see(text(R.string.point_title_pointActivated))
        run.see("HAPPY GO")
        // the bound programme is shown as in use, the others as ready to open (each row reads as one text)
        assertEquals(3, run.texts().count { it.endsWith(text(R.string.common_title_go_to_open)) })
        // T Points need the SinoPac co-brand card, which the member has not bound: the bank's identity check comes first
        run.click("T Points")
        run.click(text(R.string.go_to_identity_confirm))
        assertTrue(run.until { run.activity is SinopacIdentityVerificationActivity })
    }

    @Test
    fun bindAsiaMiles_theServerHoldsTheAccountAndTheSuccessPageOpens() {
        openPoints()
        run.click("Asia Miles")
        bindingPage()
        // A ten-digit card number is accepted and sent; the server keeps it under the key
        // "AMCardNum".
        find<EditText>(R.id.cardNumber).setText("1234567890")
        find<android.view.View>(R.id.proceedButton).performClick()
        assertTrue(run.texts().toString(), run.until { run.activity is PointBindActivity })
        assertEquals("1234567890", accounts[PointType.ASIA_MILES.value]?.info?.get("AMCardNum"))
    }

    @Test
    fun bindingRules_theAppHoldsBackAShortNumberAndTheServerRefusesABadMobile() {
        openPoints()
        run.click("Asia Miles")
        bindingPage()
        // A nine-digit number keeps the proceed button disabled, so the app holds the number back
        // without sending any request.
        find<EditText>(R.id.cardNumber).setText("123456789")
        assertFalse(find<android.view.View>(R.id.proceedButton).isEnabled)

        // The list is opened again from the binding page to start the HAPPY GO flow.
        openPoints()
        run.click("HAPPY GO")
        bindingPage()
        // The letter in the mobile number gets past the app, and the server refuses it. The fail
        // title shows and no account is stored.
        find<EditText>(R.id.phoneNumber).setText("09123x5678")
        find<EditText>(R.id.personalId).setText("1234")
        find<android.view.View>(R.id.proceedButton).performClick()
        run.see(text(R.string.point_bind_fail_title))
        assertNull(accounts[PointType.HAPPY_GO.value])
    }

    @Test
    fun bindHappyGo_theCodeSentToTheMobileBindsIt_andAWrongOneIsRefused() {
        openPoints()
        run.click("HAPPY GO")
        bindingPage()
        find<EditText>(R.id.phoneNumber).setText("0987654321")
        find<EditText>(R.id.personalId).setText("1234")
        find<android.view.View>(R.id.proceedButton).performClick()
        // the page asks for the code HAPPY GO sent to the mobile
        assertTrue(run.until { shownViews().any { it.id == R.id.otp && it.isShown } })
        // The third part of the member's pending HAPPY GO entry is the code the server expects.
        val code = points.happyGoPending.getValue(PHONE).third
        // This picks a code that surely differs from the real one. For example, a real "0000" gets
        // "1111", and any other code gets "0000".
        find<EditText>(R.id.otp).setText(if (code == "0000") "1111" else "0000")
        find<android.view.View>(R.id.proceedButton).performClick()
        assertTrue(run.until { ShadowToast.getTextOfLatestToast() == "Wrong verification code" })
        assertNull(accounts[PointType.HAPPY_GO.value])

        // The same page is still open after the refusal, so the right code is entered in the same
        // field.
        find<EditText>(R.id.otp).setText(code)
        find<android.view.View>(R.id.proceedButton).performClick()
        assertTrue(run.texts().toString(), run.until { run.activity is PointBindActivity })
        assertEquals("0987654321", accounts[PointType.HAPPY_GO.value]?.info?.get("Mobile"))
    }

    @Test
    fun rewardSetting_isKeptAtTheServerAndShownAgain() {
        // isReward is seeded as true so the list shows the account as in use. Tapping the reward
        // wording turns it off at the server.
        accounts[PointType.ASIA_MILES.value] = PointAccount(mapOf("AMCardNum" to "1234567890")).apply { isReward = true }
        openPoints()
        run.see(text(R.string.point_title_isUsed))
        run.click("Asia Miles")
        run.click(text(R.string.point_reward_wording_asis_miles))
        assertTrue(run.until { accounts[PointType.ASIA_MILES.value]?.isReward == false })
        // the list, opened again, shows the account no longer in use
        openPoints()
        run.see(text(R.string.point_title_neverUsed))
    }

    @Test
    fun detailAndUnbind_theAccountShowsThenIsRemovedAtTheServer() {
        accounts[PointType.ASIA_MILES.value] = PointAccount(mapOf("AMCardNum" to "1234567890")).apply { isReward = true }
        openPoints()
        run.click("Asia Miles")
        run.see("1234567890")
        clickExactly(text(R.string.point_unbind))
        run.click(text(R.string.point_unbind_confirm_action))
        // This polls until the server has dropped the Asia Miles key from the member's accounts.
        assertTrue(run.until { PointType.ASIA_MILES.value !in accounts })
    }

    @Test
    fun tPointsHistory_showsTheBanksRecordsForTheBoundAccount() {
        // With the SinoPac account bound, T Points leads to the account search rather than to the
        // identity check seen in the overview test.
        accounts[PointType.SinoPac.value] = PointAccount(mapOf("Account" to "SP-0001", "CAID" to 7, "CardNO" to "4000123412341234"))
        // The record is stamped with the current time.
        points.tPointRecords[PHONE] = mutableListOf(TPointRecord(120, "Ride to the airport", System.currentTimeMillis()))
        openPoints()
        run.click("T Points")
        run.click(text(R.string.tpoint_account_search))
        run.see("Ride to the airport")
    }

    @Test
    fun rules_openTheRulesPage() {
        openPoints()
        run.click(text(R.string.point_btnTitle_pointActivity))
        assertTrue(run.until { run.activity is WebViewComposeActivity })
    }
}
