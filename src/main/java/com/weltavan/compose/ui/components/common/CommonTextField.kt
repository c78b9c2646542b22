/*
 * Renders a labeled, bordered text input whose colors and clear icon come from a
 * CommonTextFieldStyle, taken by default from LocalCommonTextFieldStyle. The caller owns the text:
 * CommonTextField only shows inputText, reports edits through onTextChange, drops any edit longer
 * than maxLength, and calls onCleared whenever the text becomes empty. A local focus flag drives
 * the floating label, which hint is shown, the padding, the clear button and, in single-line mode,
 * whether the editable field or an ellipsized copy is visible. Multi-line input scrolls inside
 * maxHeight and moves down one line as content grows, and a non-empty errorText recolors the
 * border and adds a message below.
 */
package com.weltavan.compose.ui.components.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weltavan.compose.ui.theme.body_1
import com.weltavan.compose.ui.theme.body_2
import com.weltavan.compose.ui.theme.caption_1
import com.weltavan.compose.ui.theme.gray600

/**
 * Callers with no provider get a default-constructed style; because the local is static, a newly
 * provided value recomposes the whole provided subtree rather than tracking individual readers.
 */
val LocalCommonTextFieldStyle: ProvidableCompositionLocal<CommonTextFieldStyle> = staticCompositionLocalOf {
    CommonTextFieldStyle()
}

/**
 * hintText falls back to labelText and hintWhenTypingText to hintText, so with only labelText
 * given the same words act as hint and label; a null keyboardActions is replaced below by a Done
 * action that clears focus.
 */
@Composable
fun CommonTextField(
    modifier: Modifier = Modifier,
    labelText: String,
    inputText: String,
    onTextChange: (String) -> Unit,
    enabled: Boolean = true,
    hintText: String = labelText,
    hintWhenTypingText: String = hintText,
    singleLine: Boolean = true,
    maxLength: Int = Int.MAX_VALUE,
    maxHeight: Dp = 164.dp,
    errorText: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions? = null,
    showClearButton: Boolean = false,
    trailingContent: (@Composable () -> Unit)? = null,
    onCleared: () -> Unit = {},
    testTag: String = "basicTextField",
    focusRequester: FocusRequester = FocusRequester.Default,
    style: CommonTextFieldStyle = LocalCommonTextFieldStyle.current,
) {
    // Written only by onFocusChanged on the inner field and kept local, so the caller cannot read
    // it; every focus-dependent choice below rereads it on recomposition.
    var isFocused by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current

    val scrollState = androidx.compose.foundation.rememberScrollState()
    // body_1's line height turned into whole pixels, used as the scroll step in the effect below.
    val lineHeight = with(LocalDensity.current) { body_1.lineHeight.value.dp.roundToPx() }
    // Keyed on maxValue, so it reruns each time the scrollable content height changes, such as a
    // new line in multi-line mode, and moves one line past the current offset; for example value
    // 100 and lineHeight 24 scroll to 124, and scrollTo clamps the target to 0..maxValue.
    LaunchedEffect(scrollState.maxValue) {
        val position = scrollState.value + lineHeight
        scrollState.scrollTo(position)
    }

    // Null and empty errorText are treated alike, and the same test decides whether the message is
    // shown further down, so the red border and the message always appear together.
    val errorBorderColor = when {
        errorText.isNullOrEmpty() -> style.borderColor
        else -> style.errorColor
    }

    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // clip comes before background so the fill follows the rounded corners, and heightIn keeps
        // the box between 56dp and maxHeight; taller multi-line content scrolls inside it instead
        // of growing the row.
        Row(
            modifier = Modifier
                .testTag(errorBorderColor.toString())
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(style.backgroundColor)
                .heightIn(min = 56.dp, max = maxHeight)
                .border(1.dp, errorBorderColor, RoundedCornerShape(8.dp)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Start and end padding are 16dp only while the field is unfocused and empty, 12dp
            // otherwise; end drops to 0 when the clear button may appear or trailing content
            // exists, since those add their own spacing. Example: focused, showClearButton true,
            // no trailing content gives start 12dp and end 0dp even while the text is empty and no
            // icon is drawn.
            Column(
                modifier = Modifier
                    .padding(
                        start = if (!isFocused && inputText.isEmpty()) {
                            16.dp
                        } else {
                            12.dp
                        },
                        top = 8.dp,
                        end = when {
                            (showClearButton && isFocused) || trailingContent != null -> 0.dp
                            !isFocused && inputText.isEmpty() -> 16.dp
                            else -> 12.dp
                        },
                        bottom = 8.dp
                    )
                    .weight(1f)
                    .fillMaxWidth()
            ) {
                // The label sits above only once the field is focused or holds text; at rest and
                // empty, the hint in the same spot stands in for it.
                if (isFocused || inputText.isNotEmpty()) {
                    Text(
                        text = labelText,
                        color = style.labelTextColor,
                        style = caption_1
                    )
                }

                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Shown only for empty text, underneath the BasicTextField in the same Box;
                    // focus switches both wording and color to the typing variants.
                    if (inputText.isEmpty()) {
                        Text(
                            modifier = Modifier
                                .fillMaxWidth(),
                            text = if (isFocused) hintWhenTypingText else hintText,
                            color = if (isFocused) {
                                style.hintWhenTypingColor
                            } else {
                                style.hintColor
                            },
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = body_1
                        )
                    }

                    // basic text field
                    BasicTextField(
                        value = inputText,
                        onValueChange = { newText ->
                            if (newText.length <= maxLength) {
                                // An edit longer than maxLength is discarded whole, not cut down:
                                // with maxLength 10, pasting 12 characters into an empty field
                                // leaves it empty and calls nothing.
                                onTextChange(newText)
                                // Runs after onTextChange, so the caller has already stored the
                                // empty text when onCleared fires; it also fires when the user
                                // deletes the last character by hand.
                                if (newText.isEmpty()) {
                                    onCleared()
                                }
                            }
                        },
                        modifier = if (singleLine) {
                            // Both modifier chains are the same except that the multi-line one
                            // adds verticalScroll and verticalScrollbar on the shared scrollState,
                            // which the effect above steps through.
                            Modifier
                                .fillMaxWidth()
                                .testTag(testTag)
                                .onFocusChanged { focusState ->
                                    isFocused = focusState.isFocused
                                }
                                .focusRequester(focusRequester)
                        } else {
                            // verticalScroll lets the field's own height exceed the 56dp to
                            // maxHeight row, which is what makes maxValue change as lines are
                            // added.
                            Modifier
                                .fillMaxWidth()
                                .testTag(testTag)
                                .verticalScroll(scrollState)
                                .verticalScrollbar(scrollState)
                                .onFocusChanged { focusState ->
                                    isFocused = focusState.isFocused
                                }
                                .focusRequester(focusRequester)
                        },
                        enabled = enabled,
                        textStyle = body_1.copy(color = style.inputTextColor),
                        keyboardOptions = keyboardOptions,
                        keyboardActions = keyboardActions ?: KeyboardActions(onDone = { focusManager.clearFocus() }),
                        singleLine = singleLine,
                        decorationBox = { innerTextField ->
                            if (singleLine) {
                                // Alpha 0 hides the editable field without removing it from
                                // layout, so it keeps its size and can still take focus while the
                                // plain copy is drawn.
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .alpha(if (isFocused) 1f else 0f)
                                ) {
                                    innerTextField()
                                }

                                // single line: the field is shown while focused, an ellipsized copy of the text otherwise
                                Text(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .alpha(if (isFocused) 0f else 1f),
                                    text = inputText,
                                    color = style.inputTextColor,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = body_1,
                                )
                            } else {
                                // Multi-line mode has no ellipsized copy; the field wraps and
                                // relies on the outer scroll.
                                innerTextField()
                            }
                        }
                    )
                }
            }

            // Drawn whenever given, whatever the focus; it sits after the weighted column, so the
            // text area shrinks to make room.
            trailingContent?.invoke()

            // The icon needs the flag, focus and non-empty text together; a tap sends "" and then
            // calls onCleared, matching the order used for an edit that empties the field.
            if (showClearButton && isFocused && inputText.isNotEmpty()) {
                Icon(
                    painter = painterResource(style.clearButtonIcon),
                    contentDescription = "icon",
                    modifier = Modifier
                        .padding(
                            start = 8.dp,
                            end = 12.dp
                        )
                        .clickable {
                            onTextChange("")
                            onCleared()
                        },
                    tint = style.clearButtonTintColor,
                )
            }
        }

        // The message doubles as its own test tag, so tests can find the error text by its words.
        if (!errorText.isNullOrEmpty()) {
            Text(
                text = errorText,
                modifier = Modifier
                    .padding(
                        start = 12.dp,
                        top = 4.dp
                    )
                    .testTag(errorText),
                color = style.errorColor,
                style = body_2
            )
        }
    }
}

