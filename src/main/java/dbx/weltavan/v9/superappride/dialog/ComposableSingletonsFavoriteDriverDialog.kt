/*
 * Holds two fixed composable lambdas that render FavoriteDriverDialog with preset Traditional
 * Chinese text and artwork. One announces that a favourite driver is on the way and the other a
 * favourite designated driver. Neither lambda passes a dismiss callback.
 */
package dbx.weltavan.v9.superappride.dialog

import androidx.compose.runtime.Composable

import dbx.weltavan.R

internal object ComposableSingletonsFavoriteDriverDialog {
    val favoriteDriverContent: @Composable () -> Unit = {
        FavoriteDriverDialog(
            title = "好棒，為您找到最愛司機！",
            content = "您的最愛司機正前往接您，抵達時間可能因即時路況略有變化，提醒您留意最新抵達資訊。",
            imageRes = R.drawable.popup_image_favorite_driver,
        )
    }

    val favoriteDesignatedDriverContent: @Composable () -> Unit = {
        FavoriteDriverDialog(
            title = "好棒，為您找到最愛駕手！",
            content = "您的最愛駕手正前往接您，抵達時間可能因即時路況略有變化，提醒您留意最新抵達資訊。",
            imageRes = R.drawable.popup_image_favorite_driverdesignated_driver,
        )
    }
}
