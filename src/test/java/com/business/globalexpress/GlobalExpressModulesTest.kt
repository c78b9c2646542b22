/*
 * Checks that a Koin graph made of the host API module plus the sub-app's modules can build every
 * screen's view model. The test sets the base URL, starts Koin with both module sets, and builds
 * one SavedStateHandle of route arguments, plus a second one whose ids are Ints. It then resolves
 * each listed view model class through Koin, passing the matching handle as a parameter, and
 * asserts the result has the requested type. tearDown stops Koin so that the next test can start
 * its own.
 */
package com.business.globalexpress

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.test.core.app.ApplicationProvider
import com.business.globalexpress.ui.GlobalConstants
import com.business.globalexpress.ui.addpayment.AddPaymentViewModel
import com.business.globalexpress.ui.addpayment.BindCardViewModel
import com.business.globalexpress.ui.components.type.DeliverType
import com.business.globalexpress.ui.globalExpressModules
import com.business.globalexpress.ui.screen.MainGlobalViewModel
import com.business.globalexpress.ui.screen.coupon.CouponViewModel
import com.business.globalexpress.ui.screen.deliveryinfo.DeliveryInfoViewModel
import com.business.globalexpress.ui.screen.donatelist.DonateListViewModel
import com.business.globalexpress.ui.screen.firstopen.FirstOpenViewModel
import com.business.globalexpress.ui.screen.invoice.InvoiceViewModel
import com.business.globalexpress.ui.screen.invoicedetail.InvoiceDetailViewModel
import com.business.globalexpress.ui.screen.issuereport.IssueReportViewModel
import com.business.globalexpress.ui.screen.main.MainViewModel
import com.business.globalexpress.ui.screen.ordercomplete.OrderCompleteViewModel
import com.business.globalexpress.ui.screen.orderconfirm.OrderConfirmViewModel
import com.business.globalexpress.ui.screen.orderdetail.OrderDetailEnterType
import com.business.globalexpress.ui.screen.orderdetail.OrderDetailViewModel
import com.business.globalexpress.ui.screen.orderlist.OrderListViewModel
import com.business.globalexpress.ui.screen.ordersuccess.OrderSuccessViewModel
import com.business.globalexpress.ui.screen.payment.PaymentViewModel
import com.business.globalexpress.ui.screen.qrcode.QRCodeViewModel
import com.business.globalexpress.ui.screen.rating.RatingViewModel
import com.business.globalexpress.ui.screen.reportedissue.ReportedIssueViewModel
import com.business.globalexpress.ui.screen.reportedissuedetail.ReportedIssueDetailViewModel
import com.business.globalexpress.ui.screen.reportproblem.ReportProblemViewModel
import com.business.globalexpress.ui.screen.setlocate.SetLocateViewModel
import com.business.globalexpress.ui.screen.webview.WebViewViewModel
import kotlin.reflect.KClass
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import com.weltavan.appapi.di.initAppApi
import org.robolectric.RobolectricTestRunner

/** The sub-app's Koin modules, as MainGlobalActivity loads them, give every screen its view model. */
@RunWith(RobolectricTestRunner::class)
class GlobalExpressModulesTest {
    @After
    fun tearDown() {
        // Koin's context is global, and startKoin throws while one is already running, so every
        // test must leave it stopped.
        stopKoin()
    }

    @Test
    fun everyScreenViewModelResolves() {
        // The system property lets a run point at a real server, with a local default otherwise.
        // It is assigned before startKoin, so any definition resolved later that reads it finds it
        // set.
        GlobalConstants.BaseUrl = System.getProperty("weltavan.server", "http://127.0.0.1:18080/")
        val koin = startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            // The host API module comes first and is concatenated with the sub-app's module list
            // into the single list that modules() takes.
            modules(listOf(initAppApi(isRelease = false)) + globalExpressModules)
        }.koin
        // The route arguments the screens' view models read from their SavedStateHandle.
        val route = SavedStateHandle(
            mapOf(
                "requestId" to "7", "rating" to 4, "isNavigateToMain" to false, "contentMinute" to 15,
                "isReserve" to false, "orderDetailEnterType" to OrderDetailEnterType.ORDER_LIST,
                "setLocateType" to DeliverType.Get, "issueReportObj" to """{"requestId":"7"}""",
                "invoiceDetailBundle" to "{}", "ratingListObj" to "{}", "questionData" to "{}",
                "orderStatus" to "1", "url" to "https://example.invalid/", "webViewUseCase" to "DEFAULT",
            )
        )
        // Only the classes listed here are checked, so a new screen's view model goes untested
        // until it is added.
        val screens: List<KClass<out ViewModel>> = listOf(
            MainGlobalViewModel::class, MainViewModel::class, FirstOpenViewModel::class,
            OrderListViewModel::class, DeliveryInfoViewModel::class, OrderConfirmViewModel::class,
            SetLocateViewModel::class, DonateListViewModel::class, OrderSuccessViewModel::class,
            OrderDetailViewModel::class, PaymentViewModel::class, AddPaymentViewModel::class,
            BindCardViewModel::class, CouponViewModel::class, InvoiceViewModel::class,
            QRCodeViewModel::class, WebViewViewModel::class, RatingViewModel::class,
            IssueReportViewModel::class, OrderCompleteViewModel::class, ReportProblemViewModel::class,
            InvoiceDetailViewModel::class, ReportedIssueViewModel::class, ReportedIssueDetailViewModel::class,
        )
        // These two read the order id as the Int their routes declare.
        val intId = SavedStateHandle(mapOf("requestId" to 7, "rating" to 4, "isNavigateToMain" to false,
            "contentMinute" to 15, "isReserve" to false))
        // A definition that is missing, or whose dependencies cannot be built, makes koin.get
        // throw and fail the whole test at that screen.
        for (screen in screens) {
            // Route values are typed. For example, RatingViewModel gets "requestId" as the Int 7,
            // while every other screen gets the String "7".
            val args = if (screen == OrderSuccessViewModel::class || screen == RatingViewModel::class) intId else route
            // The lookup uses the KClass with no qualifier, and the lambda hands the chosen handle
            // to definitions that take a SavedStateHandle parameter.
            val viewModel = koin.get<ViewModel>(screen, null) { parametersOf(args) }
            // The lookup is typed only as ViewModel, so this confirms that Koin returned an
            // instance of the exact class asked for.
            assertTrue(screen.java.isInstance(viewModel))
        }
    }
}
