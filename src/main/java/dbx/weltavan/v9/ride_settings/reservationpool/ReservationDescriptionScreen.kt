/*
 * Shows the reservation-ride explanation screen: it loads pool settings through a view model and
 * displays the booking window, the service fee, the fee rules and a checkbox.
 * ReservationDescriptionScreen collects the view model's UI state, starts one settings fetch, and
 * passes the settings and the checkbox flag down to the stateless
 * ReservationDescriptionScreenBody. Checkbox toggles in CheckArea go back to the view model
 * through setIsNeedShowNextTime, and the bottom button hands the current flag to
 * onNextStepClicked. The settings object can be null until loaded, so every value read from it is
 * nullable.
 */
package dbx.weltavan.v9.ride_settings.reservationpool

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import org.koin.androidx.compose.koinViewModel
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.FullWidthDivider
import dbx.weltavan.v9.base.compose.components.PrimaryButton
import dbx.weltavan.v9.base.compose.components.WhiteTopAppBar
import dbx.weltavan.v9.base.compose.theme.Black
import dbx.weltavan.v9.base.compose.theme.Gray700
import dbx.weltavan.v9.base.compose.theme.Gray850
import dbx.weltavan.v9.base.compose.theme.White
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.util.getStatusBarHeight
import dbx.weltavan.v9.base.model.api_object.ReservationPoolSettingObj
import dbx.weltavan.v9.base.util.TimeUtil

@Composable
fun ReservationDescriptionScreen(
    modifier: Modifier = Modifier,
    viewModel: ReservationDescriptionViewModel = koinViewModel(),
    onClose: () -> Unit,
    onNextStepClicked: (isNeedShowNextTime: Boolean) -> Unit
) {
    // Delegating with by reads the latest emitted state on each access, so the button lambda below
    // sees the flag as it is at click time, not at composition time.
    val uiState by viewModel.uiState.collectAsState()

    // Keying on Unit runs the fetch once when the screen enters composition; recompositions caused
    // by new uiState emissions do not start it again.
    LaunchedEffect(Unit) {
        viewModel.getReservationPoolSettingObj()
    }

    Surface(color = White) {
        // The helper's return value is applied as dp in the top padding below, so the Scaffold
        // starts under the status bar.
        val statusBarHeight = getStatusBarHeight()
        // The Scaffold's innerPadding accounts for the top and bottom bars; the body applies it so
        // its scrolling content is not hidden behind the close button or the primary button.
        Scaffold(
            modifier = modifier
                .fillMaxSize()
                .padding(top = statusBarHeight.dp),
            topBar = {
                WhiteTopAppBar(
                    title = "",
                    showBack = false,
                    onBack = {},
                    content = {
                        IconButton(onClick = onClose) {
                            Image(
                                painter = painterResource(id = R.drawable.close),
                                contentDescription = "close",
                                modifier = Modifier.size(24.dp)
                            )
                        }
                    }
                )
            },
            bottomBar = {
                FullWidthDivider()
                PrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    text = stringResource(R.string.reservation_description_btn_title),
                    onClick = {
                        onNextStepClicked(uiState.isNeedShowNextTime)
                    }
                )
            }
        ) { innerPadding ->
            ReservationDescriptionScreenBody(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(innerPadding),
                reservationPoolSettingObj = uiState.reservationPoolSettingObj,
                isNeedShowNextTime = uiState.isNeedShowNextTime,
                onChecked = viewModel::setIsNeedShowNextTime
            )
        }
    }
}

/**
 * Holds no state of its own. Everything arrives as parameters, which lets the preview render it
 * with a fixed settings object and no view model.
 */
