package dbx.weltavan.v9.schedule.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.myTypography

/**請求備註*/
@Composable
fun RideReserveRemarkUi(
    rideReserveTitle: String?,
    rideReserveRemark: List<String>?
) {
    Row(
        modifier = Modifier
            .padding(top = 4.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(id = R.string.common_title_requirement),
            style = myTypography.body2
        )
        // The column fills the space left beside the fixed label, so the title and remarks stack
        // to its right.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null or empty title takes the else branch below.
            if (!rideReserveTitle.isNullOrEmpty()) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The spacer takes 30% of the row's width, and the title fills the rest,
                    // right-aligned.
                    Spacer(modifier = Modifier.fillMaxWidth(0.3f))
                    Text(
                        text = rideReserveTitle,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.End,
                        style = myTypography.body2
                    )
                }
                // With a title present, the remarks appear only when the list is non-null and
                // non-empty.
                if (!rideReserveRemark.isNullOrEmpty()) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // A 10% width spacer indents the remark list.
                        Spacer(
                            modifier = Modifier.fillMaxWidth(0.1f)
                        )
                        SetRequireUiView(rideReserveRemark)
                    }
                }
            } else {
                // Without a title, the remarks render whenever the list is non-null, so an empty
                // list still produces a row holding only the spacer.
                rideReserveRemark?.let {
                    Row(
                        // Measures the row as-is and places its content at the origin
                        modifier = Modifier.layout { measurable, constraints ->
                            val placeable = measurable.measure(constraints)
                            return@layout layout(placeable.width, placeable.height) {
                                placeable.placeRelative(0, 0)
                            }
                        },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Spacer(
                            modifier = Modifier.fillMaxWidth(0.1f)
                        )
                        SetRequireUiView(rideReserveRemark)
                    }
                }
            }
        }
    }
}
