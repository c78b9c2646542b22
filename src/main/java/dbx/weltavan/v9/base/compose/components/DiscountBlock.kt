/*
 * Builds the payment screen's discount section: a titled column that shows either coupon and
 * reward-point choices or an empty hint explaining why no discount is offered. DiscountBlock asks
 * checkIsShowDiscountBlock whether to show discounts, turns the ticket into a coupon model through
 * getPaymentCouponBlockModel, and passes the point lists to PointBlock. Selection state lives with
 * the caller; the block only reports coupon clicks and point toggles back through its two
 * callbacks and redraws from the lists it is given. The previews feed sample tickets and points
 * into DiscountBlock.
 */
package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.weltavan.compose.ui.components.common.EmptyHintBlock
import com.weltavan.compose.ui.components.common.TitleTextWithBadge
import com.weltavan.compose.ui.components.pay.PaymentCouponBlock
import com.weltavan.compose.ui.components.pay.PaymentCouponBlockModel
import com.weltavan.compose.ui.components.pay.PointDiscountInfo
import com.weltavan.compose.ui.components.pay.PointDiscountInfoModel
import com.weltavan.compose.ui.theme.gray700

import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.subtitle_1
import dbx.weltavan.v9.base.model.api_object.PointSettingObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.enums.PointType
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel

/**
 * The caller owns all state. A coupon click only fires onCouponBlockClick, and a point toggle
 * fires onPointSelect with the point type, so the caller must pass updated ticket and
 * selectedPointList values for the view to change.
 */
@Composable
fun DiscountBlock(
    modifier: Modifier = Modifier,
    isDiscountAvailable: Boolean,
    isEnableTicket: Boolean,
    ticket: TicketObj?,
    pointList: List<RewardPointsModel>?,
    selectedPointList: List<RewardPointsModel>?,
    isSetMultipleCar: Boolean = false,
    onCouponBlockClick: () -> Unit,
    onPointSelect: (isSelected: Boolean, type: Int?) -> Unit
) {
    Column(modifier = modifier.fillMaxWidth()) {
        TitleTextWithBadge(
            modifier = Modifier.padding(top = 16.dp),
            titleText = stringResource(id = R.string.common_title_discount)
        )
        // This single flag chooses between the discount content and the empty hint, so none of the
        // coupon or point views appear when it is false.
        val isShowDiscount = checkIsShowDiscountBlock(
            isSetMultipleCar = isSetMultipleCar,
            isDiscountAvailable = isDiscountAvailable,
            isEnableTicket = isEnableTicket,
            pointList = pointList
        )
        if (isShowDiscount) {
            // The coupon title and block are drawn only when tickets are enabled, even if a ticket
            // object is passed.
            if (isEnableTicket) {
                // 無可選票券時不會顯示標題
                Text(
                    modifier = Modifier.padding(start = 16.dp, top = 12.dp),
                    text = stringResource(id = R.string.common_title_coupons),
                    color = gray700,
                    style = subtitle_1
                )
                // A null ticket still yields a model, shown as unselected with an empty subtitle.
                val couponModel = getPaymentCouponBlockModel(ticket = ticket)
                PaymentCouponBlock(
                    modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
                    paymentCouponBlockModel = couponModel,
                    unselectedText = stringResource(id = R.string.payment_title_unselected_coupon),
                    selectedText = stringResource(id = R.string.payment_title_selected_coupon),
                    onCouponBlockClick = onCouponBlockClick
                )
            }

            // The point section sits 24dp below the coupon block, or 12dp below the title when
            // there is no coupon block.
            val paddingTop = if (isEnableTicket) {
                24.dp // 有票券的時候要多一些padding
            } else {
                12.dp
            }
            // A null pointList skips the point section entirely, while an empty list still calls
            // PointBlock, which then draws nothing.
            pointList?.let {
                PointBlock(
                    modifier = Modifier.padding(top = paddingTop),
                    pointList = it,
                    selectedPointList = selectedPointList,
                    onPointSelect = onPointSelect
                )
            }
        } else {
            // 不顯示折抵相關 view
            val (imgRes, title, subTitle) = if (isSetMultipleCar) {
                // 多差回應
                Triple(
                    R.drawable.img_emultiple_no_coupon, // 圖片
                    R.string.payment_title_no_discount_for_multi_car, // 標題
                    R.string.payment_title_no_support_discount_for_multi_car // subtitle
                )
            } else {
                // 一般情況
                Triple(
                    R.drawable.compose_img_no_coupon,
                    R.string.payment_title_no_discount,
                    R.string.payment_title_discount_only_for_binding
                )
            }
            // The multi-car case gets its own image and texts; every other hidden case uses the
            // general no-discount texts.
            EmptyHintBlock(
                imageRes = imgRes,
                title = stringResource(id = title),
                content = stringResource(id = subTitle)
            )
        }
    }
}

