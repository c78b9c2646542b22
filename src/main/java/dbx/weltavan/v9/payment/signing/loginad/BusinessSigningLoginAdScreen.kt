/*
 * Shows a full-screen Compose promotion that invites the user to log in for business signing. The
 * public screen builds a scaffold with a back button in its top bar and hands the body to a
 * private content composable. That content stacks two texts, two pill-shaped hints, an
 * illustration, a login button and a tappable more-info row. Every action leaves the screen
 * through a callback: back and login pass straight through. A more-info tap reads the description
 * URL from the Koin-provided view model when tapped and forwards it, possibly null, to the caller.
 */
package dbx.weltavan.v9.payment.signing.loginad

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.PrimaryButton
import dbx.weltavan.v9.base.compose.components.WhiteTopAppBar
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.gray150
import dbx.weltavan.v9.base.compose.theme.gray800
import dbx.weltavan.v9.base.compose.theme.body_3
import dbx.weltavan.v9.base.compose.theme.btn_1
import dbx.weltavan.v9.base.compose.theme.h5
import org.koin.androidx.compose.koinViewModel

/**
 * The view model defaults to one resolved through Koin, so a caller normally supplies only the
 * three callbacks, but it can pass its own instance.
 */
@Composable
fun BusinessSigningLoginAdScreen(
    modifier: Modifier = Modifier,
    model: BusinessSigningLoginAdViewModel = koinViewModel(),
    onNavigateUp: () -> Unit,
    onClickLogin: () -> Unit,
    onClickMoreInfo: (url: String?) -> Unit,
) {
    // fillMaxSize followed by safeDrawingPadding keeps the scaffold, its bar and its content
    // inside the insets reported for system bars, cutouts and the keyboard.
    Scaffold(
        modifier =
            modifier
                .fillMaxSize()
                .safeDrawingPadding(),
        topBar = {
            WhiteTopAppBar("", showBack = false) {
                // The bar's title is empty and its built-in back arrow is turned off, so this
                // button is the only back control shown; it calls onNavigateUp directly.
                IconButton(onClick = onNavigateUp) {
                    // Color.Unspecified as tint draws the drawable in its own colors instead of
                    // recoloring it with the current content color.
                    Icon(
                        painter = painterResource(R.drawable.icon_arrow_back),
                        contentDescription = "Notification Icon",
                        tint = Color.Unspecified,
                    )
                }
            }
        },
    ) { innerPadding ->
        BusinessSigningLoginContent(
            modifier = modifier.padding(innerPadding),
            onClickLogin = onClickLogin,
            onClickMoreInfo = {
                onClickMoreInfo(model.businessSigningDescriptionUrl)
            },
        )
    }
}

/**
 * This layout never sees the view model; the screen wraps the URL lookup into a no-argument
 * onClickMoreInfo, so only the two callbacks reach here.
 */
@Composable
private fun BusinessSigningLoginContent(
    modifier: Modifier = Modifier,
    onClickLogin: () -> Unit,
    onClickMoreInfo: () -> Unit,
) {
    // Children are placed top to bottom and centered horizontally, and the weighted spacer below
    // splits the remaining height.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.business_login_ad_title),
            modifier = Modifier.padding(top = 12.dp),
            color = black,
            style = h5,
        )
        Text(
            text = stringResource(R.string.business_login_ad_description),
            modifier =
                Modifier.padding(
                    top = 10.dp,
                ),
            color = black,
            style = h5,
        )
        // The row does not wrap onto a second line, so both hints must share one width; the 8 dp
        // gap comes from the second hint's start padding.
        Row(
            modifier =
                Modifier.padding(
                    top = 16.dp,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            BusinessSigningHint(
                text = stringResource(R.string.business_login_ad_content_platform),
            )
            BusinessSigningHint(
                modifier =
                    Modifier.padding(
                        start = 8.dp,
                    ),
                text = stringResource(R.string.business_login_ad_content_system),
            )
        }
        // With full width minus 20 dp on each side, the default fit scaling makes the image height
        // follow the drawable's aspect ratio.
        Image(
            painter = painterResource(R.drawable.situational_imagebusiness_plan),
            contentDescription = "",
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 20.dp,
                        top = 32.dp,
                        end = 20.dp,
                    ),
        )
        // Weight 1f takes whatever height the fixed children leave over, so on a tall screen the
        // gap grows and the button and more-info row stay at the bottom; with no height left the
        // spacer gets zero.
        Spacer(Modifier.weight(1f))
        // Modifier and label are passed by position, in PrimaryButton's parameter order;
        // onClickLogin goes through unchanged.
        PrimaryButton(
            Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 20.dp,
                ),
            stringResource(R.string.business_login_ad_login_btn_label),
            onClick = onClickLogin,
        )
        MoreInfoBlock(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 20.dp,
                        top = 12.dp,
                        end = 20.dp,
                        bottom = 16.dp,
                    ),
            onClick = onClickMoreInfo,
        )
    }
}

@Composable
private fun MoreInfoBlock(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // remember keeps the same interaction source across recompositions, so press state is not lost
    // when the row redraws.
    val interactionSource = remember { MutableInteractionSource() }
    // clickable is chained after the caller's padding, so the 20 dp side margins and the 12 dp and
    // 16 dp vertical margins are not tappable. indication = null removes the ripple, but taps
    // still call onClick.
    Row(
        modifier =
            modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick,
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 8 dp vertical padding on the label makes the row taller, which enlarges the tap
        // area.
        Text(
            text = stringResource(R.string.business_login_ad_login_more_info_label),
            modifier =
                Modifier.padding(
                    top = 8.dp,
                    bottom = 8.dp,
                ),
            color = gray800,
            style = btn_1,
        )
        // A black tint overrides the drawable's colors, unlike the back icon. A null description
        // leaves the chevron unlabeled for accessibility, while the label text carries the
        // meaning.
        Icon(
            painter = painterResource(R.drawable.icon_chevron_right),
            contentDescription = null,
            modifier =
                Modifier
                    .padding(
                        start = 4.dp,
                    ).size(24.dp),
            tint = Color.Black,
        )
    }
}

@Composable
private fun BusinessSigningHint(
    modifier: Modifier = Modifier,
    text: String,
) {
    // The background is added after the caller's modifier, so a passed-in start padding stays
    // outside the gray 13 dp pill and forms the gap between hints.
    Row(
        modifier =
            modifier.background(
                color = gray150,
                shape = RoundedCornerShape(13.dp),
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.icon_star_full_55688),
            contentDescription = "star icon",
            modifier =
                Modifier
                    .padding(
                        start = 8.dp,
                    ).size(12.dp),
        )
        // Padding of 4 dp on the start side sits next to the star, and 8 dp on the end mirrors the
        // star's 8 dp start inset, so both pill edges get the same margin.
        Text(
            text = text,
            modifier =
                Modifier.padding(
                    top = 4.dp,
                    bottom = 4.dp,
                    start = 4.dp,
                    end = 8.dp,
                ),
            color = black,
            style = body_3,
        )
    }
}

@PreviewL1
@Composable
fun BusinessSigningLoginAdScreenPreview() {
    Surface {
    }
}
