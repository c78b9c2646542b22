/*
 * Shows a coupon's details in a modal bottom sheet with a header, optional labelled rows, grouped
 * detail sections and a confirm button pinned to the bottom. CouponDetailBottomSheet unpacks the
 * model and controls visibility, dimming and back handling. It builds the body only while the
 * sheet is visible and hands the fields to CouponDetailBottomSheetContent. That content lays out
 * rows through DescriptionItem and the grouped sections through DetailInformation. Close, confirm
 * and vendor-link taps go back to the caller as callbacks.
 */
package com.weltavan.compose.ui.components.pay

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weltavan.compose.R
import com.weltavan.compose.ui.components.common.BottomButtonWithDivider
import com.weltavan.compose.ui.theme.body_2
import com.weltavan.compose.ui.theme.gray150
import com.weltavan.compose.ui.theme.gray300
import com.weltavan.compose.ui.theme.gray600
import com.weltavan.compose.ui.theme.H6
import com.weltavan.compose.ui.theme.noRippleClickable
import com.weltavan.compose.ui.theme.subtitle_1
import com.weltavan.compose.ui.theme.subtitle_2
import com.weltavan.compose.ui.theme.white
import kotlinx.coroutines.launch

@Composable
fun CouponDetailBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState,
    couponDetailBottomSheetModel: CouponDetailBottomSheetModel,
    onClose: () -> Unit,
    onConfirmBtnClicked: () -> Unit,
    onUrlClick: (url: String) -> Unit
) {

    // Destructuring is by position, so this depends on the component order of
    // CouponDetailBottomSheetModel; reordering its properties would silently swap which value
    // lands in each name.
    val (title, couponCode, discountString, vendorUrl, vendorDisplayName, couponDetails) = couponDetailBottomSheetModel
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current

    // Drop any focus whenever the sheet moves to another state
    LaunchedEffect(sheetState.targetValue) { focusManager.clearFocus() }
    // Active only while the sheet is visible, so Back hides the sheet instead of leaving the
    // screen; it does not call onClose.
    BackHandler(sheetState.isVisible) { coroutineScope.launch { sheetState.hide() } }

    // The dim is drawn as the layout's own background rather than through scrimColor, which is set
    // to transparent below; for example, it is onSurface at 32% alpha while visible and
    // transparent once hidden.
    val overlayColor: Color =
        if (sheetState.isVisible) MaterialTheme.colors.onSurface.copy(alpha = 0.32f) else Color.Transparent

    // The trailing lambda is empty, so nothing sits behind the sheet apart from the overlay
    // background.
    ModalBottomSheetLayout(
        modifier = modifier
            .background(overlayColor)
            .statusBarsPadding(),
        scrimColor = Color.Transparent,
        sheetShape = RectangleShape,
        sheetState = sheetState,
        sheetContent = {
            if (!sheetState.isVisible) {
                // Sheet content needs a non-zero height while hidden
                Spacer(Modifier.height(1.dp))
            } else {
                // The real content is composed only while the sheet is visible, so its scroll
                // state is not kept across hide and show.
                CouponDetailBottomSheetContent(
                    Modifier.fillMaxWidth(),
                    title = title,
                    couponCode = couponCode,
                    discountString = discountString,
                    vendorUrl = vendorUrl,
                    vendorDisplayName = vendorDisplayName,
                    couponDetails = couponDetails,
                    onClose = onClose,
                    onConfirmBtnClicked = onConfirmBtnClicked,
                    onUrlClick = onUrlClick,
                )
            }
        },
    ) { }
}

@Composable
private fun DetailInformation(list: List<CouponDetail>) {
    // Gray rounded panel with 12dp inner padding that holds all the detail sections.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(gray150, RoundedCornerShape(8.dp))
            .padding(12.dp),
    ) {
        Column {
            // On an empty list this loop never runs, so list.last() below is never reached; the
            // panel still draws as an empty padded box.
            list.forEach { item ->
                Text(
                    text = item.title,
                    modifier = Modifier.padding(bottom = 10.dp),
                    style = subtitle_2,
                )
                // Only rows after the first get 4dp top padding, so the gap falls between rows and
                // not above the first.
                item.descList.forEachIndexed { subIndex, subItem ->
                    DescriptionItem(
                        label = subItem.subTitle,
                        value = subItem.desc,
                        modifier = Modifier.padding(top = if (subIndex != 0) 4.dp else 0.dp),
                    )
                }
                // A divider goes between sections but not after the final one; the test uses
                // equality with list.last().
                if (item != list.last()) {
                    Divider(
                        modifier = Modifier.padding(vertical = 12.dp),
                        color = gray300,
                    )
                }
            }
        }
    }
}

