/*
 * Renders a settings page whose switch rows show per-key statuses from SettingViewModel's uiState,
 * and sends each toggle back to that view model. SettingScreen collects the state and asks the
 * view model once to load the switch statuses. Depending on isEmpty, it then shows nothing, an
 * error block, or two titled blocks of rows. SettingBlock stacks item lambdas in a rounded white
 * card with dividers between them. SettingItem draws one row whose trailing control is a spinner
 * while the status is LOADING and a switch otherwise. Error messages in the state go to the
 * caller's dialog callback and are then cleared.
 */
package dbx.weltavan.v9.notification.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.business.globalexpress.ui.theme.body_1
import com.business.globalexpress.ui.theme.primaryBlue
import com.weltavan.compose.ui.components.common.EmptyHintBlock
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelLocationSharingUserProperty
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventMyLocationSharingClicked
import dbx.weltavan.v9.base.compose.components.WhiteTopAppBar
import dbx.weltavan.v9.base.compose.components.getActivityOrNull
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.gray150
import dbx.weltavan.v9.base.compose.theme.gray250
import dbx.weltavan.v9.base.compose.theme.gray400
import dbx.weltavan.v9.base.compose.theme.gray500
import dbx.weltavan.v9.base.compose.theme.gray600
import dbx.weltavan.v9.base.compose.theme.gray700
import dbx.weltavan.v9.base.compose.theme.blue100
import dbx.weltavan.v9.base.compose.theme.body_3
import dbx.weltavan.v9.base.compose.theme.subtitle_2
import dbx.weltavan.v9.base.webview.WebViewActivity
import org.koin.androidx.compose.koinViewModel

@Composable
fun SettingScreen(
    modifier: Modifier = Modifier,
    viewModel: SettingViewModel = koinViewModel(),
    onBackClick: () -> Unit = {},
    showHintDialog: (String) -> Unit = {},
) {
    // collectAsState recomposes the screen on every new state. Each row looks up its status in
    // uiState.switchStates by key, so a key absent from the map yields null, which SettingItem
    // draws as an unchecked switch.
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current

    // The effect restarts whenever errorMessage changes by equality. Clearing it right after
    // showing sets it back to null, so the same text emitted later counts as a change and is shown
    // again. Without the clear, a repeated identical message would not relaunch the effect.
    LaunchedEffect(uiState.errorMessage) {
        uiState.errorMessage?.let {
            showHintDialog(it)
            viewModel.clearErrorMessage()
        }
    }

    // The Unit key makes this run when the screen enters composition, not on recomposition; it
    // runs again only if the screen leaves and re-enters composition.
    LaunchedEffect(Unit) {
        viewModel.initSwitchStatus()
    }

    Scaffold(
        modifier = modifier.safeDrawingPadding(),
        topBar = {
            WhiteTopAppBar(
                title = stringResource(R.string.common_title_setting),
                showBack = true,
                onBack = onBackClick,
            )
        },
    ) { innerPadding ->
        when (uiState.isEmpty) {
            // Nothing is shown until the state is known
            null -> {}
            // The error block ignores innerPadding and uses a fixed 120dp top offset instead.
            true -> EmptyHintBlock(
                modifier = Modifier.padding(top = 120.dp),
                imageRes = R.drawable.blank_image_error_55688,
                title = stringResource(R.string.common_title_error),
                content = stringResource(R.string.common_title_check_network),
            )
            // The background is applied before the paddings, so grey fills the whole area, while
            // innerPadding pushes the rows below the top bar.
            false -> Column(
                modifier = Modifier
                    .background(gray150)
                    .fillMaxSize()
                    .padding(innerPadding)
                    .padding(vertical = 8.dp),
            ) {
                // Rows are passed as composable lambdas, so SettingBlock decides where they are
                // emitted and places dividers between them in list order.
                SettingBlock(
                    title = stringResource(R.string.setting_main_title_location_sharing),
                    items = listOf(
                        {
                            // Toggling location sharing sends the new status through
                            // setUserSettings, then records two analytics calls with the requested
                            // checked value. That value is recorded right after the call,
                            // independently of what the view model later stores.
                            SettingItem(
                                title = stringResource(R.string.setting_title_share_realtime_location),
                                description = stringResource(R.string.setting_content_share_realtime_location),
                                status = uiState.switchStates[SettingSwitchKey.LOCATION_SHARING],
                                actionText = stringResource(R.string.common_title_learn_more),
                                onActionClick = {
                                    val activity = context.getActivityOrNull()
                                    val title = context.getString(R.string.common_title_learn_more)
                                    activity?.let {
                                        // When no activity is found, the tap does nothing. The
                                        // page URL is read from the view model at tap time, not at
                                        // composition.
                                        WebViewActivity.launch(
                                            context = it,
                                            linkUrl = viewModel.getShareLocationMoreInfoPage(),
                                            toolbarTitle = title,
                                        )
                                    }
                                },
                                onCheckedChange = { checked ->
                                    viewModel.setUserSettings(
                                        SettingSwitchKey.LOCATION_SHARING,
                                        checked.toSwitchStatus(),
                                    )
                                    setMixpanelLocationSharingUserProperty(checked)
                                    setMixpanelEventMyLocationSharingClicked()
                                },
                            )
                        },
                        {
                            // This switch hands the raw Boolean to pickupSwitch instead of
                            // converting it with toSwitchStatus for setUserSettings.
                            SettingItem(
                                title = stringResource(R.string.setting_title_check_distance),
                                description = stringResource(R.string.setting_content_check_distance),
                                status = uiState.switchStates[SettingSwitchKey.PICKUP_TOO_FAR],
                                onCheckedChange = viewModel::pickupSwitch,
                            )
                        },
                    ),
                )
                // The second block groups the notification switch and the ride-car alert switch.
                SettingBlock(
                    title = stringResource(R.string.setting_main_title_notify),
                    items = listOf(
                        {
                            // The notification switch uses the same generic setUserSettings path
                            // as location sharing, but records no analytics.
                            SettingItem(
                                title = stringResource(R.string.setting_title_notify),
                                description = stringResource(R.string.setting_content_notify),
                                status = uiState.switchStates[SettingSwitchKey.NOTIFICATION],
                                onCheckedChange = { checked ->
                                    viewModel.setUserSettings(
                                        SettingSwitchKey.NOTIFICATION,
                                        checked.toSwitchStatus(),
                                    )
                                },
                            )
                        },
                        {
                            // The ride-car alert passes the raw Boolean to rideCarSwitch, like the
                            // pickup-distance switch.
                            SettingItem(
                                title = stringResource(R.string.setting_title_sound),
                                description = stringResource(R.string.setting_content_sound),
                                status = uiState.switchStates[SettingSwitchKey.RIDE_CAR_ALERT],
                                onCheckedChange = viewModel::rideCarSwitch,
                            )
                        },
                    ),
                )
            }
        }
    }
}

