/*
 * Renders a centered strip of ride-setting hint badges followed by a full-width divider.
 * RideSettingTopHintsRow first collects icon-and-text pairs from a RideSettingHint and the
 * selected RideSettingItem, then picks a layout by how many pairs it collected. Each badge is
 * drawn by RideSettingHintBadge in black text, while the caller's padding and spacing set the
 * gaps. When no pair is collected only an empty column is emitted, and when visible is false
 * nothing is.
 */
package dbx.weltavan.v9.car.new_ride_setting.carcompose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.gray250
import dbx.weltavan.v9.base.compose.theme.gray300
import dbx.weltavan.v9.car.new_ride_setting.RideSettingHint
import dbx.weltavan.v9.car.new_ride_setting.RideSettingItem

/**
 * 1 ~ 3 個提示置中。
 */
@Composable
fun RideSettingTopHintsRow(
    modifier: Modifier = Modifier,
    rideSettingHint: RideSettingHint,
    item: RideSettingItem?,
    values: PaddingValues = PaddingValues(16.dp, 8.dp, 16.dp, 12.dp),
    spacing: Dp = 8.dp,         // 提示之間的間距
    visible: Boolean = true
) {
    // Returning before any child is emitted means a hidden row takes no space and draws no
    // divider, and the stringResource lookups below are skipped.
    if(!visible) return

    // Each pair holds a drawable resource id and its display text; the order of the adds below
    // fixes badge position, so a coupon hint comes before the peak-time hint.
    val data = mutableListOf<Pair<Int, String>>()

    // The coupon badge needs both a non-blank title and an item with an original price, and a null
    // item skips it. For a title of "10% off" the text becomes the coupon label, one space, then
    // "10% off".
    if(!rideSettingHint.couponDiscountTitle.isNullOrBlank() && item?.originalPrice != null) {
        data.add(
            Pair(
                R.drawable.icon_discount_active,
                stringResource(R.string.ride_settings_info_coupon_discount) + " " + rideSettingHint.couponDiscountTitle
            )
        )
    }

    // Comparing to true lets a null isPeakTime count as not peak time.
    if(rideSettingHint.isPeakTime == true) {
        data.add(
            Pair(
                R.drawable.icon_rate,
                stringResource(R.string.ride_settings_info_peak_time_adjustment)
            )
        )
    }

    // Every non-empty branch ends with a 1dp gray300 divider across the full width, separating the
    // hints from what follows.
    Column(modifier = modifier.fillMaxWidth(), Arrangement.Top, Alignment.Start) {
        when(data.size) {
            3 -> {
                // Three hints wrap onto two centered rows: the first two side by side with spacing
                // between them, and the third alone below after an 8dp gap.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(values),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row (
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RideSettingHintBadge(
                            iconRes = data[0].first,
                            text = data[0].second,
                            textColor = black
                        )
                        Spacer(Modifier.width(spacing))
                        RideSettingHintBadge(
                            iconRes = data[1].first,
                            text = data[1].second,
                            textColor = black
                        )
                    }

                    Spacer(Modifier.height(8.dp))

                    Row (
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RideSettingHintBadge(
                            iconRes = data[2].first,
                            text = data[2].second,
                            textColor = black
                        )
                    }
                }

                Divider(
                    color = gray300,
                    thickness = 1.dp
                )
            }

            2 -> {
                // With two hints, a 20dp-tall, 1dp-wide gray250 line sits between them, so with
                // the default 8dp spacing the badges are 8 + 1 + 8 = 17dp apart.
                Row (
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(values),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RideSettingHintBadge(
                        iconRes = data[0].first,
                        text = data[0].second,
                        textColor = black
                    )
                    Spacer(Modifier.width(spacing))

                    Divider(
                        modifier = Modifier
                            .height(20.dp)
                            .width(1.dp),
                        color = gray250
                    )
                    Spacer(Modifier.width(spacing))

                    RideSettingHintBadge(
                        iconRes = data[1].first,
                        text = data[1].second,
                        textColor = black
                    )
                }

                Divider(
                    color = gray300,
                    thickness = 1.dp
                )
            }

            1 -> {
                // A single hint is centered in the padded row with no separator.
                Row (
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(values),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RideSettingHintBadge(
                        iconRes = data[0].first,
                        text = data[0].second,
                        textColor = black
                    )
                }
                Divider(
                    color = gray300,
                    thickness = 1.dp
                )
            }

            0 -> {
                // Do nothing
            }
        }
    }
}

@Preview(name = "RideSettingTopHintsRow -  1", showBackground = true, widthDp = 320, heightDp = 60)
@Composable
fun RideSettingTopHintsRow_One_Preview() {
    MaterialTheme {
    }
}
