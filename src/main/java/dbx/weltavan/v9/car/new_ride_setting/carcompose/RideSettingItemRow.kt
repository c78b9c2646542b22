/*
 * Draws one row of a ride-setting list with three areas: a vehicle image and optional badge on the
 * left, the title and description in the middle, and on the right a price, a tip hint or an
 * unavailable tag. Everything shown comes from the parameters, and the row's only remembered value
 * is an interaction source. Taps go out only through onClick, which is switched off when disabled
 * is true. The selected flag turns the row into a rounded blue card and can reveal tag, while
 * disabled fades the images, grays the text and can reveal note. Two private helpers build the
 * unavailable tag, and the previews render long-text, selected, disabled and hidden-price cases.
 */
package dbx.weltavan.v9.car.new_ride_setting.carcompose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.blue500
import dbx.weltavan.v9.base.compose.theme.blue50
import dbx.weltavan.v9.base.compose.theme.gray400
import dbx.weltavan.v9.base.compose.theme.gray600
import dbx.weltavan.v9.base.compose.theme.gray750
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.orange500
import dbx.weltavan.v9.base.compose.theme.primaryBlue
import dbx.weltavan.v9.base.compose.theme.red200
import dbx.weltavan.v9.base.compose.theme.red50
import dbx.weltavan.v9.base.compose.theme.white

/**
 * 叫車設定列表中的一列車型選項；disabled 時不可點擊並以淡化樣式顯示。
 */
