/*
 * Adapts RegisterViewModel.updateFirstName into a (String) -> Unit callback.
 */
package dbx.weltavan.v9.login.register

private class UpdateFirstNameRef(private val receiver: RegisterViewModel) : (String) -> Unit {
    override fun invoke(p1: String) { receiver.updateFirstName(p1) }
}
