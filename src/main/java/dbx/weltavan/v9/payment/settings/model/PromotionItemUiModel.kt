/*
 * Wraps one CreditCardPromObj as the data for a promotion row.
 */
package dbx.weltavan.v9.payment.settings.model

import dbx.weltavan.v9.base.model.api_object.CreditCardPromObj

data class PromotionItemUiModel(val creditCardPromObj: CreditCardPromObj)
