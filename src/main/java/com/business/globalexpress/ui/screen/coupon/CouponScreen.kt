/*
 * Builds the coupon screen: the stateful CouponScreen reads CouponViewModel's uiState, owns five
 * modal sheet states and the camera permission state, and passes the layout to the stateless
 * CouponScreen overload. A coupon code comes either from the text field or from
 * uiState.qrCodeCoupon. Both go to model.addCoupon, whose callback picks the single or multiple
 * success sheet. Taps on list items go to model.setSelectCoupon and return as
 * uiState.selectCoupon, which Save passes to onSave. Two local values link the parts: reloadCount
 * clears the input field after a manual add, and shouldCheckCameraPermission lets a later camera
 * grant open the scanner.
 */
package com.business.globalexpress.ui.screen.coupon

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.tooling.preview.Preview
import com.business.globalexpress.R
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventCloseClicked
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventCouponAdded
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventCouponMore
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventCouponSaveClicked
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventCouponSelected
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventCouponUsed
import com.business.globalexpress.data.model.api.api_obj.CouponObj
import com.business.globalexpress.ui.components.bottomsheet.ConfirmBottomSheet
import com.business.globalexpress.ui.components.common.BottomButtonWithDivider
import com.business.globalexpress.ui.components.common.ListEmptyView
import com.business.globalexpress.ui.components.coupon.CouponItem
import com.business.globalexpress.ui.components.coupon.CouponItemModel
import com.business.globalexpress.ui.components.coupon.DiscountType
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.gray150
import com.business.globalexpress.ui.theme.gray700
import com.business.globalexpress.ui.theme.subtitle_1
import com.business.globalexpress.utils.DummyCreateHelper
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.weltavan.compose.ui.components.common.AppBar
import com.weltavan.compose.ui.components.pay.CouponCodeBlock
import com.weltavan.compose.ui.components.pay.CouponCodeBlockItemModel
import com.weltavan.compose.ui.components.pay.CouponDetailBottomSheet
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import unnamed.CameraRequestBottomSheet

