package dbx.weltavan.v9.payment.discount.model

/**
 * This is a process-wide singleton. Fields start null and keep their values until reassigned.
 */
data object AvailableDiscountShareModel {
  internal var carTicketDispatchQueryModel: CarTicketDispatchQueryModel? = null
  internal var creditCardPayInfoFromQuery: ArrayList<CreditInfo>? = null
  internal var jkoPayInfoFromQuery: ArrayList<JKoInfo>? = null
  internal var availableDiscountRefreshDTO: AvailableDiscountRefreshDTO? = null
}
