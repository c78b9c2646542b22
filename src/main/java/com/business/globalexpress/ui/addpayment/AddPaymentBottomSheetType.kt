/*
 * Lists the add-payment bottom sheets as a closed set of stateless singletons;
 * AddPaymentEvent.ShowBottomSheet carries one, so a when over this type can be exhaustive without
 * an else branch.
 */
package com.business.globalexpress.ui.addpayment

sealed class AddPaymentBottomSheetType {
    object ShowUnactivatedCardSheetAddPayment : AddPaymentBottomSheetType()
    object ShowCardApplyingSheetAddPayment : AddPaymentBottomSheetType()
    object NetWorkErrorSheetAddPayment : AddPaymentBottomSheetType()
    object LinePayErrorSheetAddPayment : AddPaymentBottomSheetType()
    object EasyWalletErrorSheetAddPayment : AddPaymentBottomSheetType()
    object NotifySheetAddPayment : AddPaymentBottomSheetType()
    object ShowLineNotInstallSheetAddPayment : AddPaymentBottomSheetType()
    object BindCardSheetAddPayment : AddPaymentBottomSheetType()
}
