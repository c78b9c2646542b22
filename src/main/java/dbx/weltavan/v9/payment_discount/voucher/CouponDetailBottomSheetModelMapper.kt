/*
 * Maps a possibly null ticket into the coupon detail bottom sheet model, using empty strings for
 * missing fields. map fills the header fields. getCouponDetailList splits the ticket's rule
 * statements into sections, where each entry with an empty value starts a new section. getDescList
 * turns each section's entries that have values into description rows.
 */
package dbx.weltavan.v9.payment_discount.voucher

import com.weltavan.compose.ui.components.pay.CouponDetail
import com.weltavan.compose.ui.components.pay.CouponDetailBottomSheetModel
import com.weltavan.compose.ui.components.pay.DescList
import dbx.weltavan.v9.base.model.api_object.StatementObj
import dbx.weltavan.v9.base.model.api_object.TicketObj

object CouponDetailBottomSheetModelMapper {
    fun map(ticketObj: TicketObj?): CouponDetailBottomSheetModel {
        return CouponDetailBottomSheetModel(
            ticketObj?.aname ?: "",
            ticketObj?.tid ?: "",
            ticketObj?.ticketValue ?: "",
            ticketObj?.vendorUrl ?: "",
            ticketObj?.vendorName ?: "",
            getCouponDetailList(ticketObj)
        )
    }

    private fun getCouponDetailList(ticketObj: TicketObj?): List<CouponDetail> {
        val result = mutableListOf<CouponDetail>()
        val groupedList = mutableListOf<List<StatementObj>>()
        val currentGroup = mutableListOf<StatementObj>()

        val ticketRule = ticketObj?.ticketRule
        // For example, rules [A "", B "x", C "", D "y"] become groups [A,B] and [C,D]. A null or
        // empty rule list yields no groups.
        ticketRule?.forEachIndexed { index, statement ->
            currentGroup.add(statement)

            // A following entry with an empty or null "value" starts a new group
            if (index + 1 < ticketRule.size && ticketRule[index + 1].value.isNullOrEmpty()) {
                // toList takes a snapshot because currentGroup is cleared and reused.
                groupedList.add(currentGroup.toList())
                currentGroup.clear()
            }
        }

        // Add the last group
        if (currentGroup.isNotEmpty()) {
            groupedList.add(currentGroup.toList())
        }

        groupedList.forEach {
            // The title is the group's first key. drop(0) passes the whole group, so only
            // getDescList's filter drops an empty-valued header.
            result.add(
                CouponDetail(it.first().key ?: "",
                    getDescList(it.drop(0)))
            )
        }
        return result
    }

    private fun getDescList(statementList: List<StatementObj>): List<DescList> {
        val result = mutableListOf<DescList>()
        statementList.forEach {
            if (!it.value.isNullOrEmpty()) {
                result.add(DescList(it.key ?: "", it.value))
            }
        }
        return result
    }
}
