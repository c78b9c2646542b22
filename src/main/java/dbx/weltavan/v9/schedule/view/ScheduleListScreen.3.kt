package dbx.weltavan.v9.schedule.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.gray150
import dbx.weltavan.v9.base.compose.theme.gray200
import dbx.weltavan.v9.base.compose.theme.gray500
import dbx.weltavan.v9.base.compose.theme.gray600
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.orange500
import dbx.weltavan.v9.base.compose.theme.purple500

@Composable
private fun SetRequireUiView(
    list: List<String>,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // MainAxisAlignment.End pushes chips to the right edge. Chips that do not fit wrap onto
        // another line instead of being clipped.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            mainAxisAlignment = MainAxisAlignment.End,
        ) {
            // Each string becomes one chip. The 4 dp start and top padding sits outside the chip
            // border and spaces neighbouring chips. An empty list leaves an empty row.
            list.forEach { i ->
                Surface(
                    modifier = Modifier.padding(start = 4.dp, top = 4.dp),
                    shape = RoundedCornerShape(8.dp),
                    color = gray150,
                    border = BorderStroke(1.dp, gray500)
                ) {
                    Text(
                        modifier = Modifier.padding(start = 8.dp,
                            end = 8.dp,
                            top = 2.dp,
                            bottom = 2.dp),
                        text = i,
                        color = gray600,
                        style = myTypography.caption1,
                    )
                }
            }
        }

    }
}

@Composable
private fun ScheduleTwoButtonUi(onFirst: () -> Unit, onSecond: () -> Unit) {
    // The padding comes before the Surface's own shape and background, so the 12 dp top gap stays
    // outside the grey card.
    Surface(
        modifier = Modifier
            .padding(
                top = 12.dp
            )
            .fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = gray150,
    ) {

        Row(
            modifier = Modifier
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Every child of this Row is weighted, so widths split the inner width by weight. The
            // total is 0.12 + 6 × 0.05 + 1 + 1 = 2.42, so each button gets about 1/2.42 ≈ 41%.
            // With fill = false, a child may measure narrower than its share, but the unused space
            // does not go to the buttons.
            Icon(
                modifier = Modifier.weight(weight = 0.12f, fill = false),
                painter = painterResource(id = R.drawable.ic_snds_help),
                contentDescription = "drawable.drawer.svg"
            )
            Spacer(modifier = Modifier.weight(weight = 0.05f, fill = false))
            Icon(
                modifier = Modifier.weight(weight = 0.05f, fill = false),
                painter =  painterResource(id = R.drawable.circle_and_lines),
                contentDescription = "drawable.drawer.svg",
                tint = gray200
            )
            Spacer(modifier = Modifier.weight(weight = 0.05f, fill = false))
            // The purple-to-orange brush is used only by the second button.
            val gradientobject =
                Brush.linearGradient(listOf(purple500, orange500))
            // A two-stop gradient of the same colour gives a flat purple fill, so both buttons can
            // share ButtonGradientText.
            ButtonGradientText(
                modifier = Modifier
                    .weight(1f)
                    .height(48.dp),
                brush = Brush.linearGradient(listOf(purple500, purple500)),
                rounded = 8,
                onClick = {
                    onFirst.invoke()
                },
                text = stringResource(id = R.string.schedule_stand_by_taxi),
                textStyle = myTypography.subtitle1,
                textColor = Color.White,
            )
            Spacer(modifier = Modifier.weight(weight = 0.05f, fill = false))
            Icon(
                modifier = Modifier.weight(weight = 0.05f, fill = false),
                painter =  painterResource(id = R.drawable.circle_and_lines),
                contentDescription = "drawable.drawer.svg",
                tint = gray200
            )
            Spacer(modifier = Modifier.weight(weight = 0.05f, fill = false))
            ButtonGradientText(
                modifier = Modifier
                    .weight(1f)
                    .height(48.dp),
                brush = gradientobject,
                rounded = 8,
                onClick = {
                    onSecond.invoke()
                },
                text = stringResource(id = R.string.schedule_make_call),
                textStyle = myTypography.subtitle1,
                textColor = orange500,
            )
        }
    }
}
