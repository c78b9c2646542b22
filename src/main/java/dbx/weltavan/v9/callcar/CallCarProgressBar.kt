/*
 * Animates a ProgressBar toward 10000 on a timer ticking every 250 ms, slowing as it nears the
 * end. progressStart clears any earlier timer before scheduling, and cancelTimer stops it and
 * zeroes the bar.
 */
package dbx.weltavan.v9.callcar

import android.widget.ProgressBar

import java.util.Timer
import java.util.TimerTask

class CallCarProgressBar {

    private var mProgressTimer: Timer? = null
    fun progressStart(progressBar: ProgressBar) {
        // Keeps at most one timer on this object, but the bar is zeroed only if a timer was
        // already running.
        cancelTimer(progressBar)
        mProgressTimer = Timer()
        mProgressTimer?.schedule(
            object : TimerTask() {
                override fun run() {
                    // Runs on the Timer's own background thread, not the UI thread.
                    changeProgress(progressBar)
                }
            },
            0,
            250
        )
    }

    fun cancelTimer(progressBar: ProgressBar?) {
        if (mProgressTimer != null) {
            mProgressTimer?.cancel()
            mProgressTimer?.purge()
            mProgressTimer = null
            progressBar?.progress = 0
        }
    }

    // Advances in smaller steps the closer the bar gets to the end
    fun changeProgress(progressBar: ProgressBar) {
        if (progressBar.progress < 10000) {
            if (progressBar.progress < 6000) {
                // At 50 per tick, going from 0 to 6000 takes 120 ticks, about 30 seconds.
                progressBar.incrementProgressBy(50)
            } else if (progressBar.progress < 8000) {
                progressBar.incrementProgressBy(25)
            } else if (progressBar.progress < 9000) {
                progressBar.incrementProgressBy(10)
            } else {
                progressBar.incrementProgressBy(5)
            }
        } else {
            // Clamps the bar at 10000 once it has reached that value.
            progressBar.progress = 10000
        }
    }

}
