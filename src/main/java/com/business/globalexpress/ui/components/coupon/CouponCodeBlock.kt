/*
 * Renders a coupon-code input row: a text field with a scan icon, followed by an add button that
 * submits the typed code. The typed code, the button's enabled flag and the shown error live in
 * remembered state inside this composable. The parent hears of changes only through the three
 * callbacks and passes an API error back in. Typing updates the code, enables the button when the
 * text is non-empty and notifies the parent. Pressing the button hands the current code up and
 * clears focus.
 */
package com.business.globalexpress.ui.components.coupon

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.business.globalexpress.R
import com.business.globalexpress.ui.components.common.IconButtonNoIndication
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.black
import com.business.globalexpress.ui.theme.btn_2
import com.business.globalexpress.ui.theme.gray250
import com.business.globalexpress.ui.theme.gray400
import com.business.globalexpress.ui.theme.primaryRed
import com.business.globalexpress.ui.theme.primaryYellow
import com.weltavan.compose.ui.components.common.CommonTextField

/**
 * 新增優惠卷輸入欄位的 Composable Function
 *
 * @param modifier 一般欄位以外的外層 Modifier
 * @param apiErrorMsg api 回應之錯誤訊息
 * @param onScanQRCodeIconClick 點擊條碼的 Callback
 * @param onAddCouponBtnClick 點擊新增按鈕的 Callback
 * @param onCouponCodeTextChange 欄位輸入文字更新的 Callback
 *
 */
@Composable
fun CouponCodeBlock(
    modifier: Modifier = Modifier,
    apiErrorMsg: String? = null,
    onAddCouponBtnClick: (String) -> Unit,
    onScanQRCodeIconClick: () -> Unit,
    onCouponCodeTextChange: () -> Unit
) {

    // Survives recomposition and starts empty, so the button starts disabled; nothing here clears
    // it after a submit.
    val couponCode = remember {
        mutableStateOf("")
    }
    // Stays in step with couponCode only because onTextChange sets both together.
    val addBtnEnable = remember {
        mutableStateOf(false)
    }

    // Reassigned on every recomposition from apiErrorMsg, so it never keeps a value of its own
    // between frames.
    val errorMsg = remember {
        mutableStateOf<String?>(null)
    }

    // 外部 api 呼叫的錯誤訊息若有值，內部的錯誤訊息改為顯示錯誤提示
    if (apiErrorMsg != null) {
        // Only whether apiErrorMsg is null matters: for apiErrorMsg = "Invalid", the field shows
        // the fixed error-hint resource, not "Invalid".
        errorMsg.value = stringResource(id = R.string.globalexpress_discount_coupon_error_hint)
    } else {
        errorMsg.value = null
    }

    // Read during composition because a CompositionLocal cannot be read inside the onClick lambda;
    // it is used there to dismiss focus after submitting.
    val focusManager = LocalFocusManager.current

    Row(
        modifier = modifier
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // Used as the field's label text.
        val couponCodeHint = stringResource(id = R.string.globalexpress_discount_coupon_add_hint)

        // weight(1f) lets the field fill the width left over after the fixed-size button.
        // onTextChange sets the enabled flag and the text before calling the parent, and it calls
        // the parent on every change, including one that empties the field.
        CommonTextField(
            modifier = Modifier
                .weight(1f)
                .testTag("couponCodeTextField"),
            labelText = couponCodeHint,
            inputText = couponCode.value,
            onTextChange = { newValue ->
                addBtnEnable.value = newValue.isNotEmpty()
                couponCode.value = newValue
                onCouponCodeTextChange()
            },
            errorText = errorMsg.value,
            trailingContent = {
                IconButtonNoIndication(
                    onClick = onScanQRCodeIconClick,
                ) {
                    // Turns primaryRed while an error is shown, so it matches the field's error
                    // state.
                    Icon(
                        painter = painterResource(id = R.drawable.globalexpress_icon_scan),
                        contentDescription = "icon",
                        tint = if (errorMsg.value != null) primaryRed else black
                    )
                }
            },
        )

        // Both enabled and the background colour follow addBtnEnable. The button is yellow and
        // clickable with text present, and grey and inert when the field is empty.
        Button(
            modifier = Modifier
                .height(56.dp)
                .padding(start = 8.dp, top = 0.5.dp),
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp
            ),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = if (addBtnEnable.value) primaryYellow else gray250
            ),
            enabled = addBtnEnable.value,
            shape = RoundedCornerShape(8.dp),
            onClick = {
                onAddCouponBtnClick(couponCode.value)
                focusManager.clearFocus()
            }
        ) {
             // The label colour follows the same flag, black when enabled and gray400 otherwise.
             Text(
                text = stringResource(id = R.string.globalexpress_discount_coupon_add_btn_string),
                color = if (addBtnEnable.value) black else gray400,
                style = btn_2
            )

        }

    }
}

/**
 * Preview of the initial state: empty field, no error, disabled button.
 */
@Preview
@Composable
fun CouponCodeBlockPreview() {
    GlobalExPressTheme {
        CouponCodeBlock(
            onScanQRCodeIconClick = { },
            onAddCouponBtnClick = {},
            onCouponCodeTextChange = {}
        )
    }
}


/**
 * Preview of the error state; any non-null string works here because only its presence is checked.
 */
@Preview
@Composable
fun CouponCodeBlockWithErrorPreview() {
    GlobalExPressTheme {
        CouponCodeBlock(
            apiErrorMsg = stringResource(id = R.string.globalexpress_pickUpHome_form_pickUpPerson_placeholder),
            onScanQRCodeIconClick = { },
            onAddCouponBtnClick = {},
            onCouponCodeTextChange = {}
        )
    }
}
