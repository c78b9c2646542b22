/*
 * Turns a scanned QR text into a credit card payment launch request. Texts that start with the
 * first prefix, or contain the second anywhere, go to the Base64 JSON parser along with the
 * matching prefix. Anything else is treated as a semicolon-separated list. Null, empty or
 * unparseable input always yields null.
 */
package dbx.weltavan.v9.payment.qrcode.data

import android.util.Base64
import com.google.gson.Gson
import dbx.weltavan.v9.base.model.api_request.QrCodePayLaunchRequest
import java.nio.charset.StandardCharsets

const val QR_CODE_FORMAT_1 = "https://www.fleet.example/?"
const val QR_CODE_FORMAT_2 = "shortcode.example/coupon/"

class CreditCardQRCodeOrder {
    var isUnitTest = false

    fun createQRCodePayObj(ciphertext: String?): QrCodePayLaunchRequest? {
        return if (ciphertext.isNullOrEmpty()) {
            null
        } else {
            // FORMAT_1 must start the text while FORMAT_2 may appear anywhere, and FORMAT_1 is
            // used when both match.
            if (ciphertext.startsWith(QR_CODE_FORMAT_1) ||
                    ciphertext.contains(QR_CODE_FORMAT_2))
                parseJsonWayPayObjToQRCodePayObject(ciphertext,
                        if (ciphertext.startsWith(QR_CODE_FORMAT_1)) QR_CODE_FORMAT_1 else QR_CODE_FORMAT_2)
            else
                splitQRArrayToQRCodePayObject(ciphertext)
        }
    }

    /**
     * Parses a QR text of the form "amount;iveno;transactionNo".
     */
    private fun splitQRArrayToQRCodePayObject(ciphertext: String): QrCodePayLaunchRequest? {
        val regex = Regex(";")
        // For example, "100;A1;T9" gives payAmt 100, iveno A1 and transactionNo T9; "abc;A1;T9"
        // returns null at the amount, and two or four fields also return null.
        val revList = regex.split(ciphertext, 0).toTypedArray()
        if (revList.size == 3) {
            val qrCodePayObj = QrCodePayLaunchRequest()
            qrCodePayObj.payAmt = revList[0].toIntOrNull() ?: return null
            qrCodePayObj.iveno = revList[1]
            qrCodePayObj.transactionNo = revList[2]
            return qrCodePayObj
        }
        return null
    }

    /**
     * Decodes the Base64 JSON payload after the QR code prefix into a WayPayObj.
     */
    private fun parseJsonWayPayObjToQRCodePayObject(ciphertext: String, QRCODE_FORMAT: String): QrCodePayLaunchRequest? {
        try {
            // For FORMAT_2, everything after its first occurrence is taken, so any text before the
            // marker is ignored.
            val decodeText = ciphertext.substringAfter(QRCODE_FORMAT)
            val decodeMission = Base64.decode(decodeText, Base64.DEFAULT)
            val wayPayObjString = String(decodeMission, StandardCharsets.UTF_8)
            // An empty decoded string skips the block and falls through to the null return.
            if (wayPayObjString.isEmpty()) {
                // not way pay signature
            } else {
                val wayPayObj = Gson().fromJson(wayPayObjString, WayPayObj::class.java)
                val qrCodePayObj = QrCodePayLaunchRequest()
                // A null or non-numeric payment throws here and is caught below, so the method
                // returns null.
                qrCodePayObj.payAmt = Integer.valueOf(wayPayObj.payment)
                qrCodePayObj.iveno = wayPayObj.team_number
                qrCodePayObj.qrOrderNo = wayPayObj.sn

                val mission = wayPayObj.mission
                // A missing mission becomes an empty job ID rather than null.
                qrCodePayObj.jobID = if (mission.isNullOrEmpty()) "" else mission
                return qrCodePayObj
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }
}
