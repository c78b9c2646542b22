/*
 * Carries the tickets preselected in a dispatch query, matched by tid, and the pay info sent with
 * ticket list requests.
 */
package dbx.weltavan.v9.payment.discount.model

import dbx.weltavan.v9.base.model.api_object.TikUseInfoObj
import dbx.weltavan.v9.base.network.helper.tiklist.TikListApiContract

data class CarTicketDispatchQueryModel(
  val selectTicketObjsByDispatchQuery: List<TikUseInfoObj>?,
  var tikListApiRequestPayInfo: TikListApiContract.TikListApiRequestPayInfo?
)
