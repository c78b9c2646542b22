package dbx.weltavan.v9.schedule

import dbx.weltavan.v9.base.constants.ActivityConstants
import dbx.weltavan.v9.payment.MainPageIntent

class ScheduleRouter(
    private val activity: ScheduleActivity,
    private val mainPageIntent: MainPageIntent
) : ScheduleContract.Router {

    override fun backToMainCallCarPage() {
        // Result code telling the caller to return to the main call-car page
        activity.setResult(ActivityConstants.ResultCode.ACTIVITY_START_CALL_CAR_HOME)
        finishPage()
    }

    override fun finishPage() {
        activity.finish()
    }
}
