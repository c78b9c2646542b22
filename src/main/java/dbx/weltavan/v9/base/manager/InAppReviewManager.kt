/*
 * Keeps up to three rated review tasks in local preferences and asks Google Play for an in-app
 * review once enough of them have five stars. storeReviewTaskModel merges the new task into the
 * stored list, trims it, saves it, then calls checkRequestReview, which reads the list back and
 * counts five-star entries. At three or more it calls requestReviewInfo, which requests review
 * info and launches the review flow. Failures are only logged to Crashlytics.
 */
package dbx.weltavan.v9.base.manager

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.model.base.ReviewTaskModel
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.util.CrashlyticsUtil

class InAppReviewManager {
    companion object{

        private lateinit var manager: ReviewManager

        /**
         * The manager is recreated on every call. onComplete runs on every outcome (flow finished,
         * review error code logged, or other exception logged) and defaults to a no-op here.
         */
        private fun requestReviewInfo(activity: Activity, onComplete:()->Unit = {}) {
            manager = ReviewManagerFactory.create(WeltaVanApplication.context)
            val request: Task<ReviewInfo> = manager.requestReviewFlow()
            request.addOnCompleteListener { task: Task<ReviewInfo> ->
                if (task.isSuccessful) {
                    val reviewInfo: ReviewInfo = task.result
                    val flow: Task<Void> = manager.launchReviewFlow(activity, reviewInfo)
                    flow.addOnCompleteListener { onComplete() }
                } else if (task.exception is ReviewException) {
                    val reviewException: ReviewException  = task.exception as ReviewException
                    val reviewErrorCode: Int = reviewException.errorCode
                    CrashlyticsUtil.recordLogBeforeCrash(reviewErrorCode.toString())
                    onComplete()
                }else{
                    CrashlyticsUtil.recordLogBeforeCrash(task.exception.toString())
                    onComplete()
                }
            }
        }

        fun storeReviewTaskModel(activity: Activity,reviewTaskModel: ReviewTaskModel){
            val reviewModelList = getReviewTaskModelList()
            var isJobIDreplace = false
            for((index, value) in reviewModelList.withIndex())
                // There is no break, so every stored entry with the same jobID is replaced.
                if(reviewTaskModel.jobID==value.jobID) {
                    reviewModelList[index] = reviewTaskModel
                    isJobIDreplace = true
                }
            // A task whose jobID is already stored is replaced in place, so the list does not
            // grow.
            if(!isJobIDreplace) reviewModelList.add(reviewTaskModel)
            // Index 0 is the oldest entry. Adding a fourth task drops the first one, keeping
            // three.
            if(reviewModelList.size>3) reviewModelList.removeAt(0)
            PreferenceDataStoreManager.put(PreferenceDataStoreKey.REVIEW_TASK_LIST,reviewModelList)
            checkRequestReview(activity)
        }

        private fun checkRequestReview(activity: Activity){
            val reviewModelList = getReviewTaskModelList()
            var jobCount = 0
            for(value in reviewModelList){
                // A null star rating counts as 0, so it never counts toward a review.
                if((value.stars?:0f)>=5F){
                    jobCount++
                }
            }
            // The list is trimmed to three, so all kept tasks must be rated five stars.
            if(jobCount>=3){
                requestReviewInfo(activity)
            }

        }


        fun getReviewTaskModelList():ArrayList<ReviewTaskModel>{
            val type = object : TypeToken<ArrayList<ReviewTaskModel>>() {}.type
            val listString = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.REVIEW_TASK_LIST, PreferenceDataStoreType.LOCAL)

            val modelList = Gson().fromJson<ArrayList<ReviewTaskModel>>(listString,type)

            // When nothing is stored, Gson yields null, and an empty mutable list is returned
            // instead.
            return modelList?: arrayListOf()
        }
    }
}
