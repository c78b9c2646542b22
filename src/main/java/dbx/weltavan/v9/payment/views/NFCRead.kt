/*
 * Reads NDEF text from NFC tags through foreground dispatch for one activity and hands the text to
 * a callback. The initializer looks up the default adapter. Only if NFC is on, it builds a pending
 * intent back to the same activity, sets the filters and tech lists, parses the activity's current
 * intent and starts dispatch. The activity must pass tag intents it receives later to
 * resolveIntent itself.
 */
package dbx.weltavan.v9.payment.views

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.tech.NfcF
import android.os.Build

import java.util.Arrays

import kotlin.text.Charsets

class NFCRead constructor(
    var activity: Activity,
    var callback: NFCP2PRead?
) {
    var context: Context = activity.applicationContext
    private var mNfcAdapter: NfcAdapter? = null
    private var mPendingIntent: PendingIntent? = null
    private var mIntentFilters: Array<IntentFilter>? = null
    private var mNFCTechLists: Array<Array<String?>>? = null


    /**
     * NOT_HAVE_NFC means there is no adapter; NFC_DIS_ENABLE means the adapter is switched off.
     */
    enum class NfcStatus {
        NFC_ENABLE, NOT_HAVE_NFC, NFC_DIS_ENABLE
    }

    interface NFCP2PRead {
        fun getData(data: String)
    }

    init {
        try {
            mNfcAdapter = NfcAdapter.getDefaultAdapter(context)
            if (nfcStatus == NfcStatus.NFC_ENABLE) {
                // SINGLE_TOP delivers tag intents to the running activity instead of starting a
                // new one. FLAG_MUTABLE is needed on Android 12 and later so the system can add tag extras.
                mPendingIntent = PendingIntent.getActivity(
                    context,
                    0,
                    Intent(
                        context,
                        (activity as Activity).javaClass
                    ).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
                )
                val ndef = IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED)

                val filters = arrayOf(ndef, IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED),
                    IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED))
                // Matches NDEF messages of any MIME type.
                ndef.addDataType("*/*")

                mIntentFilters = filters
                mIntentFilters = arrayOf(ndef)

                val intent: Intent = (activity as Activity).intent!!
                resolveIntent(intent)

                //you must specify the tag types you want to handle
                mNFCTechLists = arrayOf(arrayOf<String?>(NfcF::class.java.name))

                enableNfc()
            }
        } catch (e: NoClassDefFoundError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    //查詢nfc狀態
    //Check NFC Status
    val nfcStatus: NfcStatus
        get() = if (mNfcAdapter == null) {
            NfcStatus.NOT_HAVE_NFC
        } else if (!mNfcAdapter!!.isEnabled) {
            NfcStatus.NFC_DIS_ENABLE
        } else {
            NfcStatus.NFC_ENABLE
        }

    /**
     * Concatenates, with no separator, the payload text of every well-known Text record across all
     * NDEF messages. Other record types are skipped. The callback runs once for each intent that
     * carries NDEF messages, even if no record matched.
     */
    fun resolveIntent(intent: Intent) {
        val rawMsgs = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)

        if (rawMsgs != null) {
            try {
                var data = ""
                for (i in rawMsgs.indices) {
                    val records = (rawMsgs[i] as NdefMessage).records
                    for (r in records.indices) {
                        if (records[r].tnf == NdefRecord.TNF_WELL_KNOWN
                            && Arrays.equals(records[r].type, NdefRecord.RTD_TEXT)
                        ) {
                            val buffer = records[r].payload
                            // The low 6 bits of the status byte hold the language code length
                            val languageCode: Int = buffer[0].toInt() and 0x3F
                            // Skips the status byte and the language code. For example, a status
                            // of 0x02 means two language bytes, so the text starts at index 3 and
                            // spans size minus 3 bytes.
                            data += String(
                                buffer, languageCode + 1,
                                buffer.size - languageCode - 1, Charsets.UTF_8
                            )
                        }
                    }
                }
                callback?.getData(data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //開始讀取NFC
    // Start read NFC
    fun enableNfc() {
        // Uses the pending intent, filters and tech lists stored by the initializer. Android
        // accepts this call only while the activity is in the foreground.
        if (nfcStatus == NfcStatus.NFC_ENABLE) {
            if (mNfcAdapter != null) {
                mNfcAdapter!!.enableForegroundDispatch(
                    activity,
                    mPendingIntent,
                    mIntentFilters,
                    mNFCTechLists
                )
            }
        }
    }

    fun disableNfc() {
        if (nfcStatus == NfcStatus.NFC_ENABLE) {
            if (mNfcAdapter != null) {
                mNfcAdapter!!.disableForegroundDispatch(activity)
            }
        }
    }
}