@OptIn(ExperimentalMaterialApi::class, ExperimentalPermissionsApi::class)
@Composable
fun CouponScreen(
    modifier: Modifier = Modifier,
    model: CouponViewModel = koinViewModel(),
    onClose: () -> Unit,
    onSave: (CouponObj?) -> Unit,
    onScanQRCodeIconClick: () -> Unit,
    onUrlClick: (String) -> Unit
) {
    // Every new uiState emission recomposes the screen. Lambdas that read uiState see the value
    // from the latest composition.
    val uiState by model.uiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    // Set to true by onScanClick just after checkCameraPermission runs. The effect keyed on
    // allPermissionsGranted reads it, so a grant that arrives after a scan tap opens the scanner,
    // while a grant already present on entry does not.
    var shouldCheckCameraPermission by remember { mutableStateOf(false) }
    // Only the manual add callback increments this. The inner CouponScreen gets it as
    // clearCouponCodeTrigger and clears its text field on each increment.
    var reloadCount by remember { mutableStateOf(0) }

    // BottomSheet 控制
    val couponSuccessSheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true
        )

    // Opened by showCouponSheet when addCoupon's callback passes true. It has only an acknowledge
    // button.
    val couponSuccessMulSheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true
        )

    // Opened from onMoreClick, only after model.getCouponDetail calls back.
    val couponDetailState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true
        )

    // Shown only from the failure lambda of model.selectAddCouponObj, which runs when the user
    // taps "use" on the single success sheet.
    val couponErrorState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true
        )

    // Shown only by the shouldShowRationale branch of checkCameraPermission. Its allow button
    // opens the app's system settings page.
    val couponCameraState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true
        )
    // The list holds only CAMERA, so allPermissionsGranted is true exactly when the camera
    // permission is granted.
    val cameraPermissionState = rememberMultiplePermissionsState(
        permissions = listOf(
            Manifest.permission.CAMERA
        )
    )

    // The checks run in order. If the permission is granted, the scanner opens. If it was asked
    // for before and refused, the settings sheet is shown instead of the system dialog.
    // Otherwise the system request is launched, and the effect keyed on allPermissionsGranted
    // opens the scanner once the user grants it.
    val checkCameraPermission = {
        if (cameraPermissionState.allPermissionsGranted) {
            onScanQRCodeIconClick()
        } else if (cameraPermissionState.shouldShowRationale) {
            // show() and hide() are suspend functions, so every sheet change in this file runs in
            // the scope remembered with this composition.
            coroutineScope.launch {
                couponCameraState.show()
            }
        } else {
            cameraPermissionState.launchMultiplePermissionRequest()
        }
    }

    // True (the code added more than one coupon) shows the multiple-coupon sheet, which only has an
    // acknowledge button. False shows the single-coupon success sheet, which has a "use" button.
    val showCouponSheet: (Boolean) -> Unit = { isMultiple: Boolean ->
        coroutineScope.launch {
            if (isMultiple) {
                couponSuccessMulSheetState.show()
            } else {
                couponSuccessSheetState.show()
            }
        }
    }

    /*
     * UI
     * ========================================================================================
     */

    // QRCodeListener
    LaunchedEffect(cameraPermissionState.allPermissionsGranted) {
        // This runs on first composition and again each time the grant state changes. Without the
        // flag check, entering the screen with the permission already granted would open the
        // scanner at once.
        if (cameraPermissionState.allPermissionsGranted && shouldCheckCameraPermission) {
            // The flag is cleared before navigating, so a later change in the grant state cannot
            // open the scanner a second time.
            shouldCheckCameraPermission = false
            onScanQRCodeIconClick()
        }
    }

    // This re-runs when either key changes. While isLoading is true the code waits, and the submit
    // happens when isLoading turns false and the effect fires again.
    LaunchedEffect(uiState.qrCodeCoupon, uiState.isLoading) {
        uiState.qrCodeCoupon?.let {
            if (!uiState.isLoading) {
                // The QR path does not increment reloadCount and sends no analytics event, unlike
                // the manual add path.
                model.addCoupon(couponCode = it, { isSuccess, errorMsg ->
                    showCouponSheet.invoke(isSuccess)
                    // Clearing qrCodeCoupon in the view model stops this effect from submitting
                    // the same code again when isLoading changes later.
                    model.resetCouponCodeFromQrcode()
                })
            }
        }
    }

    // Save is always enabled, so onSave can receive null when no coupon is selected.
    Scaffold(modifier = modifier.fillMaxSize(), topBar = {
        AppBar(
            onNavigationClick = {
                onClose()
                setMixpanelEventCloseClicked()
            },
            title = stringResource(R.string.globalexpress_discount_coupon)
        )
    }, bottomBar = {
        BottomButtonWithDivider(
            enabled = true,
            text = stringResource(R.string.globalexpress_save),
            onClick = {
                onSave(uiState.selectCoupon)
                setMixpanelEventCouponSaveClicked()
            })
    }) { padding ->
        CouponScreen(
            modifier = modifier.padding(padding),
            errMsg = uiState.errMsg,
            selectCoupon = uiState.selectCoupon,
            couponList = uiState.couponList,
            onSelectCoupon = model::setSelectCoupon,
            onAddCoupon = { couponId ->
                model.addCoupon(couponId, { isSuccess, couponId ->
                    showCouponSheet.invoke(isSuccess)
                    // The callback's second parameter shadows the outer couponId, so the value
                    // logged is the one the view model returns.
                    setMixpanelEventCouponAdded("即時快遞", couponId)
                    // Incrementing this triggers the inner effect that clears the typed code, e.g.
                    // going from 0 to 1 empties the field.
                    reloadCount++
                })
            },
            onClearError = {
                if (!uiState.errMsg.isNullOrEmpty()) {
                    // onClearError is called on every keystroke. The guard calls resetErrorMsg
                    // only when an error message is actually showing.
                    model.resetErrorMsg()
                }
            },
            onScanClick = {
                checkCameraPermission()
                shouldCheckCameraPermission = true
            },
            onMoreClick = { item ->
                model.getCouponDetail(item.topTId) {
                    // The sheet opens after the detail request calls back, so it reads the model's
                    // detail data for this item.
                    coroutineScope.launch {
                        couponDetailState.show()
                    }
                }
            },
            clearCouponCodeTrigger = reloadCount
        )
    }

    // The sheet's content comes from model.getCouponDetailBottomSheetModel() on each
    // recomposition, not from the tapped item.
    CouponDetailBottomSheet(
        modifier = Modifier,
        sheetState = couponDetailState,
        couponDetailBottomSheetModel = model.getCouponDetailBottomSheetModel(),
        onConfirmBtnClicked = {
            coroutineScope.launch {
                couponDetailState.hide()
            }
        },
        onClose = {
            coroutineScope.launch {
                couponDetailState.hide()
            }
        },
        onUrlClick = {
            onUrlClick.invoke(it)
        })

    // This sheet is reached only after the user has refused the permission, so "allow" sends them
    // to settings rather than asking again. Cancel and deny just hide it.
    CameraRequestBottomSheet(
        sheetState = couponCameraState,
        onAllowClick = {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                // A "package" Uri built from this app's package name makes
                // ACTION_APPLICATION_DETAILS_SETTINGS open this app's own details page.
                data = Uri.fromParts("package", context.packageName, null)
            }
            context.startActivity(intent)
            coroutineScope.launch {
                couponCameraState.hide()
            }
        },
        onCancelClick = {
            coroutineScope.launch {
                couponCameraState.hide()
            }
        },
        onDenyClick = {
            coroutineScope.launch {
                couponCameraState.hide()
            }
        })

    // 優惠劵新增成功 Sheet
    val title = stringResource(R.string.globalexpress_discount_coupon_add_coupon_success_title)
    val content = stringResource(R.string.globalexpress_discount_coupon_add_coupon_success_content)
    val btnUse = stringResource(R.string.globalexpress_discount_coupon_add_coupon_success_btn_use)
    val btnClose =
        stringResource(R.string.globalexpress_discount_coupon_add_coupon_success_btn_close)

    // "Use" asks the model to select the coupon that was just added. The first lambda receives
    // that coupon, and the second shows the error sheet.
    ConfirmBottomSheet(
        sheetState = couponSuccessSheetState,
        title = title,
        message = content,
        confirmBtnTitle = btnUse,
        cancelBtnTitle = btnClose,
        onCancelBtnClicked = {
            coroutineScope.launch {
                couponSuccessSheetState.hide()
            }
        },
        onConfirmBtnClicked = {
            coroutineScope.launch {
                // The hide is launched without waiting for it, and selection starts at the same
                // time. onSave runs inside the success lambda.
                couponSuccessSheetState.hide()
            }
            model.selectAddCouponObj({ coupon ->
                val discount = if (coupon.discountType == DiscountType.Price.value) {
                    coupon.discountAmount.toString()
                } else {
                    "${coupon.discountPercentage}%"
                }
                // The coupon code comes from uiState.addCouponId as captured in the latest
                // composition, not from the coupon passed to this lambda.
                setMixpanelEventCouponUsed(
                    "即時快遞", uiState.addCouponId?.couponCode, discount
                )
                // This saves the newly added coupon directly and does not depend on
                // uiState.selectCoupon or the bottom Save button.
                onSave(coupon)
            }, {
                coroutineScope.launch {
                    couponErrorState.show()
                }
            })
        },
        onCloseBtnClicked = {
            coroutineScope.launch {
                couponSuccessSheetState.hide()
            }
        })

    // 多優惠劵新增成功 Sheet
    val mulTitle = stringResource(R.string.globalexpress_discount_coupon_add_coupon_success_title)
    val mulContent = stringResource(R.string.globalexpress_discount_coupon_add_multiple_coupon_success_content)
    val mulBtnText = stringResource(R.string.globalexpress_common_button_i_known)

    // No cancel title is given, so this sheet offers only the acknowledge button and the close
    // action, and both just hide it.
    ConfirmBottomSheet(
        sheetState = couponSuccessMulSheetState,
        title = mulTitle,
        message = mulContent,
        confirmBtnTitle = mulBtnText,
        onConfirmBtnClicked = {
            coroutineScope.launch {
                couponSuccessMulSheetState.hide()
            }
        },
        onCloseBtnClicked = {
            coroutineScope.launch {
                couponSuccessMulSheetState.hide()
            }
        })

    // 優惠劵新增失敗 Sheet
    val errorTitle = stringResource(R.string.globalexpress_discount_coupon_add_coupon_error_title)
    val errorContent = stringResource(R.string.globalexpress_discount_coupon_add_coupon_error_content)
    val errorBtnClose =
        stringResource(R.string.globalexpress_discount_coupon_add_coupon_success_btn_close)

    // A single lambda serves all three buttons of the error sheet. Each one only hides the sheet.
    val onConfirmClicked = {
        coroutineScope.launch {
            couponErrorState.hide()
        }
    }
    ConfirmBottomSheet(
        sheetState = couponErrorState,
        title = errorTitle,
        message = errorContent,
        confirmBtnTitle = errorBtnClose,
        onConfirmBtnClicked = { onConfirmClicked() },
        onCancelBtnClicked = { onConfirmClicked() },
        onCloseBtnClicked = { onConfirmClicked() },
    )
}


