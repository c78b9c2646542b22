/*
 * Holds the query parameters of one postback. The Gson @SerializedName names and the @Query names
 * in IChannelsApi share the same key constants, so the two sets of names stay matched.
 */
package dbx.weltavan.v9.marketing.ichannels

import com.google.gson.annotations.SerializedName

import java.io.Serializable

const val GID_KEY = "gid"
const val MCODE_KEY = "mcode"
const val BID_KEY = "bid"
const val OID_KEY = "oid"
const val DATE_KEY = "date"
const val GNO_KEY = "gno"
const val GNAME_KEY = "gname"

private val MCODE = "YOUR_ICHANNELS_MCODE"
private val BID = "YOUR_ICHANNELS_BID"
private val GNO = "0"

data class IChannelsRequest(
    @SerializedName(GID_KEY) var gid: String,
    @SerializedName(OID_KEY) var oid: String,
    @SerializedName(DATE_KEY) var date: String,
    @SerializedName(GNAME_KEY) var gname: String,
    @SerializedName(MCODE_KEY) val mcode: String = MCODE,
    @SerializedName(BID_KEY) val bid: String = BID,
    @SerializedName(GNO_KEY) val gno: String = GNO
) : Serializable
