/*
 * Holds the fixed pieces of a success dialog layout as composable lambda values, nested from the
 * outside in. A white surface with 32 dp side margins holds a white card with 24 dp rounded
 * corners and no elevation. That card holds a column with an image, two centred text lines, a
 * divider and a full-width text button. Each wrapper passes the next lambda as its content, so a
 * change to an inner piece shows in every wrapper around it. The lambdas hold no state and read
 * only resources and theme values.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.gray150
import dbx.weltavan.v9.base.compose.theme.gray750
import dbx.weltavan.v9.base.compose.theme.gray800
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.white

/**
 * Shared composable content of the success notice countdown dialog.
 */
object `ComposableSingletons$SuccessNoticeCountdownFragmentKt` {

    // "I know" button label
    internal val `lambda$1275090917`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.alert_button_IKnow),
            modifier = Modifier.padding(12.dp),
            color = gray800,
            style = myTypography.button1.copy(fontWeight = FontWeight.Bold)
        )
    }

    // "I know" button label used inside the dialog body
    internal val `lambda$235482429`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.alert_button_IKnow),
            modifier = Modifier.padding(12.dp),
            color = gray800,
            style = myTypography.button1.copy(fontWeight = FontWeight.Bold)
        )
    }

    // Dialog body: success image, messages, divider and confirm button
    internal val `lambda$_689720310`: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The inner column pads the image and text by 24 dp at the sides and 20 dp above and
            // below, while the divider and button placed after it span the card edge to edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 20.dp, end = 24.dp, bottom = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The image is decorative, with a null content description, and is drawn in a
                // fixed 200 by 112 dp box.
                Image(
                    painter = painterResource(R.drawable.ic_image_success),
                    contentDescription = null,
                    modifier = Modifier.size(200.dp, 112.dp)
                )
                // Puts 16 dp of space between the image and the headline.
                Spacer(Modifier.height(16.dp))
                // The headline is the trip-uploaded message resource with another string resource
                // passed in as its format argument, drawn bold and centred.
                Text(
                    text = stringResource(
                        R.string.business_ride_alert_content_trip_uploaded_to_provider,
                        stringResource(R.string.business_ride_btn_title_sap_concur)
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    color = black,
                    textAlign = TextAlign.Center,
                    style = myTypography.h7.copy(fontWeight = FontWeight.Bold)
                )
                Spacer(Modifier.height(4.dp))
                // The countdown line prepends the literal "3 " to the auto-close message, so it
                // shows the same number on every composition and does not count down here.
                Text(
                    text = "3 " + stringResource(R.string.business_ride_alert_content_auto_close_after_seconds),
                    modifier = Modifier.fillMaxWidth(),
                    color = gray750,
                    textAlign = TextAlign.Center,
                    style = myTypography.body2
                )
            }
            // A thin gray150 divider separates the message area from the button row.
            Divider(color = gray150)
            // The button fills the width and takes its label from lambda$235482429, which draws
            // bold gray800 text with 12 dp padding.
            TextButton(
                onClick = {},
                modifier = Modifier.fillMaxWidth(),
                content = `lambda$235482429`
            )
        }
    }

    // Rounded white card holding the dialog body
    internal val `lambda$1958352326`: @Composable () -> Unit = {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(24.dp),
            color = white,
            elevation = 0.dp,
            content = `lambda$_689720310`
        )
    }

    // Outer surface with horizontal margins
    internal val `lambda$1495507082`: @Composable () -> Unit = {
        Surface(
            modifier = Modifier.padding(horizontal = 32.dp),
            color = white,
            content = `lambda$1958352326`
        )
    }
}
