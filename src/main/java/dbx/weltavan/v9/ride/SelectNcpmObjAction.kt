/*
 * Writes the chosen NCPMObj into a shared holder, so any code holding the same reference reads the
 * latest selection.
 */
package dbx.weltavan.v9.ride

import dbx.weltavan.v9.base.model.api_object.NCPMObj
import kotlin.jvm.internal.Ref

internal class SelectNcpmObjAction(private val selectedNcpmObj: Ref.ObjectRef<NCPMObj>) : (Int, NCPMObj) -> Unit {
    override fun invoke(position: Int, ncpmObj: NCPMObj) {
        selectedNcpmObj.element = ncpmObj

    }
}
