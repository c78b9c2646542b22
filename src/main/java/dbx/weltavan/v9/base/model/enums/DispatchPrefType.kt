/*
 * Has no backing value, so entries are identified only by name or ordinal.
 */
package dbx.weltavan.v9.base.model.enums

enum class DispatchPrefType {
    None,
    Order,
    Query,
    Cancel,
    GetIn,
    EFare,
    MsgIVE,
    Paymnt,
    Settings,
    DriInfo,
    AppApi,
    Quotation,
    MsgAPP


}
