/*
 * Upload outcomes for business expense analytics; each constant's string value is what gets sent
 * as the event value.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.analytics

enum class BusinessExpenseUploadStatus(val value: String) {

    SUCCESS("成功"),
    FAILED("失敗"),
    ALREADY_UPLOADED("已上傳過")


}
