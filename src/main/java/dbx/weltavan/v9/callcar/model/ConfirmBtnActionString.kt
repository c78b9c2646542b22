/*
 * Maps each confirm-button action constant to its exact string value.
 */
package dbx.weltavan.v9.callcar.model

enum class ConfirmBtnActionString(val value: String) {
    JOBSVC_0("JobSvc_0"),
    JOBSVC_1("JobSvc_1"),
    JOBSVC_2("JobSvc_2"),
    JOBSVC_3("JobSvc_3"),
    JOBSVC_4("JobSvc_4"),

    JOBSVC_101("JobSvc_101"),
}
