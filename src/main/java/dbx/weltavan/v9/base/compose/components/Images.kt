/*
 * Shared image composables: a drawable logo scaled to its width, a circle-clipped image loaded
 * from a URL by Coil with SVG support, and a themed preview of the logo.
 */
package dbx.weltavan.v9.base.compose.components

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.ComposeTheme

@Composable
fun LogoImage(
  @SuppressLint("ModifierParameter")
  modifier: Modifier = Modifier.Companion,
) {
  // FillWidth scales the logo to the width the modifier gives and keeps its aspect ratio, so its
  // height follows from that width.
  Image(
    painter = painterResource(R.drawable.img_new_55688_logo),
    contentDescription = "logo",
    modifier = modifier,
    contentScale = ContentScale.Companion.FillWidth,
  )
}

@Composable
fun CircleAsyncImage(
  modifier: Modifier = Modifier.Companion,
  flagUrl: String,
) {
  // SvgDecoder lets the request decode SVG sources, and Crop fills the circular clip without empty
  // bands.
  AsyncImage(
    model = ImageRequest
      .Builder(LocalContext.current)
      .data(flagUrl)
      .decoderFactory(SvgDecoder.Factory())
      .crossfade(true)
      .build(),
    contentDescription = null,
    modifier = modifier.clip(CircleShape),
    contentScale = ContentScale.Companion.Crop,
  )
}

@DevicePreviews
@Composable
fun LogoImagePreview() {
  ComposeTheme {
    LogoImage()
  }
}
