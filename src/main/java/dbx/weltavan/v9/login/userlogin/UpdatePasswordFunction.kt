/*
 * Wraps a UserLoginViewModel as a (String) -> Unit that passes each string to updatePassword.
 */
package dbx.weltavan.v9.login.userlogin

private class UpdatePasswordFunction(private var receiver: UserLoginViewModel)
    : (String) -> Unit {
   override fun invoke(p0: String) {
       receiver.updatePassword(p0)
   }
}
