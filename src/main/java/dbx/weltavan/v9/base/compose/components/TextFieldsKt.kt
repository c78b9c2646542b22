package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.util.checkNumberInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun AdvancedTextFieldPreview() {
    // 電話號碼
    var countryCode by rememberSaveable { mutableStateOf("886") }
    // Starts hidden, and skipHalfExpanded makes the sheet open fully instead of stopping half way.
    // The same state object is handed to CountryCodeSelection.
    val sheetState: ModalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true // 決定是否非直接全展開
    )
    val coroutineScope = rememberCoroutineScope()
    // One FocusManager is shared by every field.
    val focusManager: FocusManager = LocalFocusManager.current

    // rememberSaveable keeps each entry across configuration changes such as rotation. Plain
    // Strings need no custom Saver.
    var firstText by rememberSaveable { mutableStateOf("") }
    var middleText by rememberSaveable { mutableStateOf("") }
    var lastText by rememberSaveable { mutableStateOf("") }
    var campaignText by rememberSaveable { mutableStateOf("") }
    var phoneText by rememberSaveable { mutableStateOf("123456") }
    ComposeTheme {
        Surface {
            // Each value is passed as a lambda, so the state is read only when the field invokes
            // it, not when this preview builds the call.
            AdvancedTextField(
                label = "姓",
                onValueChanged = { firstText = it },
                value = { firstText },
                placeholder = "王",
                focusManager = focusManager,
                maxLength = 30
            )
            AdvancedTextField(
                label = "名字 (選填)",
                onValueChanged = { middleText = it },
                value = { middleText },
                placeholder = "大明",
                focusManager = focusManager,
                maxLength = 30
            )
            AdvancedTextField(
                label = "NICKNAME",
                onValueChanged = { lastText = it },
                value = { lastText },
                placeholder = "雞塊堡",
                focusManager = focusManager,
                maxLength = 30
            )
            // The 9-character limit fits the placeholder "912345678", which is 9 digits. The
            // initial "123456" is 6 digits, so it is within the limit.
            AdvancedIntTextField(
                label = "選填",
                onValueChanged = { phoneText = it },
                value = { phoneText },
                placeholder = "912345678",
                headerWidget = { modifier: Modifier ->
                    CountryCodeSelection(
                        modifier = modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(horizontal = 4.dp),
                        coroutineScope = coroutineScope,
                        sheetState = sheetState,
                        code = { selectCode: String ->
                            countryCode = selectCode
                        },
                        country = { selectCountry: String ->

                        }
                    )
                },
                focusManager = focusManager,
                maxLength = 9
            )
            AdvancedTextField(
                label = "募集行銷代碼 (選填)",
                onValueChanged = { campaignText = it },
                value = { campaignText },
                placeholder = "4934",
                focusManager = focusManager,
                maxLength = 9
            )
        }
    }
}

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
