/*
 * Renders a payment coupon-code row: a text field with a scan icon, next to a confirm button. The
 * caller owns the entered text and gets every edit, scan tap and confirm tap back through
 * callbacks. A nullable defaultErrorMsg decides whether an error is shown, and the text that is
 * shown comes from the item model. The button is enabled only while the code is non-empty.
 */
package com.weltavan.compose.ui.components.pay

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.weltavan.compose.ui.components.common.CommonTextField
import com.weltavan.compose.ui.theme.black
import com.weltavan.compose.ui.theme.btn_2
import com.weltavan.compose.ui.theme.gray250
import com.weltavan.compose.ui.theme.gray400
import com.weltavan.compose.ui.theme.noRippleClickable
import com.weltavan.compose.ui.theme.primaryRed

/**
 * Static composition local, so a new provided style recomposes the whole subtree below the
 * provider. Without a provider, the default CouponCodeBlockStyle() is used.
 */
val LocalCouponCodeBlockStyle: ProvidableCompositionLocal<CouponCodeBlockStyle> =
    staticCompositionLocalOf { CouponCodeBlockStyle() }

/**
 * Does not hold the text itself: couponCode must be fed back from onCouponCodeChange, or typing
 * shows no change.
 */
@Composable
fun CouponCodeBlock(
    modifier: Modifier = Modifier,
    couponCodeBlockItemModel: CouponCodeBlockItemModel,
    style: CouponCodeBlockStyle = LocalCouponCodeBlockStyle.current,
    couponCode: String = "",
    defaultErrorMsg: String? = null,
    onCouponCodeChange: (String) -> Unit,
    onAddCouponBtnClick: (String) -> Unit,
    onScanQRCodeIconClick: () -> Unit,
) {
    // Takes the model's first four components by position, not by property name.
    val (title, placeholder, buttonTxt, errorMsg) = couponCodeBlockItemModel
    // Starts with no error. Below it follows defaultErrorMsg, so the error clears once the
    // caller passes null again.
    val couponCodeErrorMsg = remember {
        mutableStateOf<String?>(null)
    }
    // Any non-null error signal shows the model's error message
    if (defaultErrorMsg != null) {
        // Only whether defaultErrorMsg is null matters here; its own text is never displayed.
        couponCodeErrorMsg.value = errorMsg
    } else {
        couponCodeErrorMsg.value = null
    }
    val focusManager = LocalFocusManager.current
    // Any non-empty string enables the button, so a single space " " counts as a code and can be
    // submitted.
    val isButtonEnable = couponCode.isNotEmpty()
    // Keyed on the callback, so CommonTextField gets the same lambda instance across
    // recompositions until the caller passes a different onCouponCodeChange.
    val onCouponCodeChangeCallback = remember(onCouponCodeChange) { { it: String -> onCouponCodeChange.invoke(it) } }

    Row(
        modifier =
            modifier
                .wrapContentHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Weight 1f gives the field all the width the button leaves.
        CommonTextField(
            modifier = Modifier.weight(1f),
            labelText = title,
            inputText = couponCode,
            onTextChange = onCouponCodeChangeCallback,
            hintText = placeholder,
            errorText = couponCodeErrorMsg.value,
            testTag = "CouponCodeTextField",
            trailingContent = {
                Icon(
                    painter = painterResource(id = style.scanIcon),
                    contentDescription = "icon",
                    modifier =
                        Modifier
                            .padding(start = 4.dp, end = 12.dp)
                            .noRippleClickable {
                                // Only forwards the tap; any scan result must come back through
                                // the caller's couponCode.
                                onScanQRCodeIconClick.invoke()
                            },
                    tint = if (couponCodeErrorMsg.value == null) black else primaryRed,
                )
            },
        )
        // Used as the button's default elevation, giving it a flat look at rest.
        val paddingDp = 0.dp
        // Height 56 dp, with a 0.5 dp top offset inside that height.
        Button(
            modifier =
                Modifier
                    .height(56.dp)
                    .padding(start = 8.dp, top = 0.5.dp)
                    .testTag("CouponConfirmButton"),
            enabled = isButtonEnable,
            elevation = ButtonDefaults.elevation(paddingDp),
            shape = RoundedCornerShape(8.dp),
            colors =
                ButtonDefaults.buttonColors(
                    backgroundColor = if (isButtonEnable) style.confirmBtnColor else gray250,
                ),
            onClick =
                remember(couponCode, onAddCouponBtnClick, focusManager) {
                    {
                        // The lambda is re-created whenever couponCode changes, so a tap submits
                        // the current text and not an older captured one.
                        onAddCouponBtnClick(couponCode)
                        // Runs after the callback, so focus leaves the text field once the code
                        // has been handed over.
                        focusManager.clearFocus()
                    }
                },
        ) {
            // The label turns gray400 while disabled, to go with the gray250 background.
            Text(
                text = buttonTxt,
                style = btn_2,
                color = if (isButtonEnable) black else gray400,
            )
        }
    }
}

/**
 * Empty code and no error flag, so this shows the disabled button and no error.
 */
@Preview
@Composable
fun CouponCodeBlockPreview() {
    val itemModel =
        CouponCodeBlockItemModel(
            hint = "優惠碼 / 開通碼",
            enterHint = "請輸入正確的優惠碼",
            confirmBtnText = "新增",
            defaultErrorMsg = "請輸入正確的優惠碼",
        )
    Surface {
        CouponCodeBlock(
            couponCodeBlockItemModel = itemModel,
            onCouponCodeChange = {},
            onAddCouponBtnClick = {},
            onScanQRCodeIconClick = {},
        )
    }
}

/**
 * Passing a non-null defaultErrorMsg shows the model's error text and turns the scan icon
 * primaryRed.
 */
@Preview
@Composable
fun CouponCodeBlockErrorPreview() {
    val itemModel =
        CouponCodeBlockItemModel(
            hint = "優惠碼 / 開通碼",
            enterHint = "請輸入正確的優惠碼",
            confirmBtnText = "新增",
            defaultErrorMsg = "請輸入正確的優惠碼",
        )
    Surface {
        CouponCodeBlock(
            couponCodeBlockItemModel = itemModel,
            defaultErrorMsg = itemModel.defaultErrorMsg,
            onCouponCodeChange = {},
            onAddCouponBtnClick = {},
            onScanQRCodeIconClick = {},
        )
    }
}
