package dbx.weltavan.v9.payment.views

import android.content.Context
import android.util.AttributeSet
import com.journeyapps.barcodescanner.BarcodeView

/** The camera preview of the QR code scanner's layout (pay_qrcode_barcode_view), beside [PayQRCodeViewfinderView]. */
class PayQRCodeBarcodePreview(context: Context, attr: AttributeSet?) : BarcodeView(context, attr)
