/*
 * Gives a callback bound to the given view model's reloadServiceCards method.
 */
package dbx.weltavan.v9.car.new_ride_setting

internal fun reloadServiceCardsAction2(viewModel: RideSettingViewModel): () -> Unit =
    viewModel::reloadServiceCards
