/*
 * Holds evaluation endpoint paths, three under AppApi/Evaluate and one under AppApi/Settings.
 */
package dbx.weltavan.v9.base.network.path

class EvaluateApiPath {
    companion object {
        private const val EVALUATE = "/Evaluate"
        private const val SETTING = "/Settings"
        private const val REASONS = "/EvaluateReasons"
        private const val IS_JOB_EVALUATE = "/IsJobEvaluate"
        private const val EDIT_LITE = "/EditLite"
        private const val SKIP = "/Skip"

        /**
         * Resolves to AppApi/Settings/EvaluateReasons, built from SETTING rather than EVALUATE.
         */
        const val EVALUATE_REASONS = AppApiPath.APP_API + SETTING + REASONS
        const val EVALUATE_IS_JOB_EVALUATE = AppApiPath.APP_API + EVALUATE + IS_JOB_EVALUATE
        /**
         * Resolves to AppApi/Evaluate/EditLite.
         */
        const val EVALUATE_EDIT_LITE = AppApiPath.APP_API + EVALUATE + EDIT_LITE
        const val EVALUATE_SKIP = AppApiPath.APP_API + EVALUATE + SKIP
    }
}