/**
 * SettingBlock holds no state of its own and renders exactly the items it is given, in order.
 */
@Composable
fun SettingBlock(
    title: String,
    items: List<@Composable () -> Unit>,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(horizontal = 12.dp, vertical = 8.dp),
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(start = 12.dp, bottom = 8.dp),
            style = subtitle_2,
            color = gray500,
        )
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            color = Color.White,
        ) {
            Column {
                // Each item gets 12dp padding on all sides inside a full-width box, so rows line
                // up with the inset dividers.
                items.forEachIndexed { index, item ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp, vertical = 12.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        item()
                    }
                    // Dividers go only between items. With two items, lastIndex is 1, so one
                    // divider follows index 0. A single item gets none, and an empty list leaves
                    // only the title above an empty card.
                    if (index < items.lastIndex) {
                        TabRowDefaults.Divider(
                            modifier = Modifier.padding(horizontal = 12.dp),
                            thickness = 1.dp,
                            color = gray250,
                        )
                    }
                }
            }
        }
    }
}

/**
 * A null or OFF status both draw an unchecked switch; only ON draws a checked one.
 */
@Composable
fun SettingItem(
    title: String,
    description: String,
    status: SwitchStatus?,
    actionText: String? = null,
    onActionClick: (() -> Unit)? = null,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // weight(1f) gives the text column all width left over after the 12dp spacer and the 52dp
        // trailing control, so long descriptions wrap instead of pushing the switch out.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                style = body_1,
                color = black,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = description,
                style = body_3,
                color = gray700,
            )
            // The link appears only for non-empty text. If onActionClick is null, the link is
            // still shown but tapping it does nothing.
            if (!actionText.isNullOrEmpty()) {
                // The interaction source is remembered only while the link is present. With
                // indication set to null, a tap shows no ripple.
                val interactionSource = remember { MutableInteractionSource() }
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = actionText,
                    style = body_3.copy(
                        textDecoration = TextDecoration.Underline,
                    ),
                    color = primaryBlue,
                    modifier = Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { onActionClick?.invoke() },
                    ),
                )
            }
        }
        Spacer(modifier = Modifier.width(12.dp))
        // While loading, the switch is replaced, so the user cannot toggle it until the view model
        // reports ON or OFF.
        if (status == SwitchStatus.LOADING) {
            // The box keeps the same 52dp width as the switch, so the text column does not shift
            // when the row toggles between spinner and switch.
            Box(
                modifier = Modifier
                    .width(52.dp)
                    .height(24.dp),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    strokeWidth = 2.dp,
                    color = gray600,
                )
            }
        } else {
            // The switch holds no state of its own: it flips only when the view model changes the
            // status. onCheckedChange receives the opposite of the currently shown value, for
            // example true when the status is OFF.
            Switch(
                checked = status == SwitchStatus.ON,
                onCheckedChange = onCheckedChange,
                modifier = Modifier.size(52.dp),
                colors = SwitchDefaults.colors(
                    checkedThumbColor = primaryBlue,
                    checkedTrackColor = blue100,
                    checkedTrackAlpha = 1f,
                    uncheckedThumbColor = gray150,
                    uncheckedTrackColor = gray400,
                    uncheckedTrackAlpha = 1f,
                ),
            )
        }
    }
}

/**
 * The preview calls SettingScreen with all defaults, including the view model obtained through
 * koinViewModel.
 */
@Preview
@Composable
fun SettingScreenPreview() {
    SettingScreen()
}
