/*
 * Builds the content of a dialog for entering a location's name and memo, with a header row
 * holding a title and close button, two text fields, and an add button. The fields show the view
 * model's current name and memo and pass each edit to the caller's callbacks; nothing here writes
 * back to the view model. The add button stays disabled until the name is non-empty. A progress
 * dialog is added on top whenever the view model's load state is Loading.
 */
package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.mvvm.inputlocation.InputLocationBottomSheetApiState
import dbx.weltavan.v9.base.mvvm.inputlocation.InputLocationBottomSheetViewModel

/**
 * Takes its displayed values and load state from the view model, while every user action (typing,
 * closing, confirming) goes out through the callbacks, so the caller decides what each one
 * changes.
 */
@androidx.compose.runtime.Composable
fun InputLocationDialog(
    viewModel: InputLocationBottomSheetViewModel,
    onNameChange: (String) -> Unit = {},
    onMemoChange: (String) -> Unit = {},
    onConfirm: () -> Unit,
    closeCallBack: () -> Unit,
) {
    // Collecting the state as Compose state makes this function recompose whenever the view model
    // emits a new load state. Only the progress overlay at the end uses it.
    val loadApiState by viewModel.loadApiState.collectAsState()
    Column(
        modifier = androidx.compose.ui.Modifier
            .padding(vertical = 16.dp)
            .wrapContentHeight(),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween,
        horizontalAlignment = androidx.compose.ui.Alignment.Start
    ) {
        Row(
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 16.dp, bottom = 16.dp),
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
        ) {
            // Weight 1f gives the title all width left over in the row, which keeps the close
            // button at the end even with a long title.
            Text(
                text = stringResource(R.string.history_title_insert_info),
                style = myTypography.h6,
                modifier = androidx.compose.ui.Modifier.weight(1f)
            )
            // Only forwards the close request; no field or load state is cleared here.
            CloseButton() { closeCallBack() }
        }
        Row(
            modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
            verticalAlignment = androidx.compose.ui.Alignment.Top
        ) {
            val defaultPadding = 16.dp
            androidx.compose.foundation.layout.Column (
                modifier = androidx.compose.ui.Modifier.padding(start = defaultPadding, end = defaultPadding, top = 12.dp),
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
                horizontalAlignment = androidx.compose.ui.Alignment.Start
            ) {
                // Input is capped at 60 characters. The displayed value comes from the view model,
                // so typed text appears only once the caller's onNameChange updates that value.
                NormalInputField(
                    value = viewModel.locationInfoName,
                    focusedLabel = stringResource(id = R.string.history_add_top_label_name),
                    label = stringResource(id = R.string.history_add_top_label_name),
                    placeholder = stringResource(id = R.string.history_add_place_holder_loc_name),
                    maxLength = 60,
                    keyboardType = KeyboardType.Text,
                    onValueChanged = {
                        onNameChange(it)
                    }
                )
                // The memo field is single-line and capped at 130 characters, and its focused
                // label uses a different string resource from its resting label.
                NormalInputField(
                    modifier = androidx.compose.ui.Modifier.padding(top = 12.dp, bottom = 24.dp),
                    value = viewModel.locationInfoMemo,
                    focusedLabel = stringResource(id = R.string.history_add_top_label_driver_memo),
                    label = stringResource(id = R.string.common_title_pickup_memo),
                    placeholder = stringResource(id = R.string.history_add_top_label_driver_memo),
                    maxLength = 130,
                    keyboardType = KeyboardType.Text,
                    singleLine = true,
                    onValueChanged = {
                        onMemoChange(it)
                    }
                )
            }
        }
        Row(
            modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
            verticalAlignment = androidx.compose.ui.Alignment.Top
        ) {
            androidx.compose.foundation.layout.Column(
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
                horizontalAlignment = androidx.compose.ui.Alignment.Start
            ) {
                FullWidthDivider()
                // isNotEmpty does not trim, so a name of just " " (one space) already enables the
                // button.
                PrimaryButton(
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, top = 16.dp),
                    text = stringResource(R.string.common_alert_button_add),
                    enabled = viewModel.locationInfoName.isNotEmpty()
                ) {
                    // No entered values are passed along; the caller must get them from its own
                    // state.
                    onConfirm()
                }
            }
        }
    }
    /** Progress Dialog*/
    if(loadApiState is InputLocationBottomSheetApiState.Loading){
        // Shown only for the Loading state; any other state shows no overlay.
        ProgressDialog()
    }
}
