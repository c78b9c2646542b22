/*
 * Turns a MixpanelInvoiceType integer code into its Chinese label for Mixpanel; for example, 2
 * gives 個人, while -1 and any unmatched code give an empty string.
 */
@file:JvmName("MixpanelInvoiceTypeKt")

package dbx.weltavan.v9.analytics.mixpanel.model

/** 依照 Mixpanel 定義，轉換對應的資料結構為字串 */
fun getInvoiceTypeToString(invoiceType: Int): String {
    return when(invoiceType) {
        MixpanelInvoiceType.DONATE.value-> "捐贈"
        MixpanelInvoiceType.CLOUD_INVOICE.value -> "載具"
        MixpanelInvoiceType.PERSONAL.value -> "個人"
        MixpanelInvoiceType.BUSINESS.value -> "企業"
        MixpanelInvoiceType.UNKNOWN.value -> ""
        else -> ""
    }
}
