/*
 * Shows a bottom-sheet popup about favorite drivers, using built-in string and drawable resources
 * for any title, content or image passed as null. FavoriteDriverDialog logs a view event when it
 * enters composition. It then gives BaseBottomSheetFrame the title, a body from
 * FavoriteDriverDialogBody and one acknowledge button. The close action and the button each log
 * their own event and then call onDismiss, so hiding the dialog is left to the caller.
 */
package dbx.weltavan.v9.superappride.dialog

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.weltavan.compose.ui.components.bottomsheet.BaseBottomSheetFrame
import com.weltavan.compose.ui.components.bottomsheet.PrimaryButtonGroup

import dbx.weltavan.R
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForCloseClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAcknowledgeClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForFavoriteDriverPopupViewed
import dbx.weltavan.v9.base.compose.theme.body_1
import dbx.weltavan.v9.base.compose.theme.gray700

@Composable
fun FavoriteDriverDialog(
    modifier: Modifier = Modifier,
    title: String?,
    content: String?,
    @DrawableRes imageRes: Int?,
    onDismiss: () -> Unit = {},
) {
    // Keyed on Unit, this runs once each time the dialog enters composition, not on recomposition;
    // removing and re-adding the dialog logs the view event again.
    LaunchedEffect(Unit) {
        setMixpanelEventForFavoriteDriverPopupViewed()
    }
    BaseBottomSheetFrame(
        title ?: stringResource(R.string.favorite_driver_popup_title),
        true,
        {
            // The close path logs a different event from the acknowledge button, so analytics can
            // tell the two ways of leaving apart.
            setAnalyticsEventForCloseClicked()
            onDismiss()
        },
        {
            // Each fallback applies on its own: with content given and imageRes null, as in both
            // previews, the caller's text shows beside the default image.
            FavoriteDriverDialogBody(
                text = content ?: stringResource(R.string.favorite_driver_popup_content),
                imageRes = imageRes ?: R.drawable.popup_image_favorite_driver
            )
        },
        modifier,
        {
            PrimaryButtonGroup(
                primaryText = stringResource(R.string.alert_button_IKnow),
                enabled = true,
                onPrimaryClick = {
                    setMixpanelEventForAcknowledgeClicked()
                    onDismiss()
                }
            )
        },
    )
}
/**
 * The body text also serves as the image's content description.
 */
@Composable
private fun FavoriteDriverDialogBody(
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes imageRes: Int,
) {
    Column(
        modifier = modifier.padding(
            horizontal = 4.dp
        )
    ) {

        // FillWidth scales the image to the column's width and keeps its aspect ratio, so its
        // height follows the drawable's proportions.
        Image(
            painter = painterResource(imageRes),
            contentDescription = text,
            modifier = Modifier
                .padding(bottom = 12.dp)
                .fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        Text(
            text = text,
            color = gray700,
            style = body_1
        )
    }
}

/**
 * PreviewLightDark renders this once per theme, and Surface gives it a themed background.
 */
@PreviewLightDark
@Composable
fun FavoriteDriverDialogPreview() {
    Surface {
        FavoriteDriverDialog(
            title = null,
            content = stringResource(R.string.take_favorite_driver_available_description_v1),
            imageRes = null
        )
    }
}

@PreviewLightDark
@Composable
fun FavoriteDriverDialogDesignatedDriverPreview() {
    Surface {
        FavoriteDriverDialog(
            title = null,
            content = stringResource(R.string.favorite_driver_popup_content_v1),
            imageRes = null
        )
    }
}
