/*
 * Converts the appapi package's NCPMObj into this package's NCPMObj.
 */
package dbx.weltavan.v9.base.model.api_object

fun com.weltavan.appapi.data.models.ncpm.obj.NCPMObj.to55688NCPMObj(): dbx.weltavan.v9.base.model.api_object.NCPMObj {
    // Arguments are positional and must follow constructor order; null content stays null.
    return dbx.weltavan.v9.base.model.api_object.NCPMObj(
        paymentID,
        payType,
        customName,
        displayText,
        expired,
        content?.to55688NCPMCreditCardObj(),
        icon,
        offerDesc,
        rebind,
        lastFourNumber
    )
}
