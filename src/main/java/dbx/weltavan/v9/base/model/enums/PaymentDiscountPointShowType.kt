/*
 * Lists three display modes, which carry no explicit code, unlike the other enums here.
 */
package dbx.weltavan.v9.base.model.enums

enum class PaymentDiscountPointShowType {
    T_POINT,
    ALL_OPEN,
    ALL_CLOSE
}
