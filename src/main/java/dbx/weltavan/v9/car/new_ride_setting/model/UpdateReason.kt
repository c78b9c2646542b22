/*
 * Sealed set of reasons a ride setting refresh happens; three of the cases also carry a loading
 * flag.
 */
package dbx.weltavan.v9.car.new_ride_setting.model

/**
 * 更新原因
 */
sealed class UpdateReason {
    /**
     * True only for Init, whatever its isLoading value.
     */
    val isNew: Boolean
        get() = this is Init

    data class DidChangeAddress(val isLoading: Boolean) : UpdateReason()

    object DidChangeCarNumber : UpdateReason()

    object DidChangePaymentType : UpdateReason()

    data class DidChangeTicket(val isLoading: Boolean) : UpdateReason()

    data class Init(val isLoading: Boolean) : UpdateReason()
}