@Composable
fun RideSettingRowItem(
    title: String,
    note: String?,
    tag: String?,
    imageUrl: String? = null,
    iconUrl: String? = null,
    label: String? = null,
    priceText: String?,
    originalPrice: String?,
    hidePrice: Boolean = false,
    tipText: String? = null,
    selected: Boolean,
    disabled: Boolean = false,
    unavailable: Boolean = false,
    showBadge: Boolean,
    highlighted: Boolean = false,
    description: String? = null,
    onClick: () -> Unit = {}
) {
    // The corner radius is 16dp when selected and 0dp otherwise, so an unselected row is a plain
    // rectangle. The same shape is used for the clip and for the Surface, which keeps the
    // background and the 2dp border on the same rounded outline.
    val shape = RoundedCornerShape(if (selected) 16.dp else 0.dp)
    // This inner padding works with horizontalPadding below so the content stays in the same place
    // in both states: selected gives an outer 8dp plus an inner 8dp, which is 16dp, and unselected
    // gives 0dp plus 16dp, also 16dp. Only the card edge moves inward by 8dp when the row is
    // selected.
    val shouldHorizontalPadding = if (selected) 8.dp else 16.dp
    val horizontalPadding = if (selected) 8.dp else 0.dp
    // The interaction source is remembered so it lives across recompositions, and it is paired
    // with indication = null so a tap draws no ripple or pressed highlight.
    val interactionSource = remember { MutableInteractionSource() }

    // The click handler is turned off by enabled = !disabled, so onClick never fires for a
    // disabled row. Selection is drawn only through the color, the border and the shape; elevation
    // 0 keeps the card flat in both states.
    Surface(
        modifier = Modifier
            .padding(horizontal = horizontalPadding, vertical = 0.dp)
            .clip(shape)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = !disabled,
                onClick = { onClick() }
            ),
        color = if (selected) blue50 else white,
        shape = shape,
        border = if (selected) BorderStroke(2.dp, primaryBlue) else null,
        elevation = 0.dp,
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = shouldHorizontalPadding, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The left column holds the fixed-size image and, below it, the optional badge, both
            // centered horizontally.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.align(Alignment.CenterVertically)
            ) {
                // The box and the image are both 76x36dp, so the placeholder, the error drawable
                // and the loaded image take the same space and the text to the right does not
                // shift. Disabled rows draw the image at 40% alpha.
                Box(
                    modifier = Modifier
                        .width(76.dp)
                        .height(36.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // 主圖片
                    AsyncImage(
                        model = imageUrl,
                        contentDescription = null,
                        placeholder = painterResource(id = R.drawable.ic_car_01_wh_opacity),
                        error = painterResource(id = R.drawable.ic_error),
                        modifier = Modifier
                            .width(76.dp)
                            .height(36.dp)
                            .graphicsLayer { alpha = if (disabled) 0.4f else 1f }
                    )
                }
                // The badge depends only on showBadge, so a disabled row still shows it, faded. A
                // null label becomes empty text, which leaves just the icon inside the pill.
                if (showBadge) {
                    Spacer(Modifier.height(8.dp))
                    // graphicsLayer comes before background in this chain, so the 0.4 alpha fades
                    // the blue pill as well as its icon and text.
                    Row(
                        modifier = Modifier
                            .clip(RoundedCornerShape(999.dp))
                            .graphicsLayer { alpha = if (disabled) 0.4f else 1f }
                            .background(primaryBlue)
                            .padding(horizontal = 10.dp, vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Badge 裡面的 icon
                        AsyncImage(
                            model = iconUrl,
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                        )
                        Spacer(Modifier.width(2.dp))
                        Text(
                            text = label ?: "",
                            color = white,
                            style = myTypography.label1
                        )
                    }
                }
            }

            Spacer(Modifier.width(8.dp))

            // weight(1f) gives this column all the width left after the 76dp image column and the
            // 8dp spacer.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(verticalAlignment = Alignment.Top) {
                    // The weighted title column shrinks first, so a long title gets an ellipsis
                    // and the price area on the right keeps its width.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The title is a single line (softWrap off, maxLines 1) and ends with an
                        // ellipsis when it is too long; it turns gray400 when disabled.
                        Text(
                            text = title,
                            color = if (disabled) gray400 else black,
                            style = myTypography.subtitle1,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 1
                        )
                        Spacer(Modifier.height(4.dp))
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The people icon is always drawn, even when description is null. Tint
                            // Color.Unspecified keeps the drawable's own colors, and alpha fades
                            // it when disabled.
                            Icon(
                                painter = painterResource(id = R.drawable.icon_people),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(16.dp)
                                    .graphicsLayer { alpha = if (disabled) 0.4f else 1f },
                                tint = Color.Unspecified
                            )
                            Spacer(Modifier.width(4.dp))
                            description?.let {
                                Text(
                                    text = it,
                                    color = if (disabled) gray400 else gray750,
                                    style = myTypography.body3
                                )
                            }
                        }
                    }
                    // This 16dp spacer is always placed, including when the branch below draws
                    // nothing.
                    Spacer(Modifier.width(16.dp))
                    // There are three outcomes here. A disabled row that is also unavailable shows
                    // the red unavailable tag. An enabled row shows the price column. A disabled
                    // row that is not unavailable shows nothing on the right, because unavailable
                    // is ignored unless disabled is also true.
                    if (disabled && unavailable) {
                        UnavailableTag(stringResource(R.string.car_card_unavailable_tag_title))
                    } else if (!disabled) {
                        // widthIn(min = 100.dp) keeps the price area at least 100dp wide, and its
                        // contents are right-aligned.
                        Column(
                            modifier = Modifier.widthIn(min = 100.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.End
                        ) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // 價格
                                if (priceText != null && !hidePrice) {
                                    // The discount icon appears only when originalPrice is set.
                                    // With it, the gap before the price is the icon, 4dp and then
                                    // 4dp; without it, only the 4dp spacer below remains.
                                    originalPrice?.let {
                                        // 折扣券 icon
                                        Icon(
                                            painter = painterResource(id = R.drawable.icon_discount_active),
                                            contentDescription = null,
                                            modifier = Modifier.size(16.dp),
                                            tint = Color.Unspecified
                                        )
                                        Spacer(Modifier.width(4.dp))
                                    }
                                    Spacer(Modifier.width(4.dp))
                                    Text(
                                        text = priceText,
                                        style = myTypography.h7,
                                        color = black
                                    )
                                } else {
                                    // The tip icon is drawn even when tipText is null, in which
                                    // case it stands alone.
                                    Icon(
                                        painter = painterResource(id = R.drawable.icon_tips),
                                        contentDescription = null,
                                        modifier = Modifier.size(16.dp),
                                        tint = Color.Unspecified
                                    )
                                    Spacer(Modifier.width(4.dp))
                                    tipText?.let {
                                        Text(
                                            text = it,
                                            style = myTypography.label1,
                                            color = gray600,
                                        )
                                    }
                                }
                            }
                            // This check does not look at priceText, so an originalPrice with a
                            // null priceText still shows struck through, below the tip icon.
                            if (originalPrice != null && !hidePrice) {
                                Spacer(Modifier.height(4.dp))
                                Text(
                                    text = originalPrice,
                                    style = myTypography.label1,
                                    color = gray600,
                                    textDecoration = TextDecoration.LineThrough
                                )
                            }
                        }
                    }
                }
                // The note is shown only on disabled rows; enabled rows never show it, whatever
                // its value.
                if (disabled) {
                    // 空白的 note 不顯示
                    val innerNote = note?.takeIf { it.isNotBlank() }
                    innerNote?.let {
                        Spacer(Modifier.height(4.dp))
                        Text(
                            text = it,
                            style = myTypography.body3,
                            color = gray400,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 1
                        )
                    }
                }
                // The tag shows only when the row is enabled, selected is true and tag is
                // non-null, and it is orange when highlighted and blue otherwise. With softWrap
                // off, the text breaks only at newline characters in tag, up to two lines.
                if (!disabled) {
                    if (selected && tag != null) {
                        Spacer(Modifier.height(6.dp))
                        Text(
                            text = tag,
                            style = myTypography.label1,
                            color = if (highlighted) orange500 else blue500,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 2
                        )
                    }
                }
            }
        }
    }
}

/**
 * Builds a red50 pill with 10dp corners holding the reject icon and the given text in red200; the
 * caller passes the localized unavailable title.
 */
@Composable
private fun UnavailableTag(text: String) {
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .background(red50)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RejectIcon()
        Spacer(Modifier.width(2.dp))
        Text(
            text = text,
            style = myTypography.label1,
            color = red200,
        )
    }
}

