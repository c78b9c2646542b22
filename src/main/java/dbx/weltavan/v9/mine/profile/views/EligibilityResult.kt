/*
 * Three singleton outcomes of a sealed type, so `when` checks over them can be exhaustive without
 * an else branch.
 */
package dbx.weltavan.v9.mine.profile.views

sealed class EligibilityResult {
    object Allowed : EligibilityResult()

    object NotAllowed : EligibilityResult()

    object NoAction : EligibilityResult()
}
