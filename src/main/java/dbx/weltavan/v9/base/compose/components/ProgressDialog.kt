/*
 * Shows a modal progress dialog that the user cannot dismiss. ProgressDialog puts
 * ProgressDialogContent on a rounded card inside a Compose Dialog window. The preview puts the
 * same content on a matching card with no window, so it can render in a preview. The dialog is
 * shown while the caller composes it and goes away when the caller stops.
 */
package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.body_2
import dbx.weltavan.v9.base.compose.theme.primaryYellow
import dbx.weltavan.v9.base.compose.theme.subtitle_1

@Composable
fun ProgressDialog(modifier: Modifier = Modifier) {
    // Dismiss requests are ignored so the dialog stays until it leaves the composition.
    Dialog(
        onDismissRequest = { }
    ) {
        // The caller's modifiers are applied first, then full width and a 16dp inset; the 12dp
        // corners and 1dp elevation match the preview card.
        Card(
            modifier = modifier.fillMaxWidth().padding(16.dp),
            shape = RoundedCornerShape(12.dp),
            elevation = 1.dp
        ) {
            ProgressDialogContent()
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ProgressDialogPreview() {
    // Only the card's colours come from MaterialTheme here, since the text styles and the
    // indicator colour are imported theme values.
    MaterialTheme {
        ProgressDialogPreviewContent()
    }
}

/**
 * The dialog's content: a title, a spinning indicator and a please-wait line, centred.
 */
@Composable
fun ProgressDialogContent() {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.padding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 40.dp)
    ) {
        // Because this text fills the width, the column's centring cannot move it, so the title
        // sits at the start while the indicator and message below are centred.
        Text(
            text = stringResource(R.string.compose_common_progress_dialog),
            modifier = Modifier.fillMaxWidth(),
            style = subtitle_1
        )
        CircularProgressIndicator(modifier = Modifier.padding(top = 32.dp), color = primaryYellow)
        Text(
            text = stringResource(R.string.compose_common_please_wait),
            modifier = Modifier.padding(top = 8.dp),
            style = body_2
        )
    }
}

/**
 * The content on the card that the dialog shows it on, for a preview without a dialog window.
 */
@Composable
fun ProgressDialogPreviewContent() {
    Card(shape = RoundedCornerShape(12.dp), elevation = 1.dp) {
        ProgressDialogContent()
    }
}
