/*
 * Bundles, per payment style, the colour and drawable resource IDs used to theme a payment
 * screen's checkboxes, buttons, price and quantity text, coupon areas and icons. Each constant
 * passes its fourteen resource arguments by position, so a new constant must list them in the
 * order the constructor declares. Being Parcelable, a style can be passed as a Bundle or Intent
 * extra.
 */
package dbx.weltavan.v9.payment_discount.enum_

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import dbx.weltavan.R
import kotlinx.parcelize.Parcelize

/**
 * The Parcelize plugin generates the Parcelable implementation, so no writeToParcel or CREATOR is
 * written by hand.
 */
@Parcelize
enum class PaymentStyleEnum(val value: Int,
                            @ColorRes val checkboxColor: Int,
                            @ColorRes val buttonTextColor: Int,
                            @DrawableRes val addBackground: Int,
                            @ColorRes val priceColor: Int,
                            @ColorRes val quantityColor: Int,
                            @ColorRes val infoButtonTextColor: Int,
                            @DrawableRes val infoBackground: Int,
                            @DrawableRes val couponBackground: Int,
                            @DrawableRes val bottomSheetButtonBackground: Int,
                            @DrawableRes val leftIcon: Int,
                            @DrawableRes val addIcon: Int,
                            @ColorRes val primaryColor: Int,
                            @DrawableRes val closeIcon: Int) : Parcelable {

    /**
     * Style numbered 0. Arguments map to parameters in order: for example, the fourth, btn_yellow,
     * is addBackground, and the last is closeIcon.
     */
    DESIGNATED_DRIVER(0,
            R.color.checkbox_state_payment,
            R.color.payment_button_text_color,
            R.drawable.btn_yellow,
            R.color.primary_orange,
            R.color.blue_300,
            R.color.payment_coupon_info_color,
            R.drawable.btn_housekeeping_coupon_info,
            R.drawable.coupon_select_payment,
            R.drawable.btn_super_app_primary,
            R.drawable.payment_left_blue,
            R.drawable.ic_add,
            R.color.primary_blue,
            R.drawable.ic_super_fullpage_close),
    /**
     * Style numbered 1. It uses primary_green for both priceColor and primaryColor, and shares its
     * infoBackground drawable with DESIGNATED_DRIVER.
     */
    HOUSE_KEEPING(1,
            R.color.checkbox_state_housekeeping,
            R.color.housekeeping_button_text_color,
            R.drawable.btn_green,
            R.color.primary_green,
            R.color.green_300,
            R.color.housekeeping_coupon_info_color,
            R.drawable.btn_housekeeping_coupon_info,
            R.drawable.coupon_select_housekeeping,
            R.drawable.bg_clean_next_btn,
            R.drawable.housekeeping_left_green,
            R.drawable.ic_add_green,
            R.color.primary_green,
            R.drawable.ic_cancel_green),
}
