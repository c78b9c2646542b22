/*
 * Names the IsTaxiAvailable codes: 0 allows hailing, -1 does not.
 */
package dbx.weltavan.v9.base.model.api_object

enum class ArrearsTaxiAvailableEnum(val value:Int){
    ALLOW_TAXI(0),
    NOT_ALLOW_TAXI(-1)
}
