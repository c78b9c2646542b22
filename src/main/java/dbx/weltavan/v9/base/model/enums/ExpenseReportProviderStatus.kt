/*
 * Integer status telling whether any expense report service is connected.
 */
package dbx.weltavan.v9.base.model.enums

enum class ExpenseReportProviderStatus(val value: Int) {
    /**
     * 出差尚未綁定過任何的費用報告服務
     */
    NOT_CONNECTED(0),

    /**
     * 出差已綁定過任一服務致少一種
     */
    CONNECTED(1)
}
