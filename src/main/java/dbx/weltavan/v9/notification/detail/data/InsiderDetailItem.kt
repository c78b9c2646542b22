/*
 * Wraps one Insider push message as an item for the notification detail list.
 */
package dbx.weltavan.v9.notification.detail.data

import dbx.weltavan.v9.notification.model.insider.InsiderMsg

data class InsiderDetailItem(
    val insiderMsg: InsiderMsg
) : BaseTypeItem()
