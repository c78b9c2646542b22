/*
 * Compose UI for attaching photos that picks between a dashed empty placeholder and a horizontal
 * row of bitmap thumbnails. The caller owns the bitmap list: each thumbnail's delete button
 * reports its list position through onDelete, and both add controls call onNewClick, so the caller
 * must pass an updated list for the UI to change. The row adds a dashed add tile after the
 * thumbnails while the photo count is below maxCount. The previews draw solid red bitmaps to show
 * each state.
 */
package com.business.globalexpress.ui.components.common

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil.compose.rememberAsyncImagePainter
import com.business.globalexpress.R
import com.business.globalexpress.ui.theme.Body_2
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.Gray300
import com.business.globalexpress.ui.theme.Gray700
import com.business.globalexpress.ui.theme.Gray850
import com.business.globalexpress.ui.theme.H7
import com.business.globalexpress.ui.theme.PrimaryBlue
import com.business.globalexpress.ui.theme.White

@Composable
fun UploadPhotoItem(
    list: List<Bitmap>?,
    maxCount: Int,
    isRequired: Boolean,
    onNewClick: () -> Unit = {},
    onDelete: (Int) -> Unit = {}
) {
    // A null list and an empty list both show the placeholder, and maxCount is not checked here,
    // so the placeholder's add button appears even when maxCount is 0.
    if (list == null || list.isEmpty()) {
        EmptyAddPhoto(
            isRequired = isRequired,
            onNewClick = onNewClick
        )
    } else {
        // The list is non-null and non-empty on this branch, so the row always has at least one
        // thumbnail.
        ListPhotoItem(
            list = list,
            onDelete = onDelete,
            onNewClick = onNewClick,
            maxCount = maxCount
        )
    }
}

@Composable
fun EmptyAddPhoto(isRequired: Boolean, onNewClick: () -> Unit) {
    // The dash pattern is 10px drawn and 10px skipped, starting at phase 0. Both the widths and
    // the 2f stroke are raw pixels, not dp.
    val stroke = Stroke(
        width = 2f,
        pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .drawBehind {
                // drawBehind comes before padding in the chain, so the dashed border wraps the
                // whole padded column rather than only the text.
                drawRoundRect(
                    color = Gray300,
                    cornerRadius = CornerRadius(8.dp.toPx()),
                    style = stroke
                )
            }
            .padding(horizontal = 12.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // isRequired only changes the title string; the layout and the button stay the same.
        Text(
            text = if (isRequired) {
                stringResource(id = R.string.globalexpress_report_add_photo_title_required)
            } else {
                stringResource(id = R.string.globalexpress_report_add_photo_title_optional)
            },
            modifier = Modifier.fillMaxWidth(),
            color = Gray850,
            textAlign = TextAlign.Center,
            style = H7
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(id = R.string.globalexpress_report_add_photo_content),
            modifier = Modifier.fillMaxWidth(),
            color = Gray700,
            textAlign = TextAlign.Center,
            style = Body_2
        )
        Spacer(modifier = Modifier.height(8.dp))
        // With zero content padding, the button's size comes from its own defaults and the 32dp
        // height, not from the 8dp icon.
        Button(
            onClick = { onNewClick() },
            modifier = Modifier
                .height(32.dp)
                .align(Alignment.CenterHorizontally),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = PrimaryBlue,
                contentColor = White
            ),
            shape = RoundedCornerShape(8.dp),
            contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp)
        ) {
            // Color.Unspecified leaves the drawable's own colours untinted.
            Icon(
                painter = painterResource(id = R.drawable.globalexpress_plus_small),
                contentDescription = "add photo",
                tint = Color.Unspecified,
                modifier = Modifier
                    .testTag("add photo icon")
                    .size(8.dp, 8.dp)
            )
        }
    }
}

@Composable
fun ListPhotoItem(
    list: List<Bitmap>?,
    onDelete: (Int) -> Unit = {},
    onNewClick: () -> Unit,
    maxCount: Int? = null,

    ) {
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("LazyRow")
    ) {
        // The null check is repeated because this function also accepts a nullable list when it is
        // called on its own.
        if (list != null && list.isNotEmpty()) {
            // The lambda ignores the Int it receives and calls onDelete with the captured index.
            // PhotoListItem passes the same index anyway, so both values agree. Items are tracked
            // by position only, so after a deletion the later thumbnails move down one index.
            itemsIndexed(list) { index, item ->
                PhotoListItem(
                    modifier = Modifier.padding(start = 4.dp),
                    picture = item,
                    onDelete = {
                        onDelete(index)
                    },
                    index = index
                )
            }
        }

        // The count falls back to 0 for a null list. For example, with 1 photo and maxCount 7, 1 <
        // 7 and the add tile shows; with 7 photos it does not.
        val count = if (list != null) {
            list.size
        } else {
            0
        }
        // The add slot is shown only while the photo limit is not reached
        if (maxCount != null) {
            // When maxCount is null, which is the default, the add tile never appears.
            if (count < maxCount) {
                item {
                    AddPhotoList(
                        modifier = Modifier.padding(start = 4.dp),
                        onNewClick = onNewClick
                    )
                }
            }
        }
    }
}

