/*
 * Keeps one Android CountDownTimer per job id running against a TextView, tracking each job's
 * state in a list of CountDownTimerObject entries and the live timers in a map keyed by
 * jobId.toString(). startCountDownTimer is the entry point: from the deadline it shows 0:00,
 * starts a new timer, or lets checkCountDownTimerState reuse or rebuild one. finishCountDownTimer
 * and cancelCountDownTimer tear timers down, and the redisplay flag set there makes the next start
 * call rebind surviving jobs to a fresh timer.
 */
package dbx.weltavan.v9.base.widget.countDownTimer

import android.os.CountDownTimer
import android.widget.TextView
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.car.count_down_timer.CountDownTimerObject

fun startCountDownTimer(
    countDownTimerView: TextView,
    driverWaitLimitedTime: Long?,
    countDownTimerList: MutableList<CountDownTimerObject>,
    jobId: String?,
    countDownTimerMap: MutableMap<String, CountDownTimer>
) {
    // Remaining milliseconds until the deadline, or zero when there is none; a deadline 90000 ms
    // from now gives a 90-second countdown, while a past deadline gives a negative value.
    val isContinue = if (driverWaitLimitedTime == null) {
        0
    } else {
        driverWaitLimitedTime - System.currentTimeMillis()
    }

    // Null when the job has no entry yet, so a job with no entry and no time left takes the 0:00
    // branch.
    val isTaskContinue = checkIsTaskContinueTiming(countDownTimerList, jobId)

    // A job whose entry is still marked as counting reaches the later branches even after its
    // deadline has passed.
    if (isContinue <= 0 && isTaskContinue != true) {
        countDownTimerView.text = "0:00"
    } else if (countDownTimerList.isEmpty()) {
        setCountDownTimeStep(
            countDownTimerView,
            jobId,
            isContinue,
            countDownTimerList,
            countDownTimerMap
        )
    } else {
        checkCountDownTimerState(
            countDownTimerView,
            countDownTimerList,
            jobId,
            isContinue,
            countDownTimerMap
        )
    }
}

/** 檢查資料是否存在在List中，不存在則新增計時物件*/
fun checkCountDownTimerState(
    countDownTimerView: TextView,
    countDownTimerList: MutableList<CountDownTimerObject>,
    jobId: String?,
    countDownTime: Long,
    countDownTimerMap: MutableMap<String, CountDownTimer>
) {
    var isInTheList = false
    countDownTimerList.forEach {
        if (jobId == it.jobId) {
            // Entries without the redisplay flag are left alone, so their existing timer keeps
            // writing to the view it was built with.
            if (it.isRedisplayCountDownTimer) {
                //檢查倒數計時物件是否已經正確被釋放,再重新啟動倒數計時
                if (countDownTime > 0 && it.isContinueCountDown != false) {
                    // Cancelling first keeps at most one running timer per job in the map before
                    // the new one is stored.
                    cancelCountDownTimer(jobId, countDownTimerMap)
                    val countDownTimer = setCountDownTimer(countDownTimerView, countDownTime, it)
                    countDownTimer.start()
                    // 加入計時器就不會繼承使用舊有的timer
                    countDownTimerMap[jobId.toString()] = countDownTimer
                    it.isContinueCountDown = true
                } else {
                    countDownTimerView.text = "0:00"
                    if (it.isContinueCountDown == true) {
                        cancelCountDownTimer(jobId, countDownTimerMap)
                    }
                }
                it.isRedisplayCountDownTimer = false

            }
            isInTheList = true
        }
    }

    if (!isInTheList) {
        setCountDownTimeStep(
            countDownTimerView,
            jobId,
            countDownTime,
            countDownTimerList,
            countDownTimerMap
        )
    }

}

/** 取得Task的計時狀態*/
fun checkIsTaskContinueTiming(
    countDownTimerList: List<CountDownTimerObject>,
    jobId: String?
): Boolean? {
    var result: Boolean? = null
    if (countDownTimerList.isNotEmpty()) {
        countDownTimerList.forEach {
            if (it.jobId == jobId) {
                // When several entries share the job id, the last one decides.
                result = it.isContinueCountDown
            }
        }
    }
    return result
}

// 建立新的計時物件並開始倒數
fun setCountDownTimeStep(
    countDownTimerView: TextView,
    jobId: String?,
    countDownTime: Long,
    countDownTimerList: MutableList<CountDownTimerObject>,
    countDownTimerMap: MutableMap<String, CountDownTimer>
) {

    val countDownTimerObj = CountDownTimerObject()
    val countDownTimer = setCountDownTimer(countDownTimerView, countDownTime, countDownTimerObj)
    countDownTimer.start()
    countDownTimerObj.jobId = jobId
    countDownTimerObj.isContinueCountDown = true
    countDownTimerList.add(countDownTimerObj)
    // A null jobId is stored under the key "null".
    countDownTimerMap[jobId.toString()] = countDownTimer
}

/** 設置畫面的計時顯示資料*/
fun setCountDownTimer(
    countDownTimerView: TextView,
    countDownTime: Long,
    countDownTimeObj: CountDownTimerObject
): CountDownTimer {
    // Ticks once a second: onTick writes the formatted remaining time to the view and records it
    // on the entry, while onFinish only clears isContinueCountDown, so the view keeps its last
    // tick text.
    val countDownTimer = object : CountDownTimer(countDownTime, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            countDownTimerView.text = TimeUtil.setShowCountDownTimeFormat(millisUntilFinished)
            countDownTimeObj.countDownTime = millisUntilFinished
        }

        override fun onFinish() {
            countDownTimeObj.isContinueCountDown = false
        }

    }
    return countDownTimer
}

//釋放與Task相關的CountDownTimerObject_timer
fun finishCountDownTimer(
    countDownTimerList: MutableList<CountDownTimerObject>?,
    jobId: String?,
    isTaskChangeNeedToResetTimer: Boolean = false,
    countDownTimerMap: MutableMap<String, CountDownTimer>
) {
    var isJobTimerFound = false
    countDownTimerList?.forEach {
        if (it.jobId == jobId) {
            cancelCountDownTimer(jobId, countDownTimerMap)
            isJobTimerFound = true
        }
    }
    if (isJobTimerFound) {
        countDownTimerList?.removeIf { it.jobId == jobId }
        // Flagging the remaining entries makes their next checkCountDownTimerState call cancel and
        // restart each timer against the view passed in then, using the deadline-based time.
        if (isTaskChangeNeedToResetTimer) {
            countDownTimerList?.forEach {
                it.isRedisplayCountDownTimer = true
            }
        }
    }
}

fun cancelCountDownTimer(jobId: String?, countDownTimerMap: MutableMap<String, CountDownTimer>) {
    // The membership check makes cancelling a job with no stored timer a no-op.
    if (jobId in countDownTimerMap.keys) {
        countDownTimerMap[jobId]?.cancel()
        countDownTimerMap.remove(jobId)
    }
}
