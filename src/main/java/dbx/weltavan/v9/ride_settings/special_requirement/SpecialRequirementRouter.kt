/*
 * Lets the presenter close the special requirement sheet by calling dismiss on the fragment it
 * wraps.
 */
package dbx.weltavan.v9.ride_settings.special_requirement

class SpecialRequirementRouter constructor(
    private val fragment: SpecialRequirementFragment
) : SpecialRequirementContract.Router {

    override fun confirm() {

    }

    override fun dismiss() {
        fragment.dismiss()
    }
}
