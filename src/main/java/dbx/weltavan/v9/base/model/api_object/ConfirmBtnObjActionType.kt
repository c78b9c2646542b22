/*
 * Each constant carries its wire string, which can differ in case: JOB_SVC is JobSvc.
 */
package dbx.weltavan.v9.base.model.api_object

enum class ConfirmBtnObjActionType(val value: String) {
    BACK("BACK"),
    JOB_SVC("JobSvc"),
    TIP("Tip")
}
