/*
 * Draws the payment-method row on the order confirmation screen. The public composable shows a
 * prompt to set a payment method when `payMethod` is null, and a detail view otherwise. The detail
 * view puts an icon beside a column with the method name and a subtitle line. The icon is a remote
 * image when `iconUrl` is given, with `iconRes` shown if loading fails, and the local drawable
 * alone otherwise. The caller's modifier goes only on the outer Row of whichever branch runs, and
 * the preview shows the three states.
 */
package com.business.globalexpress.ui.components.orderconfirm

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.business.globalexpress.R
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.black
import com.business.globalexpress.ui.theme.body_3
import com.business.globalexpress.ui.theme.gray600
import com.business.globalexpress.ui.theme.gray750
import com.business.globalexpress.ui.theme.primaryRed
import com.business.globalexpress.ui.theme.subtitle_1

@Composable
fun PayMethodTextWithIcon(
    modifier: Modifier= Modifier,
    payMethod: String?,
    subtitle:String="",
    isExpired:Boolean=false,
    @DrawableRes iconRes: Int=R.drawable.globalexpress_icon_credit_card,
    iconUrl:String?=null
){
    // Only null selects the prompt, so an empty string still takes the detail branch; in the
    // prompt branch `subtitle`, `isExpired`, `iconRes` and `iconUrl` are all ignored.
    if (payMethod==null)
        NotChosePayMethod(modifier)
    else
        ChosePayMethod(modifier,payMethod,isExpired,subtitle,iconRes,iconUrl)
}
@Composable
private fun NotChosePayMethod(modifier: Modifier){
    Row(
        modifier = modifier
    ) {
        // This always uses the credit-card drawable, whatever `iconRes` the caller passed;
        // `Color.Unspecified` keeps the drawable's own colours instead of tinting it with the
        // content colour.
        Icon(
            painter = painterResource(R.drawable.globalexpress_icon_credit_card),
            contentDescription = "",
            tint = Color.Unspecified
        )
        Text(
            text = stringResource(R.string.globalexpress_common_please_set_pay_method),
            modifier = Modifier
                .padding(start = 12.dp),
            color = gray600,
            style = subtitle_1
        )
    }
}
@Composable
private fun ChosePayMethod(
    modifier: Modifier,
    payMethod: String,
    isExpired:Boolean,
    subtitle:String="",
    @DrawableRes iconRes: Int,
    iconUrl: String?=null
) {
    val context = LocalContext.current
    // The request is built on every composition, even when `iconUrl` is null, but only the
    // remote-image branch reads it; crossfade fades the image in once it arrives.
    val request = ImageRequest.Builder(context)
        .data(iconUrl)
        .crossfade(true)
        .build()
    Row(
        modifier = modifier
    ) {
        // Both branches use the same 44dp size and 12dp end padding, so the text column starts at
        // the same x-offset whether an image or an icon is shown; Crop fills the square and trims
        // any overflow.
        if(iconUrl!=null){
            // The local icon is shown when the remote image cannot be loaded
            AsyncImage(
                model = request,
                contentDescription = "iconPic",
                modifier = Modifier
                    .padding(end = 12.dp)
                    .size(44.dp),
                error = painterResource(iconRes),
                contentScale = ContentScale.Crop
            )
        }else{
            Icon(
                painter = painterResource(iconRes),
                contentDescription = "iconPic",
                modifier = Modifier
                    .padding(end = 12.dp)
                    .size(44.dp),
                tint = Color.Unspecified
            )
        }
        // This centres the text block vertically against the 44dp icon, so a short one-line name
        // does not sit at the top.
        Column(modifier = Modifier.align(Alignment.CenterVertically)) {
            Text(
                text = payMethod,
                modifier = Modifier.align(Alignment.Start),
                color = black,
                style = subtitle_1
            )
            // The subtitle Text is drawn even when it is the empty default, so with `isExpired`
            // true the red label sits just 4dp from the start; with "**** 0001" it appears 4dp to
            // the right of that text.
            Row(modifier= Modifier.align(Alignment.Start)){
                Text(
                    text = subtitle,
                    color = gray750,
                    style = body_3
                )
                if(isExpired){
                    Text(
                        text = stringResource(R.string.globalexpress_common_pay_method_expired),
                        modifier = Modifier.padding(start = 4.dp),
                        color = primaryRed,
                        style = body_3
                    )
                }
            }

        }
    }
}

@Preview
@Composable
fun PayMethodTextWithIconPreview(){
    GlobalExPressTheme {
        Column(modifier=Modifier.fillMaxSize()){
            // No `iconUrl` is passed here, so this entry and the next show the default local
            // credit-card drawable; the second adds the expired label, and the third, with null,
            // shows the prompt.
            PayMethodTextWithIcon(
                payMethod = "5M Pay",
                subtitle = "Credit Card **** 0001",
                isExpired = false,
                modifier = Modifier.padding(20.dp)
            )
            PayMethodTextWithIcon(
                payMethod = "Credit Card",
                subtitle = "**** 0001",
                isExpired = true,
                modifier = Modifier.padding(20.dp)

            )
            PayMethodTextWithIcon(
                payMethod = null,
                modifier = Modifier.padding(20.dp)
            )
        }

    }
}
