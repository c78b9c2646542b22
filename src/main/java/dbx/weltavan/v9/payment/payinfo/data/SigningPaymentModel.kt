package dbx.weltavan.v9.payment.payinfo.data

import dbx.weltavan.v9.base.model.api_object.NoteReasonType

import java.io.Serializable

/**
 * Java serialization of this model succeeds only if NoteReasonType is serializable too.
 */
data class SigningPaymentModel(
    var reason: String?,
    var noteReasonType: NoteReasonType
): Serializable {
}
