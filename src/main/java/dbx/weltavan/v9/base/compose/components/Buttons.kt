/*
 * Defines the app's shared Compose button styles: filled and outlined action buttons, an
 * underlined text link, a stacked two-button footer, an icon-only close button and a location
 * tile. A small helper also holds whether the location tile is shown. The filled and outlined
 * buttons share an 8dp rounded shape, 12dp padding and the button1 text style. Their enabled flag
 * goes both to the Material button, which stops clicks when false, and to the colors picked here,
 * so disabled buttons look gray. The footer reuses both action buttons under a divider, and the
 * preview shows each variant on a white column inside ComposeTheme.
 */
package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.gray250
import dbx.weltavan.v9.base.compose.theme.gray400
import dbx.weltavan.v9.base.compose.theme.gray500
import dbx.weltavan.v9.base.compose.theme.gray800
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.primaryYellow
import dbx.weltavan.v9.base.compose.theme.white

/**
 * Filled yellow action button; the caller's modifier is passed straight to Button, so the caller
 * sets the width and outer spacing.
 */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {

    // Only the background colors are overridden here; the label color is chosen on the Text below,
    // not taken from ButtonDefaults content colors.
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = primaryYellow,
        disabledBackgroundColor = gray250,
    )

    val shape = RoundedCornerShape(8.dp)
    val padding = PaddingValues(12.dp)

    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = buttonColors,
        contentPadding = padding,
    ) {
        // An explicit color overrides the content color the Button would supply, so enabled text
        // is black and disabled text is gray400.
        Text(
            text = text,
            color = if (enabled) black else gray400,
            style = myTypography.button1,
        )
    }
}

@Composable
fun SecondButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {

    // The border follows the enabled flag, gray500 when active and gray250 when disabled, which is
    // the same gray as PrimaryButton's disabled background.
    val buttonBorder = BorderStroke(1.dp, if (enabled) gray500 else gray250)
    val shape = RoundedCornerShape(8.dp)
    val padding = PaddingValues(12.dp)

    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        border = buttonBorder,
        contentPadding = padding,
    ) {
        Text(
            text = text,
            color = if (enabled) gray800 else gray400,
            style = myTypography.button1,
        )
    }
}

/**
 * Link-style button in which one color tints both the optional icon and the text. There is no
 * enabled parameter, so it is always clickable.
 */
@Composable
fun UnderlineTextButton(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = black,
    showIcon: Boolean = false,
    onClick: () -> Unit,
) {
    TextButton(
        onClick = onClick,
        modifier = modifier,
    ) {
        // The info icon has a null contentDescription, so it is decorative and the text alone
        // carries the meaning for accessibility.
        if (showIcon) {
            Icon(
                painter = painterResource(id = R.drawable.ic_info),
                contentDescription = null,
                modifier = Modifier.padding(end = 2.dp),
                tint = color,
            )
        }
        Text(
            text = text,
            color = color,
            style = myTypography.caption1.copy(fontWeight = FontWeight.Medium, textDecoration = TextDecoration.Underline),
        )
    }
}

/**
 * Footer with two full-width buttons stacked vertically. The white background keeps content behind
 * it from showing through. The two enabled flags are independent, so either button can be disabled
 * alone.
 */
@Composable
fun BottomTowButton(
    modifier: Modifier = Modifier,
    primaryBtnTitle: String,
    enabled: Boolean = true,
    onPrimaryBtnClicked: () -> Unit,
    secondBtnTitle: String,
    secondEnabled: Boolean = true,
    onSecondBtnClicked: () -> Unit,
) {
    Column(
        modifier = modifier
            .background(white),
    ) {
        // The divider comes first, so it marks the footer's top edge; the primary button sits 16dp
        // below it and the second button 12dp below that.
        FullWidthDivider()

        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            text = primaryBtnTitle,
            enabled = enabled,
            onClick = onPrimaryBtnClicked,
        )

        SecondButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            text = secondBtnTitle,
            enabled = secondEnabled,
            onClick = onSecondBtnClicked,
        )
    }
}

@Composable
fun CloseButton(
    modifier: Modifier = Modifier,
    color: Color = black,
    onClick: () -> Unit,
) {
    // size(24.dp) is chained after the caller's modifier, so any padding the caller passes lies
    // outside the 24dp box.
    IconButton(
        onClick = onClick,
        modifier = modifier.size(24.dp),
    ) {
        // The description is a hardcoded literal rather than a string resource, so it does not
        // follow the app's localization.
        Icon(
            painter = painterResource(id = R.drawable.ic_black_close),
            contentDescription = "關閉",
            modifier = Modifier.size(24.dp),
            tint = color,
        )
    }
}

/**
 * 44dp white tile with 12dp corners and a centered location icon. descriptionResId must be a valid
 * string resource id, because stringResource resolves it on every composition.
 */
@Composable
fun LocateButton(
    onClick: () -> Unit,
    descriptionResId: Int
) {

    Box(
        modifier = Modifier
            .size(44.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(12.dp)
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onClick() }
            )
            ,
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(
                id = R.drawable.ic_current_location_black
            ),
            contentDescription = stringResource(descriptionResId),
            modifier = Modifier.size(24.dp),
            tint = black
        )
    }
}

/**
 * Returns the current visibility and a setter for it. Visibility starts false. Because .value is
 * read during composition, calling the setter recomposes the caller with the new Boolean.
 */
@Composable
fun controlLocateButtonDisplayState(): Pair<Boolean, (Boolean) -> Unit> {
    val locateBtnVisible = remember { mutableStateOf(false) }
    // The setter lambda is remembered, so it keeps the same identity across recompositions and can
    // be passed down without changing.
    val controller = remember<(Boolean) -> Unit> { { locateBtnVisible.value = it } }
    return locateBtnVisible.value to controller
}

@Composable
@Preview(showBackground = true)
fun ButtonsPreView() {
    ComposeTheme {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(white),
        ) {

            PrimaryButton(
                text = "選擇付款方式",
                onClick = {},
            )

            SecondButton(
                modifier = Modifier.padding(top = 36.dp),
                text = "返回",
                onClick = {},
            )

            // The disabled variant shows the gray250 border and gray400 text.
            SecondButton(
                modifier = Modifier.padding(top = 36.dp),
                text = "返回",
                enabled = false,
                onClick = {},
            )

            UnderlineTextButton(
                modifier = Modifier.padding(top = 36.dp),
                text = "上車點",
                onClick = {},
            )

            UnderlineTextButton(
                modifier = Modifier.padding(top = 36.dp),
                text = "上車點",
                showIcon = true,
                onClick = {},
            )

            // secondEnabled = false shows an active primary button next to a disabled second
            // button in the footer.
            BottomTowButton(
                primaryBtnTitle = "下一步",
                onPrimaryBtnClicked = {},
                secondBtnTitle = "重置",
                secondEnabled = false,
                onSecondBtnClicked = {},
            )

            Box {
                CloseButton(
                    modifier = Modifier.padding(16.dp),
                    onClick = {},
                )
            }
        }
    }
}
