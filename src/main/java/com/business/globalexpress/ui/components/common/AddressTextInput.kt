/*
 * Builds a one-line address entry row for a delivery type: an icon, a title, a text field, an
 * optional clear button and a divider below. createAddressTextInputUiState picks the icon and
 * colors from the type, the placeholder flag, the local focus state and clearOnEmpty. The caller
 * owns the address text, and every edit, clear or focus reset is sent back through
 * onAddressChange. With clearOnEmpty, the field shows the not-exist string while unfocused, and on
 * gaining focus it calls onFocus and then empties the address.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.business.globalexpress.R
import com.business.globalexpress.ui.components.type.DeliverType
import com.business.globalexpress.ui.theme.Black
import com.business.globalexpress.ui.theme.Gray300
import com.business.globalexpress.ui.theme.Gray400
import com.business.globalexpress.ui.theme.Gray600
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.PrimaryBlue
import com.business.globalexpress.ui.theme.PrimaryOrange
import com.business.globalexpress.ui.theme.body
import com.business.globalexpress.ui.theme.caption

/**
 * 주소 입력 컴포넌트
 *
 * - isPlaceholder=true : No Value 상태(플레이스홀더 아이콘/색상 적용)
 * - isPlaceholder=false: Has Value 상태
 *
 * - clearOnEmpty=true: 포커스가 없으면 '주소 없음' 문구를 표시하고, 포커스를 얻으면 주소를 비움
 * - onFocus: 포커스를 얻거나 지우기 버튼을 눌렀을 때 호출
 */

@Composable
fun AddressTextInput(
    modifier: Modifier = Modifier,
    type: DeliverType,
    isPlaceholder: Boolean = false,
    address: String,
    hint: String,
    onAddressChange: (String) -> Unit,
    onFocus: () -> Unit = {},
    clearOnEmpty: Boolean = false
) {
    // Local focus flag, set only by focusChanged. It drives the UI state colors, the shown text,
    // the hint and whether the clear button appears.
    var isFocused by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    // Remembered so the clear button can move focus back to this same field across recompositions.
    val requester = remember { FocusRequester() }
    // Recomputed on every recomposition, so a change in focus or in the placeholder flag
    // immediately swaps the icon and colors.
    val uiState = createAddressTextInputUiState(type, isPlaceholder, isFocused, clearOnEmpty)

    // 빈 주소 처리
    val notExistAddress = stringResource(R.string.globalexpress_common_not_exist_address)

    // Example: with clearOnEmpty=true and address "A", the field shows the not-exist string while
    // unfocused and "A" once focused. With clearOnEmpty=false it always shows the address.
    val displayAddress = if (!clearOnEmpty || isFocused) address else notExistAddress

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The test tag is the drawable id written as a decimal number, so tests can check
            // which icon the UI state chose.
            Icon(
                painter = painterResource(uiState.iconRes),
                contentDescription = "",
                modifier = Modifier.testTag(uiState.iconRes.toString()),
                tint = Color.Unspecified
            )

            Text(
                text = uiState.titleText,
                color = uiState.titleTextColor,
                style = caption
            )

            // onDone 액션
            val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done)
            // Clearing focus runs focusChanged with isFocused=false, which brings back the
            // not-exist text in clearOnEmpty mode.
            val keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })

            // 입력 콜백
            val onValueChange = remember(clearOnEmpty, onAddressChange) {
                { newValue: String ->
                    if (clearOnEmpty && !isFocused) {
                        // In clearOnEmpty mode, input that arrives while unfocused is discarded
                        // and the address is reset to empty. The lambda reads the live isFocused
                        // state, so it does not need that value as a remember key.
                        onAddressChange("")
                    } else {
                        onAddressChange(newValue)
                    }
                }
            }
            // 포커스 상태 동기화
            val focusChanged = remember(clearOnEmpty, onFocus, onAddressChange) {
                { focusState: FocusState ->
                    if (focusState.isFocused) {
                        // In clearOnEmpty mode, gaining focus calls onFocus first and then empties
                        // the address. Without clearOnEmpty, only onFocus runs and the text is
                        // kept.
                        if (clearOnEmpty) {
                            onFocus()
                            onAddressChange("")
                        } else onFocus()
                    }
                    // Stored after the callbacks run, so the display switch from the not-exist
                    // text to the (now empty) address happens on the next recomposition.
                    isFocused = focusState.isFocused
                }
            }

            // The text color comes from the UI state, so placeholder mode draws the address in the
            // lighter gray.
            val textStyle = body.copy(color = uiState.addressTextColor)

            BasicTextField(
                value = displayAddress,
                onValueChange = onValueChange,
                modifier = Modifier
                    .focusRequester(requester)
                    .weight(1f)
                    .padding(start = 4.dp)
                    .onFocusChanged(focusChanged),
                textStyle = textStyle,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = true,
                decorationBox = { innerTextField ->
                    if (address.isEmpty() && (!clearOnEmpty || isFocused)) {
                        // The hint appears only when the address is empty and the real address is
                        // being shown. It never overlaps the not-exist text.
                        Text(text = hint, color = Gray400, style = body)
                    }
                    innerTextField()
                }
            )

            // Uses the same visibility rule as the hint, but for a non-empty address, so the hint
            // and the clear button never appear together.
            if (address.isNotEmpty() && (!clearOnEmpty || isFocused)) {
                val clearClick = remember(onFocus, onAddressChange) {
                    {
                        // Runs onFocus, then asks for focus, then empties the address. If the
                        // field was not focused, the focus request also fires focusChanged, which
                        // calls onFocus again.
                        onFocus()
                        requester.requestFocus()
                        onAddressChange("")
                    }
                }
                ClearTextIconButton(
                    modifier = Modifier.size(24.dp),
                    onTextClear = clearClick,
                    color = Gray600
                )
            }
        }
        // 하단 구분선
        Divider(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            color = Color.LightGray
        )
    }
}

