/*
 * Serializable record of device, app and account details. Every field is nullable and starts null,
 * so readers must handle unset values.
 */
package dbx.weltavan.v9.base.model.api_object.data_keeper_obj

import java.io.Serializable

class DeviceInfoObj : Serializable {
    var IMEI: String? = null

    var Token: String? = null

    var Appversion: String? = null

    var Osversion: String? = null

    var BrandInfo: String? = null

    var Phone: String? = null

    var ADID: String? = null

    var IsEnable: Boolean? = null

    var CarID: String? = null

    var Platform: Int? = null
}
