package dbx.weltavan.v9.payment.signing.supplement

/**
 * Forwards a reason to the view model's updateReason.
 */
fun reasonUpdater(
    vm: BusinessSigningSupplementViewModel,
): (String) -> Unit = { reason -> vm.updateReason(reason) }