@Composable
private fun RejectIcon() {
    // Drawn at 12dp with Color.Unspecified, so the reject drawable keeps its own colors.
    Icon(
        painter = painterResource(id = R.drawable.icon_reject),
        contentDescription = null,
        modifier = Modifier.size(12.dp),
        tint = Color.Unspecified
    )
}

/**
 * [限制長度]
 * title 超過限制長度
 * description 超過限制長度
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun RideSettingRowItemPreview_Min() {
    MaterialTheme {
        // Because selected is false, the long tag passed here is not drawn, and the null note
        // would be hidden anyway on an enabled row. The empty image URLs test the image loader's
        // placeholder and error display.
        RideSettingRowItem(
            imageUrl = "",
            iconUrl = "",
            label = "Label",
            note = null,
            tag = "This is a very long tag that should be truncated properly",
            title = "Taxi Very Lang ... Very Lang Situation...",
            description = "This is a very long description that should be truncated properly",
            originalPrice = "100",
            showBadge = true,
            priceText = "120",
            selected = false,
            unavailable = false,
            hidePrice = false,
        )
    }
}

/**
 * [標籤未被取消]
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun RideSettingRowItemPreview_Tag() {
    MaterialTheme {
        // selected is false and the row is enabled, so this tag text does not appear either. The
        // preview shows the price 120 with the discount icon and the struck-through 100.
        RideSettingRowItem(
            imageUrl = "",
            iconUrl = "",
            label = "Label",
            note = null,
            tag = "有任一趟行程違約於指定車型",
            title = "Very Long Taxi Name Here",
            description = "Description",
            originalPrice = "100",
            showBadge = true,
            priceText = "120",
            selected = false,
            unavailable = false,
            hidePrice = false,
        )
    }
}

/**
 * [不可叫車]
 * disabled = true, unavailable = true
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun RideSettingRowItemPreview_UnavailableTag() {
    MaterialTheme {
        // With disabled and unavailable both true, the unavailable tag replaces the price column,
        // the images fade and the text turns gray. Since note is null, nothing is drawn under the
        // title.
        RideSettingRowItem(
            imageUrl = "",
            iconUrl = "",
            label = "Label",
            note = null,
            tag = "This is a very long tag that should be truncated properly",
            title = "Taxi Very Lang ... Very Lang Situation...",
            description = "This is a very long description that should be truncated properly",
            originalPrice = "100",
            showBadge = true,
            priceText = "120",
            selected = false,
            disabled = true,
            unavailable = true,
            hidePrice = false,
        )
    }
}

/**
 * [選取限制長度]
 * 1. selected = true
 * 2. title 超過長度
 * 3. description 超過長度
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun RideSettingRowItemPreview_Selected_Limited() {
    MaterialTheme {
        // Here selected is true, so the card style applies and the tag shows under the title in
        // blue. The long note stays hidden because the row is enabled.
        RideSettingRowItem(
            imageUrl = "",
            iconUrl = "",
            label = "Label",
            note = "This is a very long note that should be truncated properly",
            tag = "This is a very long tag that should be truncated properly",
            title = "Taxi Very Lang ... Very Lang Situation...",
            description = "This is a very long description that should be truncated properly",
            originalPrice = "100",
            showBadge = true,
            priceText = "120",
            selected = true,
            unavailable = false,
            hidePrice = false,
        )
    }
}

/**
 * [選取長文字的狀態]
 * 應該是要超過可以容納多少，所以會變成...
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun RideSettingRowItemPreview_Selected_LongText() {
    MaterialTheme {
        // This matches the previous preview except for a shorter note, which is still not drawn
        // because the row is enabled.
        RideSettingRowItem(
            imageUrl = "",
            iconUrl = "",
            label = "Label",
            note = "9:00 後、11:00 起、星級司機、輪椅乘客",
            tag = "This is a very long tag that should be truncated properly",
            title = "Taxi Very Lang ... Very Lang Situation...",
            description = "This is a very long description that should be truncated properly",
            originalPrice = "100",
            showBadge = true,
            priceText = "120",
            selected = true,
            unavailable = false,
            hidePrice = false,
        )
    }
}

/**
 * [未選取長文字 且不需顯示價錢]
 * 雖然傳入的參數有 priceText, originalPrice，但是 hidePrice = true 所以不顯示
 * 而 下方的文字，為 Tip 內容。
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun RideSettingRowItemPreview_NoPrice_LongText() {
    MaterialTheme {
        // hidePrice true hides both the price and the struck-through originalPrice and shows the
        // tip icon and tipText instead. The tag stays hidden because selected is false.
        RideSettingRowItem(
            imageUrl = "",
            iconUrl = "",
            label = "Label",
            note = "9:00 後、11:00 起、星級司機、輪椅乘客",
            tag = "This is a very long tag that should be truncated properly",
            title = "Taxi Very Lang ... Very Lang Situation...",
            description = "This is a very long description that should be truncated properly",
            originalPrice = "100",
            showBadge = true,
            priceText = "120",
            selected = false,
            unavailable = false,
            hidePrice = true,
            tipText = "多一點小費 多位乘客 取得更好派單機會",
        )
    }
}
