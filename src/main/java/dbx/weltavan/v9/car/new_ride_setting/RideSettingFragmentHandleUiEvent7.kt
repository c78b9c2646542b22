package dbx.weltavan.v9.car.new_ride_setting

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference; invoke casts the receiver, so it must be a RideSettingViewModel.
 */
internal class RideSettingFragmentHandleUiEvent7(receiver: Any) :
    FunctionReferenceImpl(0, receiver, RideSettingViewModel::class.java, "reloadServiceCards", "reloadServiceCards()V", 0),
    Function0<Unit> {
    override fun invoke() = (this.receiver as RideSettingViewModel).reloadServiceCards()
}
