/*
 * Adapts RegisterViewModel.backToSetPassword into a no-argument () -> Unit callback.
 */
package dbx.weltavan.v9.login.register

private class BackToSetPasswordRef(private val receiver: RegisterViewModel) : () -> Unit {
    override fun invoke() { receiver.backToSetPassword() }
}