/**
 * This overload only lays out the screen and reports events upward. The typed code is kept as
 * local state, and every change to it also calls onClearError.
 */
@Composable
fun CouponScreen(
    modifier: Modifier = Modifier,
    errMsg: String? = null,
    selectCoupon: CouponObj?,
    couponList: List<CouponObj>?,
    onSelectCoupon: (CouponObj?) -> Unit,
    onAddCoupon: (String) -> Unit,
    onClearError: () -> Unit,
    onScanClick: () -> Unit,
    onMoreClick: (CouponObj) -> Unit,
    clearCouponCodeTrigger: Int
) {
    // 輸入
    var couponCode by remember { mutableStateOf("") }

    // Keyed on the trigger, so this runs on entry and on each increment. The > 0 check keeps the
    // first run, where the value is 0, from clearing anything.
    LaunchedEffect(clearCouponCodeTrigger) {
        if (clearCouponCodeTrigger > 0) couponCode = ""
    }

    Column(modifier = modifier) {

        Text(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp),
            text = stringResource(R.string.globalexpress_discount_coupon_add_title),
            color = gray700,
            style = subtitle_1
        )

        Spacer(modifier = Modifier.height(12.dp))

        // 優惠劵輸入框
        CouponCodeBlock(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp), couponCodeBlockItemModel = CouponCodeBlockItemModel(
                stringResource(R.string.globalexpress_discount_coupon_add_hint),
                stringResource(R.string.globalexpress_discount_coupon_add_description),
                stringResource(R.string.globalexpress_discount_coupon_add_btn_string),
                stringResource(R.string.globalexpress_discount_coupon_error_hint)
            ), defaultErrorMsg = errMsg, couponCode = couponCode, onCouponCodeChange = {
                couponCode = it
                onClearError()
            }, onAddCouponBtnClick = { input ->
                onAddCoupon(input)
            }, onScanQRCodeIconClick = onScanClick
        )

        Spacer(modifier = Modifier.height(16.dp))

        Divider(color = gray150, thickness = 8.dp)

        Text(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp),
            text = stringResource(R.string.globalexpress_discount_coupon_my_title),
            color = gray700,
            style = subtitle_1
        )

        // 優惠劵列表
        couponList?.let {
            // A null list draws nothing under the title. An empty list draws the empty-state view.
            if (it.isEmpty()) {
                ListEmptyView(
                    modifier = Modifier.padding(top = 24.dp),
                    image = R.drawable.globalexpress_img_no_coupon,
                    title = R.string.globalexpress_coupon_empty_title,
                    subtitle = R.string.globalexpress_coupon_empty_content,
                )
            } else {
                LazyColumn(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 12.dp)
                ) {
                    // Items are built by index over the captured list, with one CouponItem per
                    // coupon.
                    items(it.size) { index ->
                        val coupon = it[index]

                        // The badge text has no percent sign, e.g. a percentage of 15 gives "15".
                        // CouponItem gets the percentage case separately through isPercentage.
                        val value = when (coupon.discountType) {
                            DiscountType.Price.value -> coupon.discountAmount.toString()
                            else -> coupon.discountPercentage.toString()
                        }
                        CouponItem(
                            modifier = Modifier.padding(bottom = 12.dp), couponItemModel = CouponItemModel(
                                activityName = coupon.activityName,
                                isEnable = coupon.isEnable,
                                isExpiry = coupon.isExpiry,
                                numberOfCoupons = coupon.numberOfCoupons,
                                isPercentage = coupon.discountType == DiscountType.Percentage.value,
                                discountString = value
                            ), isSelected = selectCoupon == coupon, onCouponSelect = {
                                if (selectCoupon != coupon) {
                                    // Selection is compared with ==, so tapping a coupon that is
                                    // not selected selects it and logs the event.
                                    onSelectCoupon(coupon)
                                    setMixpanelEventCouponSelected("即時快遞")
                                } else {
                                    // Tapping the coupon that is already selected clears the
                                    // selection to null, and no event is logged.
                                    onSelectCoupon(null)
                                }
                            }, onCouponInfoClick = {
                                onMoreClick(coupon)
                                setMixpanelEventCouponMore(
                                    value, "即時快遞"
                                )
                            })
                    }
                }
            }
        }
    }
}

/**
 * Previews the stateless layout with a dummy coupon list and the first coupon selected.
 */
@Preview
@Composable
fun CouponScreenPreview() {
    val couponList = DummyCreateHelper.createCouponList()
    val selectCoupon = couponList.first()
    GlobalExPressTheme {
        Surface {
            CouponScreen(
                selectCoupon = selectCoupon,
                couponList = couponList,
                onSelectCoupon = {},
                onAddCoupon = { },
                onClearError = {},
                onMoreClick = {},
                onScanClick = {},
                clearCouponCodeTrigger = 0
            )
        }
    }
}

/**
 * Draws only the themed Surface with nothing inside.
 */
@Preview
@Composable
fun CouponScreenEmptyPreview() {
    GlobalExPressTheme {
        Surface {

        }
    }
}
