/*
 * Renders the ride-settings screen for booking several vehicles, where the rider picks a vehicle
 * count from 1 to 4 and who pays. MultipleSettingScreen seeds the view model once from
 * selectMoreData, collects its uiState and hands it to the stateless MultipleSettingScreenBody.
 * Taps flow back through callbacks into the view model. The body derives the card's disabled state
 * and subtitle from the model's realtimeMultiCars and callCarType. Pressing back returns the view
 * model's model to the caller.
 */
package dbx.weltavan.v9.ride_settings.multiple_setting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.koin.androidx.compose.koinViewModel
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.WhiteTopAppBar
import dbx.weltavan.v9.base.compose.components.commonComponents.QuantityCountCard
import dbx.weltavan.v9.base.compose.components.commonComponents.SubOptionData
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.gray50
import dbx.weltavan.v9.base.compose.theme.gray500
import dbx.weltavan.v9.base.compose.theme.gray750
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.primaryBlue
import dbx.weltavan.v9.base.compose.theme.white
import dbx.weltavan.v9.base.compose.util.getStatusBarHeight
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.ride_settings.multiple_setting.multiplesettinguimodel.MultipleSettingUIModel

/**
 * Stateful entry point: the view model defaults to the Koin-provided instance, and onBack is the
 * only way the edited model reaches the caller.
 */
@Composable
fun MultipleSettingScreen(
    multipleNotAvailableText: String,
    viewModel: MultipleSettingViewModel = koinViewModel(),
    selectMoreData: MultipleSettingUIModel? = null,
    onBack: (MultipleSettingUIModel) -> Unit
){
    // LaunchedEffect runs after the first composition, so the first frame shows whatever uiState
    // holds before initMultipleSettingData has run; each later emission recomposes the screen.
    val uiState by viewModel.uiState.collectAsState()

    val statusBarHeight = getStatusBarHeight()

    // Keyed on Unit, so the model is seeded from selectMoreData only once while this screen stays
    // in composition. Recomposition, or a new selectMoreData, does not reseed it.
    LaunchedEffect(Unit) {
        viewModel.initMultipleSettingData(selectMoreData)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(white)
    ) {

        // The status bar height value is applied as dp to push the app bar below the status bar.
        Spacer(Modifier.height(statusBarHeight.dp))

        // Back hands the caller viewModel.getMultipleSettingUIModel(), not uiState, so the value
        // returned on leaving is the view model's current model.
        WhiteTopAppBar(
            stringResource(R.string.ride_settings_more_title),
            showBack = true,
            onBack = { onBack(viewModel.getMultipleSettingUIModel())  }
        )

        // A payment change first stores the selection and then logs the Mixpanel event with the
        // same index.
        MultipleSettingScreenBody(
            uiState = uiState,
            multipleNotAvailableText = multipleNotAvailableText,
            onChangeVehicles = { vehicles ->
                viewModel.setVehiclesNumber(vehicles)
            },
            onChangePayment = { payment ->
                viewModel.setMultiplePaymentSelected(payment)
                viewModel.setMixpanelMultiCarPaymentOptionClickedEvent(payment)
            }
        )
    }
}

/**
 * Holds no state of its own, so the preview can call it with defaults. The new count goes out
 * through onChangeVehicles and the tapped option's list index through onChangePayment.
 */
