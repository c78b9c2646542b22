/*
 * Previews the confirm sheet content filling its Surface, with sample title, description and
 * button text and no-op confirm and close callbacks.
 */
package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun sheetSurface() {
    Surface {
        ConfirmSheetContent(
            modifier = Modifier.fillMaxSize(),
            title = "驗證失敗",
            description = "您的驗證碼已失效或不存在，請重新進行簡訊驗證。",
            onConfirmBtnClicked = {},
            confirmBtnTitle = "返回簡訊驗證",
            onCloseBtnClicked = {},
        )
    }
}
