/*
 * Bundles the three payment use cases so they can be injected together.
 */
package dbx.weltavan.v9.car.new_ride_setting.usecase

data class PaymentUseCaseGroup(
    val payment: PaymentUseCase,
    val defaultPayment: DefaultPaymentUseCase,
    val subtitle: PaymentSubtitleUseCase
)
