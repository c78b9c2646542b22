/*
 * Lists coupons and tracks at most one selected coupon by its code, passing the current selection
 * into each row bind so the row can style itself. setSelectedCoupon toggles the selection and
 * redraws only the affected rows.
 */
package dbx.weltavan.v9.payment_discount.voucher.view

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.v9.base.model.api_object.CouponObj
import dbx.weltavan.v9.payment_discount.enum_.PaymentStyleEnum

/**
 * 優惠券清單Adapter
 */
class VoucherAdapter(
    private var couponList: List<CouponObj>,
    private val couponInfoCallback: (Any) -> Unit,
    private val selectionCallback: (String) -> Unit,
    private val paymentStyle: PaymentStyleEnum?
) : RecyclerView.Adapter<VoucherViewHolder>() {

    /**
     * Code of the highlighted coupon; empty means none is selected.
     */
    internal var selection = ""
    private var previousSelection = ""

    /**
     * 生成該ItemUI的解析文件
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoucherViewHolder =
        VoucherViewHolder.create(parent)

    /**
     * 獲取資料數目以呈現預列表格式
     */
    override fun getItemCount(): Int = couponList.size

    /**
     * 綁定資料至呈現格式中
     */
    override fun onBindViewHolder(holder: VoucherViewHolder, position: Int) {
        holder.bind(
            selection,
            couponList[position],
            couponInfoCallback,
            selectionCallback,
            paymentStyle
        )
    }

    /**
     * 設定該券券為選取狀態
     * @param couponCode: 券Code
     */
    fun setSelectedCoupon(couponCode: String) {
        if (couponCode.isNullOrEmpty()) return

        // Remember the outgoing code before overwriting it. With A selected, tapping B leaves
        // previousSelection as A and selection as B, so both rows get redrawn below.
        if (selection.isNotEmpty()) {
            previousSelection = selection
        }

        selection = couponCode

        // 再次點選同一張券則取消選取
        if (couponCode == previousSelection) {
            // Tapping A again while A is selected clears both fields and redraws only A's row, now
            // unhighlighted.
            val index = getSelectIndex(selection)
            selection = ""
            previousSelection = ""
            notifyItemChanged(index)
            return
        }

        val newPosition = getSelectIndex(selection)
        val oldPosition = getSelectIndex(previousSelection)

        notifyItemChanged(newPosition)
        notifyItemChanged(oldPosition)
    }

    /**
     * 依券Code獲取選取位置
     * @param selection: 券Code
     */
    private fun getSelectIndex(selection: String): Int {
        // An unknown code falls back to position 0, so row 0 is redrawn instead of the call
        // failing.
        val selectionPosition = couponList.map { it.couponCode }.indexOfFirst { it == selection }
        return if (selectionPosition != -1) selectionPosition else 0
    }
}
