/*
 * Renders one donation list row: the preserve code in blue above the social org title, then a
 * full-width divider, with the whole row clickable and handing its DonateObj back to the caller. A
 * preview composes one such row with sample text inside the app theme.
 */
package com.business.globalexpress.ui.components.donatelist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.business.globalexpress.data.model.api.api_obj.DonateObj
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.black
import com.business.globalexpress.ui.theme.body_1
import com.business.globalexpress.ui.theme.body_3
import com.business.globalexpress.ui.theme.gray250
import com.business.globalexpress.ui.theme.primaryBlue

/**
 * UI for DonateItem
 */
@Composable
fun DonateItem(
    modifier: Modifier = Modifier,
    donateItem: DonateObj,
    onDonateItemClicked: (DonateObj) -> Unit
){
    // Padding is applied before clickable, so the 8dp top gap sits outside the touch area. The
    // click passes back the same donateItem this call received.
    Column(
        modifier = modifier
            .padding(top = 8.dp)
            .clickable { onDonateItemClicked(donateItem) } ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        // preserve code
        Text(
            text = donateItem.preserveCode,
            color = primaryBlue,
            style = body_3
        )
        // social org Title
        Text(
            text = donateItem.socialOrgTitle,
            color = black,
            style = body_1
        )
        // The divider builds a fresh Modifier, so the caller's modifier shapes only the Column.
        Divider(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            color = gray250
        )
    }
}


@Preview(showBackground = true)
@Composable
fun DonateItemPreview(){
    GlobalExPressTheme{
        Surface {
            // The preview's click handler does nothing, since only the layout is checked here.
            DonateItem(
                donateItem = DonateObj(
                    socialOrgTitle = "社福團體名稱",
                    preserveCode = "愛心碼"
                ),
                onDonateItemClicked = { }
            )
        }
    }
}
