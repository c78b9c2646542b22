/*
 * Four singleton states for rating API calls: loading, failure, and two separate success outcomes.
 */
package dbx.weltavan.v9.payment.result.rating

// 評分相關 API 的載入狀態
sealed class RatingApiLoadingState {
    object Loading : RatingApiLoadingState()
    object Error : RatingApiLoadingState()
    object RatingSuccess : RatingApiLoadingState() //已評分成功
    object SetFavoriteOrRefuseDriverSuccess : RatingApiLoadingState() //顯示拒絕接單的司機或設為偏好司機成功
}
