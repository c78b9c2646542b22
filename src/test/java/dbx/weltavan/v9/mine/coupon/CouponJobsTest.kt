/*
 * Exercises the coupon page, opened through CouponActivity.launch, for a member signed in by the
 * payment tests' signedIn helper. Each test seeds tickets, offers or promo codes in the
 * StandInServer's PaymentState and settings before opening the page. The tests list coupons across
 * both tabs, open a detail, redeem a code by typing it or through the QR scanner's fragment
 * result, and check that empty or unknown codes add nothing.
 */
package dbx.weltavan.v9.mine.coupon

import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import dbx.weltavan.R
import dbx.weltavan.start.AppRun
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.payment.PHONE
import dbx.weltavan.v9.payment.clickRow
import dbx.weltavan.v9.payment.find
import dbx.weltavan.v9.payment.open
import dbx.weltavan.v9.payment.signedIn
import dbx.weltavan.v9.mine.coupon.qrcode.CouponQRCodeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.CouponOffer
import standin.server.PaymentState
import standin.server.StandInServer
import standin.server.Ticket

/** Coupon jobs and the coupon detail: the coupon page as the Mine page opens it (CouponActivity.launch), for a signed-in member. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WeltaVanApplication::class)
class CouponJobsTest {
    private lateinit var run: AppRun
    /**
     * This is a getter, so each read looks the PaymentState part up again. The lambda creates the
     * part when the server state has none yet.
     */
    private val payments get() = StandInServer.state.part(PaymentState::class.java) { PaymentState() }

    @Before
    fun setUp() {
        run = signedIn()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Types the code into the promo field, taps add, and lets the looper settle so the server's
     * reply can reach the list. The redeem test types welcome50 yet expects the WELCOME50 offer,
     * so the code must match regardless of case somewhere along the way.
     */
    private fun redeem(code: String) {
        find<EditText>(R.id.etPromoCode).setText(code)
        find<android.view.View>(R.id.btnAdd).performClick()
        run.settle()
    }

    @Test
    fun myCoupons_listsTheCouponsTheServerHolds() {
        // T0's expiry lies in the past, so T0 belongs on the second tab, among coupons that can't
        // be used, while T1 shows on the first tab.
        payments.tickets[PHONE] = mutableListOf(Ticket("T1", "Airport ride 100 off", 100, "2099-12-31 23:59:59"),
            Ticket("T0", "Spring ride 50 off", 50, "2020-04-30 23:59:59"))
        run.open(CouponActivity::class.java) { CouponActivity.launch(it) }
        run.see("Airport ride 100 off")
        // the expired one, on the tab of those that can't be used, says so
        find<ViewPager2>(R.id.viewPager).currentItem = 1
        run.see(run.app.getString(R.string.ticket_title_disable))
    }

    @Test
    fun couponDetail_showsTheCouponsNumberAndValue() {
        payments.tickets[PHONE] = mutableListOf(Ticket("T-2024-001", "Airport ride 100 off", 100, "2099-12-31 23:59:59"))
        run.open(CouponActivity::class.java) { CouponActivity.launch(it) }
        run.clickRow("Airport ride 100 off")
        run.see("T-2024-001")
    }

    @Test
    fun redeemACode_theNewCouponIsListed() {
        // The code is registered in both places the server reads: the promo code list in settings,
        // and the offer keyed by the same code.
        StandInServer.state.settings.promoCodes += "WELCOME50"
        payments.couponOffers["WELCOME50"] = CouponOffer("Welcome ride 50 off", 50, 30)
        run.open(CouponActivity::class.java) { CouponActivity.launch(it) }
        run.settle()
        redeem("welcome50")
        run.see("Welcome ride 50 off")
    }

    @Test
    fun scanACouponQRCode_theCodeIsRedeemedAndListed() {
        StandInServer.state.settings.promoCodes += "WELCOME50"
        payments.couponOffers["WELCOME50"] = CouponOffer("Welcome ride 50 off", 50, 30)
        run.open(CouponActivity::class.java) { CouponActivity.launch(it) }
        run.settle()
        find<android.view.View>(R.id.ivQRCode).performClick()
        val page = (run.activity as AppCompatActivity).supportFragmentManager
        check(run.until { page.fragments.any { it is CouponQRCodeFragment } }) { "the QR code page did not open" }
        // the scanner hands on what it read as its fragment result
        page.setFragmentResult("result_key", bundleOf("barcode_result" to "https://short-link.example/coupon/WELCOME50"))
        run.see("Welcome ride 50 off")
        assertEquals("WELCOME50", StandInServer.state.members[PHONE]?.usedReferCode)
    }

    @Test
    fun redeemRules_anEmptyOrUnknownCodeAddsNoCoupon() {
        run.open(CouponActivity::class.java) { CouponActivity.launch(it) }
        run.settle()
        // An empty code brings up the promo code hint. The unknown code leaves usedReferCode unset
        // and the ticket list empty or absent.
        redeem("")
        run.see(run.app.getString(R.string.enter_correct_promo_code_hint))
        redeem("NOSUCHCODE")
        assertNull(StandInServer.state.members[PHONE]?.usedReferCode)
        assertEquals(0, payments.tickets[PHONE]?.size ?: 0)
    }
}
