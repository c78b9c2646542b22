/*
 * Asks the landmarks API for a better pickup near the given point. The answer reaches onSuccess as
 * either the suggested place or no suggestion, and API failures pass straight to onError.
 */
package dbx.weltavan.v9.car.new_ride_setting.usecase

import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_request.SuggestedPickUpPointRequest
import dbx.weltavan.v9.base.network.helper.landmarks.LandmarksApiContract

class SuggestedPickUpPointUseCase(
    private val landmarksApiHelper: LandmarksApiContract
) {
    /**
     * A reply that carries no place becomes NoSuggestion, not an error.
     */
    sealed class Result {
        data class Suggested(val pickup: GISGeocodeObj) : Result()
        data object NoSuggestion : Result()
    }

    fun execute(
        pickup: GISGeocodeObj,
        onSuccess: (Result) -> Unit,
        onError: (String) -> Unit
    ) {
        landmarksApiHelper.getSuggestedPickUpPoint(
            SuggestedPickUpPointRequest(
                lat = requireNotNull(pickup.lat).toDouble(),
                lng = requireNotNull(pickup.lng).toDouble()
            ),
            { response ->
                val suggestedPlace = response.data?.place
                onSuccess(if (suggestedPlace == null) Result.NoSuggestion else Result.Suggested(suggestedPlace))
            },
            onError
        )
    }
}
