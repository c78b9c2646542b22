/*
 * Builds the object graph for the payment-fail screen and injects its activity. A caller gets a
 * Builder from builder(), supplies the MainComponent and the activity, optionally supplies the
 * module, and calls build(). The resulting component wires activity to router to presenter once,
 * in initialize. inject then writes the presenter into the activity. Router and presenter are
 * cached per component instance, so repeated inject calls on one component share one presenter.
 */
package dbx.weltavan.v9.payment.superappaddpayment.settings.fail.di;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.payment.superappaddpayment.settings.fail.SuperAppPaymentFailActivity;
import dbx.weltavan.v9.payment.superappaddpayment.settings.fail.SuperAppPaymentFailActivity_MembersInjector;
import dbx.weltavan.v9.payment.superappaddpayment.settings.fail.SuperAppPaymentFailContract;
import dbx.weltavan.v9.payment.superappaddpayment.settings.fail.SuperAppPaymentFailPresenter;

public final class DaggerSuperAppPaymentFailComponent {
  private DaggerSuperAppPaymentFailComponent() {
  }

  public static SuperAppPaymentFailComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements SuperAppPaymentFailComponent.Builder {
    private SuperAppPaymentFailModule superAppPaymentFailModule;

    private MainComponent mainComponent;

    private SuperAppPaymentFailActivity activity;

    @Override
    public Builder plus(SuperAppPaymentFailModule superAppPaymentFailModule) {
      // Each setter rejects null at once with a NullPointerException, so a missing value can only
      // mean the setter was never called.
      this.superAppPaymentFailModule = Preconditions.checkNotNull(superAppPaymentFailModule);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent appComponent) {
      this.mainComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder activity(SuperAppPaymentFailActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public SuperAppPaymentFailComponent build() {
      // Activity and MainComponent are mandatory: build throws IllegalStateException naming the
      // missing class if either setter was skipped.
      Preconditions.checkBuilderRequirement(activity, SuperAppPaymentFailActivity.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // The module has a no-argument constructor, so one is created here when plus was never
      // called.
      if (superAppPaymentFailModule == null) {
        this.superAppPaymentFailModule = new SuperAppPaymentFailModule();
      }
      return new SuperAppPaymentFailComponentImpl(superAppPaymentFailModule, mainComponent, activity);
    }
  }

  private static final class SuperAppPaymentFailComponentImpl implements SuperAppPaymentFailComponent {
    private final SuperAppPaymentFailComponentImpl superAppPaymentFailComponentImpl = this;

    private Provider<SuperAppPaymentFailActivity> activityProvider;

    private Provider<SuperAppPaymentFailContract.Router> routerProvider;

    private Provider<SuperAppPaymentFailPresenter> presenterProvider;

    private SuperAppPaymentFailComponentImpl(SuperAppPaymentFailModule superAppPaymentFailModule,
        MainComponent mainComponent, SuperAppPaymentFailActivity activityParam) {
      initialize(superAppPaymentFailModule, mainComponent, activityParam);
    }

    private void initialize(final SuperAppPaymentFailModule superAppPaymentFailModule,
        final MainComponent mainComponent, final SuperAppPaymentFailActivity activityParam) {
      this.activityProvider = InstanceFactory.create(activityParam);
      // DoubleCheck makes the router get created on the first get and then reused. The presenter
      // provider on the next line depends on this router provider, so these three assignments must
      // stay in this order.
      this.routerProvider = DoubleCheck.provider(SuperAppPaymentFailModule_RouterFactory.create(superAppPaymentFailModule, activityProvider));
      this.presenterProvider = DoubleCheck.provider(SuperAppPaymentFailModule_PresenterFactory.create(superAppPaymentFailModule, routerProvider));
    }

    @Override
    public void inject(SuperAppPaymentFailActivity activity) {
      injectSuperAppPaymentFailActivity(activity);
    }

    private SuperAppPaymentFailActivity injectSuperAppPaymentFailActivity(
        SuperAppPaymentFailActivity instance) {
      // The presenter comes from the cached provider, so a second inject on the same component
      // gives the same presenter instance.
      SuperAppPaymentFailActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }
  }
}
