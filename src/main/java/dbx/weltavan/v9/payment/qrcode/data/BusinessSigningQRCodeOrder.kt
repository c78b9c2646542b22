/*
 * Turns a scanned QR text into a signed order request for a business signing payment. The public
 * entry reads the account from stored preferences, gets a device UUID and the last known location,
 * and passes them to the private builder. That builder either decodes a Base64 JSON payload that
 * follows a URL prefix or signs the raw text directly. Both paths sign through getMD5String, keyed
 * by the device UUID and including the account.
 */
package dbx.weltavan.v9.payment.qrcode.data

import android.content.Context
import android.location.LocationManager
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.SigningObj
import dbx.weltavan.v9.base.model.api_request.CreateOrderRequest
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.util.SigningUtil
import dbx.weltavan.v9.base.util.UuidUtil
import dbx.weltavan.v9.car.manager.LocationManagerHelper
import java.net.URLEncoder

/**
 * Prefix that marks a URL-style signing QR; the Base64 payload follows it after a "?".
 */
val QR_CODE_SIGNNING_FORMAT = "https://www.fleet.example/"

class BusinessSigningQRCodeOrder {
    private val UTF_8 = "UTF-8"
    private val BIG_5 = "Big5"
    var isUnitTest = false

    fun createSigningOrder(context: Context, ciphertext: String?, companyID: String): CreateOrderRequest? {
        val ciphertextObj = CreateOrderRequest()

        // native data
        val account = getAccount()
        val deviceUUID = UuidUtil.getUUID()
        ciphertextObj.cpn = account
        ciphertextObj.rd = deviceUUID
        ciphertextObj.uuid = deviceUUID
        ciphertextObj.companyID = companyID

        // location
        val latlng = getLatLng(context)
        ciphertextObj.appEndLocLongitude = latlng.second
        ciphertextObj.appEndLocLatitude = latlng.first
        return createSigningOrder(account, deviceUUID, latlng, ciphertext, companyID)
    }

    /**
     * Returns null for null or empty text and for any exception while decoding or parsing a
     * prefixed payload. A prefixed text whose payload decodes to an empty string yields a request
     * with only the device, company and location fields. A parsed payload adds cs2 and the
     * URL-encoded full text as pc, and any other text gets cs and the raw text as pc.
     */
    private fun createSigningOrder(account: String?,
                                   deviceUUID: String,
                                   latlng: Pair<String, String>,
                                   ciphertext: String?,
                                   companyID: String): CreateOrderRequest? {
        val ciphertextObj = CreateOrderRequest()
        ciphertextObj.cpn = account
        ciphertextObj.rd = deviceUUID
        ciphertextObj.uuid = deviceUUID
        ciphertextObj.companyID = companyID

        ciphertextObj.appEndLocLongitude = latlng.second
        ciphertextObj.appEndLocLatitude = latlng.first

        return if (ciphertext.isNullOrEmpty()) {
            null
        } else {
            if (ciphertext.startsWith(QR_CODE_SIGNNING_FORMAT)) {
                // Base64 payload that follows the "<format>?" prefix
                val encodedData = ciphertext.replaceFirst("$QR_CODE_SIGNNING_FORMAT?", "")
                try {
                    val urlEncodedCiphertext: String = URLEncoder.encode(ciphertext, UTF_8)
                    // The decoded bytes are read as Big5 text, not UTF-8; a malformed Base64
                    // string throws and ends in the catch below.
                    val secret = String(Base64.decode(encodedData, Base64.NO_WRAP), charset(BIG_5))
                    return if (secret.isEmpty()) {
                        ciphertextObj
                    } else {
                        val wayPayObj = Gson().fromJson(secret, WayPayObj::class.java)
                        // Signs the team number, payment and account joined together; a null field
                        // becomes the text "null", so a null payment with team number T1 signs
                        // "T1null" followed by the account.
                        ciphertextObj.cs2 = getMD5String(deviceUUID, wayPayObj.team_number + wayPayObj.payment + account)
                        ciphertextObj.pc = urlEncodedCiphertext
                        ciphertextObj
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                null
            } else {
                // Plain text is signed as it is with the account appended, and the result goes
                // into cs rather than cs2.
                ciphertextObj.cs = getMD5String(deviceUUID, ciphertext + account)
                ciphertextObj.pc = ciphertext
                ciphertextObj
            }
        }
    }

    /**
     * Joins uuid and content with "@@", appends a fixed salt and returns SigningUtil.MD5 of the
     * result, so any change to the separator or order changes every signature.
     */
    private fun getMD5String(uuid: String, content: String): String {
        return SigningUtil.MD5("$uuid@@${content}<signing-salt>")
    }

    companion object {
        /**
         * Chooses between the last known GPS and network fixes: the network fix replaces the GPS
         * one whenever isBetterLocation reports that the GPS fix is not better. The pair is
         * (latitude, longitude) as strings, and a null fix gives the text "null" for both.
         */
        fun getLatLng(context: Context): Pair<String, String> {
            var location = LocationManagerHelper.getLastKnownLocation(context,
                    LocationManager.GPS_PROVIDER)
            val location_n = LocationManagerHelper.getLastKnownLocation(context,
                    LocationManager.NETWORK_PROVIDER)
            if (!LocationManagerHelper.isBetterLocation(location, location_n))
                location = location_n
            return Pair(location?.latitude.toString(),
                    location?.longitude.toString())
        }

        /**
         * True only when the stored SIGNING_ACCOUNT_DATA JSON parses to a SigningObj whose
         * isSigningAccount flag is set; missing data makes Gson return null, which gives false.
         */
        fun isTaiwanSigning(): Boolean {
            val type = object : TypeToken<SigningObj>() {
            }.type
            val rawData = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.SIGNING_ACCOUNT_DATA, PreferenceDataStoreType.LOCAL)
            val schemaAccount: SigningObj? = Gson().fromJson(rawData, type)

            return schemaAccount != null && schemaAccount.isSigningAccount
        }

        /**
         * Signing accounts read the decrypted ACCOUNT value, which defaults to null; all others
         * read SIGNING_EMPLOYEE_ID.
         */
        fun getAccount(): String? {
            return if (isTaiwanSigning()) {
                // the account is stored encrypted
                PreferenceDataStoreManager.getDecrypted<String?>(PreferenceDataStoreKey.ACCOUNT, null,
                        PreferenceDataStoreType.LOCAL)
            } else {
                PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.SIGNING_EMPLOYEE_ID)
            }
        }
    }
}
