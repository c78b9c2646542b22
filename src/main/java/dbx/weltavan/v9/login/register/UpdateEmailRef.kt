/*
 * Adapts RegisterViewModel.updateEmail into a (String) -> Unit callback.
 */
package dbx.weltavan.v9.login.register

private class UpdateEmailRef(private val receiver: RegisterViewModel) : (String) -> Unit {
    override fun invoke(p1: String) { receiver.updateEmail(p1) }
}
