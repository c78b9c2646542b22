/*
 * Draws one coupon row: its title, either a cash amount or a discount label, and the remaining
 * quantity. Its colors depend on whether the row's coupon code equals the adapter's selection.
 * Selected rows take their background, title, quantity and info-button colors from the
 * PaymentStyleEnum, while unselected rows use fixed gray resources and a plain background. Taps on
 * the info button and on the row itself are forwarded as the coupon code to the two callbacks.
 */
package dbx.weltavan.v9.payment_discount.voucher.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.R
import dbx.weltavan.databinding.ItemVoucherBinding
import dbx.weltavan.v9.base.model.api_object.CouponObj
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.payment_discount.enum_.PaymentStyleEnum

/**
 * 優惠券清單項目ViewHolder
 */
class VoucherViewHolder(private val binding: ItemVoucherBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * 將資料綁定至呈現格式中
     * @param couponObj: 券資料物件
     * @param infoCallback: 說明頁面Callback
     * @param selectionCallback: 選定券Callback
     * @param paymentStyle: 付款方式風格 (用以繪製該優惠券Item背景色)
     */
    fun bind(
        selection: String,
        couponObj: CouponObj?,
        infoCallback: (String) -> Unit,
        selectionCallback: (String) -> Unit,
        paymentStyle: PaymentStyleEnum?
    ) {
        // With no payment style the whole bind is skipped, since every color below comes from it.
        if (paymentStyle == null) return
        with(paymentStyle) {
            val infoButtonTextColor = infoButtonTextColor
            val infoBackground = infoBackground
            val priceColor = priceColor
            val quantityColor = quantityColor
            val couponBackground = couponBackground

            binding.couponTitle.text = couponObj?.couponName
            // A positive couponPrice makes a cash coupon, so 100 shows as "$100". Otherwise
            // discountPercentage is scaled by 100 and truncated, so 0.8 shows as "80折".
            binding.couponPrice.text =
                    //若有couponPrice，表示是金額的券，反之則為折扣券
                if (couponObj?.couponPrice != null && couponObj.couponPrice!!.toInt() > 0)
                    "$" + couponObj.couponPrice
                else
                    "${couponObj?.discountPercentage?.times(100)?.toInt()}折"
            binding.couponQuantity.text =
                binding.root.context.getString(R.string.house_coupon_quantity,
                    couponObj?.couponRemainNumber)
            // Listeners are set on every bind so a recycled holder reports the code of the coupon
            // it now shows; a null code sends nothing.
            binding.couponInfo.setOnClickListener {
                couponObj?.couponCode?.let(infoCallback)
            }

            //資料綁定至畫面
            binding.root.context?.run {

                //判斷是否為當前選取優惠券編號，是則依據付款方式顏色繪製，反之則繪製預設優惠券背景
                val isSelected = couponObj?.couponCode == selection
                binding.root.background = ContextCompat.getDrawable(
                    this,
                    if (isSelected) couponBackground else R.drawable.coupon_clean_background
                )

                binding.couponTitle.setTextColor(
                    ContextCompat.getColor(
                        this,
                        if (isSelected) priceColor else R.color.gray_750
                    )
                )

                binding.couponQuantity.setTextColor(
                    ContextCompat.getColor(
                        this,
                        if (isSelected) quantityColor else R.color.gray_600
                    )
                )

                // The price keeps the style's price color whether or not the row is selected,
                // while title and quantity switch to gray when unselected.
                binding.couponPrice.setTextColor(
                    ContextCompat.getColor(
                        this,
                        priceColor
                    )
                )

                //設定說明按鈕大小及邊距
                val paddingTopBottom = ScreenUtil().convertDpToPixel(4f, itemView.context).toInt()
                // Padding of 4dp vertically and 8dp horizontally is converted to pixels for the
                // current screen density before being applied to the info button.
                val paddingSide = ScreenUtil().convertDpToPixel(8f, itemView.context).toInt()
                binding.couponInfo.setPadding(
                    paddingSide,
                    paddingTopBottom,
                    paddingSide,
                    paddingTopBottom
                )

                //設定說明按鈕色彩 (依據付款方式顏色繪製)
                binding.couponInfo.setTextColor(ContextCompat.getColorStateList(this, infoButtonTextColor))
                // The info button's color state list and background react to its selected flag,
                // which is set next to match the row's selection.
                binding.couponInfo.background = ContextCompat.getDrawable(this, infoBackground)
                //設定說明按鈕是否呈現為選取狀態 (與券Selected狀態同步)
                binding.couponInfo.isSelected = isSelected
                //設定點選觸發功能
                binding.root.setOnClickListener {
                    couponObj?.couponCode?.let(selectionCallback)
                }
            }
        }
    }

    companion object {
        /**
         * 生成ViewHolder (動態注入Binding)
         * @param parent: VoucherAdapter的Parent
         */
        fun create(parent: ViewGroup): VoucherViewHolder {
            // attachToParent is false because RecyclerView itself adds the row view to the parent.
            // The parent is passed only so the layout params are inflated correctly.
            val binding = ItemVoucherBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VoucherViewHolder(binding)
        }
    }
}
