/*
 * Shows the name, phone and remarks inputs for one side of a delivery. It reads their starting
 * values from a ConfirmRequest and writes each edit straight back into that same object.
 * DeliverType picks which get or send fields are read and written, and which labels apply. Each
 * input keeps its own saveable display state keyed on type, and LaunchedEffects copy changed
 * request values into that state. Name and phone edits then call onCheckEnableButton, but remarks
 * edits do not.
 */
package com.business.globalexpress.ui.components.delivery

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.business.globalexpress.R
import com.business.globalexpress.data.model.api.request.ConfirmRequest
import com.business.globalexpress.ui.components.type.DeliverType
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.weltavan.compose.ui.components.common.CommonTextField

/**
 * 發送&到達輸入框內容
 * @param modifier Modifier
 * @param confirmRequest ConfirmRequest
 * @param type DeliverType
 * @param nameError String?
 * @param phoneError String?
 * @param onCheckEnableButton () -> Unit
 * @param isNoted Boolean
 * @param onNotedRemindShow () -> Unit
 * @param noteFocusRequester FocusRequester
 */
@Composable
fun DeliveryTextFiledContent(
    modifier: Modifier = Modifier,
    confirmRequest: ConfirmRequest,
    type: DeliverType,
    nameError: String?,
    phoneError: String?,
    onCheckEnableButton: () -> Unit,
    isNoted: Boolean,
    onNotedRemindShow: () -> Unit,
    noteFocusRequester: FocusRequester
) {
    // Name and phone are read without a null fallback, unlike remarks below; phone must be a
    // non-null String because filter is called on it.
    val name = when (type) {
        DeliverType.Get -> confirmRequest.getName
        DeliverType.Send -> confirmRequest.sendName
    }
    val phone = when (type) {
        DeliverType.Get -> confirmRequest.getPhone
        DeliverType.Send -> confirmRequest.sendPhone
    }
    // Keyed on type, so switching between Get and Send drops the saved text and rebuilds it from
    // the request. Only digits are kept at the start, so "0912-345 678" shows as "0912345678".
    val phoneDisplayValue = rememberSaveable(type) {
        mutableStateOf(phone.filter { it.isDigit() })
    }
    // After a user edit, onTextChange has already written the filtered digits back, so this run
    // sets the same value and changes nothing.
    LaunchedEffect(type, phone) {
        // 同步外部資料到輸入框顯示值
        phoneDisplayValue.value = phone.filter { it.isDigit() }
    }
    // A null remark and an empty one both show as an empty field, so the text field never receives
    // null.
    val remarks = when (type) {
        DeliverType.Get -> confirmRequest.getRemarks ?: ""
        DeliverType.Send -> confirmRequest.sendRemarks ?: ""
    }

    // Like the phone state, these reset to the request's values whenever type changes.
    val nameValue = rememberSaveable(type) { mutableStateOf(name) }
    val remarksValue = rememberSaveable(type) { mutableStateOf(remarks) }

    // 同步外部資料到輸入框顯示值
    LaunchedEffect(type, name) {
        nameValue.value = name
    }
    LaunchedEffect(type, remarks) {
        remarksValue.value = remarks
    }

    // The labels depend only on type; the hints are shared by both sides.
    val label = when (type) {
        DeliverType.Get -> stringResource(id = R.string.globalexpress_delivery_text_filed_content_getter_name_label)
        DeliverType.Send -> stringResource(id = R.string.globalexpress_delivery_text_filed_content_sender_name_label)
    }
    val phoneLabel = when (type) {
        DeliverType.Get -> stringResource(id = R.string.globalexpress_delivery_text_filed_content_getter_phone_label)
        DeliverType.Send -> stringResource(id = R.string.globalexpress_delivery_text_filed_content_sender_phone_label)
    }

    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        /**
         * 姓名與電話
         */
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
        ) {
            // 姓名
            CommonTextField(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 4.dp),
                labelText = label,
                inputText = nameValue.value,
                onTextChange = { value ->
                    nameValue.value = value
                    when (type) {
                        // The ConfirmRequest is changed in place, and the parent sees the edit
                        // only through this shared object. The write happens before
                        // onCheckEnableButton, so the check sees the new value.
                        DeliverType.Get -> confirmRequest.getName = value
                        DeliverType.Send -> confirmRequest.sendName = value
                    }
                    onCheckEnableButton()
                },
                hintText = stringResource(id = R.string.globalexpress_delivery_text_filed_content_name_hint),
                errorText = nameError,
            )
            CommonTextField(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 4.dp),
                labelText = phoneLabel,
                inputText = phoneDisplayValue.value,
                onTextChange = { value ->
                    // 即時過濾非數字字符，確保使用者只能輸入或貼上數字內容
                    val filtered = value.filter { it.isDigit() }
                    phoneDisplayValue.value = filtered
                    when (type) {
                        // Stores the filtered text, not the raw input, so pasting "+886 912"
                        // stores "886912".
                        DeliverType.Get -> confirmRequest.getPhone = filtered
                        DeliverType.Send -> confirmRequest.sendPhone = filtered
                    }
                    onCheckEnableButton()
                },
                hintText = stringResource(id = R.string.globalexpress_delivery_text_filed_content_phone_hint),
                errorText = phoneError,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next,
                ),
            )
        }

        val tipLabel = stringResource(id = R.string.globalexpress_delivery_text_filed_content_tip_label)
        val tipHint = stringResource(id = R.string.globalexpress_delivery_text_filed_content_tip_hint)
        // Remarks come from the saveable state, not from the request directly. On the remarks
        // keyboard, Get offers ImeAction.Next and Send offers Done.
        val tipText = remarksValue.value
        /**
         * 提貨須知
         */
        CommonTextField(
            modifier = Modifier
                .padding(top = 8.dp)
                .clickable {
                    // The reminder only shows while isNoted is true. That is when the field below
                    // is disabled and leaves the tap to this row.
                    if (isNoted) onNotedRemindShow()
                },
            labelText = tipLabel,
            inputText = tipText,
            onTextChange = { value ->
                remarksValue.value = value
                when (type) {
                    // Remarks edits never call onCheckEnableButton, so changing them does not
                    // start the button check from here.
                    DeliverType.Get -> confirmRequest.getRemarks = value
                    DeliverType.Send -> confirmRequest.sendRemarks = value
                }
            },
            enabled = !isNoted,
            hintText = tipHint,
            errorText = null,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = if (type == DeliverType.Get) ImeAction.Next else ImeAction.Done,
            ),
            singleLine = false,
            focusRequester = noteFocusRequester
        )
    }
}


/**
 * Previews the Get side with an empty ConfirmRequest, no error text and isNoted false, so the
 * remarks field is editable.
 */
@Preview
@Composable
fun DeliveryTextFiledContentPreview() {
    GlobalExPressTheme {
        DeliveryTextFiledContent(
            confirmRequest = ConfirmRequest(),
            type = DeliverType.Get,
            nameError = null,
            phoneError = null,
            onCheckEnableButton = {},
            isNoted = false,
            onNotedRemindShow = {},
            noteFocusRequester = FocusRequester()
        )
    }
}
