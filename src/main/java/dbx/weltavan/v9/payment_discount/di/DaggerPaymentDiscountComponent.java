/*
 * Builds the object graph for the payment discount screen. The Builder collects the fragment, the
 * app-wide MainComponent and an optional PaymentDiscountModule, and build hands them to
 * PaymentDiscountComponentImpl. inject then fills the fragment: CommonBean and the app Context
 * come from MainComponent, while the router and presenter come from the module factories. Nothing
 * is cached, so each inject call creates a new router and a new presenter.
 */
package dbx.weltavan.v9.payment_discount.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;
import dbx.weltavan.v9.payment_discount.PaymentDiscountFragment;
import dbx.weltavan.v9.payment_discount.PaymentDiscountFragment_MembersInjector;
import dbx.weltavan.v9.payment_discount.PaymentDiscountPresenter;
import dbx.weltavan.v9.payment_discount.PaymentDiscountRouter;

public final class DaggerPaymentDiscountComponent {
  private DaggerPaymentDiscountComponent() {
  }

  /**
   * This is the only entry point, because the outer class has a private constructor and no
   * instances.
   */
  public static PaymentDiscountComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements PaymentDiscountComponent.Builder {
    private PaymentDiscountFragment fragment;

    private MainComponent mainComponent;

    private PaymentDiscountModule paymentDiscountModule;

    /**
     * Each setter rejects null at once with NullPointerException, so a bad argument fails at the
     * call site rather than later in build.
     */
    @Override
    public Builder fragment(PaymentDiscountFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent component) {
      this.mainComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder plus(PaymentDiscountModule module) {
      this.paymentDiscountModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public PaymentDiscountComponent build() {
      // The fragment and appComponent are required. build throws IllegalStateException if either
      // was never set.
      Preconditions.checkBuilderRequirement(fragment, PaymentDiscountFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      // The module is optional; if plus was never called, a default PaymentDiscountModule is
      // created here.
      if (paymentDiscountModule == null) {
        this.paymentDiscountModule = new PaymentDiscountModule();
      }
      return new PaymentDiscountComponentImpl(paymentDiscountModule, mainComponent, fragment);
    }
  }

  private static final class PaymentDiscountComponentImpl implements PaymentDiscountComponent {
    private final PaymentDiscountModule paymentDiscountModule;

    private final MainComponent mainComponent;

    private final PaymentDiscountFragment fragment;

    private final PaymentDiscountComponentImpl paymentDiscountComponentImpl = this;

    PaymentDiscountComponentImpl(PaymentDiscountModule paymentDiscountModule,
        MainComponent mainComponent, PaymentDiscountFragment fragmentParam) {
      this.paymentDiscountModule = paymentDiscountModule;
      this.mainComponent = mainComponent;
      this.fragment = fragmentParam;
    }

    /**
     * Builds a fresh router on every call from the module and the fragment given to the builder;
     * no copy is kept.
     */
    PaymentDiscountRouter paymentDiscountRouter() {
      return PaymentDiscountModule_RouterFactory.router(paymentDiscountModule, fragment);
    }

    /**
     * Calls paymentDiscountRouter each time, so every presenter gets a router of its own. A null
     * appContext from MainComponent throws NullPointerException here.
     */
    PaymentDiscountPresenter paymentDiscountPresenter() {
      return PaymentDiscountModule_PresenterFactory.presenter(paymentDiscountModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), paymentDiscountRouter());
    }

    @Override
    public void inject(PaymentDiscountFragment fragment) {
      injectPaymentDiscountFragment(fragment);
    }

    /**
     * The base-class CommonBean is set first, then the subclass fields. getCommonBean is called
     * twice, so both fields hold the same object only if MainComponent returns the same one each
     * time.
     */
    private PaymentDiscountFragment injectPaymentDiscountFragment(PaymentDiscountFragment instance) {
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      PaymentDiscountFragment_MembersInjector.injectCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      PaymentDiscountFragment_MembersInjector.injectPresenter(instance, paymentDiscountPresenter());
      return instance;
    }
  }
}