// ─────────────────────────────────────────
// 아래는 내부 유틸. 외부 사용 금지 (캡슐화)
// ─────────────────────────────────────────

private data class AddressTextInputUiState(
    val iconRes: Int,
    val titleTextColor: Color,
    val addressTextColor: Color,
    val titleText: String
)

@Composable
private fun createAddressTextInputUiState(
    type: DeliverType,
    isPlaceholder: Boolean,
    focused: Boolean,
    clearOnEmpty: Boolean
): AddressTextInputUiState {
    var iconRes = type.toIconRes()

    var titleText = when (type) {
        DeliverType.Get -> stringResource(R.string.globalexpress_common_get)
        DeliverType.Send -> stringResource(R.string.globalexpress_common_send)
    }

    var titleTextColor = type.toTitleTextColor()
    var addressTextColor = Black

    // No Value 상태: 플레이스홀더 아이콘/색상 적용
    if (isPlaceholder) {
        // Placeholder look: the no-value dot icon, a gray title and a lighter gray address text.
        iconRes = R.drawable.globalexpress_icon_address_dot_no_value
        titleTextColor = Gray400
        addressTextColor = Gray300
    }

    // clearOnEmpty 상태에서는 기본 아이콘/색상 사용
    if (clearOnEmpty) {
        // This override undoes the placeholder block, so in clearOnEmpty mode isPlaceholder has no
        // visible effect.
        titleTextColor = type.toTitleTextColor()
        addressTextColor = Black
        iconRes = type.toIconRes()
    }

    /**
     * Focus always restores the default look, even when the placeholder flag is set.
     */
    if (focused) {
        iconRes = type.toIconRes()
        titleTextColor = type.toTitleTextColor()
        addressTextColor = Black
    }

    return AddressTextInputUiState(
        iconRes = iconRes,
        titleTextColor = titleTextColor,
        addressTextColor = addressTextColor,
        titleText = titleText
    )
}

/**
 * Get maps to the start dot icon and Send maps to the end dot icon. Both the default state and the
 * override blocks use this mapping.
 */
private fun DeliverType.toIconRes(): Int {
    return when (this) {
        DeliverType.Get -> R.drawable.globalexpress_icon_address_dot_start
        DeliverType.Send -> R.drawable.globalexpress_icon_address_dot_end
    }
}

/**
 * Get maps to PrimaryBlue and Send maps to PrimaryOrange.
 */
private fun DeliverType.toTitleTextColor(): Color {
    return when (this) {
        DeliverType.Get -> PrimaryBlue
        DeliverType.Send -> PrimaryOrange
    }
}

// ─────────────────────────────────────────
// Preview
// ─────────────────────────────────────────

@Preview
@Composable
fun AddressTextInputPreview() {
    // The preview wraps empty content in the theme, so it renders no input row.
    GlobalExPressTheme {
    }
}
