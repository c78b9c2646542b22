/*
 * Builds the primary Scaffold's bottom bar, a Column that stacks a full-width divider over a
 * submit button.
 */
package dbx.weltavan.v9.payment.signing.datainput

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.FullWidthDivider
import dbx.weltavan.v9.base.compose.components.PrimaryButton

internal val BusinessSigningSubmitBarLambda: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The divider is emitted first in the Column, so it sits above the button and separates
        // the bar from the body.
        FullWidthDivider()
        // The button fills the bar's width with 16dp padding on every side. Its label comes from a
        // string resource, enabled is fixed to false, and onClick is the no-op
        // BusinessSigningSubmitClickAction.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            text = stringResource(id = R.string.feedback_button_title_submit),
            enabled = false,
            onClick = BusinessSigningSubmitClickAction
        )
    }
}
