/*
 * Wraps a UserLoginViewModel as a (String) -> Unit that passes each string to updatePhoneNumber.
 */
package dbx.weltavan.v9.login.userlogin

private class UpdatePhoneNumberFunction(private var receiver: UserLoginViewModel)
    : (String) -> Unit {
   override fun invoke(p0: String) {
       receiver.updatePhoneNumber(p0)
   }
}
