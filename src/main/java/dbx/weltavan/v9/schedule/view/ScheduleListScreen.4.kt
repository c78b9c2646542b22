package dbx.weltavan.v9.schedule.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dbx.weltavan.v9.base.compose.theme.gray150
import dbx.weltavan.v9.base.compose.theme.gray300

@Composable
internal fun ScheduleTwoButtonUi(
    cancelAction: () -> Unit,
    confirmAction: () -> Unit
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth(),
        color = gray150,
        shape = RoundedCornerShape(12.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Without weights, the Row measures children in order, so this half-width fraction
            // applies to the full width before the divider and confirm cell are placed.
            Row(
                modifier = Modifier
                    .fillMaxWidth(fraction = 0.5f)
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = cancelAction),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                CancelContentUi()
            }
            // The 1dp width limits the line's width, and thickness sets its 24dp height, so it
            // draws as a vertical separator between the two cells.
            Divider(
                modifier = Modifier.width(1.dp),
                thickness = 24.dp,
                color = gray300
            )
            // This fills whatever width is left after the cancel half and the divider.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = confirmAction),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                CallPhoneContentUi()
            }
        }
    }
}

@Composable
internal fun ScheduleOneButtonUi(action: () -> Unit) {
    // Padding comes before the surface's background and shape, so the 12dp gap sits outside the
    // rounded area.
    Surface(
        modifier = Modifier
            .padding(top = 12.dp)
            .fillMaxWidth(),
        color = gray150,
        shape = RoundedCornerShape(12.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = action),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                CancelContentUi()
            }
        }
    }
}