@Composable
fun PhotoListItem(modifier: Modifier = Modifier, picture: Bitmap, onDelete: (Int) -> Unit, index: Int) {
    // The outer box takes its size from the image: 88dp plus 8dp top and end padding gives a 96dp
    // square. The top-end delete button sits in that padding and overlaps the image's corner.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // zIndex 1 keeps the button drawn above the Image, which is declared later and would
        // otherwise paint over it. The 16dp corner radius on a 24dp box makes the white background
        // round.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .zIndex(1F)
                .background(White, RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.TopStart,
        ) {
            IconButton(
                onClick = { onDelete(index) },
                modifier = Modifier
                    .size(24.dp),
                content = {
                    Icon(
                        painter = painterResource(id = R.drawable.globalexpress_ic_delete),
                        contentDescription = "Delete Button",
                        modifier = Modifier.size(16.dp),
                        tint = Gray700
                    )
                }
            )
        }
        // Coil's painter takes the Bitmap directly. Crop fills the 88dp square, cutting off any
        // overflow, and the clip rounds the corners to match the dashed tiles.
        Image(
            painter = rememberAsyncImagePainter(picture),
            contentDescription = "test",
            modifier = Modifier
                .padding( top = 8.dp, end = 8.dp)
                .size(88.dp)
                .clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
fun AddPhotoList(modifier: Modifier = Modifier, onNewClick: () -> Unit) {
    // This uses the same pixel-based dashed stroke as the empty placeholder, so both add controls
    // look alike.
    val stroke = Stroke(
        width = 2f,
        pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
    )

    // Padding comes before size and drawBehind, so the dashed 88dp square lines up with the image
    // inside PhotoListItem. Because clickable comes after the padding, the 8dp top and end margins
    // are not tappable.
    Column(
        modifier = modifier
            .padding( top = 8.dp, end = 8.dp)
            .size(88.dp)
            .drawBehind {
                drawRoundRect(
                    color = Gray300,
                    cornerRadius = CornerRadius(8.dp.toPx()),
                    style = stroke
                )
            }
            .clickable {
                onNewClick()
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The column uses Start alignment, so the icon centres itself horizontally through its own
        // align.
        Icon(
            painter = painterResource(id = R.drawable.globalexpress_add_circle),
            contentDescription = "add photo btn",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .size(24.dp),
            tint = Color.Unspecified
        )
    }
}

@Preview
@Composable
fun PreviewMain() {
    // This preview shows the required placeholder on a white background.
    Box(
        modifier = Modifier.background(White),
        contentAlignment = Alignment.TopStart,
    ) {
        EmptyAddPhoto(isRequired = true, onNewClick = {})
    }
}

@Preview
@Composable
fun AddPhotoListPreview() {
    AddPhotoList(onNewClick = {})
}

@Preview
@Composable
fun PhotoListItemPreview() {
    // This builds a solid red 100x100 ARGB bitmap by filling its whole area through a Canvas.
    val bitmap: Bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val paint = Paint()
    paint.color = android.graphics.Color.RED
    canvas.drawRect(0f, 0f, 100f, 100f, paint)
    Surface {
        // The index is only passed back through onDelete; it does not change how the item looks.
        PhotoListItem(picture = bitmap, onDelete = { }, index = 1)
    }
}

@Preview
@Composable
fun ListPhotoItemHas1Preview() {
    val list: ArrayList<Bitmap> = ArrayList()
    val bitmap: Bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val paint = Paint()
    paint.color = android.graphics.Color.RED
    canvas.drawRect(0f, 0f, 100f, 100f, paint)
    list.add(bitmap)
    GlobalExPressTheme {
        Surface {
            // With one photo and maxCount 7, this shows one thumbnail followed by the add tile.
            ListPhotoItem(list, { }, onNewClick = { }, maxCount = 7)
        }
    }
}

@Preview
@Composable
fun ListPhotoItemHasItemsPreview() {
    val list: ArrayList<Bitmap> = ArrayList()
    // The range 0..6 is inclusive, so it makes seven bitmaps. Seven equals maxCount, so this
    // preview shows no add tile.
    for (i in 0..6) {
        val bitmap: Bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.color = android.graphics.Color.RED
        canvas.drawRect(0f, 0f, 100f, 100f, paint)
        list.add(bitmap)
    }
    GlobalExPressTheme {
        Surface {
            ListPhotoItem(list, { }, onNewClick = { }, maxCount = 7)
        }
    }
}
