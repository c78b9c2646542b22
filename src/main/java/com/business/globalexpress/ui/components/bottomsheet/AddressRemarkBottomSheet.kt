/*
 * Lets the user edit the remark for the Get or Send address inside a confirm sheet. The starting
 * text comes from the ConfirmRequest field that DeliverType picks. Edits are held in local state
 * while the user types and leave only through onConfirm, so closing the sheet keeps nothing.
 */
package com.business.globalexpress.ui.components.bottomsheet

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.business.globalexpress.R
import com.business.globalexpress.data.model.api.request.ConfirmRequest
import com.business.globalexpress.ui.components.type.DeliverType
import com.weltavan.compose.ui.components.common.CommonTextField

/**
 * Sheet for the remark of one address (floor, room...): titled with the address, it starts from
 * the remark the request already holds for that side and hands the edited text to onConfirm.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AddressRemarkBottomSheet(
    modalBottomSheetState: ModalBottomSheetState,
    deliverType: DeliverType,
    startPage: AddressRemarkStartPage,
    confirmRequest: ConfirmRequest,
    detailAddress: String,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit = {},
) {
    // Get reads getAddressRemark and Send reads sendAddressRemark. Because this when is used as an
    // expression, a new DeliverType value must be handled here before the code compiles.
    val savedRemark = when (deliverType) {
        DeliverType.Get -> confirmRequest.getAddressRemark
        DeliverType.Send -> confirmRequest.sendAddressRemark
    }
    // Keyed on the saved remark and on the sheet's visibility, so the typed text resets to the
    // saved one each time the sheet opens or closes, or when the request's remark changes. Without
    // the visibility key, text typed and then dismissed would come back on the next opening. A
    // null remark starts as empty text.
    var remark by remember(savedRemark, modalBottomSheetState.isVisible) {
        mutableStateOf(savedRemark.orEmpty())
    }
    // The test tag includes the start page's name, so UI tests can tell apart the sheets opened
    // from different pages.
    ConfirmBottomSheet(
        modifier = Modifier.testTag("AddressRemarkBottomSheet${startPage.name}"),
        sheetState = modalBottomSheetState,
        title = detailAddress,
        onCloseBtnClicked = onDismiss,
        content = {
            CommonTextField(
                labelText = stringResource(R.string.globalexpress_common_remark),
                inputText = remark,
                onTextChange = { remark = it },
            )
        },
        confirmBtnTitle = stringResource(R.string.globalexpress_common_confirm),
        onConfirmBtnClicked = { onConfirm(remark) },
    )
}
