/*
 * Draws two styles of single-choice list with Compose: a compact horizontal row of Material radio
 * buttons matched by index, and a vertical stack of bordered cards matched by text. Neither keeps
 * selection state of its own. The caller passes the current choice in, receives the tapped index
 * or string through a callback, and must recompose with the new value before the change appears.
 * The card list hands each item's look to a private helper that switches border, background and
 * icon on whether the item equals the selection.
 */
package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.blue50
import dbx.weltavan.v9.base.compose.theme.gray250
import dbx.weltavan.v9.base.compose.theme.gray500
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.primaryBlue
import dbx.weltavan.v9.base.compose.theme.white

/**
 * A null selectedIndex, or one outside the options' range, matches no index, so every button draws
 * unselected.
 */
@Composable
fun NormalRadioGroup(
    modifier: Modifier = Modifier,
    options: List<String>,
    color: Color = black,
    selectedIndex: Int? = null,
    onSelectionChanged: (Int) -> Unit
) {
    Row(
        modifier = modifier
            .height(24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // options.first() below is only reached inside this loop, which does not run for an empty
        // list, so it never throws here.
        options.forEachIndexed { index, text ->
            val selected = selectedIndex == index
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = if (text != options.first()) 13.0f.dp else 0.dp)
                    .selectable(
                        selected = selected,
                        onClick = {
                            onSelectionChanged(index)
                        },
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both this button and the enclosing selectable row call onSelectionChanged with
                // the same index, so a tap on the circle or on the label reports the same index. A
                // tap on the item already selected reports it again. scale shrinks only the
                // drawing, while size keeps a 24dp layout slot that matches the row height.
                RadioButton(
                    selected = selected,
                    onClick = { onSelectionChanged(index) },
                    modifier = Modifier
                        .scale(0.85f)
                        .size(24.dp),
                    colors = RadioButtonDefaults.colors(
                        selectedColor = color,
                        unselectedColor = gray500
                    )
                )
                Text(
                    text = text,
                    modifier = Modifier.padding(
                        start = 4.dp,
                        end = 3.dp
                    ),
                    style = myTypography.body2
                )
            }
        }
    }
}

/**
 * Selection is plain string equality, so a selectItem that matches no entry leaves every card
 * unselected. Entries with equal text would all highlight together and report the same string.
 */
@Composable
fun CustomRadioButton(
    itemTextList: List<String>,
    selectItem: String,
    onItemChanged: (selectedItem: String) -> Unit,
) {
    Column(
        Modifier.selectableGroup()
    ) {
        itemTextList.forEachIndexed { index, itemText ->
            val selectItemCopy = selectItem
            val isSelected = selectItemCopy == itemText
            // remember runs at a fixed call position for each loop pass, so each item keeps its
            // own interaction source across recompositions for as long as the list order stays
            // stable.
            val interactionSource: MutableInteractionSource = remember {
                MutableInteractionSource()
            }
            // indication = null turns off the press ripple. Role.RadioButton, together with
            // selectableGroup on the Column, exposes the rows to accessibility as one radio group.
            Row(
                Modifier
                    .fillMaxWidth()
                    .selectable(
                        selected = isSelected,
                        interactionSource = interactionSource,
                        indication = null,
                        role = Role.RadioButton,
                        onClick = {
                            onItemChanged(itemText)
                        }
                    )
                    // No spacing below the last item
                    .padding(
                        bottom = if (index == itemTextList.lastIndex) {
                            0.dp
                        } else {
                            8.dp
                        }
                    ),
                verticalAlignment = Alignment.Top
            ) {
                SetRadioButtonStyle(selectItemCopy, itemText)
            }
        }
    }
}

@Composable
private fun SetRadioButtonStyle(selectItem: String, itemText: String) {
    // A selected card gets a 2dp primaryBlue border, a blue50 background and the "on" icon. Any
    // other card gets a 1dp gray250 border, a white background and the "off" icon.
    val border = BorderStroke(
        width = if (selectItem == itemText) {
            2.dp
        } else {
            1.dp
        },
        color = if (selectItem == itemText) {
            primaryBlue
        } else {
            gray250
        }
    )
    val shape = RoundedCornerShape(12.dp)
    val backGround = if (selectItem == itemText) {
        blue50
    } else {
        white
    }
    // With elevation set to 0, the border alone outlines the card and no shadow is drawn.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        shape = shape,
        backgroundColor = backGround,
        border = border,
        elevation = 0.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 12.dp, bottom = 16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) lets the text fill the remaining width, which pushes the icon to the
            // trailing edge even for short labels.
            Text(
                text = itemText,
                modifier = Modifier.weight(1f),
                style = myTypography.body1
            )
            // The icon has no content description, so its state reaches accessibility only through
            // the selectable row's selected semantics.
            Image(
                painter = painterResource(
                    id = if (itemText == selectItem) {
                        R.drawable.ic_payment_on_blue
                    } else R.drawable.ic_payment_off
                ),
                contentDescription = null,
                modifier = Modifier.padding(end = 12.dp)
            )
        }
    }
}

@Preview
@Composable
fun RadioButtonsPreview() {
    ComposeTheme {
        // The empty callback and fixed selectedIndex mean that taps in the preview never move the
        // selection.
        NormalRadioGroup(
            options = listOf("預約叫車", "1234567890 僅需26個字"),
            selectedIndex = 0,
            onSelectionChanged = {

            }
        )
    }
}

@Preview
@Composable
fun CustomRadioButtonPreview() {
    val itemTextList = listOf(
        "男性",
        "女性",
        "多元性別"
    )
    ComposeTheme {
        Surface(modifier = Modifier.fillMaxWidth()) {
            // The trailing empty lambda is onItemChanged, so the first entry stays selected
            // whatever is tapped.
            CustomRadioButton(
                itemTextList = itemTextList,
                selectItem = "男性"
            ) { }
        }
    }
}
