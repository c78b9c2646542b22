package dbx.weltavan.v9.base.compose.components.commonComponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import dbx.weltavan.R

@Preview(showBackground = true, showSystemUi = false)
@Composable
fun IconButtonTypeSurfacePreview() {
    Surface {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The two calls share resId and differ only in isEnable, so the preview shows the
            // enabled and disabled looks of one icon.
            IconButtonType(
                resId = R.drawable.icon_time,
                isEnable = true,
                callback = {}
            )
            // Arrangement.Top adds no space, so this 12dp gap keeps the two states from touching.
            Spacer(modifier = Modifier.height(12.dp))
            IconButtonType(
                resId = R.drawable.icon_time,
                isEnable = false,
                callback = {}
            )
        }
    }
}
