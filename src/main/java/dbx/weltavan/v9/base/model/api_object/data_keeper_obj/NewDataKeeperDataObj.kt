/*
 * Mutable container that gathers several of the sibling model classes and lookup lists into one
 * object, including cost info, device info, option lists and cancel reasons. Unlike several of the
 * types it holds, it is not Serializable. Most list fields default to null, while the three
 * cancel-reason lists default to empty, so callers must check the two kinds differently.
 */
package dbx.weltavan.v9.base.model.api_object.data_keeper_obj

import dbx.weltavan.v9.base.model.api_object.CreditCardPromObj
import dbx.weltavan.v9.base.model.api_object.JobCancelReasonObj
import dbx.weltavan.v9.base.model.api_object.SpecOrderDescInfoObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.api_object.TikSiteObj
import dbx.weltavan.v9.base.model.api_object.TikSysValObj
import dbx.weltavan.v9.base.model.api_object.erl_info_obj.ERLInfoObj

class NewDataKeeperDataObj {
    var TikSysVal: List<TikSysValObj>? = null

    var TikPriority: TicketObj? = null

    var EvaluateRateLabels: ERLInfoObj? = null

    var VIPLvSite: String? = null

    var LoginPhoneAuth: Boolean? = null

    var creditCardBannerObj: CreditCardBannerObj? = null

    var ECCcOption: ECCcOptionObj? = null

    var creditCardPromObjList: List<CreditCardPromObj>? = null

    /**
     * Its non-null default makes a missing list read as empty rather than null; the next two
     * fields behave the same way.
     */
    var JobCancelReason1: List<JobCancelReasonObj> = arrayListOf()

    var JobCancelReason2: List<JobCancelReasonObj> = arrayListOf()

    var JobCancelReason3: List<JobCancelReasonObj> = arrayListOf()

    var LBSSite: String? = null

    var DDChargeMemo: String? = null

    var DDChargeInfo: DDCostInfoObj? = null

    var deviceInfoObj: DeviceInfoObj? = null

    var tikSiteObj: TikSiteObj? = null

    var DDContract: Boolean? = null

    var ExCarTypeInfoList: List<ExCarTypeInfoObj>? = null

    var SpecOrderDescInfo: List<SpecOrderDescInfoObj>? = null

    /**
     * Kept as a raw string; nothing here parses or validates its format.
     */
    var ServerDateTime: String? = null
}
