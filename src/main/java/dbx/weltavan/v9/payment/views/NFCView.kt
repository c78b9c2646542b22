/*
 * Shows an NFC icon that reflects whether NFC reading is available and, on tap, explains the
 * current NFC state in a dialog. initNFC builds an NFCRead bound to the host Activity only when
 * the feature is enabled, and passes each code it reads to the caller's callback. The icon is on
 * only when NFCRead reports NFC_ENABLE. pause and resolveIntent forward to that NFCRead only while
 * it exists and reports NFC_ENABLE. The binding is inflated in onFinishInflate, so initNFC and
 * setClickNFCListener must run after inflation, or the lateinit binding throws.
 */
package dbx.weltavan.v9.payment.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import dbx.weltavan.R
import dbx.weltavan.databinding.ViewNfcLayoutBinding
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder

class NFCView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private lateinit var binding: ViewNfcLayoutBinding
    private var nfcRead: NFCRead? = null
    private var alertDialogBuilder: AlertDialogBuilder? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        initLayout(context)
    }

    private fun initLayout(context: Context) {
        binding = ViewNfcLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setClickNFCListener(isEnableNFC: Boolean) {
        binding.imgNfc.setOnClickListener { nfcBut ->
            if (nfcRead != null) {
                showNfcHintDialog(nfcBut.context, isEnableNFC, nfcRead!!.nfcStatus)
            }
        }
    }

    fun initNFC(isEnableNFC: Boolean, createOrderCallBack: (String) -> Unit) {
        // Without an Activity context nothing is set up: the icon image stays unchanged and no
        // click listener is attached.
        if (context !is Activity) return
        val activity = context as Activity
        if (isEnableNFC) {
            // Each code delivered through NFCRead.NFCP2PRead.getData is passed unchanged to
            // createOrderCallBack.
            nfcRead = NFCRead(activity, object : NFCRead.NFCP2PRead {
                override fun getData(nfcCode: String) {
                    createOrderCallBack(nfcCode)
                }
            })
            if (nfcRead!!.nfcStatus != NFCRead.NfcStatus.NFC_ENABLE) {
                binding.imgNfc.setImageResource(R.mipmap.icon_nfc_off)
            } else {
                binding.imgNfc.setImageResource(R.mipmap.icon_nfc_on)
            }
        } else {
            binding.imgNfc.setImageResource(R.mipmap.icon_nfc_off)
        }
        setClickNFCListener(isEnableNFC)
    }

    fun pause() {
        if (nfcRead != null && nfcRead!!.nfcStatus == NFCRead.NfcStatus.NFC_ENABLE) {
            nfcRead!!.disableNfc()
        }
    }

    fun resolveIntent(intent: Intent) {
        if (nfcRead != null && nfcRead!!.nfcStatus == NFCRead.NfcStatus.NFC_ENABLE) {
            nfcRead!!.resolveIntent(intent)
        }
    }

    private fun showNfcHintDialog(context: Context, isEnableNFC: Boolean, nfcStatus: NFCRead.NfcStatus) {
        // The feature-disabled message takes priority over the device's NFC status.
        if (!isEnableNFC) {
            showOneButtonPopupDialog(R.string.signing_nfc_status_company_not_have)
            return
        }
        when (nfcStatus) {
            NFCRead.NfcStatus.NFC_ENABLE -> showOneButtonPopupDialog(R.string.signing_nfc_status_open)
            NFCRead.NfcStatus.NOT_HAVE_NFC -> showOneButtonPopupDialog(R.string.signing_nfc_status_not_have)
            NFCRead.NfcStatus.NFC_DIS_ENABLE ->                 //請開啟NFC
                showTwoButtonPopupDialog()
        }
    }

    private fun showTwoButtonPopupDialog() {
        alertDialogBuilder = AlertDialogBuilder()
        val context = context
        // findFragment needs this view to sit inside a Fragment's view hierarchy and throws
        // otherwise; the dialog is shown through that fragment's parent FragmentManager, and its
        // first button opens the system NFC settings screen.
        alertDialogBuilder?.showTwoButtonPopupDialog(
            context,
            findFragment<Fragment>().parentFragmentManager,
            context.getString(R.string.callCarNotify_alertTitle_notify), context.getString(R.string.signing_nfc_status_not_open),
            false, context.getString(R.string.common_title_setting),
            context.getString(R.string.alert_button_cancel),
            {
                val uri = Intent(Settings.ACTION_NFC_SETTINGS)
                context.startActivity(uri)
            },
            null,
            null
        )
    }

    private fun showOneButtonPopupDialog(@StringRes textId: Int) {
        alertDialogBuilder = AlertDialogBuilder()
        val context = context
        alertDialogBuilder?.showOneButtonPopupDialog(
            context,
            findFragment<Fragment>().parentFragmentManager,
            context.getString(R.string.callCarNotify_alertTitle_notify),
            context.getString(textId),
            context.getString(R.string.alert_button_confirm),
            true,
            null,
            null
        )
    }
}
