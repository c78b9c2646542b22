/*
 * Adapts RegisterViewModel.updateBirthday into a (String) -> Unit callback.
 */
package dbx.weltavan.v9.login.register

private class UpdateBirthdayRef(private val receiver: RegisterViewModel) : (String) -> Unit {
    override fun invoke(p1: String) { receiver.updateBirthday(p1) }
}
