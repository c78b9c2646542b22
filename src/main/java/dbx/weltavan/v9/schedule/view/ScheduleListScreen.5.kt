package dbx.weltavan.v9.schedule.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.gray500
import dbx.weltavan.v9.base.compose.theme.myTypography

@Composable
private fun scheduleOneButtonUiLambda(onClick: () -> Unit) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The whole full-width row is the tap target, with the content centred in it. Indication
        // is null, so taps show no ripple. The interaction source is remembered so it survives
        // recomposition.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onClick.invoke() },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CancelContentUi()
        }
    }
}

@Composable
private fun CancelContentUi() {
    // Vertical space is 8 + 24 + 8 = 40dp. The null description leaves the adjacent label to carry
    // the meaning.
    Image(
        painter = painterResource(id = R.drawable.ic_cancel_circle),
        modifier = Modifier
            .padding(top = 8.dp, bottom = 8.dp)
            .size(24.dp),
        contentDescription = null,
    )
    Text(
        text = stringResource(id = R.string.common_title_cancelToSearch),
        modifier = Modifier
            .padding(start = 4.dp, top = 10.dp, bottom = 10.dp),
        style = myTypography.body2
    )
}

@Composable
private fun CallPhoneContentUi() {
    Image(
        painter = painterResource(id = R.drawable.ic_call_phone),
        modifier = Modifier
            .padding(top = 8.dp, bottom = 8.dp)
            .size(24.dp),
        contentDescription = null,
    )
    Text(
        text = stringResource(id = R.string.common_title_make_phone_call),
        modifier = Modifier
            .padding(start = 4.dp, top = 10.dp, bottom = 10.dp),
        style = myTypography.body2
    )
}

@Composable
private fun EmptyScheduleUi() {
    // The 160dp top padding and Top arrangement pin the empty-state content at a fixed offset
    // instead of centring it vertically.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 160.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.img_schedule_empty),
            contentDescription = null
        )
        Text(
            modifier = Modifier.padding(top = 16.dp),
            text = stringResource(id = R.string.schedule_title_no_schedule),
            style = myTypography.subtitle1
        )
        // The 32dp side insets keep the centred hint text off the screen edges when it wraps.
        Text(
            modifier = Modifier.padding(start = 32.dp, end = 32.dp, top = 4.dp),
            text = stringResource(id = R.string.schedule_title_select_time_to_booking),
            style = myTypography.body2,
            textAlign = TextAlign.Center,
            color = gray500
        )
    }
}
