/*
 * Shows the result of binding a payment card: a green or red banner with a title and card image,
 * then either the card name with an edit action and a set-default row, or a red fail message above
 * a close button. On first composition one effect hands the card and success flag to the view
 * model and, on success, logs a payment-added analytics event. A second effect passes each event
 * from the view model's eventFlow to handleBindCardEvent, together with the confirm sheet state
 * and the mutable sheetConfig it may fill. The layout reads only viewModel.uiState. The edit-name
 * and confirm sheets each have their own sheet state, and DefaultCardRow is a checkbox row that
 * can only be switched on.
 */
package com.business.globalexpress.ui.addpayment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.business.globalexpress.R
import com.business.globalexpress.analytics.mixpanel.BoundPayType
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventForPaymentAdded
import com.business.globalexpress.ui.components.bottomsheet.BaseConfirmBottomSheetConfig
import com.business.globalexpress.ui.components.bottomsheet.ConfirmBottomSheet
import com.business.globalexpress.ui.components.common.BottomButtonWithDivider
import com.business.globalexpress.ui.theme.gray250
import com.business.globalexpress.ui.theme.h6
import com.business.globalexpress.ui.theme.h7
import com.business.globalexpress.ui.theme.primaryBlue
import com.business.globalexpress.ui.theme.primaryRed
import com.weltavan.appapi.data.models.credit.obj.BindCardDataObj
import com.weltavan.compose.ui.components.common.ProgressDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

