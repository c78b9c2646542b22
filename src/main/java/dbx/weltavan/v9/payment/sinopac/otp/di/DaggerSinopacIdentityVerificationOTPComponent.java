/*
 * Builds the object graph for the Sinopac identity-verification OTP screen and injects it into the
 * activity. A caller gets the builder, supplies the activity and the MainComponent (and optionally
 * a module), calls build, then calls inject. Inside the component each accessor calls a module
 * factory method with the results of other accessors. Data flows from Retrofit to the two API
 * interfaces, then to the repository and the NCPM helper, then to the interactor, and together
 * with the router into the presenter. Nothing is cached: every accessor call builds its
 * dependencies again.
 */
package dbx.weltavan.v9.payment.sinopac.otp.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.NCPMApi;
import dbx.weltavan.v9.base.network.api.SinopacIdentityVerificationOTPApi;
import dbx.weltavan.v9.base.network.di.NCPMApiModule;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_BodyFactory;
import dbx.weltavan.v9.base.network.di.NCPMApiModule_NcpmApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.payment.sinopac.otp.SinopacIdentityVerificationOTPActivity;
import dbx.weltavan.v9.payment.sinopac.otp.SinopacIdentityVerificationOTPActivity_MembersInjector;
import dbx.weltavan.v9.payment.sinopac.otp.SinopacIdentityVerificationOTPContract;
import dbx.weltavan.v9.payment.sinopac.otp.SinopacIdentityVerificationOTPInteractor;
import dbx.weltavan.v9.payment.sinopac.otp.SinopacIdentityVerificationOTPPresenter;
import dbx.weltavan.v9.payment.sinopac.otp.data.SinopacIdentityVerificationOTPRepo;

public final class DaggerSinopacIdentityVerificationOTPComponent {
  private DaggerSinopacIdentityVerificationOTPComponent() {
  }

  public static SinopacIdentityVerificationOTPComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Holds the modules and the externally supplied objects that are fixed at build time. All other
   * objects are produced on demand by the accessor methods below.
   */
  private static final class SinopacIdentityVerificationOTPComponentImpl implements SinopacIdentityVerificationOTPComponent {
    private final SinopacIdentityVerificationOTPComponentImpl sinopacIdentityVerificationOTPComponentImpl = this;

    private final MainComponent mainComponent;

    private final SinopacIdentityVerificationOTPModule sinopacIdentityVerificationOTPModule;

    private final HttpModule httpModule;

    private final NCPMApiModule nCPMApiModule;

    private final SinopacIdentityVerificationOTPActivity activity;

    SinopacIdentityVerificationOTPComponentImpl(SinopacIdentityVerificationOTPModule sinopacIdentityVerificationOTPModuleParam, HttpModule httpModuleParam, NCPMApiModule nCPMApiModuleParam, MainComponent mainComponentParam, SinopacIdentityVerificationOTPActivity activityParam) {
      this.mainComponent = mainComponentParam;
      this.sinopacIdentityVerificationOTPModule = sinopacIdentityVerificationOTPModuleParam;
      this.httpModule = httpModuleParam;
      this.nCPMApiModule = nCPMApiModuleParam;
      this.activity = activityParam;
    }

