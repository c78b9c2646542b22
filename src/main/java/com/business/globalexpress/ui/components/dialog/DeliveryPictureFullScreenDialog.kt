/*
 * Shows a delivery photo, loaded from a URL, inside a full-screen dialog.
 * DeliveryPictureFullScreenDialog passes its show flag and close callback straight to
 * FullScreenDialog. It supplies DeliveryPictureFullScreenContent as the dialog body, and that body
 * uses Coil's AsyncImage to fetch the image and draw it at full width, centred vertically.
 */
package com.business.globalexpress.ui.components.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import coil.compose.AsyncImage

@Composable
fun DeliveryPictureFullScreenDialog(
    modifier: Modifier = Modifier,
    imgUrl: String,
    show: Boolean,
    onClose: () -> Unit,
) {
    // The test tag is chained onto the caller's modifier, so tests can find the dialog by this tag
    // whatever modifier is passed in.
    FullScreenDialog(
        modifier = modifier.testTag("DeliveryPictureFullScreenDialog"),
        visible = show,
        content = {
            DeliveryPictureFullScreenContent(
                imgUrl = imgUrl,
            )
        },
        onClose = onClose,
    )
}

@Composable
fun DeliveryPictureFullScreenContent(
    modifier: Modifier = Modifier,
    imgUrl: String,
) {
    Column(
        modifier = modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The URL string is given to Coil as the model unchanged, so fetching and decoding the
        // image are left to the library.
        AsyncImage(
            model = imgUrl,
            contentDescription = "Delivery Picture",
            modifier = Modifier
                .fillMaxWidth()
        )
    }
}

@Preview
@Composable
fun DeliveryPictureFullScreenDialogPreview() {
    DeliveryPictureFullScreenDialog(
        imgUrl = "null",
        show = true,
        onClose = { },
    )
}
