package dbx.weltavan.v9.schedule.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dbx.weltavan.v9.base.compose.components.ProgressDialog
import dbx.weltavan.v9.base.compose.theme.blueLoadingView
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.util.TimeUtil

@Composable
private fun SetLoadingView() {
    // Fills all available space so the spinner sits in the centre.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(30.dp),
            color = blueLoadingView,
            strokeWidth = 3.dp
        )
    }
}

@Composable
private fun DataProcessingView() {
    ProgressDialog()
}

// Formats the time as "<part0><part1> <part2>  <part3>", or "" when no time is given.
@Composable
fun transferTimeSet(time: Long?): String {

    val timeDetail = time?.let {
        // The result is read at indices 0 to 3, so it must hold at least four parts.
        val curTime = TimeUtil.getCompleteTimeValue(time,LocalContext.current)
        val timeBuf = "${curTime[0]}${curTime[1]}"
        val dateBuf = "${curTime[2]}"
        val serviceBuf = "${curTime[3]}"
        "$timeBuf $dateBuf  $serviceBuf"
    }
    return timeDetail ?: ""
}

@Composable
private fun DetailContent(
    title: String?,
    subtitle: String?,
    modifier: Modifier = Modifier
) {
    // Drawing stops here unless both texts are non-empty, so a half-filled row is never shown, and
    // both are then known to be non-null Strings.
    if (title.isNullOrEmpty() || subtitle.isNullOrEmpty()) return

    Row(
        modifier = modifier
            .padding(top = 4.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The title is capped at 40% of the row width.
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(0.4f),
            style = myTypography.body2
        )
        // Inside the Row this fills only the width left after the title, and its end alignment
        // keeps the value flush right.
        Text(
            text = subtitle,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.End,
            style = myTypography.body2
        )
    }
}
