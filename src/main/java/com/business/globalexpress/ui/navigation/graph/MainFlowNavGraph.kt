/*
 * Registers the main order flow on a navigation graph: the home screen, the first-open intro,
 * delivery details, order confirmation and address picking on a map. Shared order state lives in
 * MainGlobalViewModel. Each destination collects its uiState and copies the fields it needs into
 * its own Koin-provided screen model on every recomposition, so the screen models mirror the
 * shared state rather than own it. Screens report user actions through lambdas that update the
 * shared model, ask it for a quotation, or navigate. Most analytics events are registered with
 * addOnDestinationChangedListenerOnce just before navigate, and the host supplies the sheet state
 * and scope for the time picker.
 */
package com.business.globalexpress.ui.navigation.graph

import android.net.Uri
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventDeliveryInformationClicked
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventDeliveryReviewViewed
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventHistoricalViewed
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventOrderCheckpageClicked
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventBoundPaymentViewed
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventReceiptSettingViewed
import com.business.globalexpress.data.model.api.api_obj.GISGeocodeObj
import com.business.globalexpress.data.model.api.api_obj.MemberInfoObj
import com.business.globalexpress.data.model.api.enum_.PayType
import com.business.globalexpress.data.model.api.response.MissionBarObj
import com.business.globalexpress.link.readFirstOpenPage
import com.business.globalexpress.ui.components.orderconfirm.TimeChoseBlockErrorType
import com.business.globalexpress.ui.components.type.DeliverType
import com.business.globalexpress.ui.navigation.GlobalExpressScreen
import com.business.globalexpress.ui.navigation.RoutesWithArgs
import com.business.globalexpress.ui.navigation.withArgs
import com.business.globalexpress.ui.screen.MainGlobalViewModel
import com.business.globalexpress.ui.screen.deliveryinfo.DeliveryInfoScreen
import com.business.globalexpress.ui.screen.deliveryinfo.DeliveryInfoViewModel
import com.business.globalexpress.ui.screen.firstopen.FirstOpenScreen
import com.business.globalexpress.ui.screen.main.MainScreen
import com.business.globalexpress.ui.screen.main.MainViewModel
import com.business.globalexpress.ui.screen.orderconfirm.OrderConfirmScreen
import com.business.globalexpress.ui.screen.orderconfirm.OrderConfirmViewModel
import com.business.globalexpress.ui.screen.setlocate.SetLocateScreen
import com.business.globalexpress.ui.screen.setlocate.SetLocateViewModel
import com.business.globalexpress.utils.addOnDestinationChangedListenerOnce
import com.google.gson.Gson
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Builds all five destinations from the host's objects. The time sheet state and scope are shared
 * by the home and confirm screens' time pickers, timeChoseErrorType goes only to the confirm
 * screen, and onFinishActivity is the back action on home and the intro.
 */
