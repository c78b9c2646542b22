/*
 * Registers the app's screen and dialog view models with Koin so that each one is built on demand
 * from the shared dependency graph. Each viewModel block is a lazy factory. Nothing in it runs
 * until a screen asks Koin for that view model, and then each get<T>() call looks up one
 * constructor argument by type. The instance lives in the requesting owner's ViewModelStore, so it
 * survives configuration changes and is built again only for a new owner. The module keeps no
 * state of its own, so any sharing between view models comes from how their dependencies are
 * declared in the graph.
 */
package dbx.weltavan.v9.base.di.koin

import android.content.Context

import androidx.lifecycle.SavedStateHandle

import dbx.weltavan.v9.airport.mvvm.AirportEntranceViewModel
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.network.helper.credit.CreditApiContract
import dbx.weltavan.v9.base.network.helper.devotp.DevOTPApiContract
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchCancelApiContract
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract
import dbx.weltavan.v9.base.network.helper.evaluate.EvaluateApiContract
import dbx.weltavan.v9.base.network.helper.expense_report.ExpenseReportApiContract
import dbx.weltavan.v9.base.network.helper.loading.LoadingApiContract
import dbx.weltavan.v9.base.network.helper.member.MemberApiContract
import dbx.weltavan.v9.base.network.helper.member.UserLoginApiContract
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.base.network.helper.payment.PaymentApiContract
import dbx.weltavan.v9.base.network.helper.point.PointApiContract
import dbx.weltavan.v9.base.network.helper.privacy.PrivacyApiContract
import dbx.weltavan.v9.base.network.helper.service.ServiceApiContract
import dbx.weltavan.v9.base.network.helper.settings.SettingsApiContract
import dbx.weltavan.v9.base.network.helper.signing.SigningApiContract
import dbx.weltavan.v9.base.network.helper.specialrequirement.SpecialRequirementApiContract
import dbx.weltavan.v9.base.network.helper.thirdparty.ThirdPartyAppApiContracts
import dbx.weltavan.v9.base.network.helper.tik.TikReferApiContract
import dbx.weltavan.v9.base.network.helper.tiklist.TikListApiContract
import dbx.weltavan.v9.callcar.CallCarViewModel
import dbx.weltavan.v9.callcar.dialog.addfee.AddFeeDialogViewModel
import dbx.weltavan.v9.callcar.dialog.searchnocar.SearchNoCarDialogViewModel
import dbx.weltavan.v9.callcar.dialog.timeout.notip.NoTipTimeoutDialogViewModel
import dbx.weltavan.v9.callcar.usecase.FeeSettingUseCase
import dbx.weltavan.v9.callcar.usecase.VehicleObjUseCase
import dbx.weltavan.v9.cancelorder.mvvm.CancelOrderRepository
import dbx.weltavan.v9.cancelorder.mvvm.CancelOrderViewModel
import dbx.weltavan.v9.car.new_ride_setting.RideSettingViewModel
import dbx.weltavan.v9.car.new_ride_setting.coordinator.RideSettingConfirmCoordinatorGroup
import dbx.weltavan.v9.car.new_ride_setting.usecase.PaymentUseCaseGroup
import dbx.weltavan.v9.car.new_ride_setting.usecase.PickupFareRequoteUseCase
import dbx.weltavan.v9.car.new_ride_setting.usecase.PickupTrafficAreaUseCase
import dbx.weltavan.v9.car.new_ride_setting.usecase.RemarkUseCase
import dbx.weltavan.v9.car.new_ride_setting.usecase.RideCardUseCase
import dbx.weltavan.v9.car.new_ride_setting.usecase.RideCardUseCaseGroup
import dbx.weltavan.v9.car.new_ride_setting.usecase.RideSettingUseCase
import dbx.weltavan.v9.car.new_ride_setting.usecase.SaveRidePaymentPreferenceUseCase
import dbx.weltavan.v9.car.pickup_confirm.PickupConfirmViewModel
import dbx.weltavan.v9.lifehouse.mvvm.LifeHouseViewModel
import dbx.weltavan.v9.login.auto_login.AutoLoginViewModel
import dbx.weltavan.v9.login.bound.BoundPhoneViewModel
import dbx.weltavan.v9.login.forgot.ForgetPasswordViewModel
import dbx.weltavan.v9.login.internationalRegistration.InternationalRegistrationViewModel
import dbx.weltavan.v9.login.register.RegisterViewModel
import dbx.weltavan.v9.login.register.SetPasswordViewModel
import dbx.weltavan.v9.login.register.promo.RegisterPromoCodeViewModel
import dbx.weltavan.v9.login.userlogin.UserLoginViewModel
import dbx.weltavan.v9.login.verification.OTPVerificationViewModel
import dbx.weltavan.v9.login.verification.PhoneVerificationViewModel
import dbx.weltavan.v9.login.verification.method.VerificationMethodViewModel
import dbx.weltavan.v9.mine.coupon.qrcode.CouponQRCodeViewModel
import dbx.weltavan.v9.mine.profile.views.ProfileViewModel
import dbx.weltavan.v9.notification.setting.SettingViewModel
import dbx.weltavan.v9.payment.base.prefs.SigningAccountPrefsHelper
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper
import dbx.weltavan.v9.payment.result.failed.PaymentFailViewModel
import dbx.weltavan.v9.payment.result.rating.RatingViewModel
import dbx.weltavan.v9.payment.result.success.PaymentSuccessViewModel
import dbx.weltavan.v9.payment.signing.choosecompany.BusinessSigningChooseCompanyViewModel
import dbx.weltavan.v9.payment.signing.login.BusinessSigningLoginViewModel
import dbx.weltavan.v9.payment.signing.loginad.BusinessSigningLoginAdViewModel
import dbx.weltavan.v9.payment.signing.reason.BusinessSigningReasonViewModel
import dbx.weltavan.v9.payment.signing.supplement.BusinessSigningSupplementViewModel
import dbx.weltavan.v9.payment.signing.transaction_no.BusinessSigningTransactionNoViewModel
import dbx.weltavan.v9.payment.supplement.payment.SupplementPaymentDependencies
import dbx.weltavan.v9.payment.supplement.payment.SupplementPaymentViewModel
import dbx.weltavan.v9.payment.supplement.repayfail.RePayFailViewModel
import dbx.weltavan.v9.payment.supplement.repaysuccess.RePaySuccessViewModel
import dbx.weltavan.v9.payment_discount.viewmodel.PaymentDiscountViewModel
import dbx.weltavan.v9.payment_discount.voucher.VoucherViewModel
import dbx.weltavan.v9.point.PointManagementViewModel
import dbx.weltavan.v9.point.detail.PointDetailInteractor
import dbx.weltavan.v9.point.inquiry.TPointsInquiryViewModel
import dbx.weltavan.v9.point.inquiry.data.TPointsApiHelper
import dbx.weltavan.v9.point.list.PointListInteractor
import dbx.weltavan.v9.record.fragment.callcar.detail.mvvm.ExpenseReportViewModel
import dbx.weltavan.v9.record.fragment.callcar.detail.mvvm.SendProofViewModel
import dbx.weltavan.v9.record.fragment.callcar.detail.mvvm.SendRideProofCache
import dbx.weltavan.v9.reservationpool.ReservationViewModel
import dbx.weltavan.v9.ride_settings.multiple_setting.MultipleSettingViewModel
import dbx.weltavan.v9.ride_settings.reservationpool.ReservationDescriptionViewModel
import dbx.weltavan.v9.ride_settings.special_requirement.TravelRemarkViewModel
import dbx.weltavan.v9.schedule.mvvm.ScheduleViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin must load this module together with modules that declare every type requested here. A
 * get<T>() with no matching definition fails only when that particular view model is first
 * created, not when the module is loaded.
 */