@Composable
fun BindCardResultScreen(
    viewModel: BindCardViewModel = koinViewModel(),
    cardInfo: BindCardDataObj,
    isSuccess : Boolean,
    failMessage : String ?= null,
    onCloseClick: () -> Unit
) {
    // Collecting uiState as Compose state means each new value from the view model recomposes the
    // screen, including isLoading and the stored card info.
    val uiState by viewModel.uiState.collectAsState()
    // Both sheet states start Hidden, so neither sheet shows until something calls show() on it.
    val sheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden
    )
    // The MutableState object itself is handed to handleBindCardEvent, so writing
    // sheetConfig.value there composes the ConfirmBottomSheet at the end of this screen.
    val sheetConfig = remember {
        mutableStateOf<BaseConfirmBottomSheetConfig?>(null)
    }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // Keyed only on cardInfo, so the effect runs again for a different (non-equal) cardInfo but
    // not when only isSuccess changes.
    LaunchedEffect(cardInfo) {
        viewModel.initializeCardInfo(cardInfo,isSuccess)
        // The NCPM list is read after initializeCardInfo has run, and here it is used only for the
        // analytics call below.
        val nCPMList = viewModel.getNCPMList()
        if(isSuccess){
            // The payType is read through a null-safe call, so a missing creditCardDetail still
            // reaches transferToMixpanelValue as null.
            setMixpanelEventForPaymentAdded(BoundPayType.transferToMixpanelValue(cardInfo.creditCardDetail?.payType),nCPMList)
        }
    }
    // Keyed on Unit, so collection starts once and lasts while the screen stays in composition;
    // collectLatest cancels handling of an event still in progress when a newer one arrives.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collectLatest { us ->
            handleBindCardEvent(us, context, sheetState, scope, sheetConfig)
        }
    }

    // Title, banner and card image follow uiState.isBindCardSuccess rather than the isSuccess
    // parameter, so they reflect what initializeCardInfo stored.
    val title = if(uiState.isBindCardSuccess) stringResource(R.string.globalexpress_add_payment_success) else stringResource(R.string.globalexpress_add_payment_fail)
    val background = if(uiState.isBindCardSuccess) painterResource(R.drawable.globalexpress_green_banner) else painterResource(R.drawable.globalexpress_red_banner)
    // The status bar inset is added to every top padding in the banner, so the title, close icon
    // and card image keep their spacing below the status bar.
    val statusBarsHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // separate sheet state for editing the card name
    val editNameSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden
    )

    Column(modifier = Modifier
        .fillMaxSize()
        .background(Color.White)){
        // While isLoading is true the progress dialog is composed on top of the rest of the
        // content.
        if (uiState.isLoading) {
            ProgressDialog()
        }

        Box(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()){
            Image(
                background,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop
            )

            Text(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 12.dp+statusBarsHeight),
                text = title,
                style = h6
            )

            Icon(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(end = 16.dp, top = 12.dp+statusBarsHeight)
                    .clickable {
                        onCloseClick()
                    },
                painter = painterResource(R.drawable.globalexpress_icon_cancel),
                contentDescription = null,
                tint = primaryBlue
            )

            // The top padding sets the banner's height: the Box wraps its tallest child, so with a
            // 24dp inset this column needs 66 + 24 + 160 = 250dp even if the banner image is
            // shorter.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(top = 66.dp+statusBarsHeight)
            ) {
                Image(
                    if(uiState.isBindCardSuccess)painterResource(R.drawable.globalexpress_card_bind_success)else painterResource(R.drawable.globalexpress_card_bind_fail),
                    contentDescription = null,
                    modifier = Modifier
                        .width(247.dp)
                        .height(160.dp)
                )
            }
        }

        if(uiState.isBindCardSuccess){
            Spacer(modifier = Modifier.height(16.dp))
            // success
            Row(modifier = Modifier.align(Alignment.CenterHorizontally), verticalAlignment = Alignment.CenterVertically) {
                // The label is the custom name followed by the card number in parentheses, for
                // example "Travel(1234)".
                Text(text = uiState.cardInfo.creditCardDetail?.customName + "("+uiState.cardInfo.cardNumber+")", style = h7)
                Spacer(modifier = Modifier.width(7.dp))
                // The edit icon only opens the edit-name sheet, and the new name is saved through
                // that sheet's onSave.
                Image(painter = painterResource(R.drawable.globalexpress_iconedit), contentDescription = null, Modifier.clickable {
                    scope.launch {
                        editNameSheetState.show()
                    }
                })
            }
            Spacer(modifier = Modifier.height(34.dp))
            // The Boolean passed to the callback is ignored; the stored creditCardDetail is sent
            // to updateDefaultCard, and nothing happens when it is null.
            DefaultCardRow(onCheckedChange = {
                uiState.cardInfo.creditCardDetail?.let {
                    viewModel.updateDefaultCard(it)
                }
            })
        } else{
            // fail message
            Spacer(modifier = Modifier.height(24.dp))
            // A null failMessage falls back to an empty string, so the red text still takes its
            // space below the spacer.
            Text(
                text = failMessage ?: "",
                modifier = Modifier.fillMaxWidth(),
                color = primaryRed,
                textAlign = TextAlign.Center,
                style = h7
            )
        }

        // The weighted spacer takes up all the leftover height, which pins the close button to the
        // bottom of the screen.
        Spacer(modifier = Modifier.weight(1f))

        // The bottom close button appears only on failure; on success the close icon in the banner
        // is the only way out.
        if(!uiState.isBindCardSuccess){
            BottomButtonWithDivider(
                modifier = Modifier.fillMaxWidth(),
                enabled = true,
                text = stringResource(R.string.globalexpress_discount_coupon_add_coupon_success_btn_close),
                onClick = {
                    onCloseClick()
                }
            )
        }
    }

    // This sheet is always composed and only its sheet state decides whether it shows; it is
    // seeded with the stored card name, or an empty string when that is null.
    EditCardNameBottomSheet(
        editNameSheetState,
        uiState.cardInfo.cardName ?: "",
        onClose  = {
            scope.launch {
                editNameSheetState.hide()
            }
        },
        onSave = { newName ->
            scope.launch{
                // hideEditCardNameSheet is suspending and gets the uiState value read at this
                // composition, together with the typed name.
                hideEditCardNameSheet(editNameSheetState,uiState,viewModel,newName)
            }
        }
    )
    // sheetConfig stays null until handleBindCardEvent sets it. Until then, no confirm sheet is composed.
    sheetConfig.value?.let {
        // The confirm sheet shares sheetState with handleBindCardEvent, and all its titles and
        // callbacks come from the config set there.
        ConfirmBottomSheet(
            sheetState = sheetState,
            title = it.title,
            message = it.desc,
            onCloseBtnClicked = it.onCloseBtnClicked,
            confirmBtnTitle = it.confirmBtnTitle,
            onConfirmBtnClicked = it.onConfirmBtnClicked,
            cancelBtnTitle = it.cancelBtnTitle,
            cancelEnabled = it.cancelBtnEnable,
            onCancelBtnClicked = it.onCancelBtnClicked,
        )
    }
}

@Composable
fun DefaultCardRow(modifier: Modifier = Modifier, isChecked: Boolean = false, onCheckedChange: (Boolean) -> Unit) {
    // remember has no key, so isChecked sets only the starting value and later changes to the
    // parameter are ignored.
    var checkedState by remember { mutableStateOf(isChecked) }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .border(1.dp, gray250, shape = RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .toggleable(
                value = checkedState,
                enabled = !checkedState,
                role = Role.Checkbox,
                onValueChange = {
                    if(!checkedState){
                        // The row is disabled once checked and the guard repeats that check, so
                        // the state only goes from false to true and onCheckedChange always
                        // receives true, at most once per remembered state.
                        checkedState = !checkedState
                        onCheckedChange(checkedState)
                    }
                }
            )
            .padding(horizontal = 12.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null onCheckedChange makes the checkbox display-only, so taps anywhere on the row go
        // through the row's toggleable.
        Checkbox(
            checked = checkedState,
            onCheckedChange = null,
            colors = CheckboxDefaults.colors(checkedColor = primaryBlue)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.globalexpress_add_payment_set_default_card),
            fontSize = 16.sp
        )
    }
}