fun NavGraphBuilder.addMainFlowGraph(
    navController: NavController,
    mainGlobalViewModel: MainGlobalViewModel,
    timeSheetState: ModalBottomSheetState,
    timeChoseErrorType: TimeChoseBlockErrorType?,
    scope: CoroutineScope,
    onFinishActivity: () -> Unit
) {
    // Home screen: shows the index data, the addresses, time, coupon and fee, and branches off to
    // every other step of the flow.
    composable(GlobalExpressScreen.MAIN.route) {
        // Inside a NavHost destination, koinViewModel is scoped to this back stack entry, so the
        // model lives as long as MAIN stays on the back stack.
        val mainViewModel: MainViewModel = koinViewModel()
        // Each emission of the shared state recomposes this block and runs the setters below
        // again.
        val uiState by mainGlobalViewModel.uiState.collectAsState()
        // These setters run during composition on every recomposition, not once, so each must
        // accept being called again with an unchanged value.
        mainViewModel.setGetAddressData(uiState.getAddressData)
        mainViewModel.setSendAddressData(uiState.sendAddressData)
        mainViewModel.setTime(uiState.isReserve, uiState.bookTime)
        mainViewModel.setCouponData(uiState.userCouponObj)
        mainViewModel.setNCPMData(uiState.userNCPMObj)
        mainViewModel.setFee(uiState.fee)
        mainViewModel.setFinalFee(uiState.finalFee)
        mainViewModel.setConfirmRequestData(uiState.confirmRequest)
        mainViewModel.setIsMainPagerShimmer(uiState.isMainPagerShimmer)
        mainViewModel.setQuotationErrorMessage(uiState.quotationErrorMessage)
        // Unit keys this to entry into composition: returning to MAIN from another destination
        // runs it again and reloads the index each time.
        LaunchedEffect(Unit) { initMainFlow(mainGlobalViewModel) }
        MainScreen(
            modifier = Modifier.navigationBarsPadding(),
            indexObj = uiState.indexObj,
            userInvoice = uiState.userInvoiceObj,
            onDeliveringBarClick = remember(mainViewModel, navController) {
                {
                    // May be null when there is no mission bar; toString then yields the text
                    // "null" as the route argument.
                    val orderId =
                        mainViewModel.uiState.value.missionBarObj?.requestId
                    // Branches on the bar's action tag string, compared against each
                    // MissionBarActionType's value; a null or unknown tag does nothing.
                    when (mainViewModel.uiState.value.missionBarObj?.actionTag) {
                        MissionBarObj.MissionBarActionType.DETAIL.value -> {
                            // The second argument tags the source of the detail request as the
                            // mission bar.
                            navController.navigate(
                                GlobalExpressScreen.ORDER_DETAIL.withArgs(orderId.toString(), "MISSION_BAR"
                                )
                            )
                        }

                        // A rating tag is matched but triggers no navigation.
                        MissionBarObj.MissionBarActionType.RATING.value -> {
                        }

                        MissionBarObj.MissionBarActionType.LIST.value -> {
                            navController.navigate(GlobalExpressScreen.ORDER_LIST.route)
                        }

                        else -> {}
                    }
                }
            },
            onWantToChangeAddress = remember(navController) {
                { deliverType, activityType ->
                    navController.navigate(
                        GlobalExpressScreen.SET_LOCATE.withArgs(deliverType.name
                        )
                    )
                }
            },
            onOrderDetailed = remember(mainGlobalViewModel, navController) {
                {
                    mainGlobalViewModel.printGlobalExpressUserData()
                    // Registered before navigate so the listener already exists when the
                    // destination changes to ORDER_LIST; it is bound to that route, and the
                    // event's service type is fixed.
                    navController.addOnDestinationChangedListenerOnce(GlobalExpressScreen.ORDER_LIST.route) {
                        setMixpanelEventHistoricalViewed(
                            serviceType = "即時快遞"
                        )
                    }
                    navController.navigate(GlobalExpressScreen.ORDER_LIST.route)
                }
            },
            onServiceDetailed = remember(navController, uiState) {
                {
                    // Navigates only when the index carries a non-blank service description URL;
                    // the URL is encoded because it travels as a route path argument.
                    uiState.indexObj?.serviceDesc?.url?.let { url ->
                        if (url.isNotBlank()) {
                            navController.navigate(
                                GlobalExpressScreen.WEB_VIEW.withArgs(Uri.encode(url),
                                    "DEFAULT"
                                )
                            )
                        }
                    }
                }
            },
            onPayNextClick = remember(navController) {
                {
                    // Same pattern as the order list: the payment-method event is tied to arriving
                    // on that route rather than to the click.
                    navController.addOnDestinationChangedListenerOnce(GlobalExpressScreen.PAYMENT_METHOD.route) {
                        setMixpanelEventBoundPaymentViewed(serviceType = "即時快遞")
                    }
                    navController.navigate(GlobalExpressScreen.PAYMENT_METHOD.route)
                }
            },
            onNextClick = remember(mainViewModel, navController, this) {
                {
                    // bookTime must be "yyyy-MM-dd HH:mm" with one space. With no booked time, the
                    // current time is formatted the same way. Splitting on the space gives the
                    // date and the clock time, for example "12:30" in the second element. A value
                    // without a space would make the index 1 lookup throw.
                    val bookDateTime = (mainViewModel.uiState.value.bookTime
                        ?: LocalDateTime.now()
                            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))).split(" ")
                    val bookDate = bookDateTime[0]
                    val bookTime = bookDateTime[1]

                    // The date and time are captured at the click, but the addresses, reserve flag
                    // and invoice type are read from the model when the listener runs. With no
                    // invoice set, the receipt type is sent as 0.
                    navController.addOnDestinationChangedListenerOnce(GlobalExpressScreen.DELIVERY_INFO.route) {
                        setMixpanelEventDeliveryInformationClicked(
                            paymentType = PayType.DEFAULT.value,
                            origin = mainViewModel.uiState.value.getAddressData?.address.orEmpty(),
                            destination = mainViewModel.uiState.value.sendAddressData?.address.orEmpty(),
                            reserve = mainViewModel.uiState.value.isReserve,
                            serviceDate = bookDate,
                            serviceTime = bookTime,
                            receiptType = mainViewModel.uiState.value.userInvoiceObj?.invoiceType
                                ?: 0
                        )
                    }
                    navController.navigate(GlobalExpressScreen.DELIVERY_INFO.route)
                }

            },
            onBackClick = onFinishActivity,
            onInvoiceNextClick = remember(navController) {
                {
                    // The receipt-setting event is deferred to arrival on INVOICE, unlike the
                    // confirm screen's invoice button.
                    navController.addOnDestinationChangedListenerOnce(GlobalExpressScreen.INVOICE.route) {
                        setMixpanelEventReceiptSettingViewed()
                    }
                    navController.navigate(GlobalExpressScreen.INVOICE.route)
                }
            },
            onSetAddressRemarkWithType = remember(mainGlobalViewModel) {
                { addressRemark, type ->
                    mainGlobalViewModel.setAddressRemarkData(
                        addressRemark = addressRemark,
                        type = type
                    )
                }
            },
            onTimeClick = remember(scope, timeSheetState) {
                {
                    // show() suspends, so it runs in the caller's scope and not in the click
                    // handler itself.
                    scope.launch {
                        timeSheetState.show()
                    }
                }
            },
            onRequestQuotation = remember(mainGlobalViewModel) {
                {
                    // Quotation is requested on the shared model, so the fee and error fields come
                    // back through uiState and the setters above.
                    mainGlobalViewModel.quotation()
                }
            },
            onOrderComplete = remember(navController) {
                { rating ->
                    navController.navigate(
                        GlobalExpressScreen.ORDER_COMPLETE.withArgs(Uri.encode(Gson().toJson(rating))
                        )
                    )
                    // Sent right after navigate is called, not through a destination listener; the
                    // rating is passed to the next screen as URL-encoded JSON.
                    setMixpanelEventDeliveryReviewViewed()
                }
            }
        )
    }

    // Intro screen shown on first launch; leaving it marks the page as read and replaces it with
    // MAIN.
    composable(GlobalExpressScreen.FIRST_OPEN.route) {
        FirstOpenScreen(
            modifier = Modifier.navigationBarsPadding(),
            navigateToMain = remember(navController) {
                {
                    // With readFirstOpenPage null, nothing is recorded, but navigation to MAIN
                    // still happens.
                    readFirstOpenPage?.isReadFirstOpenPage()
                    navController.navigate(GlobalExpressScreen.MAIN.route) {
                        // Inclusive pop removes the intro itself, so back from MAIN does not
                        // return to it.
                        popUpTo(GlobalExpressScreen.FIRST_OPEN.route) { inclusive = true }
                    }
                }
            },
            onActivityFinish = onFinishActivity
        )
    }

    // Delivery details: mirrors the request, both addresses and quotation status into its own
    // model, and writes edits back with onSaveConfirmRequest.
    composable(GlobalExpressScreen.DELIVERY_INFO.route) {
        val deliveryInfoViewModel: DeliveryInfoViewModel = koinViewModel()
        val uiState by mainGlobalViewModel.uiState.collectAsState()
        deliveryInfoViewModel.setConfirmRequest(uiState.confirmRequest)
        deliveryInfoViewModel.setSendAddressData(uiState.sendAddressData)
        deliveryInfoViewModel.setGetAddressData(uiState.getAddressData)
        deliveryInfoViewModel.setIsQuotationLoading(uiState.isQuotationLoading)
        deliveryInfoViewModel.setQuotationErrorMessage(uiState.quotationErrorMessage)
        DeliveryInfoScreen(
            modifier = Modifier.navigationBarsPadding(),
            memberInfoObj = uiState.indexObj?.memberInfo ?: MemberInfoObj(),
            onNavigateUp = remember(navController) {
                { navController.navigateUp() }
            },
            onOrderConfirm = remember(navController, deliveryInfoViewModel) {
                {
                    // The pickup and delivery notes are read from the screen model when
                    // ORDER_CONFIRM is reached, so they reflect what was saved before the click.
                    navController.addOnDestinationChangedListenerOnce(GlobalExpressScreen.ORDER_CONFIRM.route) {
                        setMixpanelEventOrderCheckpageClicked(
                            serviceType = "即時快遞",
                            pickupNote = deliveryInfoViewModel.uiState.value.confirmRequest?.getRemarks,
                            deliveryNote = deliveryInfoViewModel.uiState.value.confirmRequest?.sendRemarks
                        )
                    }
                    navController.navigate(GlobalExpressScreen.ORDER_CONFIRM.route)
                }

            },
            onRequestQuote = remember(mainGlobalViewModel) {
                {
                    mainGlobalViewModel.quotation()
                }
            },
            onServiceDetailClick = remember(navController, uiState) {
                {
                    // Same guard as on home; enableServiceDetail below uses the same null-or-blank
                    // test, so the button is disabled whenever this would do nothing.
                    uiState.indexObj?.serviceDesc?.url?.let { url ->
                        if (url.isNotBlank()) {
                            navController.navigate(
                                GlobalExpressScreen.WEB_VIEW.withArgs(Uri.encode(url),
                                    "DEFAULT"
                                )
                            )
                        }
                    }
                }
            },
            onSaveConfirmRequest = remember(mainGlobalViewModel) {
                { request ->
                    mainGlobalViewModel.setConfirmRequest(request)
                }
            },
            enableServiceDetail = uiState.indexObj?.serviceDesc?.url.isNullOrBlank().not()
        )
    }

    // Order confirmation: mirrors time, addresses, coupon, quote and request. The time-choice
    // error comes from the host parameter, not from the shared uiState.
    composable(GlobalExpressScreen.ORDER_CONFIRM.route) {
        val orderConfirmViewModel: OrderConfirmViewModel = koinViewModel()
        val uiState by mainGlobalViewModel.uiState.collectAsState()
        orderConfirmViewModel.setTime(uiState.isReserve, uiState.bookTime)
        orderConfirmViewModel.setGetAddressData(uiState.getAddressData)
        orderConfirmViewModel.setSendAddressData(uiState.sendAddressData)
        orderConfirmViewModel.setCouponData(uiState.userCouponObj)
        orderConfirmViewModel.setNCPMData(uiState.userNCPMObj)
        orderConfirmViewModel.setQuotationObj(uiState.quotationObj)
        orderConfirmViewModel.setConfirmRequest(uiState.confirmRequest)
        orderConfirmViewModel.setTimeChoseBlockErrorType(timeChoseErrorType)
        // Fetches a fresh quote each time this screen enters composition, including on return from
        // invoice or payment screens.
        LaunchedEffect(Unit) { initOrderConfirm(mainGlobalViewModel) }
        OrderConfirmScreen(
            modifier = Modifier.navigationBarsPadding(),
            indexObj = uiState.indexObj,
            userInvoice = uiState.userInvoiceObj,
            onRequestQuote = remember(mainGlobalViewModel) {
                {
                    mainGlobalViewModel.quotation()
                }
            },
            onNavigateUp = remember(navController) {
                {
                    navController.navigateUp()
                }
            },
            onSendOrder = remember(navController, mainGlobalViewModel) {
                { orderId, bookType, backHomePage ->
                    navController.navigate(
                        GlobalExpressScreen.ORDER_SUCCESS.withArgs(orderId.toString(), bookType.toString(), backHomePage.toString()
                        )
                    )
                    // The success route is built first from the returned order id, book type and
                    // home flag, and then the shared state is cleared for the next order.
                    mainGlobalViewModel.resetMainGlobalUiState()
                }
            },
            onInvoiceNextClick = remember(navController) {
                {
                    navController.navigate(GlobalExpressScreen.INVOICE.route)
                    // Here the event is sent right after navigate is called, with no destination
                    // listener as on the home screen.
                    setMixpanelEventReceiptSettingViewed()
                }

            },
            onPayNextClick = remember(navController) {
                {
                    navController.navigate(GlobalExpressScreen.PAYMENT_METHOD.route)
                    // Also sent immediately after navigate, with the same fixed service type as
                    // the home screen's payment event.
                    setMixpanelEventBoundPaymentViewed(serviceType = "即時快遞")
                }
            },
            onTimeClick = remember(scope, timeSheetState) {
                {
                    scope.launch {
                        timeSheetState.show()
                    }
                }
            }
        )
    }

    // The argument is parsed as a DeliverType enum; MAIN fills it with deliverType.name, which
    // this type maps back to the constant.
    val setLocateArgument: NamedNavArgument = navArgument("setLocateType") {
        type = NavType.EnumType(DeliverType::class.java)
    }

    // Address picker for one side of the delivery, chosen by the setLocateType path argument.
    composable(RoutesWithArgs.SET_LOCATE, arguments = listOf(setLocateArgument)) { entry ->
        val setLocateViewModel: SetLocateViewModel = koinViewModel()
        val uiState by mainGlobalViewModel.uiState.collectAsState()
        // The non-null cast requires the argument to be present; an entry without it would throw
        // here.
        val deliverType = entry.arguments?.getSerializable("setLocateType") as DeliverType
        // An exhaustive when over the enum: Get edits the pickup address and Send the drop-off
        // address.
        val addressData = when (deliverType) {
            DeliverType.Get -> uiState.getAddressData
            DeliverType.Send -> uiState.sendAddressData
        }
        // Seeds the picker once per entry with the address held at that moment; later uiState
        // changes do not re-seed it.
        LaunchedEffect(Unit) {
            initSetLocate(setLocateViewModel, addressData)
        }
        // Writes both the map address and the remark for the type the screen reports, which is the
        // side the shared model then updates.
        val onAddressFromMap = remember(mainGlobalViewModel) {
            ({ addressData: GISGeocodeObj?, adressRemark: String?, deliveryType: DeliverType ->
                mainGlobalViewModel.setAddressDataFromMap(gisGeocodeObj = addressData, type = deliveryType)
                mainGlobalViewModel.setAddressRemarkData(addressRemark = adressRemark, type = deliveryType)
            })
        }
        val onBack: () -> Unit = remember(navController) {
            {
                // Only pops back; the choice already reached the shared model through onSetLocate,
                // and MAIN reads it from uiState.
                navController.navigateUp()
            }
        }
        // The screen receives its model directly, so it reads the seeded address from the same
        // instance.
        SetLocateScreen(
            modifier = Modifier.navigationBarsPadding(),
            model = setLocateViewModel,
            onSetLocate = onAddressFromMap,
            onNavigateUp = onBack
        )
    }
}

/** The home page's data: the index (addresses, missions, ads and limits). */
private fun initMainFlow(mainGlobalViewModel: MainGlobalViewModel) {
    // Runs from MAIN's LaunchedEffect; the result arrives through the shared uiState, not a return
    // value.
    mainGlobalViewModel.getIndexData()
}

/** A fresh quote for the order being confirmed. */
private fun initOrderConfirm(mainGlobalViewModel: MainGlobalViewModel) {
    // The quote is stored in the shared uiState, and ORDER_CONFIRM forwards it to its own model
    // with setQuotationObj.
    mainGlobalViewModel.quotation()
}

/** Starts the map at the address already chosen for this side. */
private fun initSetLocate(setLocateViewModel: SetLocateViewModel, addressData: GISGeocodeObj?) {
    // Gets a null address when that side has not been chosen yet.
    setLocateViewModel.setAddressData(addressData)
}
