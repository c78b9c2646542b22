/*
 * Shows a reservation pool screen that loads its setting object from ReservationViewModel once on
 * entry and draws a header image, a title, an optional expiry line and a caution block. The bottom
 * bar depends on isAirport. In airport mode, the primary button asks the view model for a URL
 * built from airportCode and airportName and passes it to onAirportUrl. In default mode, the
 * buttons open the schedule or close the screen. Data flows one way: uiState is collected and its
 * setting object is passed down to ReservationScreenBody, while navigation is left to the caller's
 * lambdas.
 */
package dbx.weltavan.v9.reservationpool

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.koin.androidx.compose.koinViewModel

import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.BottomTowButton
import dbx.weltavan.v9.base.compose.components.WhiteTopAppBar
import dbx.weltavan.v9.base.compose.extension.getHtmlFormatString
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.gray150
import dbx.weltavan.v9.base.compose.theme.gray700
import dbx.weltavan.v9.base.compose.theme.gray850
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.white
import dbx.weltavan.v9.base.compose.util.getStatusBarHeight
import dbx.weltavan.v9.base.model.api_object.ReservationPoolSettingObj
import dbx.weltavan.v9.base.util.TimeUtil

/**
 * airportCode and airportName may be null and are read only in airport mode, and only when the
 * airport button is clicked, not while composing.
 */
@Composable
fun ReservationScreen(
    goToSchedulePage: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ReservationViewModel = koinViewModel(),
    isAirport: Boolean = false,
    airportCode: String? = null,
    airportName: String? = null,
    onAirportUrl: (String) -> Unit = {},
) {
    // state.value is read only inside the Scaffold content lambda, so each new uiState emission
    // hands the latest setting object to the body.
    val state = viewModel.uiState.collectAsState()

    // Keyed on Unit, so the fetch runs once when the screen enters composition, not on every
    // recomposition. While the setting object is still null, the body skips the expiry line.
    LaunchedEffect(Unit) {
        viewModel.getReservationPoolSettingObj()
    }

    Surface(color = white) {
        // The returned value is treated as a count of dp, so the Scaffold starts below the status
        // bar instead of under it.
        val statusBarHeight = getStatusBarHeight()
        Scaffold(
            modifier = modifier
                .fillMaxSize()
                .padding(top = statusBarHeight.dp),
            topBar = {
                WhiteTopAppBar(
                    title = "",
                    elevation = 0.dp,
                    showBack = false,
                    onBack = { },
                ) {
                    // The app bar's own back button is hidden and its onBack does nothing, so this
                    // nav-back icon is the only top-bar way out. It calls onClose.
                    IconButton(
                        onClick = onClose,
                        content = {
                            Image(
                                modifier = Modifier,
                                painter = painterResource(id = R.drawable.ic_navback),
                                contentDescription = ""
                            )
                        },
                    )
                }
            },
            bottomBar = {
                val modifier1 =
                    Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                if (isAirport) {
                    // The URL is built on each click rather than at composition, using the
                    // airportCode and airportName this composition received.
                    CTAAirportBottomBar(goToSchedulePage = goToSchedulePage, onAirportClick = {
                        val url = viewModel.getAirportWebUrl(airportCode, airportName)
                        onAirportUrl(url)
                    }, modifier = modifier1)
                } else {
                    // Here schedule is the primary action and the second button closes the screen,
                    // the reverse of the airport bar's order.
                    DefaultBottomBar(
                        goToSchedulePage = goToSchedulePage,
                        onClose = onClose,
                        modifier = modifier1,
                    )
                }
            },
            content = { innerPadding ->
                ReservationScreenBody(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(innerPadding),
                    settingObj = state.value.reservationPoolSettingObj
                )
            }
        )
    }
}

/**
 * settingObj may be null. The image, title and caution block are always drawn, and only the expiry
 * text depends on it.
 */
@Composable
fun ReservationScreenBody(modifier: Modifier = Modifier, settingObj: ReservationPoolSettingObj?) {
    Column(modifier = modifier.background(white)) {
        Image(
            painter = painterResource(id = R.drawable.img_appointmant_des),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, top = 16.dp)
        )
        Text(
            text = stringResource(id = R.string.reservation_send_page_title),
            style = myTypography.h7,
            color = gray850,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 12.dp)
        )
        // Shown only when both settingObj and jobExpiredTime are non-null. The minutes are turned
        // into text by TimeUtil with the current context, inserted into the format string, and the
        // whole string then goes through getHtmlFormatString before display.
        settingObj?.jobExpiredTime?.let { jobExpiredTime ->
            Text(
                text = stringResource(
                    id = R.string.reservation_send_page_content_android, TimeUtil.getMinuteToTimeString(
                        jobExpiredTime, LocalContext.current
                    )
                ).getHtmlFormatString(), style = myTypography.body2, color = gray700,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 4.dp), textAlign = TextAlign.Center
            )
        }

        CautionBlock(modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 24.dp))
    }
}

@Composable
fun CautionBlock(modifier: Modifier = Modifier) {
    // The Row centers its children vertically, so the icon stays level with the caption even when
    // the caption wraps.
    Row(
        modifier = modifier
            .background(color = gray150, shape = RoundedCornerShape(8.dp))
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The icon has no end padding and the text has 4dp of start padding, so the gap between
        // them is exactly 4dp. Both use 12dp top and bottom.
        Image(
            painter = painterResource(id = R.drawable.ic_report_on),
            contentDescription = "",
            modifier = Modifier.padding(
                start = 12.dp, end = 0.dp, top = 12.dp, bottom = 12.dp
            )
        )
        Text(
            color = black,
            text = stringResource(id = R.string.reservation_send_page_alert_title),
            style = myTypography.caption1, modifier = Modifier.padding(
                start = 4.dp,
                end = 12.dp,
                top = 12.dp,
                bottom = 12.dp,
            )
        )
    }
}

/**
 * Airport pickup is the primary button and scheduling the secondary one. The airport click is
 * supplied by the caller as a lambda that already builds the URL.
 */
@Composable
private fun CTAAirportBottomBar(
    goToSchedulePage: () -> Unit,
    onAirportClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    BottomTowButton(
        modifier = modifier,
        primaryBtnTitle = stringResource(id = R.string.reservation_send_page_appointment_pickup),
        onPrimaryBtnClicked = onAirportClick,
        secondBtnTitle = stringResource(id = R.string.reservation_send_page_btn_title),
        onSecondBtnClicked = goToSchedulePage
    )
}

@Composable
private fun DefaultBottomBar(
    goToSchedulePage: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    BottomTowButton(
        modifier = modifier,
        primaryBtnTitle = stringResource(id = R.string.reservation_send_page_btn_title),
        onPrimaryBtnClicked = goToSchedulePage,
        secondBtnTitle = stringResource(id = R.string.alert_button_IKnow),
        onSecondBtnClicked = onClose,
    )
}

@Preview
@Composable
fun AppointmentPreview() {
    ComposeTheme {
        // The second positional lambda is onClose. Every other parameter uses its default, so the
        // preview shows the non-airport bar and gets its viewModel through koinViewModel().
        ReservationScreen(goToSchedulePage = {}, {})
    }
}