@Composable
fun MultipleSettingScreenBody(
    uiState: MultipleSettingUiState? = null,
    multipleNotAvailableText: String = "",
    onChangeVehicles: (Int) -> Unit = {},
    onChangePayment: (Int) -> Unit = {}
) {

    val multiplePayLabels = listOf(
        SubOptionData(
            title = stringResource(R.string.ride_settings_more_multiple_each_pays),
            subtitle = stringResource(R.string.ride_settings_more_multiple_discuss_with_driver)
        ),
        SubOptionData(
            title = stringResource(R.string.ride_settings_more_multiple_i_will_pay),
            subtitle = stringResource(R.string.ride_settings_more_multiple_linked_payment),
            isDisabled = uiState?.multipleSettingUIModel?.hasDefaultBoundPayment == true
        )
    )

    // A null uiState, null model or null realtimeMultiCars all count as false, so the flag is true
    // in those cases.
    val isMultiCarUnavailable = !(uiState?.multipleSettingUIModel?.realtimeMultiCars ?: false)
    // Example: TAXI with realtimeMultiCars false gives the not-supported text, while BOOKING_TAXI
    // with true gives the max-4 text. A null or other type gives an empty subtitle.
    val subtitle = getQuantityCountCardSubtitle(type = uiState?.multipleSettingUIModel?.callCarType, isMultiCarUnavailable)

    // rememberScrollState keeps the scroll offset across recompositions. The 80dp bottom padding
    // leaves room below the info box.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(white)
            .verticalScroll(rememberScrollState())
            .padding(bottom = 80.dp)
    ) {
        SectionHeader()

        SectionTitleAndDescription()

        Spacer(modifier = Modifier.height(12.dp))

        // With no model, quantity falls back to 1, the same as min. The 1..4 range matches the
        // "max 4" subtitle text. selectedOptionIndex is null when there is no model, so no option
        // is preselected.
        QuantityCountCard(
            disabled = isMultiCarUnavailable,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            title = stringResource(R.string.ride_settings_more_multiple_count),
            subtitle = subtitle,
            value = uiState?.multipleSettingUIModel?.vehiclesNumber ?: 1,
            min = 1,
            max = 4,
            icon = R.drawable.icon_car,
            listThreshold = 1,
            items = multiplePayLabels,
            selectedIndex = uiState?.multipleSettingUIModel?.multiplePaymentType?.value,
            onValueChange = onChangeVehicles,
            onItemSelected = onChangePayment
        )

        Spacer(modifier = Modifier.height(8.dp))

        // The text is shown unchanged whether or not multi-car is available; the caller decides
        // its content.
        DescriptionInfoBox(
            text = multipleNotAvailableText
        )


    }
}

/**
 * The Divider's thickness sets the bar's height, so this draws a 4dp-wide, 26dp-tall blue bar. Its
 * 12dp top padding matches the heading's, which keeps the two aligned.
 */
@Composable
private fun SectionHeader() {
    Row {
        Divider(
            modifier = Modifier
                .width(4.dp)
                .padding(top = 12.dp),
            color = primaryBlue,
            thickness = 26.dp

        )
        Text(
            text = stringResource(R.string.ride_settings_more_book_for_others),
            modifier = Modifier.padding(top = 12.dp, start = 12.dp),
            color = black,
            style = myTypography.h6
        )
    }
}

/**
 * Both Texts are emitted into the caller's Column and so stack vertically. Their 16dp side padding
 * lines up with the count card.
 */
@Composable
private fun SectionTitleAndDescription() {
    Text(
        text = stringResource(R.string.ride_settings_more_multiple_title),
        style = myTypography.subtitle1,
        color = black,
        modifier = Modifier.padding(
            start = 16.dp,
            end = 16.dp,
            top = 28.dp,
            bottom = 4.dp
        )
    )
    Text(
        text = stringResource(R.string.ride_settings_more_multiple_desc),
        style = myTypography.body1,
        color = gray750,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp)
    )
}

/**
 * Modifier order matters: the outer 16dp padding acts as a margin, clip and background then fill a
 * rounded gray area, and the final 8dp padding insets the text within that fill.
 */
@Composable
private fun DescriptionInfoBox(text: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(gray50)
            .padding(8.dp)
    ){
        Text(
            text = text,
            style = myTypography.caption1,
            color = gray500
        )
    }

}

/**
 * Marked Composable only because stringResource must be called during composition.
 */
@Composable
private fun getQuantityCountCardSubtitle(type: CallCarType?, isMultiCarUnavailable: Boolean): String{
    // The when works on a nullable enum, so else covers null as well as any type other than the
    // two taxi kinds.
    return when(type){
        CallCarType.TAXI -> {
            if (isMultiCarUnavailable)
                stringResource(R.string.ride_settings_more_multiple_not_supported)
            else
                stringResource(R.string.ride_settings_more_multiple_max_4)
        }
        // Booking taxis reuse the toast string as their unavailable message but share the same
        // max-4 text when available.
        CallCarType.BOOKING_TAXI -> {
            if (isMultiCarUnavailable)
                stringResource(R.string.ride_settings_toast_not_support_multi_cars)
            else
                stringResource(R.string.ride_settings_more_multiple_max_4)
        }
        else -> ""
    }
}


/**
 * Every argument is defaulted, so the preview shows a null uiState: quantity 1, an empty subtitle,
 * no selected option and an empty info box.
 */
@Preview
@Composable
fun MultipleSettingScreenPreview() {
    // The theme wrapper supplies the composition context that the body's themed values are
    // rendered within.
    ComposeTheme (){
        MultipleSettingScreenBody()
    }

}
