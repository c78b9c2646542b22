package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.util.checkNumberInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 進階輸入框區塊
 * 包含：驗證碼、密碼、電話號碼、生日、多行文字
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun AdvancedTextFieldPreviewContent(
    codeState: MutableState<String>,
    passwordState: MutableState<String>,
    focusManager: FocusManager,
    coroutineScope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    phoneState: MutableState<String>,
    birthdayState: MutableState<String>,
    noteState: MutableState<String>,
    hintState: MutableState<String>
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Every edit is stored unfiltered. Input that fails checkNumberInput is only shown as an
        // error and is never rejected, and the check runs again on each recomposition.
        NormalInputField(
            value = codeState.value,
            labelName = "驗證碼",
            isError = !checkNumberInput(codeState.value),
            placeHolder = "請輸入正確的驗證碼",
            keyboardType = KeyboardType.Number,
            onValueChange = {
                codeState.value = it
            }
        )

        // The error appears only past 11 characters, so a 12-character password is flagged while
        // an empty or short one is not. Input is not truncated.
        PasswordField(
            value = passwordState.value,
            labelName = "密碼",
            isError = passwordState.value.length > 11,
            placeHolder = "請輸入正確的密碼",
            onValueChange = {
                passwordState.value = it
            }
        )

        // 電話號碼輸入
        PhoneNumberField(
            value = phoneState.value,
            labelName = stringResource(R.string.mobile_number),
            label = "0912345678",
            isError = phoneState.value.length > 10,
            errorMessage = stringResource(R.string.common_label_require_current_phone),
            explainText = hintState.value,
            suffixText = "",
            showExtraInfoDetail = true,
            onGetVerificationCodeClick = {
                focusManager.clearFocus()
                coroutineScope.launch {
                    // Sheet show() and hide() are suspend calls that wait for the animation, so
                    // they run in the launched coroutine. The current visibility decides which one
                    // runs, so each tap toggles the sheet.
                    if (modalBottomSheetState.isVisible) modalBottomSheetState.hide()
                    else modalBottomSheetState.show()
                }
            },
            onValueChange = {
                phoneState.value = it
            }
        )

        // 生日輸入框
        BirthdayField(
            value = birthdayState.value,
            isEnabled = true,
            onValueChange = {
                birthdayState.value = it
            }
        )

        // 帶字數限制的文字輸入框
        TextFieldWithCount(
            value = noteState.value,
            placeHolder = "請輸入乘車事由",
            labelName = "乘車事由",
            maxCount = 85,
            minHeight = 120.dp,
            onValueChange = {
                noteState.value = it
            }
        )
    }
}
