/*
 * Maps each emitted index into the fixed pickup point list and passes that point to the callback
 * currently held in State.
 */
package dbx.weltavan.v9.car.pickup_confirm

import androidx.compose.runtime.State

import dbx.weltavan.v9.base.model.api_object.LandmarkGeocode

import kotlinx.coroutines.flow.FlowCollector

internal class PickupPointSelectCollector(
    private val pickupPoints: List<LandmarkGeocode>,
    private val currentOnPickupSelectDelegate: State<(LandmarkGeocode) -> Unit>
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        // A null index means no selection and is skipped; a non-null index must fall within the
        // list.
        value ?: return
        onPickupSelect(pickupPoints[value])
    }

    private fun onPickupSelect(point: LandmarkGeocode) {
        currentOnPickupSelectDelegate.value.invoke(point)
    }
}