    SinopacIdentityVerificationOTPApi sinopacIdentityVerificationOTPApi() {
      return SinopacIdentityVerificationOTPModule_ApiFactory.api(sinopacIdentityVerificationOTPModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    SinopacIdentityVerificationOTPRepo sinopacIdentityVerificationOTPRepo() {
      return SinopacIdentityVerificationOTPModule_RepositoryFactory.repository(sinopacIdentityVerificationOTPModule, sinopacIdentityVerificationOTPApi());
    }

    /**
     * The request body for NCPM calls is made from the app-wide CommonBean and the application
     * context taken from MainComponent. checkNotNullFromComponent throws if MainComponent returns
     * null for either one.
     */
    NCPMApiContract.Body body() {
      return NCPMApiModule_BodyFactory.body(nCPMApiModule, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()),     Preconditions.checkNotNullFromComponent(mainComponent.appContext()));
    }

    NCPMApi nCPMApi() {
      return NCPMApiModule_ApiFactory.api(nCPMApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    /**
     * body() and nCPMApi() are invoked on every call, so this component keeps no copy of the body
     * or the NCPM API between helpers.
     */
    NCPMApiContract nCPMApiContract() {
      return NCPMApiModule_NcpmApiHelperFactory.ncpmApiHelper(nCPMApiModule, body(),     Preconditions.checkNotNullFromComponent(mainComponent.appContext()), nCPMApi());
    }

    /**
     * The interactor receives both the OTP repository, which is backed by the OTP API, and the
     * NCPM helper, so the two network paths meet here.
     */
    SinopacIdentityVerificationOTPInteractor sinopacIdentityVerificationOTPInteractor() {
      return SinopacIdentityVerificationOTPModule_InteractorFactory.interactor(sinopacIdentityVerificationOTPModule, sinopacIdentityVerificationOTPRepo(), nCPMApiContract());
    }

    /**
     * The router is made from the activity given to the builder, so the presenter's navigation is
     * tied to that one activity instance.
     */
    SinopacIdentityVerificationOTPContract.Router router() {
      return SinopacIdentityVerificationOTPModule_RouterFactory.router(sinopacIdentityVerificationOTPModule, activity);
    }

    SinopacIdentityVerificationOTPPresenter sinopacIdentityVerificationOTPPresenter() {
      return SinopacIdentityVerificationOTPModule_PresenterFactory.presenter(sinopacIdentityVerificationOTPModule, sinopacIdentityVerificationOTPInteractor(), router());
    }

    @Override
    public void inject(SinopacIdentityVerificationOTPActivity activity) {
      injectSinopacIdentityVerificationOTPActivity(activity);
    }

    /**
     * CommonBean is injected before the presenter. Building the presenter triggers construction of
     * the whole interactor, repository and router chain for this single injection. The same
     * instance is returned only to satisfy the signature, and inject ignores it.
     */
    private SinopacIdentityVerificationOTPActivity injectSinopacIdentityVerificationOTPActivity(SinopacIdentityVerificationOTPActivity instance) {
      SinopacIdentityVerificationOTPActivity_MembersInjector.injectCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      SinopacIdentityVerificationOTPActivity_MembersInjector.injectPresenter(instance, sinopacIdentityVerificationOTPPresenter());
      return instance;
    }
  }

  /**
   * Setters may be called in any order. Each setter rejects null at once through checkNotNull, and
   * nothing else is checked until build.
   */
  private static final class Builder implements SinopacIdentityVerificationOTPComponent.Builder {
    private SinopacIdentityVerificationOTPModule sinopacIdentityVerificationOTPModule;

    private MainComponent mainComponent;

    private SinopacIdentityVerificationOTPActivity activity;

    @Override
    public Builder activity(SinopacIdentityVerificationOTPActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent mainComponentParam) {
      this.mainComponent = Preconditions.checkNotNull(mainComponentParam);
      return this;
    }

    @Override
    public Builder plus(SinopacIdentityVerificationOTPModule sinopacIdentityVerificationOTPModuleParam) {
      this.sinopacIdentityVerificationOTPModule = Preconditions.checkNotNull(sinopacIdentityVerificationOTPModuleParam);
      return this;
    }

    /**
     * The activity and the MainComponent are mandatory, so build throws IllegalStateException if
     * either setter was skipped. The OTP module falls back to a default instance when plus was
     * never called. HttpModule and NCPMApiModule are always new instances and cannot be supplied
     * from outside.
     */
    @Override
    public SinopacIdentityVerificationOTPComponent build() {
      Preconditions.checkBuilderRequirement(activity, SinopacIdentityVerificationOTPActivity.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      if (sinopacIdentityVerificationOTPModule == null) {
        sinopacIdentityVerificationOTPModule = new SinopacIdentityVerificationOTPModule();
      }
      return new SinopacIdentityVerificationOTPComponentImpl(sinopacIdentityVerificationOTPModule, new HttpModule(), new NCPMApiModule(), mainComponent, activity);
    }
  }
}
