/*
 * Wires the objects for the payment-failed screen. A Builder collects the activity, the
 * MainComponent and an optional PaymentFailedModule, and build() creates the component, whose
 * initialize() links the providers in dependency order. The Context comes from MainComponent and
 * the activity is held as a fixed instance. The router and presenter are each kept as one instance
 * per component through DoubleCheck, and inject() writes the CommonBean and that presenter into
 * the activity.
 */
package dbx.weltavan.v9.payment.result.failed.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.payment.result.BaseResultActivity_MembersInjector;
import dbx.weltavan.v9.payment.result.failed.PaymentFailedActivity;
import dbx.weltavan.v9.payment.result.failed.PaymentFailedActivity_MembersInjector;
import dbx.weltavan.v9.payment.result.failed.PaymentFailedContract;
import dbx.weltavan.v9.payment.result.failed.PaymentFailedPresenter;

import javax.inject.Provider;

public final class DaggerPaymentFailedComponent implements PaymentFailedComponent {
  private final MainComponent mainComponent;

  private final DaggerPaymentFailedComponent paymentFailedComponent = this;

  private Provider<PaymentFailedActivity> activityProvider;

  private Provider<PaymentFailedContract.Router> routerProvider;

  private Provider<Context> appContextProvider;

  private Provider<PaymentFailedPresenter> presenterProvider;

  private DaggerPaymentFailedComponent(PaymentFailedModule paymentFailedModuleParam,
      MainComponent mainComponentParam, PaymentFailedActivity activityParam) {
    this.mainComponent = mainComponentParam;
    // initialize runs from the constructor, so every provider field is set before inject() can be
    // called.
    initialize(paymentFailedModuleParam, mainComponentParam, activityParam);
  }

  public static PaymentFailedComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final PaymentFailedModule paymentFailedModuleParam,
      final MainComponent mainComponentParam, final PaymentFailedActivity activityParam) {
    this.appContextProvider = new MainComponentAppContextProvider(mainComponentParam);
    this.activityProvider = InstanceFactory.create(activityParam);
    // DoubleCheck keeps one router for this component, and the activity provider it wraps must
    // already be assigned, which is why it comes first.
    this.routerProvider = DoubleCheck.provider(PaymentFailedModule_RouterFactory.create(paymentFailedModuleParam, activityProvider));
    // The presenter needs both the context and router providers, so it is wired last; because of
    // DoubleCheck, repeated inject() calls on this component hand out the same presenter.
    this.presenterProvider = DoubleCheck.provider(PaymentFailedModule_PresenterFactory.create(paymentFailedModuleParam, appContextProvider, routerProvider));
  }

  @Override
  public void inject(PaymentFailedActivity activity) {
    injectPaymentFailedActivity(activity);
  }

  private PaymentFailedActivity injectPaymentFailedActivity(PaymentFailedActivity instance) {
    // CommonBean is read from MainComponent on every injection rather than cached, and a null from
    // it throws.
    BaseResultActivity_MembersInjector.injectCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
    PaymentFailedActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  private static final class Builder implements PaymentFailedComponent.Builder {
    private PaymentFailedModule paymentFailedModule;

    private PaymentFailedActivity activity;

    private MainComponent mainComponent;

    @Override
    public Builder activity(PaymentFailedActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent component) {
      this.mainComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder plus(PaymentFailedModule paymentFailedModule) {
      this.paymentFailedModule = Preconditions.checkNotNull(paymentFailedModule);
      return this;
    }

    @Override
    public PaymentFailedComponent build() {
      // Activity and MainComponent are mandatory and build() throws if either is missing, while
      // the module is optional and falls back to a new PaymentFailedModule.
      Preconditions.checkBuilderRequirement(activity, PaymentFailedActivity.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      if(paymentFailedModule == null) {
        this.paymentFailedModule = new PaymentFailedModule();
      }
      return new DaggerPaymentFailedComponent(paymentFailedModule, mainComponent, activity);
    }
  }

  /**
   * Adapts MainComponent.appContext() to a Provider, so the presenter factory fetches the Context
   * only when it needs one.
   */
  private static final class MainComponentAppContextProvider implements Provider<Context> {
    private final MainComponent mainComponent;

    MainComponentAppContextProvider(MainComponent mainComponent) {
      this.mainComponent = mainComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(mainComponent.appContext());
    }
  }
}
