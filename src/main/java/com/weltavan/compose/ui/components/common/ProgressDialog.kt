/*
 * Shows a modal dialog: a card with a title, a circular progress indicator and a "please wait"
 * line. The indicator's colour comes from a ProgressDialogStyle, which by default is read from
 * LocalProgressDialogStyle, so a screen can set it for everything it contains. The dialog ignores
 * dismiss requests, so it stays up until the caller stops composing it.
 */
package com.weltavan.compose.ui.components.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.weltavan.compose.R
import com.weltavan.compose.ui.theme.body_2
import com.weltavan.compose.ui.theme.subtitle_1

/**
 * When no provider is present, the default ProgressDialogStyle is used; changing the provided
 * value recomposes the whole provided subtree, not only the readers.
 */
val LocalProgressDialogStyle =
    staticCompositionLocalOf { ProgressDialogStyle() }

@Composable
fun ProgressDialog(
    modifier: Modifier = Modifier,
    style: ProgressDialogStyle = LocalProgressDialogStyle.current
) {
    // The empty dismiss handler means back presses and outside taps do nothing, so the caller must
    // remove this composable to close the dialog.
    Dialog(
        onDismissRequest = {}
    ) {
        // The caller's modifier styles the card, not the dialog window.
        Card(
            modifier = modifier
                .fillMaxWidth()
                .padding(16.dp),
            shape = RoundedCornerShape(12.dp),
            elevation = 1.dp
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.padding(
                    start = 24.dp,
                    top = 8.dp,
                    end = 24.dp,
                    bottom = 40.dp
                )
            ) {
                Text(
                    text = stringResource(R.string.compose_common_progress_dialog),
                    modifier = Modifier.fillMaxWidth(),
                    style = subtitle_1
                )
                // Only this colour is taken from style; both texts use fixed theme text styles.
                CircularProgressIndicator(
                    modifier = Modifier.padding(top = 32.dp),
                    color = style.circularProgressIndicatorColor
                )
                Text(
                    text = stringResource(R.string.compose_common_please_wait),
                    modifier = Modifier.padding(top = 8.dp),
                    style = body_2
                )
            }
        }
    }
}

@Preview
@Composable
fun ProgressDialogPreview() {
    MaterialTheme {
        ProgressDialog()
    }
}
