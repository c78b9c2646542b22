/*
 * Wraps the NfcAdapter for one activity so NDEF text tags can be read while that activity is in
 * front. The constructor checks that NFC exists and is on, builds a single-top PendingIntent back
 * to the same activity and an NDEF filter for any MIME type. It then parses the launching intent
 * and turns on foreground dispatch. resolveIntent joins the text of every text record and passes
 * it to the NFCP2PRead callback. The host pairs enableNfc and disableNfc with its resume and
 * pause, and passes each new intent to resolveIntent.
 */
package dbx.weltavan.models;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.tech.NfcF;
import android.os.Parcelable;

import java.util.Arrays;

public class NFCRead {
    Activity activity = null;
    Context context = null;
    NFCP2PRead callback = null;

    private NfcAdapter mNfcAdapter;
    private PendingIntent mPendingIntent;
    private IntentFilter[] mIntentFilters;
    private String[][] mNFCTechLists;

    public enum NfcStatus {
        NFC_ENABLE, //NFC可使用
        NOT_HAVE_NFC,//沒有NFC設備
        NFC_DIS_ENABLE,//NFC設備未開啟
    }

    public NFCRead(Activity activity, NFCP2PRead _callback) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        callback = _callback;
        // Both catches print and swallow the failure, so these errors never leave the constructor;
        // fields not yet assigned at that point stay null.
        try {
            mNfcAdapter = NfcAdapter.getDefaultAdapter(context);
            //檢查NfcStatus
            if (this.getNfcStatus() != NfcStatus.NFC_ENABLE) {
                // When NFC is absent or off, nothing below is set up; enableNfc and disableNfc
                // recheck the status, so they do nothing in that state.
                return;
            }
            mNfcAdapter.setNdefPushMessage(null, activity); // 讓Android Beam不作用
            // Single top delivers a tag scan to the running activity instance instead of starting
            // a new one, which is why new intents must be handed to resolveIntent.
            mPendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);//建立PendingIntent
            IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);//建立IntentFilter
            IntentFilter techDetected = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
            IntentFilter tagDetected = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);
            ndef.addDataType("*/*");//設定要篩選的資料型態、這裡設定才能夠接收到NFC中記錄的資料
            mIntentFilters = new IntentFilter[]{ndef};
            //取得用於啟動此Activity之Intent內包含的資料內容
            resolveIntent(activity.getIntent());
            //列出使用的設備格式
            mNFCTechLists = new String[][]{new String[]{NfcF.class.getName()}};
            enableNfc();
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface NFCP2PRead {
        public abstract void getData(String data_str);
    }

    //檢查NFC是否可使用	取得目前NFC的狀態
    public NfcStatus getNfcStatus() {
        // The null check must come first, because isEnabled cannot be called without an adapter.
        if (mNfcAdapter == null) {
            return NfcStatus.NOT_HAVE_NFC;
        } else if (!mNfcAdapter.isEnabled()) {
            return NfcStatus.NFC_DIS_ENABLE;
        } else {
            return NfcStatus.NFC_ENABLE;
        }
    }

    /**
     * 取得用於啟動此Activity之Intent內包含的資料內容
     */
    public void resolveIntent(Intent intent) {
        Parcelable[] rawMsgs = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        String data_str = "";
        // With no NDEF extra there is no callback at all; messages that hold no text records still
        // call back, with an empty string.
        if (rawMsgs != null) {
            try {
                for (int i = 0; i < rawMsgs.length; i++) {
                    NdefMessage ndefMessage = (NdefMessage) rawMsgs[i]; //ndefMessage 取得訊息內容
                    NdefRecord[] ndefRecord = ndefMessage.getRecords(); //ndefRecord 取得訊息內文
                    for (int j = 0; j < ndefRecord.length; j++) {
                        /*判斷RecordType 與 RTD_TEXT*/
                        if (ndefRecord[j].getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(ndefRecord[j].getType(), NdefRecord.RTD_TEXT)) {
                            byte[] payload = ndefRecord[j].getPayload();//取得位元資料
                            // Example: payload 02 'e' 'n' 'H' 'i' gives a length of 2, so the text
                            // starts at index 3 and runs 5 - 2 - 1 = 2 bytes, yielding "Hi".
                            int languageCodeLength = payload[0] & 0077;//Payload的第1個Byte的低6位元，表示語言字串長度
                            data_str += new String(payload, languageCodeLength + 1, payload.length - languageCodeLength - 1, "UTF-8");//文字內容接在語言字串之後
                        }
                    }
                }
                // The callback runs once with all records' text joined in order; an exception
                // while parsing skips it entirely.
                if(callback != null){
                    callback.getData(data_str);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void enableNfc() {
        if (getNfcStatus() == NfcStatus.NFC_ENABLE) {
            mNfcAdapter.enableForegroundDispatch(activity, mPendingIntent, mIntentFilters, mNFCTechLists);
        }
    }

    public void disableNfc() {
        if (getNfcStatus() == NfcStatus.NFC_ENABLE) {
            mNfcAdapter.disableForegroundDispatch(activity);
        }
    }
}