@Composable
fun ReservationDescriptionScreenBody(
    modifier: Modifier = Modifier,
    reservationPoolSettingObj: ReservationPoolSettingObj?,
    isNeedShowNextTime: Boolean,
    onChecked: (Boolean) -> Unit
) {
    // Each of these is null until the settings object has loaded.
    val reservationFee = reservationPoolSettingObj?.reservationFee
    val jobExpiredTime = reservationPoolSettingObj?.jobExpiredTime
    val driverWaitTimeInMinutes =
        reservationPoolSettingObj?.driverWaitTimeInMinutes
    // Remembered so the scroll position survives recompositions. verticalScroll lets the long text
    // scroll within the space between the bars.
    val scrollState = rememberScrollState()
    Column(
        modifier = modifier
            .background(White)
            .verticalScroll(scrollState)
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 8.dp),
            textAlign = TextAlign.Center,
            text = stringResource(R.string.common_title_reservation_call_car),
            color = Black,
            style = myTypography.h5
        )

        // The minimum and maximum minutes are formatted by getHourTimeString. When the settings
        // are missing, both are inserted as empty strings.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 4.dp),
            textAlign = TextAlign.Center,
            text = stringResource(
                R.string.reservation_description_label_time_content,
                getHourTimeString(reservationPoolSettingObj?.minMinute),
                getHourTimeString(reservationPoolSettingObj?.maxMinute)
            ),
            color = Gray700,
            style = myTypography.subtitle1
        )

        Image(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 20.dp,
                    end = 20.dp,
                    top = 8.dp
                ),
            painter = painterResource(id = R.drawable.img_appointmant_des),
            contentDescription = "",
        )

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 12.dp),
            textAlign = TextAlign.Center,
            text = stringResource(R.string.common_title_service_fee),
            color = Gray850,
            style = myTypography.h7
        )

        // The fee is passed into the string template through toString rather than formatted as a
        // number.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 4.dp),
            textAlign = TextAlign.Center,
            text = stringResource(
                R.string.reservation_description_label_service_content,
                reservationFee.toString(),
            ),
            color = Gray700,
            style = myTypography.body2
        )

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 12.dp),
            textAlign = TextAlign.Center,
            text = stringResource(R.string.reservation_description_title_fee),
            color = Gray850,
            style = myTypography.h7
        )
        // Read during composition because TimeUtil.getMinuteToTimeString needs a Context, and
        // LocalContext can only be read inside a composable.
        val context = LocalContext.current
        // The job expiry and the driver wait are both minute values that TimeUtil converts to
        // text. The same fee as above is inserted a second time.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 4.dp),
            textAlign = TextAlign.Center,
            text = stringResource(
                R.string.reservation_description_label_fee_content,
                TimeUtil.getMinuteToTimeString(jobExpiredTime, context),
                TimeUtil.getMinuteToTimeString(driverWaitTimeInMinutes, context),
                reservationFee.toString(),
            ),
            color = Gray700,
            style = myTypography.body2
        )

        // CheckArea wraps its own width, so it needs this explicit alignment to sit centred in the
        // column.
        CheckArea(
            modifier = Modifier
                .padding(top = 12.dp)
                .align(Alignment.CenterHorizontally),
            isChecked = isNeedShowNextTime,
            onChecked = onChecked,
        )
    }
}

/**
 * Turns minutes into display text. For example, 120 gives "2" with no unit attached, while 90
 * gives "1 小時 30 分" with the hour and minute unit words from the literal.
 */
private fun getHourTimeString(minutes: Int?): String {
    if (minutes == null) {
        return ""
    }
    if (minutes % 60 == 0) {
        return "${minutes / 60}"
    } else {
        // Integer division truncates, so 150 becomes 2 hours with a remainder of 30. Kotlin's
        // remainder keeps the sign of the dividend, so -90 gives -1 and -30.
        val hours = minutes / 60
        return "${hours} 小時 ${minutes % 60} 分"
    }
}

@Composable
fun CheckArea(
    modifier: Modifier = Modifier,
    isChecked: Boolean = false,
    onChecked: (Boolean) -> Unit,
) {
    // Remembered so the same interaction source is kept across recompositions. Passing indication
    // = null in the clickable below means no press ripple is drawn.
    val source = remember { MutableInteractionSource() }
    Row(
        modifier = modifier.wrapContentWidth().wrapContentHeight().clickable(
            interactionSource = source,
            indication = null,
        ) {
            // Sends the inverted value rather than storing it. The checkbox only changes on screen
            // once the caller passes back a new isChecked.
            onChecked(!isChecked)
        },
    ) {
        // The drawable follows isChecked alone, so the icon and the reported state always match
        // whatever the caller supplied.
        Image(
            painter = if (isChecked) painterResource(R.drawable.ic_checkbox_on)
            else painterResource(R.drawable.ic_checkbox_off),
            contentDescription = "",
            modifier = Modifier
                .size(24.dp)
        )
        Text(
            text = stringResource(R.string.common_title_do_not_show),
            color = Black,
            modifier = Modifier.padding(start = 8.dp, top = 2.dp, end = 0.dp, bottom = 2.dp),
            style = myTypography.body2
        )
    }
}

@Preview
@Composable
fun ReservationDescriptionScreenPreview() {
    // The constructor arguments are positional, so their meaning depends on the parameter order of
    // ReservationPoolSettingObj.
    val obj = ReservationPoolSettingObj(
        100,
        (48 * 60),
        (2 * 60),
        50,
        60,
        null,
        3
    )
    // The preview renders the body inside the app theme and skips the Scaffold, Koin and the view
    // model fetch.
    ComposeTheme {
        ReservationDescriptionScreenBody(
            reservationPoolSettingObj = obj,
            isNeedShowNextTime = false,
            onChecked = {}
        )
    }
}
