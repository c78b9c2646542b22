package dbx.weltavan.v9.car.new_ride_setting

/**
 * Collects one-off UI events from [RideSettingViewModel] and hands each one to
 * the fragment's `handleUiEvent`.
 */
internal class RideSettingUiEventCollector(
    private val fragment: RideSettingFragment,
) {
    /**
     * Events are handled one at a time, in emission order.
     */
    suspend fun collectUiEvents() {
        fragment.viewModel.uiEvent.collect { event ->
            fragment.handleUiEvent(event)
        }
    }
}
