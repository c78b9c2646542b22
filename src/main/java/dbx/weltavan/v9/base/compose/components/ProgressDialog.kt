package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/**
 * Shows a card with ProgressDialogContent that the user cannot dismiss. The caller's modifier
 * comes first, and full width plus 16dp padding are added after it.
 */
@Composable
fun ProgressDialog(modifier: Modifier = Modifier) {
    // Dismiss requests are ignored so the dialog stays until it leaves the composition.
    Dialog(
        onDismissRequest = { }
    ) {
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
    // The preview draws ProgressDialogPreviewContent in a theme, without a Dialog window.
    MaterialTheme {
        ProgressDialogPreviewContent()
    }
}
