package dbx.weltavan.v9.point.list

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import dbx.weltavan.v9.base.compose.theme.gray150

object ComposableSingletonsPointListScreenKt {
    /**
     * Renders an empty list with fixed titles and no-op click handlers.
     */
    internal val lambda_1050423029: @Composable () -> Unit = {
        PointListContent(
            uiState = PointListUiState(),
            activatedTitle = "\u5df2\u958b\u901a",
            moreCouponTitle = "\u66f4\u591a\u512a\u60e0",
            rulesTitle = "\u6703\u54e1\u9ede\u6578\u6d3b\u52d5\u8fa6\u6cd5",
            onPointClick = {},
            onRulesClick = {},
        )
    }

    /**
     * Puts that content on a gray150 Surface.
     */
    internal val lambda913958607: @Composable () -> Unit = {
        Surface(color = gray150, content = lambda_1050423029)
    }
}
