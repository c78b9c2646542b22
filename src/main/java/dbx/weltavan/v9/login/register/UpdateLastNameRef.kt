/*
 * Adapts RegisterViewModel.updateLastName into a (String) -> Unit callback.
 */
package dbx.weltavan.v9.login.register

private class UpdateLastNameRef(private val receiver: RegisterViewModel) : (String) -> Unit {
    override fun invoke(p1: String) { receiver.updateLastName(p1) }
}
