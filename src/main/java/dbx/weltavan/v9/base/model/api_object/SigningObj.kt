/*
 * Holds a signing-account flag and an error code, defaulting to false and 0.
 */
package dbx.weltavan.v9.base.model.api_object

class SigningObj {
    var isSigningAccount = false
    var signingErrorCode = 0
}
