/*
 * Shows a modal bottom sheet that lists phone country codes from a list of OptionObj and reports
 * the tapped code as a string. CountryCodeBottomSheet wraps CountryCodeSheetContent in a
 * ModalBottomSheetLayout. The caller's sheetState drives that layout, and a system back press goes
 * to onHide while the sheet is visible. CountryCodeSheetContent draws a handle bar, a title and a
 * lazy list of rows, each with a flag, a name and the code after a plus sign. The preview renders
 * the content alone inside the app theme.
 */
package dbx.weltavan.v9.base.compose.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.gray250
import dbx.weltavan.v9.base.compose.theme.gray300
import dbx.weltavan.v9.base.compose.theme.gray700
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.model.api_object.OptionObj

/**
 * The caller owns sheetState, and nothing here shows or hides the sheet, so onHide has to change
 * the state itself. Otherwise back presses are taken while the sheet stays open.
 */
@ExperimentalMaterialApi
@Composable
fun CountryCodeBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState,
    countryCodeObjects: List<OptionObj>,
    onCountryCodeSelected: (String) -> Unit = {},
    onHide: () -> Unit
) {
    // navigationBarsPadding keeps the layout clear of the system navigation bar. The sheet has
    // square corners, and its content fills at most 90% of the available height.
    ModalBottomSheetLayout(
        modifier = modifier.navigationBarsPadding(),
        sheetState = sheetState,
        sheetShape = RectangleShape,
        sheetContent = {
            CountryCodeSheetContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.9f),
                countryCodeObjects = countryCodeObjects,
                onCountryCodeSelected = { onCountryCodeSelected(it) }
            )
        },
    ) {
        // The handler is enabled only while sheetState.isVisible, so back presses reach other
        // handlers when the sheet is hidden. This handler is the layout's only main content, so
        // nothing is drawn behind the sheet's scrim.
        BackHandler(sheetState.isVisible) {
            onHide()
        }
    }
}

/**
 * A stateless list body that works without the sheet, as the preview shows. onCountryCodeSelected
 * defaults to a no-op, so taps do nothing unless a callback is given.
 */
@Composable
fun CountryCodeSheetContent(
    modifier: Modifier = Modifier,
    countryCodeObjects: List<OptionObj>,
    onCountryCodeSelected: (String) -> Unit = {},
) {
    Column(
        modifier = modifier.padding(start = 12.dp, end = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A 40dp-wide, 4dp-thick bar with rounded ends, centred at the top as the sheet's handle.
        Divider(
            modifier = Modifier
                .width(40.dp)
                .padding(top = 4.dp)
                .align(Alignment.CenterHorizontally)
                .clip(RoundedCornerShape(50.dp)),
            color = gray300,
            thickness = 4.dp,
        )
        Text(
            text = stringResource(id = R.string.chose_phone_code_title),
            modifier = Modifier.padding(start = 4.dp, top = 16.dp),
            style = myTypography.h6
        )
        // The 36dp bottom content padding lets the last row scroll clear of the sheet's lower
        // edge.
        LazyColumn(
            modifier = Modifier.padding(top = 8.dp),
            contentPadding = PaddingValues(bottom = 36.dp)
        ) {
            // A row at index 0 shows "+886" and emits "886" whatever its opid is. A row at any
            // other index shows and emits opid as text.
            itemsIndexed(countryCodeObjects) { index, item ->
                if (item != null) {
                    // The first entry always uses 886 as its code
                    val countryCode = if (index == 0) 886 else item.opid
                    Column(
                        modifier = Modifier.clickable {
                            onCountryCodeSelected(countryCode.toString())
                        },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = 6.dp,
                                    top = 16.dp,
                                    end = 4.dp,
                                    bottom = 16.dp
                                ),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // A missing iconUrl becomes an empty string and is passed to the image
                            // as is. A missing opval below shows as a blank name.
                            CircleAsyncImage(
                                modifier = Modifier.size(20.dp),
                                flagUrl = item.iconUrl.orEmpty()
                            )
                            // weight(1f) gives the name all the width the code does not use, so
                            // the code sits at the row's right end.
                            Text(
                                modifier = Modifier
                                    .padding(start = 10.dp)
                                    .weight(1f),
                                text = item.opval.orEmpty(),
                                color = gray700,
                                style = myTypography.body1,
                            )
                            Text(
                                text = "+$countryCode",
                                color = black,
                                style = myTypography.body1,
                            )
                        }
                        // Dividers go only between rows. With five entries lastIndex is 4, so
                        // indices 0 to 3 get a divider and index 4 does not.
                        if (index < countryCodeObjects.lastIndex) {
                            Divider(
                                modifier = Modifier.fillMaxWidth(),
                                color = gray250,
                                thickness = 1.dp,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Renders only the list body with five sample entries and no selection callback, so taps in the
 * preview do nothing.
 */
@ExperimentalMaterialApi
@Preview
@Composable
fun CountryCodeSheetPreview() {
    val list = listOf(
        OptionObj("886", "台灣 Taiwan"),
        OptionObj("86", "中國大陸 China"),
        OptionObj("1", "美國 United States of America"),
        OptionObj("44", "英國 United Kingdom"),
        OptionObj("81", "日本 Japan"),
    )
    ComposeTheme {
        Surface {
            CountryCodeSheetContent(
                modifier = Modifier.fillMaxSize(),
                countryCodeObjects = list
            )
        }
    }
}