/**
 * The checks run in order and the first match wins. Multi-car setup always hides. Next, no tickets
 * and no points hides, even when isDiscountAvailable is true: isEnableTicket=false with an empty
 * pointList gives false. Only after both checks does isDiscountAvailable decide, so
 * isEnableTicket=true, pointList=null and isDiscountAvailable=true gives true.
 */
private fun checkIsShowDiscountBlock(
    isSetMultipleCar: Boolean,
    isDiscountAvailable: Boolean,
    isEnableTicket: Boolean,
    pointList: List<RewardPointsModel>?
): Boolean {
    return when {
        isSetMultipleCar -> {
            // 有設定多差回文 不顯示折抵
            false
        }

        // isNullOrEmpty treats a null list and an empty list alike.
        !isEnableTicket && pointList.isNullOrEmpty() -> {
            // 沒有票券 也沒有會員點數也不顯示
            false
        }

        isDiscountAvailable -> {
            // 正常情況直接使用 isDiscountAvailable 控制是否顯示折抵
            true
        }

        else -> {
            // 上述情況都沒中法顯示折抵內容
            false
        }
    }
}

/**
 * It is composable because it reads a string resource. With ticketValue "$100" it returns a
 * selected model whose subtitle is the formatted resource text. A null ticketValue is formatted as
 * an empty string rather than falling back to the unselected model.
 */
@Composable
private fun getPaymentCouponBlockModel(ticket: TicketObj?): PaymentCouponBlockModel {
    return ticket?.let { ticketObj ->
        val couponPriceStr =
            stringResource(id = R.string.payment_title_can_be_discounted, ticketObj.ticketValue ?: "")
        // This return exits the whole function from inside let, so the elvis fallback is used only
        // when ticket is null.
        return PaymentCouponBlockModel(
            isSelect = true,
            subTitle = couponPriceStr
        )
    } ?: PaymentCouponBlockModel(
        isSelect = false,
        subTitle = ""
    )
}
/**
 * Draws one checkable row per reward point, with dividers between rows. It shows the header only
 * when the list has items.
 */
@Composable
private fun PointBlock(
    modifier: Modifier = Modifier,
    pointList: List<RewardPointsModel>,
    selectedPointList: List<RewardPointsModel>?,
    onPointSelect: (isSelected: Boolean, type: Int?) -> Unit
) {
    Column(
        modifier = modifier
    ) {
        if (pointList.isNotEmpty()) {
            Text(
                modifier = Modifier.padding(start = 16.dp),
                text = stringResource(id = R.string.payment_title_point),
                color = gray700,
                style = subtitle_1
            )
        }
        pointList.forEach {
            // Selection matches on pointSettingObj.type alone, so a selected entry counts for any
            // row with the same type. Two null types also match each other.
            val isSelected = selectedPointList?.any { selectedObj ->
                selectedObj.pointSettingObj?.type == it.pointSettingObj?.type
            } ?: false
            // 內部狀態，每次重組時同步外部選取結果
            val checkStatus = remember { mutableStateOf(isSelected) }
            // The value is overwritten on each recomposition, so the caller's selectedPointList
            // always replaces any local toggle once the parent recomposes.
            checkStatus.value = isSelected
            PointDiscountInfo(
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
                pointDiscountInfoModel = PointDiscountInfoModel(
                    pointName = it.pointSettingObj?.name ?: "",
                    pointDescription = it.pointSettingObj?.listExplain ?: "",
                    pointIconUrl = it.pointSettingObj?.listIconLink,
                    isChecked = checkStatus.value
                ),
                onPointClick = remember(it, onPointSelect) {
                    { isChecked: Boolean ->
                        checkStatus.value = !checkStatus.value
                        // The callback passes the isChecked value that PointDiscountInfo supplies,
                        // together with the row's type, which may be null.
                        onPointSelect.invoke(isChecked, it.pointSettingObj?.type)
                    }
                }
            )
            // 最後一個list item不顯示, 其他相鄰的list item之間顯示divider
            if (it != pointList.last()) {
                // The check compares by equality, so any row equal to the last item also gets no
                // divider after it.
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                )
            }
        }
    }
}

