/*
 * Writes each chosen company id into a shared holder, overwriting any earlier choice.
 */
package dbx.weltavan.v9.ride

import kotlin.jvm.internal.Ref

internal class SelectCompanyIdAction(private val companyIdString: Ref.ObjectRef<String>) : (String) -> Unit {
    override fun invoke(companyId: String) {
        companyIdString.element = companyId
    }
}
