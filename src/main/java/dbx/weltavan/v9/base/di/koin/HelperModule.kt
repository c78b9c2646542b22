/*
 * Builds one Koin module that wires the network layer: it makes a Retrofit proxy for each API
 * interface, wraps those proxies in helpers bound to contract interfaces, and builds a few
 * repositories, interactors, preference helpers and a payment bundle on top of them. Data moves
 * from a Retrofit instance to its service proxy, then into a helper or repository, and from there
 * into interactors or aggregates such as SupplementPaymentDependencies. Most bindings are singles;
 * the point repositories, point interactors, TPointsApiHelper and the special-requirement helper
 * are factories. Koin runs each lambda lazily, at first resolution, so the order of declarations
 * here does not matter, but the unqualified Retrofit, the three named Retrofits, CommonBean and
 * the Android context must all be resolvable by then.
 */
package dbx.weltavan.v9.base.di.koin

import dbx.weltavan.v9.base.baseapi.LoginAPI
import dbx.weltavan.v9.base.baseapi.LoginApiInteractor
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.network.api.AutoLoginAPI
import dbx.weltavan.v9.base.network.api.CreditApi
import dbx.weltavan.v9.base.network.api.DevOTPApi
import dbx.weltavan.v9.base.network.api.DispatchCancelApi
import dbx.weltavan.v9.base.network.api.DispatchQueryApi
import dbx.weltavan.v9.base.network.api.DriverInfoApi
import dbx.weltavan.v9.base.network.api.EvaluateApi
import dbx.weltavan.v9.base.network.api.ExpenseReportApi
import dbx.weltavan.v9.base.network.api.InsuranceApi
import dbx.weltavan.v9.base.network.api.LandmarksApi
import dbx.weltavan.v9.base.network.api.LoadingApi
import dbx.weltavan.v9.base.network.api.MemberApi
import dbx.weltavan.v9.base.network.api.NCPMApi
import dbx.weltavan.v9.base.network.api.PaymentApi
import dbx.weltavan.v9.base.network.api.PaymentTikListApi
import dbx.weltavan.v9.base.network.api.PointApi
import dbx.weltavan.v9.base.network.api.PointDetailApi
import dbx.weltavan.v9.base.network.api.PointListApi
import dbx.weltavan.v9.base.network.api.PrivacyApi
import dbx.weltavan.v9.base.network.api.ServiceApi
import dbx.weltavan.v9.base.network.api.SettingsApi
import dbx.weltavan.v9.base.network.api.SigningApi
import dbx.weltavan.v9.base.network.api.SpecialRequirementApi
import dbx.weltavan.v9.base.network.api.TPointsApi
import dbx.weltavan.v9.base.network.api.ThirdPartyAppApi
import dbx.weltavan.v9.base.network.api.TikReferApi
import dbx.weltavan.v9.base.network.helper.credit.CreditApiContract
import dbx.weltavan.v9.base.network.helper.credit.CreditApiHelper
import dbx.weltavan.v9.base.network.helper.devotp.DevOTPApiContract
import dbx.weltavan.v9.base.network.helper.devotp.DevOTPApiHelper
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchCancelApiContract
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchCancelApiHelper
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiHelper
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiHelper
import dbx.weltavan.v9.base.network.helper.evaluate.EvaluateApiContract
import dbx.weltavan.v9.base.network.helper.evaluate.EvaluateApiHelper
import dbx.weltavan.v9.base.network.helper.expense_report.ExpenseReportApiContract
import dbx.weltavan.v9.base.network.helper.expense_report.ExpenseReportApiHelper
import dbx.weltavan.v9.base.network.helper.insurance.InsuranceApiContract
import dbx.weltavan.v9.base.network.helper.insurance.InsuranceApiHelper
import dbx.weltavan.v9.base.network.helper.landmarks.LandmarksApiContract
import dbx.weltavan.v9.base.network.helper.landmarks.LandmarksApiHelper
import dbx.weltavan.v9.base.network.helper.loading.LoadingApiContract
import dbx.weltavan.v9.base.network.helper.loading.LoadingApiHelper
import dbx.weltavan.v9.base.network.helper.member.MemberApiContract
import dbx.weltavan.v9.base.network.helper.member.MemberApiHelper
import dbx.weltavan.v9.base.network.helper.member.UserLoginApiBody
import dbx.weltavan.v9.base.network.helper.member.UserLoginApiContract
import dbx.weltavan.v9.base.network.helper.member.UserLoginApiHelper
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiHelper
import dbx.weltavan.v9.base.network.helper.ncpm.body.NCPMApiBody
import dbx.weltavan.v9.base.network.helper.notification.DataKeeperApiContract
import dbx.weltavan.v9.base.network.helper.notification.DataKeeperApiHelper
import dbx.weltavan.v9.base.network.helper.payment.PaymentApiContract
import dbx.weltavan.v9.base.network.helper.payment.PaymentApiHelper
import dbx.weltavan.v9.base.network.helper.point.PointApiContract
import dbx.weltavan.v9.base.network.helper.point.PointApiHelper
import dbx.weltavan.v9.base.network.helper.privacy.PrivacyApiContract
import dbx.weltavan.v9.base.network.helper.privacy.PrivacyApiHelper
import dbx.weltavan.v9.base.network.helper.service.ServiceApiContract
import dbx.weltavan.v9.base.network.helper.service.ServiceApiHelper
import dbx.weltavan.v9.base.network.helper.settings.SettingsApiContract
import dbx.weltavan.v9.base.network.helper.settings.SettingsApiHelper
import dbx.weltavan.v9.base.network.helper.signing.SigningApiContract
import dbx.weltavan.v9.base.network.helper.signing.SigningApiHelper
import dbx.weltavan.v9.base.network.helper.specialrequirement.SpecialRequirementApiContract
import dbx.weltavan.v9.base.network.helper.specialrequirement.SpecialRequirementApiHelper
import dbx.weltavan.v9.base.network.helper.thirdparty.ThirdPartyAppApiContracts
import dbx.weltavan.v9.base.network.helper.thirdparty.ThirdPartyAppApiHelper
import dbx.weltavan.v9.base.network.helper.tik.TikReferApiContract
import dbx.weltavan.v9.base.network.helper.tik.TikReferApiHelper
import dbx.weltavan.v9.base.network.helper.tiklist.TikListApiContract
import dbx.weltavan.v9.base.network.helper.tiklist.TikListApiHelper
import dbx.weltavan.v9.cancelorder.mvvm.CancelOrderRepository
import dbx.weltavan.v9.payment.base.prefs.SigningAccountPrefsHelper
import dbx.weltavan.v9.payment.base.prefs.SigningAccountPrefsHelperImpl
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelperImpl
import dbx.weltavan.v9.payment.supplement.payment.SupplementPaymentDependencies
import dbx.weltavan.v9.point.detail.PointDetailInteractor
import dbx.weltavan.v9.point.detail.data.PointDetailRepo
import dbx.weltavan.v9.point.detail.data.PointDetailRepository
import dbx.weltavan.v9.point.inquiry.data.TPointsApiHelper
import dbx.weltavan.v9.point.inquiry.data.TPointsApiHelperImpl
import dbx.weltavan.v9.point.inquiry.data.TPointsApiRepo
import dbx.weltavan.v9.point.inquiry.data.TPointsRepoImpl
import dbx.weltavan.v9.point.list.PointListInteractor
import dbx.weltavan.v9.point.list.data.PointListRepo
import dbx.weltavan.v9.point.list.data.PointListRepository
import dbx.weltavan.v9.record.fragment.callcar.detail.mvvm.SendRideProofCache

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

