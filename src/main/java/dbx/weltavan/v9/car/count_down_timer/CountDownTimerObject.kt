/*
 * Mutable countdown-timer state; every field has a default, so an instance can be built empty and
 * filled in later.
 */
package dbx.weltavan.v9.car.count_down_timer

data class CountDownTimerObject(
    /**
     *  jobId
     */
    var jobId: String? = null,
    /**
     *  倒數計時的開始時間
     */
    var countDownTime: Long? = null,
    /**
     *  重新顯示倒數計時
     */
    var isRedisplayCountDownTimer: Boolean = false,
    /**
     *  繼續倒數下去
     */
    var isContinueCountDown: Boolean? = null
)
