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
