/*
 * Sends registration postbacks from a customer's stored ids. The affiliate postback needs only
 * cid, while the ichannels postback needs both cid and cAliasId.
 */
package dbx.weltavan.v9.marketing

import dbx.weltavan.v9.base.model.base.CustomerInfo
import dbx.weltavan.v9.marketing.affiliate.AffiliateManager
import dbx.weltavan.v9.marketing.ichannels.IChannelsManager

object MarketingManager {

    fun sendRegisterPostBack(info: CustomerInfo) {

        val clickId = info.cid
        val gId = info.cAliasId

        if(clickId != null) {
            AffiliateManager.sendRegisterClickIdPostBack(clickId.toInt())
        }

        if(clickId != null && gId != null) {
            IChannelsManager.sendRegisterGIdPostBack(clickId.toInt().toString(), gId.toLong().toString())
        }
    }
}
