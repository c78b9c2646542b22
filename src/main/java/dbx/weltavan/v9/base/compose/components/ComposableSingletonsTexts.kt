/*
 * Holds fixed composable lambdas that show the text components with sample content.
 * lambda1140933383 places lambda224696501 inside a Surface. That lambda stacks a description text
 * and two ServiceContactText variants in a full-width, padded column with 16 dp between items. One
 * variant keeps its defaults; the other overrides the text, the color and a clickable span. Every
 * click callback is a remembered empty lambda, so taps do nothing.
 */
package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import dbx.weltavan.v9.base.compose.theme.gray50
import dbx.weltavan.v9.base.compose.theme.primaryBlue

@Suppress("FunctionNaming", "UnusedReceiverParameter")
object ComposableSingletonsTexts {

    internal val lambda224696501: @Composable () -> Unit = { ->
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            DescText(text = "會員推薦碼可在此輸入獲得搭車金。新用戶亦可在限制時間內至「我的」>「優惠碼」再次輸入優惠碼。")
            // Only onPhoneClicked is given, so every other parameter takes ServiceContactText's
            // defaults.
            ServiceContactText(onPhoneClicked = remember { {} })
            // spanText matches the closing words of descText exactly. spanStyle sets it blue, 12
            // sp, normal weight and underlined, against the gray50 color passed for the text.
            ServiceContactText(
                descText = "還不是我們的企業客戶嗎？成為企業會員，可享有更多優質叫車服務。了解更多服務內容",
                color = gray50,
                spanText = "了解更多服務內容",
                spanStyle = SpanStyle(
                    color = primaryBlue,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    textDecoration = TextDecoration.Underline
                ),
                onSpannedTextClicked = remember { {} }
            )
        }
    }

    internal val lambda1140933383: @Composable () -> Unit = { ->
        Surface(content = lambda224696501)
    }

}
