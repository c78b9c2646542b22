/*
 * Values run 0 to 15 in declaration order, so each equals its ordinal; inserting an entry in the
 * middle would break this.
 */
package dbx.weltavan.v9.base.model.enums

enum class DispatchType(val value: Int){
    ORDER(0),
    GET_IN(1),
    QUERY(2),
    CANCEL(3),
    VOIP(4),
    MESSAGE_APP(5),
    QUOTATION(6),
    APPAPI(7),
    DRIVER_INFO(8),
    PAYMENT(9),
    NONE(10),
    E_FARE(11),
    MESSAGE_IVE(12),
    SETTINGS(13),
    SUPER_APP(14),
    CHAT(15)
    ;


}
