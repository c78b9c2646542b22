/*
 * Registers each screen's view model with Koin so that screens can get them by type. Each entry is
 * a factory lambda that runs when a view model owner first asks for that class. Its get() calls
 * take constructor arguments from definitions in the Koin graph, so those definitions must be
 * declared in a module loaded alongside this one. The new instance belongs to the requesting
 * owner's ViewModelStore and is reused for that owner until the store is cleared.
 */
package com.business.globalexpress.di

import com.business.globalexpress.ui.addpayment.AddPaymentViewModel
import com.business.globalexpress.ui.addpayment.BindCardViewModel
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
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin looks entries up by class, so their order here has no effect on how they resolve.
 */
val viewModelModule = module {
    // Each get() takes its type from the matching constructor parameter. If any of the six has no
    // definition, Koin throws when this view model is first requested, not at startup.
    viewModel { MainGlobalViewModel(get(), get(), get(),get(), get(), get()) }
    viewModel { MainViewModel(get(), get(), get(),get()) }
    // A no-argument constructor, here and in the later ones, needs nothing from the graph.
    viewModel { FirstOpenViewModel() }
    viewModel { OrderListViewModel(get(), get(), get()) }
    viewModel { DeliveryInfoViewModel(get(), get(), get()) }
    viewModel { OrderConfirmViewModel(get(), get()) }
    viewModel { SetLocateViewModel(get(), get()) }
    viewModel { DonateListViewModel(get()) }
    viewModel { OrderSuccessViewModel(get()) }
    viewModel { OrderDetailViewModel(get(), get(), get(), get()) }
    viewModel { PaymentViewModel(get()) }
    viewModel { AddPaymentViewModel() }
    viewModel { BindCardViewModel() }
    viewModel { CouponViewModel(get()) }
    viewModel { InvoiceViewModel(get(), get()) }
    viewModel { QRCodeViewModel() }
    viewModel { WebViewViewModel(get()) }
    viewModel { RatingViewModel(get(), get()) }
    viewModel { IssueReportViewModel(get(), get()) }
    viewModel { OrderCompleteViewModel(get()) }
    viewModel { ReportProblemViewModel(get(), get()) }
    viewModel { InvoiceDetailViewModel(get()) }
    viewModel { ReportedIssueViewModel(get(), get()) }
    // Adding a view model needs one line here, with one get() per constructor parameter. Changing
    // a constructor's parameters means editing its entry.
    viewModel { ReportedIssueDetailViewModel(get(), get()) }
}
