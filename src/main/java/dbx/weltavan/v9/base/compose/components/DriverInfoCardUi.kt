/*
 * Draws a bordered card from a nullable DriverDetailObj: a left text column with the licence
 * number, service, make and type, and door count, and a right column with the car image, an
 * optional portrait overlay and an optional car-group badge. Every field is read null-safely, so a
 * null obj still draws the card, with "-" in place of make and type. Only the right column takes
 * clicks. The enabled flag both turns those clicks on and decides whether the portrait is drawn.
 */
package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.gray150
import dbx.weltavan.v9.base.compose.theme.gray250
import dbx.weltavan.v9.base.compose.theme.gray600
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.white
import dbx.weltavan.v9.base.model.api_object.DriverDetailObj

/**
 * @param getDriverInfo called when the car / driver image area is clicked
 */
@Composable
fun DriverInfoCardUi(obj: DriverDetailObj?, getDriverInfo: () -> Unit, enabled: Boolean) {
    // Elevation is zero, so the card's outline comes only from the 1dp gray border and not from a
    // shadow.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        shape = RoundedCornerShape(12.dp),
        border = BorderStroke(1.dp, gray250),
        elevation = 0.dp
    ) {
        Row(verticalAlignment = Alignment.Top) {
            // weight(1f) makes the text column take whatever width is left after the right
            // column's fixed-size content is measured, so long text wraps instead of pushing the
            // images out.
            Column(modifier = Modifier.weight(1f)) {
                obj?.carLicNum?.let {
                    Text(
                        modifier = Modifier.padding(top = 8.dp, start = 12.dp),
                        text = it,
                        style = myTypography.h5
                    )
                }

                // The colour is added in parentheses only when it is non-empty. For example,
                // service "Taxi" with colour "Red" gives "Taxi (Red)".
                val carService = if (obj != null && !obj.carColor.isNullOrEmpty()) {
                    "${obj.serviceName} (${obj.carColor})"
                } else {
                    // When obj is null, carService is null and the service line is left out
                    // entirely.
                    obj?.serviceName
                }
                carService?.let { service ->
                    Text(
                        modifier = Modifier.padding(start = 12.dp),
                        text = service,
                        fontWeight = FontWeight.Bold,
                        style = myTypography.subtitle1
                    )
                }

                Row(modifier = Modifier.padding(start = 12.dp, top = 1.dp)) {
                    val carMark = obj?.carMark
                    val carType = obj?.carType
                    // A missing door count becomes 0, which hides the door label further down.
                    val carDoors = obj?.carDoors ?: 0
                    var carText = carMark ?: ""
                    // noData is true only when both the make and the type are null or empty. In
                    // that case the "-" placeholder is shown.
                    val noData = carText.isEmpty() && carType.isNullOrEmpty()
                    if (noData) {
                        carText = "-"
                    } else if (carText.isNotEmpty()) {
                        if (!carType.isNullOrEmpty()) {
                            carText += " $carType"
                        }
                    } else if (carType != null) {
                        carText = carType
                    }
                    // The extra 1dp start padding applies only to the "-" placeholder.
                    Text(
                        modifier = Modifier.padding(start = if (noData) 1.dp else 0.dp),
                        text = carText,
                        color = gray600,
                        style = myTypography.body3
                    )

                    // For example, 4 doors gives "4 " followed by the localized door label. Zero
                    // or a negative count shows nothing.
                    if (carDoors > 0) {
                        Text(
                            modifier = Modifier.padding(start = 4.dp),
                            text = carDoors.toString() + " " + stringResource(R.string.common_title_car_door),
                            color = gray600,
                            style = myTypography.body3
                        )
                    }
                }
            }

            // The interaction source is remembered so the same instance survives recomposition.
            // Passing indication = null below means a click shows no ripple.
            val interactionSource = remember { MutableInteractionSource() }
            Column(
                modifier = Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = enabled,
                    onClick = getDriverInfo,
                ),
            ) {
                Column(modifier = Modifier.padding(end = 12.dp, bottom = 8.dp)) {
                    // The box has a fixed 112x60dp size. Its children stack in order, so the
                    // portrait, when present, is drawn on top of the car image at the top-left.
                    Box(
                        modifier = Modifier
                            .padding(bottom = 4.dp)
                            .size(112.dp, 60.dp),
                    ) {
                        val context = LocalContext.current
                        // allowHardware(false) makes Coil decode the car image into a software
                        // bitmap rather than a hardware one.
                        val cIconPainter = rememberAsyncImagePainter(
                            ImageRequest.Builder(context)
                                .data(obj?.carIconUrl)
                                .allowHardware(false)
                                .build(),
                        )
                        Image(
                            modifier = Modifier
                                .padding(top = 10.dp, start = 5.dp)
                                .fillMaxSize(),
                            painter = cIconPainter,
                            contentDescription = null,
                        )

                        // The portrait and its painter are created only while enabled is true, so
                        // a disabled card shows just the car image.
                        if (enabled) {
                            val dPortraitUrlPainter = rememberAsyncImagePainter(
                                ImageRequest.Builder(context)
                                    .data(obj?.portraitData)
                                    .allowHardware(false)
                                    .build(),
                            )
                            // RoundedCornerShape(50) means 50 percent corners, which turns the
                            // square 40dp image into a circle with a 2dp white ring.
                            Image(
                                modifier = Modifier
                                    .padding(top = 8.dp)
                                    .size(40.dp, 40.dp)
                                    .clip(RoundedCornerShape(50))
                                    .border(
                                        2.dp,
                                        white,
                                        RoundedCornerShape(50),
                                    ),
                                painter = dPortraitUrlPainter,
                                contentDescription = null,
                            )
                        }
                    }
                }
                // A null obj or an empty group gives a 12dp spacer, which keeps the bottom
                // spacing. Otherwise a gray pill-shaped badge shows the group.
                if (obj?.carGroup.isNullOrEmpty()) {
                    Spacer(modifier = Modifier.height(12.dp))
                } else {
                    Surface(
                        shape = RoundedCornerShape(12.dp),
                        color = gray150,
                        elevation = 0.dp,
                    ) {
                        // The ?: "" only satisfies the nullable type. This branch runs only when
                        // carGroup is non-empty.
                        Text(
                            modifier = Modifier.padding(
                                start = 28.dp,
                                end = 28.dp,
                                top = 2.dp,
                                bottom = 2.dp
                            ),
                            text = obj?.carGroup ?: "",
                            style = myTypography.label1
                        )
                    }
                }
            }
        }
    }
}
