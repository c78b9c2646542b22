package dbx.weltavan.v9.schedule

import dbx.weltavan.v9.payment.MainPageIntent

class ScheduleRouter(
    private val activity: ScheduleActivity,
    private val mainPageIntent: MainPageIntent
) : ScheduleContract.Router {

    override fun backToMainCallCarPage() {
        // Result code telling the caller to return to the main call-car page
        activity.setResult(18003)
        finishPage()
    }

    override fun finishPage() {
        activity.finish()
    }
}