val viewModelModule = module {

    // Constructor arguments are passed by position, so the order of the get calls must follow the
    // constructor's parameter order. The explicit type on each get decides which definition is
    // looked up. If a constructor gains, loses or reorders a parameter, its block here has to
    // change with it.
    viewModel {
        UserLoginViewModel(
            get<CommonBean>(),
            get<UserLoginApiContract.Helper>(),
            get<ThirdPartyAppApiContracts>(),
            get<LoadingApiContract>(),
        )
    }

    // SavedStateHandle is not a shared definition. Koin supplies the handle belonging to the view
    // model being created, so any values this screen keeps in it are restored with that owner's
    // saved state.
    viewModel {
        PhoneVerificationViewModel(
            get<CommonBean>(),
            get<MemberApiContract.Helper>(),
            get<DevOTPApiContract>(),
            get<ThirdPartyAppApiContracts>(),
            get<UserLoginApiContract.Helper>(),
            get<SavedStateHandle>(),
            get<LoadingApiContract>(),
        )
    }

    // This takes the same member, dev OTP and login helpers as phone verification, but no
    // third-party or loading contract. Each block resolves its arguments separately, so the two
    // screens receive the same objects only if those contracts are declared as singles.
    viewModel {
        OTPVerificationViewModel(
            get<CommonBean>(),
            get<MemberApiContract.Helper>(),
            get<DevOTPApiContract>(),
            get<UserLoginApiContract.Helper>(),
            get<SavedStateHandle>(),
        )
    }

    viewModel {
        InternationalRegistrationViewModel(
            get<LoadingApiContract>(),
        )
    }

    // The third-party contract comes before the member helper here, unlike in the phone
    // verification block. Each block follows its own constructor's order rather than a common
    // convention.
    viewModel {
        VerificationMethodViewModel(
            get<CommonBean>(),
            get<ThirdPartyAppApiContracts>(),
            get<MemberApiContract.Helper>(),
            get<DevOTPApiContract>(),
            get<SavedStateHandle>(),
        )
    }

    viewModel {
        BoundPhoneViewModel(
            get<CommonBean>(),
            get<UserLoginApiContract.Helper>(),
            get<SavedStateHandle>(),
        )
    }

    // Only CommonBean is injected here. Anything else this view model needs must reach it in some
    // way other than through this block.
    viewModel {
        SetPasswordViewModel(
            get<CommonBean>(),
        )
    }

    viewModel {
        RegisterViewModel(
            get<CommonBean>(),
            get<MemberApiContract.Helper>(),
            get<PrivacyApiContract>(),
            get<SavedStateHandle>(),
        )
    }

    // The promo code screen and CouponQRCodeViewModel below both depend only on
    // TikReferApiContract.
    viewModel {
        RegisterPromoCodeViewModel(
            get<TikReferApiContract>(),
        )
    }

    viewModel {
        ForgetPasswordViewModel(
            get<CommonBean>(),
            get<MemberApiContract.Helper>(),
            get<SavedStateHandle>(),
        )
    }

    viewModel {
        ProfileViewModel(
            get<MemberApiContract.Helper>(),
        )
    }

    viewModel {
        PaymentSuccessViewModel(
            get<EvaluateApiContract>(),
        )
    }

    // A block with no get calls still has to be registered. Screens then obtain the view model
    // through Koin's viewModel delegates and have it kept in their ViewModelStore.
    viewModel {
        PaymentFailViewModel()
    }

    // EvaluateApiContract is also requested by PaymentSuccessViewModel. Here it is combined with
    // the driver info contract.
    viewModel {
        RatingViewModel(
            get<EvaluateApiContract>(),
            get<DriverInfoApiContract>(),
        )
    }

    viewModel {
        LifeHouseViewModel()
    }

    viewModel {
        ReservationDescriptionViewModel()
    }

    viewModel {
        ReservationViewModel()
    }

    // This takes a single SupplementPaymentDependencies object instead of separate contracts. Its
    // other collaborators are therefore assembled by whichever definition provides that type.
    viewModel {
        SupplementPaymentViewModel(
            get<CommonBean>(),
            get<SupplementPaymentDependencies>(),
        )
    }

    viewModel {
        RePaySuccessViewModel(
            get<CommonBean>(),
            get<DispatchQueryApiContract>(),
        )
    }

    viewModel {
        RePayFailViewModel()
    }

    // Scheduling needs both the query and the cancel dispatch contracts, plus driver info, each
    // resolved independently when the view model is created.
    viewModel {
        ScheduleViewModel(
            get<DispatchQueryApiContract>(),
            get<DispatchCancelApiContract>(),
            get<DriverInfoApiContract>(),
        )
    }

    viewModel {
        AirportEntranceViewModel(
            get<CommonBean>(),
            get<DispatchQueryApiContract>(),
        )
    }

    viewModel {
        SettingViewModel(
            get<SettingsApiContract>(),
        )
    }

    // The Context is resolved from the Koin graph, not taken from the calling screen. It is
    // whatever Context the graph registers, which with androidContext is the Application.
    viewModel {
        PaymentDiscountViewModel(
            get<CommonBean>(),
            get<Context>(),
            get<NCPMApiContract>(),
            get<SettingsApiContract>(),
            get<PointApiContract>(),
            get<CreditApiContract>(),
        )
    }

    viewModel {
        CouponQRCodeViewModel(
            get<TikReferApiContract>(),
        )
    }

    viewModel {
        VoucherViewModel(
            get<CommonBean>(),
            get<TikReferApiContract>(),
            get<TikListApiContract>(),
        )
    }

    // TPointsApiHelper is requested here and again by TPointsInquiryViewModel. Both get the same
    // helper object only if its definition is a single.
    viewModel {
        PointManagementViewModel(
            get<CommonBean>(),
            get<PointListInteractor>(),
            get<PointDetailInteractor>(),
            get<TPointsApiHelper>(),
        )
    }

    viewModel {
        TPointsInquiryViewModel(
            get<TPointsApiHelper>()
        )
    }

    // The call car view model is built from use cases rather than API contracts, so which network
    // contracts it reaches is decided by how those use cases are defined in the graph.
    viewModel {
        CallCarViewModel(
            get<FeeSettingUseCase>(),
            get<VehicleObjUseCase>(),
        )
    }

    viewModel {
        SearchNoCarDialogViewModel()
    }

    // The add fee and no-tip timeout dialog view models both depend only on
    // DispatchQueryApiContract.
    viewModel {
        AddFeeDialogViewModel(
            get<DispatchQueryApiContract>(),
        )
    }

    viewModel {
        NoTipTimeoutDialogViewModel(
            get<DispatchQueryApiContract>(),
        )
    }

    viewModel {
        BusinessSigningLoginViewModel(
            get<SigningApiContract>(),
        )
    }

    // Supplement signing combines the signing API, both signing prefs helpers and
    // PaymentApiContract. The same prefs helpers are also injected into the choose company, reason
    // and transaction number view models, so stored signing values can be seen across those
    // screens as far as the helpers themselves persist them.
    viewModel {
        BusinessSigningSupplementViewModel(
            get<SigningApiContract>(),
            get<SigningAccountPrefsHelper>(),
            get<SigningCompanyPrefsHelper>(),
            get<PaymentApiContract>(),
        )
    }

    viewModel {
        BusinessSigningChooseCompanyViewModel(
            get<SigningCompanyPrefsHelper>(),
        )
    }

    // The ride setting view model receives grouped use cases and a coordinator group instead of
    // individual contracts. With six positional arguments, swapping two with compatible types
    // would go unnoticed by the compiler, so the order needs care.
    viewModel {
        RideSettingViewModel(
            get<CommonBean>(),
            get<RideSettingUseCase>(),
            get<RideSettingConfirmCoordinatorGroup>(),
            get<PaymentUseCaseGroup>(),
            get<RemarkUseCase>(),
            get<RideCardUseCaseGroup>(),
        )
    }

    // CommonBean is the fourth argument here rather than the first as in most blocks. The position
    // is dictated by this constructor.
    viewModel {
        PickupConfirmViewModel(
            get<PickupFareRequoteUseCase>(),
            get<RideCardUseCase>(),
            get<PickupTrafficAreaUseCase>(),
            get<CommonBean>(),
            get<SaveRidePaymentPreferenceUseCase>(),
        )
    }

    viewModel {
        TravelRemarkViewModel(
            get<SpecialRequirementApiContract>(),
        )
    }

    viewModel {
        MultipleSettingViewModel()
    }

    viewModel {
        BusinessSigningReasonViewModel(
            get<SigningCompanyPrefsHelper>(),
        )
    }

    viewModel {
        BusinessSigningTransactionNoViewModel(
            get<SigningAccountPrefsHelper>(),
            get<SigningApiContract>(),
        )
    }

    viewModel {
        BusinessSigningLoginAdViewModel()
    }

    // Cancelling an order goes through CancelOrderRepository rather than a dispatch contract
    // directly.
    viewModel {
        CancelOrderViewModel(
            get<CancelOrderRepository>(),
        )
    }

    viewModel {
        AutoLoginViewModel(
            get<CommonBean>(),
            get<PrivacyApiContract>(),
        )
    }

    // The expense report and send proof view models both request SendRideProofCache. They see the
    // same cached proof data only if that cache is declared as a single in the graph.
    viewModel {
        ExpenseReportViewModel(
            get<CommonBean>(),
            get<ExpenseReportApiContract>(),
            get<SendRideProofCache>(),
        )
    }

    // This pairs the service API with the same proof cache type that the expense report view model
    // uses. Both view models also take CommonBean first.
    viewModel {
        SendProofViewModel(
            get<CommonBean>(),
            get<ServiceApiContract>(),
            get<SendRideProofCache>(),
        )
    }
}
