/*
 * Shows a bottom sheet where the user renames a credit card, keeping the draft name in local
 * Compose state until Save is pressed. EditCardNameBottomSheet owns that state and passes it down
 * to EditCardNameContent, which renders the text field and a character counter and reports each
 * edit back up. Both layers limit the name to 10 characters, and the Save button stays disabled
 * while the name is blank.
 */
package com.business.globalexpress.ui.addpayment

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.business.globalexpress.R
import com.business.globalexpress.ui.components.bottomsheet.BaseBottomSheet
import com.business.globalexpress.ui.components.bottomsheet.ButtonArrangementType
import com.business.globalexpress.ui.theme.body_1
import com.business.globalexpress.ui.theme.gray600
import com.weltavan.compose.ui.components.common.CommonTextField

/**
 * Wraps the content in BaseBottomSheet; both the close and cancel buttons call onClose, and only
 * the confirm button calls onSave with the draft name.
 */
@OptIn(ExperimentalMaterialApi::class)
/**
 * EditCardNameBottomSheet
 * 修改信用卡名稱彈窗
 */
@Composable
fun EditCardNameBottomSheet(
    sheetState: ModalBottomSheetState,
    initialCardName: String,
    onClose: () -> Unit,
    onSave: (String) -> Unit
) {
    // remember has no key, so this keeps its first value for as long as the composable stays in
    // composition; a new initialCardName passed later does not reset the draft.
    val cardName = remember { mutableStateOf(initialCardName) }

    // Blank means empty or whitespace only, so "   " disables Save; a non-blank name is passed to
    // onSave as typed, with no trimming.
    BaseBottomSheet(
        sheetState = sheetState,
        title = stringResource(id = R.string.globalexpress_change_card_name),
        onCloseBtnClicked = onClose,
        content = {
            EditCardNameContent(
                cardName = cardName.value,
                onCardNameChanged = { newName ->
                    if (newName.length <= 10) {
                        // An edit longer than 10 characters is dropped rather than cut, so the
                        // previous name stays; for example, pasting 12 characters onto "Visa"
                        // leaves "Visa".
                        cardName.value = newName
                    }
                }
            )
        },
        positiveBtnText = stringResource(id = R.string.globalexpress_save),
        positiveBtnEnabled = cardName.value.isNotBlank(),
        onConfirmBtnClicked = {
            onSave(cardName.value)
        },
        buttonArrangementType = ButtonArrangementType.Column,
        onCancelBtnClicked = onClose
    )
}

/**
 * 彈窗內容
 */
@Composable
fun EditCardNameContent(
    cardName: String,
    onCardNameChanged: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(12.dp))

        // The counter counts the current cardName, so "Visa" shows 4/10.
        CommonTextField(
            labelText = stringResource(id = R.string.globalexpress_credit_card_name_label),
            inputText = cardName,
            hintWhenTypingText = stringResource(
                id = R.string.globalexpress_credit_card_name_hint
            ),
            hintText = stringResource(id = R.string.globalexpress_credit_card_name_hint),
            onTextChange = { newValue ->
                if (newValue.length <= 10) {
                    // This is the same 10-character check as in the parent, applied before the
                    // parent's callback runs.
                    onCardNameChanged(newValue)
                }
            },
            maxLength = 10,
            trailingContent = {
                Text(
                    text = "${cardName.length}/10",
                    color = gray600,
                    style = body_1,
                    modifier = Modifier.padding(end = 12.dp)
                )
            }
        )
    }
}

@Preview(showBackground = true)
@Composable
fun EditCardNameBottomSheetPreview() {
    Surface {
        // The preview opens fully expanded with an empty name, so it renders the Save button
        // disabled.
        EditCardNameBottomSheet(
            sheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Expanded,
                confirmValueChange = { true },
                skipHalfExpanded = true
            ),
            initialCardName = "",
            onClose = {},
            onSave = {}
        )
    }
}
