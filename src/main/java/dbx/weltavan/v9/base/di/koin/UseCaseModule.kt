/*
 * Registers the ride-setting, pick-up, payment and ride-card use cases and coordinators with Koin
 * so callers can resolve them by type. Every entry is a factory, so each resolution builds a new
 * object graph, and no instance is shared between two lookups or between two objects that depend
 * on the same type. The group and coordinator classes sit at the top of that graph and pull in the
 * single use cases beneath them. Koin matches dependencies by type when an object is resolved, not
 * when the module is loaded, so the order of the entries here does not matter.
 */
package dbx.weltavan.v9.base.di.koin

import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract
import dbx.weltavan.v9.base.network.helper.insurance.InsuranceApiContract
import dbx.weltavan.v9.base.network.helper.landmarks.LandmarksApiContract
import dbx.weltavan.v9.base.network.helper.point.PointApiContract
import dbx.weltavan.v9.base.network.helper.settings.SettingsApiContract
import dbx.weltavan.v9.base.network.helper.tiklist.TikListApiContract
import dbx.weltavan.v9.callcar.usecase.FeeSettingUseCase
import dbx.weltavan.v9.callcar.usecase.VehicleObjUseCase
import dbx.weltavan.v9.car.new_ride_setting.coordinator.PickupConfirmFlowCoordinator
import dbx.weltavan.v9.car.new_ride_setting.coordinator.RideOrderFlowCoordinator
import dbx.weltavan.v9.car.new_ride_setting.coordinator.RideSettingConfirmCoordinator
import dbx.weltavan.v9.car.new_ride_setting.coordinator.RideSettingConfirmCoordinatorGroup
import dbx.weltavan.v9.car.new_ride_setting.usecase.BuildOrderCompObjUseCase
import dbx.weltavan.v9.car.new_ride_setting.usecase.DefaultPaymentUseCase
import dbx.weltavan.v9.car.new_ride_setting.usecase.PaymentSubtitleUseCase
import dbx.weltavan.v9.car.new_ride_setting.usecase.PaymentUseCase
import dbx.weltavan.v9.car.new_ride_setting.usecase.PaymentUseCaseGroup
import dbx.weltavan.v9.car.new_ride_setting.usecase.PickupFareRequoteUseCase
import dbx.weltavan.v9.car.new_ride_setting.usecase.PickupTrafficAreaUseCase
import dbx.weltavan.v9.car.new_ride_setting.usecase.RemarkUseCase
import dbx.weltavan.v9.car.new_ride_setting.usecase.RideCardAcceptOtherCarUseCase
import dbx.weltavan.v9.car.new_ride_setting.usecase.RideCardSelectionUseCase
import dbx.weltavan.v9.car.new_ride_setting.usecase.RideCardUseCase
import dbx.weltavan.v9.car.new_ride_setting.usecase.RideCardUseCaseGroup
import dbx.weltavan.v9.car.new_ride_setting.usecase.RideConfirmDecisionUseCase
import dbx.weltavan.v9.car.new_ride_setting.usecase.RideSettingUseCase
import dbx.weltavan.v9.car.new_ride_setting.usecase.SaveRidePaymentPreferenceUseCase
import dbx.weltavan.v9.car.new_ride_setting.usecase.SuggestedPickUpPointUseCase
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper
import org.koin.dsl.module

/**
 * Nothing is created when this module is loaded; each factory lambda runs again on every get for
 * its type.
 */
val useCaseModule = module {
    factory {
        // The API contracts are not bound in this module, so resolution throws a Koin exception
        // unless a running module binds them.
        RideSettingUseCase(get<InsuranceApiContract>(), get<DispatchQueryApiContract>())
    }

    factory { PickupFareRequoteUseCase() }
    factory { PickupTrafficAreaUseCase() }
    factory { SuggestedPickUpPointUseCase(get<LandmarksApiContract>()) }

    // PickupConfirmFlowCoordinator — combines traffic area and suggested pick-up point use cases
    factory {
        // Resolving this coordinator builds a fresh PickupTrafficAreaUseCase and
        // SuggestedPickUpPointUseCase, and the second of these needs a LandmarksApiContract.
        PickupConfirmFlowCoordinator(get<PickupTrafficAreaUseCase>(), get<SuggestedPickUpPointUseCase>())
    }

    factory { RideOrderFlowCoordinator() }
    factory { RideConfirmDecisionUseCase() }
    factory { BuildOrderCompObjUseCase() }

    factory {
        PaymentUseCase(get<TikListApiContract>(), get<SettingsApiContract>(), get<PointApiContract>())
    }
    factory { DefaultPaymentUseCase() }
    factory { SaveRidePaymentPreferenceUseCase() }
    factory { RemarkUseCase() }

    factory { PaymentSubtitleUseCase() }
    factory { RideCardAcceptOtherCarUseCase() }
    factory { RideCardSelectionUseCase() }
    factory {
        // The RideCardAcceptOtherCarUseCase passed here is a new instance of its own.
        RideCardUseCase(get<DispatchQueryApiContract>(), get<RideCardAcceptOtherCarUseCase>())
    }

    factory {
        // This entry builds a second RideCardAcceptOtherCarUseCase that is not the one held inside
        // RideCardUseCase, so any state kept in one is not seen by the other.
        RideCardUseCaseGroup(
            get<RideCardUseCase>(),
            get<RideCardSelectionUseCase>(),
            get<RideCardAcceptOtherCarUseCase>(),
        )
    }

    factory {
        PaymentUseCaseGroup(
            get<PaymentUseCase>(),
            get<DefaultPaymentUseCase>(),
            get<PaymentSubtitleUseCase>(),
        )
    }

    // RideSettingConfirmCoordinator — orchestrator over the order, decision and payment use cases
    factory {
        // The PaymentUseCase here is a different instance from the one held by a
        // PaymentUseCaseGroup. Resolving it needs all three of its API contracts.
        RideSettingConfirmCoordinator(
            get<BuildOrderCompObjUseCase>(),
            get<RideConfirmDecisionUseCase>(),
            get<PaymentUseCase>(),
            get<RideOrderFlowCoordinator>(),
            get<SaveRidePaymentPreferenceUseCase>(),
        )
    }

    factory {
        // One resolution of this group builds two coordinators and the seven objects below them.
        RideSettingConfirmCoordinatorGroup(
            get<RideSettingConfirmCoordinator>(),
            get<PickupConfirmFlowCoordinator>(),
        )
    }

    // ── Fee / vehicle selection ──

    factory { FeeSettingUseCase(get<SigningCompanyPrefsHelper>()) }

    // This entry has no dependencies, so resolving it cannot fail for want of a binding.
    factory { VehicleObjUseCase() }
}
