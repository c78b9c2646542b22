/*
 * Copies the API library's card object into this package's card class of the same simple name.
 */
package dbx.weltavan.v9.base.model.api_object

fun com.weltavan.appapi.data.models.ncpm.obj.NCPMCreditCardObj.to55688NCPMCreditCardObj(): dbx.weltavan.v9.base.model.api_object.NCPMCreditCardObj {
    // Arguments are positional, so their order must match this constructor's parameter order.
    return dbx.weltavan.v9.base.model.api_object.NCPMCreditCardObj(
        this.ct,
        this.default,
        this.creditType,
        this.specCard,
        this.invalidCard,
        this.cardImage,
        this.bankCode
    )
}
