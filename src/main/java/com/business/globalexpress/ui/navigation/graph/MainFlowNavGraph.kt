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
 * Registers the main delivery flow destinations. Every screen reads the shared state of
 * mainGlobalViewModel, so orders and addresses persist across these destinations while each keeps
 * its own screen view model.
 */
fun NavGraphBuilder.addMainFlowGraph(
    navController: NavController,
    mainGlobalViewModel: MainGlobalViewModel,
    timeSheetState: ModalBottomSheetState,
    timeChoseErrorType: TimeChoseBlockErrorType?,
    scope: CoroutineScope,
    onFinishActivity: () -> Unit
) {
    composable(GlobalExpressScreen.MAIN.getRoute()) {
        val mainViewModel: MainViewModel = koinViewModel()
        val uiState by mainGlobalViewModel.uiState.collectAsState()
        // These setters run on every recomposition, so the screen view model mirrors the shared
        // state each time that state emits.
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
        // Keyed on Unit, so this runs once each time the destination enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) { initMainFlow(mainGlobalViewModel) }
        MainScreen(
            modifier = Modifier.navigationBarsPadding(),
            indexObj = uiState.indexObj,
            userInvoiceObj = uiState.userInvoiceObj,
            onMissionBarClick = remember(mainViewModel, navController) {
                {
                    // Read through uiState.value at click time; the remember keys leave out the
                    // mission bar, so a captured value would go stale.
                    val orderId =
                        mainViewModel.uiState.value.missionBarObj?.requestId
                    when (mainViewModel.uiState.value.missionBarObj?.actionTag) {
                        MissionBarObj.MissionBarActionType.DETAIL.value -> {
                            navController.navigate(
                                withArgs(
                                    GlobalExpressScreen.ORDER_DETAIL,
                                    orderId.toString(), "MISSION_BAR"
                                )
                            )
                        }

                        MissionBarObj.MissionBarActionType.RATING.value -> {
                        }

                        MissionBarObj.MissionBarActionType.LIST.value -> {
                            navController.navigate(GlobalExpressScreen.ORDER_LIST.getRoute())
                        }

                        else -> {}
                    }
                }
            },
            onSetLocate = remember(navController) {
                { deliverType, activityType ->
                    navController.navigate(
                        withArgs(
                            GlobalExpressScreen.SET_LOCATE,
                            deliverType.name
                        )
                    )
                }
            },
            onOrderListShown = remember(mainGlobalViewModel, navController) {
                {
                    mainGlobalViewModel.printGlobalExpressUserData()
                    // The listener is attached before navigate() so it is in place when the
                    // destination switches to ORDER_LIST and the event is tied to that change.
                    navController.addOnDestinationChangedListenerOnce(GlobalExpressScreen.ORDER_LIST.getRoute()) {
                        setMixpanelEventHistoricalViewed(
                            type = "即時快遞"
                        )
                    }
                    navController.navigate(GlobalExpressScreen.ORDER_LIST.getRoute())
                }
            },
            onWebView = remember(navController, uiState) {
                {
                    // Navigates only for a non-null, non-blank URL. The URL is encoded because it
                    // travels as a route argument and its slashes and query characters would
                    // otherwise break route matching.
                    uiState.indexObj?.serviceDesc?.url?.let { url ->
                        if (url.isNotBlank()) {
                            navController.navigate(
                                withArgs(
                                    route = GlobalExpressScreen.WEB_VIEW,
                                    Uri.encode(url),
                                    "DEFAULT"
                                )
                            )
                        }
                    }
                }
            },
            onPayment = remember(navController) {
                {
                    navController.addOnDestinationChangedListenerOnce(GlobalExpressScreen.PAYMENT_METHOD.getRoute()) {
                        setMixpanelEventBoundPaymentViewed(pageName = "即時快遞")
                    }
                    navController.navigate(GlobalExpressScreen.PAYMENT_METHOD.getRoute())
                }
            },
            onBookTime = remember(mainViewModel, navController, this) {
                {
                    // bookTime must have a date and a time split by one space, as the fallback
                    // pattern does; without a space, bookDateTime[1] throws. For example, a value
                    // ending in " 14:30" gives bookTime "14:30".
                    val bookDateTime = (mainViewModel.uiState.value.bookTime
                        ?: LocalDateTime.now()
                            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))).split(" ")
                    val bookDate = bookDateTime[0]
                    val bookTime = bookDateTime[1]

                    navController.addOnDestinationChangedListenerOnce(GlobalExpressScreen.DELIVERY_INFO.getRoute()) {
                        // The view model state is read when the listener fires, so it reflects the
                        // state at navigation rather than at remember time.
                        setMixpanelEventDeliveryInformationClicked(
                            payType = PayType.DEFAULT.value,
                            address = mainViewModel.uiState.value.getAddressData?.address.orEmpty(),
                            sendAddress = mainViewModel.uiState.value.sendAddressData?.address.orEmpty(),
                            setNow = mainViewModel.uiState.value.isReserve,
                            sendBookDate = bookDate,
                            sendBookTime = bookTime,
                            invoiceType = mainViewModel.uiState.value.userInvoiceObj?.invoiceType
                                ?: 0
                        )
                    }
                    navController.navigate(GlobalExpressScreen.DELIVERY_INFO.getRoute())
                }

            },
            onFinishActivity = onFinishActivity,
            onInvoice = remember(navController) {
                {
                    navController.addOnDestinationChangedListenerOnce(GlobalExpressScreen.INVOICE.getRoute()) {
                        setMixpanelEventReceiptSettingViewed()
                    }
                    navController.navigate(GlobalExpressScreen.INVOICE.getRoute())
                }
            },
            onAddressRemark = remember(mainGlobalViewModel) {
                { addressRemark, type ->
                    mainGlobalViewModel.setAddressRemarkData(
                        addressRemark = addressRemark,
                        deliverType = type
                    )
                }
            },
            onHideSheet = remember(scope, timeSheetState) {
                {
                    // hide() suspends, so it runs in the caller's scope and not in the click
                    // handler itself.
                    scope.launch {
                        timeSheetState.hide()
                    }
                }
            },
            onQuotation = remember(mainGlobalViewModel) {
                {
                    mainGlobalViewModel.quotation()
                }
            },
            onRating = remember(navController) {
                { rating ->
                    navController.navigate(
                        withArgs(
                            GlobalExpressScreen.ORDER_COMPLETE,
                            Uri.encode(Gson().toJson(rating))
                        )
                    )
                    // Sent straight after navigate() rather than through a destination listener.
                    setMixpanelEventDeliveryReviewViewed()
                }
            }
        )
    }

    composable(GlobalExpressScreen.FIRST_OPEN.getRoute()) {
        FirstOpenScreen(
            modifier = Modifier.navigationBarsPadding(),
            onDone = remember(navController) {
                {
                    // If readFirstOpenPage is null, nothing is recorded.
                    readFirstOpenPage?.isReadFirstOpenPage()
                    navController.navigate(GlobalExpressScreen.MAIN.getRoute()) {
                        // Drops FIRST_OPEN from the back stack, so pressing back on MAIN does not
                        // return to it.
                        popUpTo(GlobalExpressScreen.FIRST_OPEN.getRoute()) { inclusive = true }
                    }
                }
            },
            onFinishActivity = onFinishActivity
        )
    }

    composable(GlobalExpressScreen.DELIVERY_INFO.getRoute()) {
        val deliveryInfoViewModel: DeliveryInfoViewModel = koinViewModel()
        val uiState by mainGlobalViewModel.uiState.collectAsState()
        // Same mirroring as MAIN: runs on each recomposition to keep this view model in step with
        // shared state.
        deliveryInfoViewModel.setConfirmRequest(uiState.confirmRequest)
        deliveryInfoViewModel.setSendAddressData(uiState.sendAddressData)
        deliveryInfoViewModel.setGetAddressData(uiState.getAddressData)
        deliveryInfoViewModel.setIsQuotationLoading(uiState.isQuotationLoading)
        deliveryInfoViewModel.setQuotationErrorMessage(uiState.quotationErrorMessage)
        DeliveryInfoScreen(
            modifier = Modifier.navigationBarsPadding(),
            memberInfo = uiState.indexObj?.memberInfo ?: MemberInfoObj(),
            onBack = remember(navController) {
                { navController.navigateUp() }
            },
            onOrderConfirm = remember(navController, deliveryInfoViewModel) {
                {
                    // Reads confirmRequest when the listener fires, after any edits sent through
                    // onConfirmRequest.
                    navController.addOnDestinationChangedListenerOnce(GlobalExpressScreen.ORDER_CONFIRM.getRoute()) {
                        setMixpanelEventOrderCheckpageClicked(
                            type = "即時快遞",
                            getTalkPhone = deliveryInfoViewModel.uiState.value.confirmRequest?.getRemarks,
                            sendTalkPhone = deliveryInfoViewModel.uiState.value.confirmRequest?.sendRemarks
                        )
                    }
                    navController.navigate(GlobalExpressScreen.ORDER_CONFIRM.getRoute())
                }

            },
            onQuotation = remember(mainGlobalViewModel) {
                {
                    mainGlobalViewModel.quotation()
                }
            },
            onWebView = remember(navController, uiState) {
                {
                    uiState.indexObj?.serviceDesc?.url?.let { url ->
                        if (url.isNotBlank()) {
                            navController.navigate(
                                withArgs(
                                    route = GlobalExpressScreen.WEB_VIEW,
                                    Uri.encode(url),
                                    "DEFAULT"
                                )
                            )
                        }
                    }
                }
            },
            onConfirmRequest = remember(mainGlobalViewModel) {
                { request ->
                    mainGlobalViewModel.setConfirmRequest(request)
                }
            },
            isSendServiceActive = uiState.indexObj?.serviceDesc?.url.isNullOrBlank().not()
        )
    }

    composable(GlobalExpressScreen.ORDER_CONFIRM.getRoute()) {
        val orderConfirmViewModel: OrderConfirmViewModel = koinViewModel()
        val uiState by mainGlobalViewModel.uiState.collectAsState()
        orderConfirmViewModel.setTime(uiState.isReserve, uiState.bookTime)
        orderConfirmViewModel.setGetAddressData(uiState.getAddressData)
        orderConfirmViewModel.setSendAddressData(uiState.sendAddressData)
        orderConfirmViewModel.setCouponData(uiState.userCouponObj)
        orderConfirmViewModel.setNCPMData(uiState.userNCPMObj)
        orderConfirmViewModel.setQuotationObj(uiState.quotationObj)
        orderConfirmViewModel.setConfirmRequest(uiState.confirmRequest)
        // The error type comes from the graph's caller, so this destination does not own it.
        orderConfirmViewModel.setTimeChoseBlockErrorType(timeChoseErrorType)
        // Runs once per entry, after the setters above have already pushed the current state.
        LaunchedEffect(Unit) { initOrderConfirm(mainGlobalViewModel) }
        OrderConfirmScreen(
            modifier = Modifier.navigationBarsPadding(),
            indexObj = uiState.indexObj,
            userInvoiceObj = uiState.userInvoiceObj,
            onQuotation = remember(mainGlobalViewModel) {
                {
                    mainGlobalViewModel.quotation()
                }
            },
            onBack = remember(navController) {
                {
                    navController.navigateUp()
                }
            },
            onSuccess = remember(navController, mainGlobalViewModel) {
                { orderId, bookType, backHomePage ->
                    navController.navigate(
                        withArgs(
                            GlobalExpressScreen.ORDER_SUCCESS,
                            orderId.toString(), bookType.toString(), backHomePage.toString()
                        )
                    )
                    // Reset runs after the route string is built, so the success screen still gets
                    // the orderId, bookType and backHomePage passed to it.
                    mainGlobalViewModel.resetMainGlobalUiState()
                }
            },
            onInvoice = remember(navController) {
                {
                    // Unlike MAIN, the event here is sent right after navigate() and not through a
                    // destination listener.
                    navController.navigate(GlobalExpressScreen.INVOICE.getRoute())
                    setMixpanelEventReceiptSettingViewed()
                }

            },
            onPayment = remember(navController) {
                {
                    navController.navigate(GlobalExpressScreen.PAYMENT_METHOD.getRoute())
                    setMixpanelEventBoundPaymentViewed(pageName = "即時快遞")
                }
            },
            onHideSheet = remember(scope, timeSheetState) {
                {
                    scope.launch {
                        timeSheetState.hide()
                    }
                }
            }
        )
    }

    // The value is parsed as a DeliverType enum by name; MAIN passes deliverType.name as this
    // argument.
    val setLocateArgument: NamedNavArgument = navArgument("setLocateType") {
        type = NavType.EnumType(DeliverType::class.java)
    }

    composable(RoutesWithArgs.SET_LOCATE, arguments = listOf(setLocateArgument)) { entry ->
        val setLocateViewModel: SetLocateViewModel = koinViewModel()
        val uiState by mainGlobalViewModel.uiState.collectAsState()
        // EnumType stores the value as a Serializable. The cast is non-null, so entering this
        // route without the argument throws.
        val deliverType = entry.arguments?.getSerializable("setLocateType") as DeliverType
        // Exhaustive over Get and Send, picking which shared address the map starts from.
        val addressData = when (deliverType) {
            DeliverType.Get -> uiState.getAddressData
            DeliverType.Send -> uiState.sendAddressData
        }
        // Keyed on Unit, so only the address present on entry seeds the map; later changes to
        // addressData do not re-run it.
        LaunchedEffect(Unit) {
            initSetLocate(setLocateViewModel, addressData)
        }
        // The lambda's addressData parameter hides the outer value; the map result, not the entry
        // address, is what gets stored.
        val onAddressFromMap = remember(mainGlobalViewModel) {
            ({ addressData: GISGeocodeObj?, adressRemark: String?, deliveryType: DeliverType ->
                mainGlobalViewModel.setAddressDataFromMap(addressData = addressData, deliverType = deliveryType)
                // The remark is stored under the same deliverType as the address, so Get and Send
                // keep separate remarks.
                mainGlobalViewModel.setAddressRemarkData(addressRemark = adressRemark, deliverType = deliveryType)
            })
        }
        val onBack = remember(navController) {
            {
                navController.navigateUp()
            }
        }
        SetLocateScreen(
            modifier = Modifier.navigationBarsPadding(),
            viewModel = setLocateViewModel,
            onAddressFromMap = onAddressFromMap,
            onBack = onBack
        )
    }
}