@Composable
private fun CouponDetailBottomSheetContent(
    modifier: Modifier = Modifier,
    title: String?,
    couponCode: String?,
    discountString: String?,
    vendorUrl: String?,
    vendorDisplayName: String?,
    couponDetails: List<CouponDetail>?,
    onClose: () -> Unit,
    onConfirmBtnClicked: () -> Unit,
    onUrlClick: (url: String) -> Unit
) {
    // Navigation-bar padding keeps the pinned button above the system navigation bar.
    Column(modifier.navigationBarsPadding()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 20.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // Weight 1 makes the title take all the space the close button leaves.
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.compose_coupon_detail_bottom_sheet_title),
                style = H6
            )

            // The Box limits the IconButton to a clipped 24dp circle.
            Box(Modifier.size(24.dp).clip(CircleShape)) {
                IconButton(
                    onClick = onClose,
                ) {
                    // A null contentDescription gives the close icon no accessibility label.
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null,
                    )
                }
            }
        }

        // The scrolling column and the confirm button share this Box, and the button is drawn on
        // top at the bottom.
        Box {

            // The 80dp bottom padding lets the last content scroll clear of the overlaid button.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(
                        start = 20.dp,
                        top = 12.dp,
                        end = 20.dp,
                        bottom = 80.dp,
                    ),
            ) {

                // Each optional field is drawn only when it is non-null; a null value removes its
                // whole row.
                title?.let { title ->
                    Text(
                        modifier = Modifier.padding(bottom = 8.dp),
                        text = title,
                        style = subtitle_1,
                    )
                }

                couponCode?.let { couponCode ->
                    DescriptionItem(
                        modifier = Modifier.padding(bottom = 8.dp),
                        label = stringResource(R.string.compose_coupon_detail_bottom_sheet_coupon_tid_title),
                        value = couponCode,
                        alignment = DescriptionAlignment.ALIGNED
                    )
                }
                discountString?.let { discountString ->
                    DescriptionItem(
                        modifier = Modifier.padding(bottom = 8.dp),
                        label = stringResource(R.string.compose_coupon_detail_bottom_sheet_coupon_discount_amount_title),
                        value = discountString,
                        alignment = DescriptionAlignment.ALIGNED
                    )
                }
                // The vendor row depends on the display name, not the URL. With a name but a null
                // vendorUrl, the row is still clickable and the tap does nothing.
                vendorDisplayName?.let { vendorDisplayName ->
                    val onVendorClick: () -> Unit = remember(vendorUrl, onUrlClick) {
                        {
                            if (vendorUrl != null) {
                                onUrlClick(vendorUrl)
                            }
                        }
                    }
                    DescriptionItem(
                        modifier = Modifier.padding(bottom = 8.dp),
                        label = stringResource(R.string.compose_coupon_detail_bottom_sheet_coupon_vendor_title),
                        value = vendorDisplayName,
                        alignment = DescriptionAlignment.ALIGNED,
                        clickable = true,
                        function = onVendorClick
                    )
                }
                // The 24dp spacer follows only when the details list is non-null, including when
                // it is empty.
                couponDetails?.let { couponDetails ->
                    DetailInformation(couponDetails)
                    Spacer(
                        modifier = Modifier.height(24.dp)
                    )
                }
            }

            // The white background hides scrolled content that passes beneath the button; enabled
            // is fixed to true.
            BottomButtonWithDivider(
                modifier = Modifier
                    .background(white)
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                enabled = true,
                text = stringResource(R.string.compose_common_button_i_known),
                onClick = onConfirmBtnClicked
            )
        }
    }
}

/**
 * Draws a label and value on one row in one of two layouts chosen by alignment. When clickable is
 * true, only the value text responds to taps, which call function.
 */
@Composable
private fun DescriptionItem(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
    alignment: DescriptionAlignment = DescriptionAlignment.SPACED_BETWEEN,
    clickable: Boolean = false,
    function: () -> Unit = {},
) {
    val valueModifier = Modifier.then(
        if (alignment == DescriptionAlignment.ALIGNED) {
            // ALIGNED places the value 12dp after the label, left-aligned.
            Modifier.padding(start = 12.dp)
        } else {
            // SPACED_BETWEEN gives the value a fixed 207dp width, end-aligned and pushed to the
            // far edge by the row arrangement. Long values wrap inside that width.
            Modifier.width(207.dp)
        }
    ).then(
        if (clickable) Modifier.noRippleClickable { function() } else Modifier
    )

    // Top alignment keeps the label level with the first line when the value wraps.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement =
        if (alignment == DescriptionAlignment.ALIGNED) Arrangement.Start
        else Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {

        Text(
            text = label,
            color = gray600,
            style = body_2,
        )

        Text(
            modifier = valueModifier,
            text = value,
            textAlign =
            if (alignment == DescriptionAlignment.ALIGNED) TextAlign.Start
            else TextAlign.End,
            style = body_2
        )
    }
}

@Preview
@Composable
fun CouponDetailBottomSheetPreview() {
    // Two sections of two rows each, so the preview shows row spacing and one divider between
    // sections.
    val list = listOf(
        CouponDetail(
            title = "標題1",
            listOf(
                DescList("副標題1", "描述1"),
                DescList("副標題2", "描述2"),
            )
        ),
        CouponDetail(
            title = "標題2",
            listOf(
                DescList("副標題1", "描述1"),
                DescList("副標題2", "描述2"),
            )
        )
    )
    Surface {
        // Previews the content directly, skipping the sheet, because the sheet wrapper shows only
        // a 1dp spacer unless its state is visible.
        CouponDetailBottomSheetContent(
            title = "標題",
            couponCode = "couponCode",
            discountString = "discountString",
            vendorUrl = "vendorUrl",
            vendorDisplayName = "vendorDisplayName",
            couponDetails = list,
            onClose = {},
            onConfirmBtnClicked = {},
            onUrlClick = {},
        )
    }

}