/**
 * Shows the full state: a $100 ticket plus two point types, with the first type already selected.
 */
@Preview
@Composable
fun DiscountBlockDiscountAvailablePreview() {
    val ticket = TicketObj(
        ticketValue = "$100"
    )
    val pointList = listOf(
        RewardPointsModel(
            pointSettingObj = PointSettingObj(
                type = PointType.CTBC.value,
                name = "中信紅利折抵",
                listIconLink = "https://files-test.example/API/File/Download?FileName=1_1_20201111_120941004.png",
                listExplain = "每100點可折抵車資$8\n凌晨0-3點，中信系統維護，無法折抵"
            ),
        ),
        RewardPointsModel(
            pointSettingObj = PointSettingObj(
                type = PointType.HAPPY_GO.value,
                name = "HAPPY GO",
                listIconLink = "https://files.example/API/File/Download?FileName=1_1_20240508_162126683.png",
                listExplain = "每4點可折抵車資$1\n即將開放累點"
            ),
        )
    )
    // Only the type of this entry matters for selection, so the first row renders checked.
    val selectedPointList = listOf(
        RewardPointsModel(
            pointSettingObj = PointSettingObj(
                type = PointType.CTBC.value,
                name = "中信紅利折抵",
                listIconLink = "https://files-test.example/API/File/Download?FileName=1_1_20201111_120941004.png",
                listExplain = "每100點可折抵車資$8\n凌晨0-3點，中信系統維護，無法折抵"
            ),
        )
    )
    Surface {
        DiscountBlock(
            isDiscountAvailable = true,
            isEnableTicket = true,
            ticket = ticket,
            pointList = pointList,
            selectedPointList = selectedPointList,
            onCouponBlockClick = remember {
                {

                }
            },
            onPointSelect = remember {
                { _, _ ->

                }
            }
        )
    }
}

@Preview
@Composable
fun DiscountBlockDiscountUnAvailablePreview() {
    Surface {

    }
}

/**
 * Tickets are disabled here, so the ticket passed in is ignored. The point header uses the 12dp
 * spacing, and no coupon block is drawn.
 */
@Preview
@Composable
fun DiscountBlockDiscountDisableTicketPreview() {
    val ticket = TicketObj(
        ticketValue = "$100"
    )
    val pointList = listOf(
        RewardPointsModel(
            pointSettingObj = PointSettingObj(
                type = PointType.CTBC.value,
                name = "中信紅利折抵",
                listIconLink = "https://files-test.example/API/File/Download?FileName=1_1_20201111_120941004.png",
                listExplain = "每100點可折抵車資$8\n凌晨0-3點，中信系統維護，無法折抵"
            ),
        ),
        RewardPointsModel(
            pointSettingObj = PointSettingObj(
                type = PointType.HAPPY_GO.value,
                name = "HAPPY GO",
                listIconLink = "https://files.example/API/File/Download?FileName=1_1_20240508_162126683.png",
                listExplain = "每4點可折抵車資$1\n即將開放累點"
            ),
        )
    )
    val selectedPointList = listOf(
        RewardPointsModel(
            pointSettingObj = PointSettingObj(
                type = PointType.CTBC.value,
                name = "中信紅利折抵",
                listIconLink = "https://files-test.example/API/File/Download?FileName=1_1_20201111_120941004.png",
                listExplain = "每100點可折抵車資$8\n凌晨0-3點，中信系統維護，無法折抵"
            ),
        )
    )
    Surface {
        // isDiscountAvailable is true and pointList is non-empty, so the discount content shows
        // without a coupon section.
        DiscountBlock(
            isDiscountAvailable = true,
            isEnableTicket = false,
            ticket = ticket,
            pointList = pointList,
            selectedPointList = selectedPointList,
            onCouponBlockClick = remember {
                {

                }
            },
            onPointSelect = remember {
                { _, _ ->

                }
            }
        )
    }
}