import retrofit2.Retrofit

/**
 * Each binding's key is the type argument given to single or factory, not the concrete class it
 * builds, so callers must ask for the contract type (for example get<MemberApiContract.Helper>());
 * asking for MemberApiHelper itself finds no definition and throws at resolution.
 */
val helperModule: Module = module {

    // Retrofit.create returns a dynamic proxy that implements the interface, and single keeps that
    // one proxy for the life of the Koin application. Every service below without a qualifier
    // shares the same unqualified Retrofit, and with it the same base URL, client and converters.
    single<MemberApi> { get<Retrofit>().create(MemberApi::class.java) }

    single<LoginAPI> { get<Retrofit>().create(LoginAPI::class.java) }

    single<LoadingApi> { get<Retrofit>().create(LoadingApi::class.java) }

    single<LandmarksApi> { get<Retrofit>().create(LandmarksApi::class.java) }

    single<ThirdPartyAppApi> { get<Retrofit>().create(ThirdPartyAppApi::class.java) }

    single<DevOTPApi> { get<Retrofit>().create(DevOTPApi::class.java) }

    single<TikReferApi> { get<Retrofit>().create(TikReferApi::class.java) }

    single<EvaluateApi> { get<Retrofit>().create(EvaluateApi::class.java) }

    single<AutoLoginAPI> { get<Retrofit>().create(AutoLoginAPI::class.java) }

    single<DriverInfoApi> { get<Retrofit>().create(DriverInfoApi::class.java) }

    // The named qualifier picks a separately registered Retrofit. The string must match the name
    // used where that Retrofit is declared, character for character; a mismatch surfaces only on
    // the first get<PaymentApi>(), as a missing-definition error.
    single<PaymentApi> { get<Retrofit>(named("ThirtySecondTimeout")).create(PaymentApi::class.java) }

    single<PointApi> { get<Retrofit>().create(PointApi::class.java) }

    single<PointListApi> { get<Retrofit>().create(PointListApi::class.java) }

    single<PointDetailApi> { get<Retrofit>().create(PointDetailApi::class.java) }

    single<TPointsApi> { get<Retrofit>().create(TPointsApi::class.java) }

    single<DispatchQueryApi> { get<Retrofit>().create(DispatchQueryApi::class.java) }

    single<DispatchCancelApi> { get<Retrofit>().create(DispatchCancelApi::class.java) }

    // This is the only service built on the "TikListRetrofit" instance, so it can differ from the
    // default Retrofit in client or base URL without affecting the others.
    single<PaymentTikListApi> { get<Retrofit>(named("TikListRetrofit")).create(PaymentTikListApi::class.java) }

    single<NCPMApi> { get<Retrofit>().create(NCPMApi::class.java) }

    single<SettingsApi> { get<Retrofit>().create(SettingsApi::class.java) }

    single<CreditApi> { get<Retrofit>().create(CreditApi::class.java) }

    // SigningApi is the only service taken from "signRetrofit". SigningApiHelper at 205 receives
    // this proxy and no other.
    single<SigningApi> { get<Retrofit>(named("signRetrofit")).create(SigningApi::class.java) }

    single<InsuranceApi> { get<Retrofit>().create(InsuranceApi::class.java) }

    single<PrivacyApi> { get<Retrofit>().create(PrivacyApi::class.java) }

    single<ExpenseReportApi> { get<Retrofit>().create(ExpenseReportApi::class.java) }

    single<ServiceApi> { get<Retrofit>().create(ServiceApi::class.java) }

    single<SpecialRequirementApi> { get<Retrofit>().create(SpecialRequirementApi::class.java) }

    // Only the Body contract is bound, so UserLoginApiHelper at 170 gets this same
    // UserLoginApiBody through get<UserLoginApiContract.Body>().
    single<UserLoginApiContract.Body> { UserLoginApiBody(commonBean = get<CommonBean>()) }
    // This binding is keyed by the concrete LoginApiInteractor class, so it has to be requested by
    // that exact type.
    single<LoginApiInteractor> { LoginApiInteractor(loginAPI = get<LoginAPI>()) }
    // NCPMApiHelper at 200 consumes this Body binding. Its lambda also calls androidContext(),
    // which throws if the Koin application was started without an Android context.
    single<NCPMApiContract.Body> { NCPMApiBody(get<CommonBean>(),androidContext()) }
    // There is one instance for the whole Koin application, so any state it holds is shared by
    // every class that injects it.
    single<SendRideProofCache> { SendRideProofCache() }

    // The contract lets consumers be given another MemberApiContract.Helper without touching this
    // file. The arguments are positional except api, so they must follow the constructor's
    // parameter order.
    single<MemberApiContract.Helper> { MemberApiHelper(androidContext(),get<CommonBean>(), api = get<MemberApi>()) }
    // Resolving this single also builds, if they do not exist yet, the Body at 164 and the
    // LoginApiInteractor at 165, which in turn builds the LoginAPI proxy at 112.
    single<UserLoginApiContract.Helper> {
        UserLoginApiHelper(
            body = get<UserLoginApiContract.Body>(),
            appContext = androidContext(),
            commonBean = get<CommonBean>(),
            loginApi = get<LoginApiInteractor>()
        )
    }
    // This helper wraps AutoLoginAPI, not MemberApi or LoginAPI, and is bound under the
    // notification package's contract.
    single<DataKeeperApiContract> { DataKeeperApiHelper(get<CommonBean>(), get<AutoLoginAPI>()) }
    single<ThirdPartyAppApiContracts> { ThirdPartyAppApiHelper(get<ThirdPartyAppApi>(),androidContext()) }
    single<LoadingApiContract> { LoadingApiHelper(get<LoadingApi>()) }
    single<LandmarksApiContract> { LandmarksApiHelper(get<LandmarksApi>(),androidContext()) }
    single<DevOTPApiContract> { DevOTPApiHelper(get<DevOTPApi>()) }
    // Through PaymentTikListApi, this helper inherits the "TikListRetrofit" instance from 144.
    single<TikListApiContract> { TikListApiHelper(get<CommonBean>(), get<PaymentTikListApi>()) }
    single<TikReferApiContract> { TikReferApiHelper(get<TikReferApi>(), get<CommonBean>()) }
    single<EvaluateApiContract> { EvaluateApiHelper(get<EvaluateApi>(),androidContext()) }
    single<DriverInfoApiContract> { DriverInfoApiHelper(androidContext(),get<DriverInfoApi>()) }
    // Through PaymentApi, this helper inherits the "ThirtySecondTimeout" Retrofit from 130.
    // SupplementPaymentDependencies at 211 receives this same single.
    single<PaymentApiContract> { PaymentApiHelper(androidContext(),get<PaymentApi>()) }
    // Point
    single<PointApiContract> { PointApiHelper(get<PointApi>()) }
    // With factory, each get builds a new PointListRepo, but every one wraps the single
    // PointListApi proxy from 134.
    factory<PointListRepository> { PointListRepo(get<PointListApi>()) }
    factory<PointDetailRepository> { PointDetailRepo(get<PointDetailApi>()) }
    factory<TPointsApiRepo> { TPointsRepoImpl(get<TPointsApi>()) }
    // TODO: Move these declaration to another place
    factory<PointListInteractor> { PointListInteractor(get<PointListRepository>(), get<NCPMApiContract>(), get<PointApiContract>()) }
    // Each resolution yields a new interactor over a new PointDetailRepo, both built on the single
    // proxy from 136.
    factory<PointDetailInteractor> { PointDetailInteractor(get<PointDetailRepository>()) }
    // Two factories chain here: each get builds a new TPointsRepoImpl from 192 and wraps it with
    // the shared CommonBean.
    factory<TPointsApiHelper> { TPointsApiHelperImpl(get<CommonBean>(), get<TPointsApiRepo>()) }

    // CancelOrderRepository at 207 and SupplementPaymentDependencies at 211 both consume these
    // dispatch helper singles, so they share the same instances.
    single<DispatchQueryApiContract> { DispatchQueryApiHelper(androidContext(),get<CommonBean>(), get<DispatchQueryApi>()) }
    single<DispatchCancelApiContract> { DispatchCancelApiHelper(get<CommonBean>(), androidContext(), get<DispatchCancelApi>()) }
    // The Body comes from 166, so the NCPMApiBody and this helper are each built once;
    // PointListInteractor factories reuse this helper.
    single<NCPMApiContract> {NCPMApiHelper(get<NCPMApiContract.Body>(),androidContext(), get<NCPMApi>())}
    single<SettingsApiContract> {SettingsApiHelper(get<SettingsApi>())}
    single<CreditApiContract> {CreditApiHelper(androidContext(), commonBean = get<CommonBean>(), api = get<CreditApi>())}
    // The signing preference helpers take no arguments from Koin. As singles, the account and
    // company helpers are each one shared object, the same ones handed to
    // SupplementPaymentDependencies.
    single<SigningAccountPrefsHelper> {SigningAccountPrefsHelperImpl()}
    single<SigningCompanyPrefsHelper> {SigningCompanyPrefsHelperImpl()}
    single<SigningApiContract> {SigningApiHelper(androidContext(),get<SigningApi>())}
    single<InsuranceApiContract> {InsuranceApiHelper(get<InsuranceApi>())}
    // This is a single, so the repository and the cancel helper it wraps live as long as the Koin
    // application.
    single<CancelOrderRepository> { CancelOrderRepository(get<DispatchCancelApiContract>()) }
    single<PrivacyApiContract> {PrivacyApiHelper(get<PrivacyApi>())}
    // Unlike the other API helpers, this one is a factory: each injection builds a new helper,
    // though all of them share the one SpecialRequirementApi proxy from 162.
    factory<SpecialRequirementApiContract> { SpecialRequirementApiHelper(get<SpecialRequirementApi>(), androidContext()) }
    
    // Bundles seven singles into one object so payment code needs a single injection. The
    // constructor takes them positionally, so this order must match its parameter list.
    single<SupplementPaymentDependencies> { SupplementPaymentDependencies(
        get<DispatchQueryApiContract>(),
        get<PaymentApiContract>(),
        get<PointApiContract>(),
        get<SettingsApiContract>(),
        get<SigningCompanyPrefsHelper>(),
        get<SigningAccountPrefsHelper>(),
        get<TikListApiContract>()
    ) }
    
    // ExpenseReportApiHelper and ServiceApiHelper at 223 follow the same pattern as the other
    // singles: one helper per application, wrapping the proxy from the default Retrofit.
    single<ExpenseReportApiContract> { ExpenseReportApiHelper(androidContext(),get<ExpenseReportApi>()) }
    
    single<ServiceApiContract> { ServiceApiHelper(get<ServiceApi>(),androidContext()) }
}
