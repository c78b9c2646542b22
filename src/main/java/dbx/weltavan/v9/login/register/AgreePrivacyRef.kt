/*
 * Adapts RegisterViewModel.agreePrivacy into a (Boolean) -> Unit callback.
 */
package dbx.weltavan.v9.login.register

private class AgreePrivacyRef(private val receiver: RegisterViewModel) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) { receiver.agreePrivacy(p1) }
}
