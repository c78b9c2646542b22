/*
 * Extensions on the ride settings bottom sheet binding that style tvPayment as normal (gray) or
 * warning (red with a dropdown icon). They also show toasts when the default mobile payment from
 * ValidCreditCardDataSingleton has expired. setExpiredPaymentVerification picks the style from the
 * NCPMObj it is given.
 */
package dbx.weltavan.v9.ride_settings.extension

import androidx.core.content.ContextCompat

import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentRideSettingsBottomSheetBinding
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.base.PaymentInfo
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton

fun FragmentRideSettingsBottomSheetBinding.setNormalPaymentTextViewStyle() {
    tvPayment.setTextColor(ContextCompat.getColor(root.context, R.color.grayscale))
}

fun FragmentRideSettingsBottomSheetBinding.setWarningPaymentTextViewStyle() {
    tvPayment.setTextColor(ContextCompat.getColor(root.context, R.color.secondary_red))
    tvPayment.setCompoundDrawablesWithIntrinsicBounds(
        null, null, ContextCompat.getDrawable(
            root.context, R.drawable.ic_red_dropdown
        ), null
    )
}

/**
 * Only expired == true counts; a null object, or a false or null flag, keeps the current text and
 * applies the gray color.
 */
fun FragmentRideSettingsBottomSheetBinding.setExpiredPaymentVerification(mobilePaymentInfo: NCPMObj?) {
    if (mobilePaymentInfo?.expired == true)  {
        tvPayment.text = root.context.getString(R.string.common_title_paytype_expired)
        setWarningPaymentTextViewStyle()
    }else{
        setNormalPaymentTextViewStyle()
    }
}

fun FragmentRideSettingsBottomSheetBinding.showDefaultPaymentExpiredToast(
    isBoundPayment: Boolean,
    toastUtil: WeltaVanV9Toast
) {
    // Both conditions must hold, so a null default payment never shows the toast.
    if (isBoundPayment && ValidCreditCardDataSingleton.getDefaultMobilePayment()?.expired == true) {
        toastUtil.showToast(
            root.context, root.context.getString(
                R.string.super_app_default_paytype_expired
            ), 1
        )
    }
}

fun FragmentRideSettingsBottomSheetBinding.showBoundPaymentExpiredToast(
    paymentObjFromPref: PaymentInfo?,
    toastUtil: WeltaVanV9Toast
) {
    // Only checked for null here; expiry is tested inside showDefaultPaymentExpiredToast.
    val withValidDefaultPayment =
        ValidCreditCardDataSingleton.getDefaultMobilePayment() != null

    // Shows the toast when a default payment exists and has expired and the preferred payment is
    // BOUND or absent. For example, a null paymentObjFromPref together with an expired default
    // payment shows the toast.
    showDefaultPaymentExpiredToast(
        withValidDefaultPayment && (
                paymentObjFromPref?.paymentId == PaymentType.BOUND.paymentId || paymentObjFromPref == null
                ),
        toastUtil
    )
}