/**
 * The first three fields pass fixed inputText with a no-op onTextChange, so they show the empty,
 * filled and error looks; only the last one is wired to state.
 */
@Preview(showBackground = true, locale = "en")
@Composable
fun CommonTextFieldPreview() {
    // Backing state for the last field only, read both as its input and by its character counter.
    var text by remember { mutableStateOf("") }
    Surface {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            CommonTextField(
                labelText = "標題文字",
                inputText = "",
                onTextChange = { },
                enabled = true,
                // 未輸入時的提示
                hintText = "未輸入時的提示",
                // 當獲得焦點時,但輸入框仍是空的時候提示文字,若未輸入以Hint為主
                hintWhenTypingText = "當獲得焦點時,但輸入框仍是空的時候提示文字,若未輸入以Hint為主",
                // 是否在聚焦時顯示清除按鈕（X）
                showClearButton = true
            )

            CommonTextField(
                labelText = "標題文字",
                inputText = "預設的輸入文字",
                onTextChange = { },
                enabled = true,
                // 未輸入時的提示
                hintText = "未輸入時的提示",
                // 當獲得焦點時,但輸入框仍是空的時候提示文字,若未輸入以Hint為主
                hintWhenTypingText = "當獲得焦點時,但輸入框仍是空的時候提示文字,若未輸入以Hint為主",
                // 是否在聚焦時顯示清除按鈕（X）
                showClearButton = true
            )

            CommonTextField(
                labelText = "標題文字",
                inputText = "預設的輸入文字",
                onTextChange = { },
                enabled = true,
                // 未輸入時的提示
                hintText = "未輸入時的提示",
                // 當獲得焦點時,但輸入框仍是空的時候提示文字,若未輸入以Hint為主
                hintWhenTypingText = "當獲得焦點時,但輸入框仍是空的時候提示文字,若未輸入以Hint為主",
                errorText = "錯誤訊息",
                // 是否在聚焦時顯示清除按鈕（X）
                showClearButton = true
            )

            // With maxLength 10 an eleventh character is rejected by the length check, so the text
            // stays at ten and the counter stays at 10/10.
            CommonTextField(
                labelText = "信用卡名稱",
                inputText = text,
                onTextChange = { text = it },
                enabled = true,
                hintText = "請輸入信用卡名稱",
                hintWhenTypingText = "限 10 字以內",
                maxLength = 10,
                showClearButton = true,
                trailingContent = {
                    Text(
                        modifier = Modifier.padding(end = 12.dp),
                        text = "${text.length}/10",
                        color = gray600,
                        style = body_1
                    )
                }
            )
        }
    }
}
