/*
 * Holds two expense report paths in a plain object, AppApi/ExpenseReport/Providers and
 * AppApi/ExpenseReport/UploadTrip, both built from the shared prefix.
 */
package dbx.weltavan.v9.base.network.path

object ExpenseReportApiPath {
    private const val EXPENSE_REPORT = "/ExpenseReport"
    private const val PROVIDERS = "/Providers"
    private const val UPLOAD_TRIP = "/UploadTrip"

    const val EXPENSE_REPORT_PROVIDERS = AppApiPath.APP_API + EXPENSE_REPORT + PROVIDERS
    const val EXPENSE_REPORT_UPLOAD_TRIP = AppApiPath.APP_API + EXPENSE_REPORT + UPLOAD_TRIP
}
