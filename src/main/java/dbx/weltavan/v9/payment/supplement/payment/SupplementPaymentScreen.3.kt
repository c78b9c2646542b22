package dbx.weltavan.v9.payment.supplement.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.rememberCameraPositionState
import dbx.weltavan.v9.base.compose.components.MapScreen
import dbx.weltavan.v9.base.compose.theme.Gray500
import dbx.weltavan.v9.base.compose.theme.White
import dbx.weltavan.v9.car.model.MapConfig
import dbx.weltavan.v9.payment.supplement.model.SupplementUiModel

/**
 * The model may be null. The card still renders, with an empty map and a status block given null.
 */
@Composable
private fun JobInfo(
    modifier: Modifier = Modifier,
    model: SupplementUiModel?,
    onMapClick: () -> Unit,
    onArrearsClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = White,
                shape = RoundedCornerShape(8.dp)
            )
    ) {
        // === Map Block ===
        val cameraPosState = rememberCameraPositionState {
            // The camera initializer runs only on first composition, so a later model with bounds
            // will not move the camera here. When the model or its bounds are null, the camera
            // falls back to MapConfig's last known coordinates.
            val targetLatLng =
                model?.bounds?.center ?: LatLng(MapConfig().lastKnowLatitude, MapConfig().lastKnowLongitude)
            position = CameraPosition.fromLatLngZoom(targetLatLng, 6f)
        }

        Surface(
            modifier = Modifier
                .height(167.dp)
                .fillMaxWidth()
                .clip(shape = RoundedCornerShape(12.dp))
        ) {
            val context = LocalContext.current
            // consumeGesture is false, and taps are forwarded through onMapClick.
            MapScreen(
                modifier = Modifier
                    .padding(start = 12.dp, end = 12.dp, top = 12.dp)
                    .fillMaxSize()
                    .background(color = Gray500, shape = RoundedCornerShape(12.dp))
                    .clip(shape = RoundedCornerShape(12.dp)),
                context = context,
                bounds = model?.bounds,
                mapMarker = model?.mapMarker,
                cameraPositionState = cameraPosState,
                showTaiwanLabel = false,
                consumeGesture = false,
                onMapClick = onMapClick
            )
        }

        // arrearsDetailsObj is passed as null whenever the model is null.
        JobStatusBlock(
            modifier = Modifier.padding(12.dp),
            obj = model?.arrearsDetailsObj,
            onClick = onArrearsClick
        )
    }
}
