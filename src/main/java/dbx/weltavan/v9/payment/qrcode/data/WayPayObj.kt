/*
 * Holds the fields that Gson fills from a decoded QR JSON payload; every field is nullable.
 */
package dbx.weltavan.v9.payment.qrcode.data

import java.io.Serializable

class WayPayObj : Serializable {
    var sn: String? = null
    var payment: String? = null
    var team_number: String? = null
    var mission: String? = null
    var uuid: String? = null
}
