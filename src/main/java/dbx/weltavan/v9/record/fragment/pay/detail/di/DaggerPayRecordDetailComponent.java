/*
 * Assembles the dependencies for the pay-record detail screen and injects them into a
 * PayRecordDetailFragment. A caller chains fragment and appComponent on the builder, and build
 * checks both before passing fresh HTTP and receipt-API modules and the main component to the
 * component implementation. On inject, the implementation first writes the CommonBean taken from
 * the main component. It then builds the chain Retrofit, ServiceApi, ReceiptApiContract,
 * repository and view-model factory, and writes that factory into the fragment. The main component
 * also supplies the application Context used by both the API helper and the factory.
 */
package dbx.weltavan.v9.record.fragment.pay.detail.di;

import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.di.MainComponent;
import dbx.weltavan.v9.base.http.HttpModule;
import dbx.weltavan.v9.base.http.HttpModule_RetrofitFactory;
import dbx.weltavan.v9.base.network.api.ServiceApi;
import dbx.weltavan.v9.base.network.di.ServiceReceiptApiModule;
import dbx.weltavan.v9.base.network.di.ServiceReceiptApiModule_ApiFactory;
import dbx.weltavan.v9.base.network.di.ServiceReceiptApiModule_ApiHelperFactory;
import dbx.weltavan.v9.base.network.helper.service.ReceiptApiContract;
import dbx.weltavan.v9.payment.base.BaseV9Fragment_MembersInjector;
import dbx.weltavan.v9.record.fragment.pay.detail.PayRecordDetailFragment;
import dbx.weltavan.v9.record.fragment.pay.detail.PayRecordDetailFragment_MembersInjector;
import dbx.weltavan.v9.record.fragment.pay.detail.mvvm.PayRecordDetailRepository;
import dbx.weltavan.v9.record.fragment.pay.detail.mvvm.PayRecordDetailViewModuleFactory;

public final class DaggerPayRecordDetailComponent {
  private DaggerPayRecordDetailComponent() {
  }

  public static PayRecordDetailComponent.Builder builder() {
    return new Builder();
  }

  private static final class PayRecordDetailComponentImpl implements PayRecordDetailComponent {
    private final HttpModule httpModule;

    private final ServiceReceiptApiModule serviceReceiptApiModule;

    private final MainComponent mainComponent;

    private final PayRecordDetailComponentImpl payRecordDetailComponentImpl = this;

    PayRecordDetailComponentImpl(HttpModule httpModuleParam,
        ServiceReceiptApiModule serviceReceiptApiModuleParam, MainComponent mainComponentParam,
        PayRecordDetailFragment payRecordDetailFragmentParam) {
      this.httpModule = httpModuleParam;
      this.serviceReceiptApiModule = serviceReceiptApiModuleParam;
      this.mainComponent = mainComponentParam;
    }

    /**
     * Nothing in this class caches, so each call asks the HTTP module for a Retrofit instance
     * again and builds the receipt API from it.
     */
    ServiceApi serviceApi() {
      return ServiceReceiptApiModule_ApiFactory.api(serviceReceiptApiModule, HttpModule_RetrofitFactory.retrofit(httpModule));
    }

    ReceiptApiContract receiptApiContract() {
      return ServiceReceiptApiModule_ApiHelperFactory.apiHelper(serviceReceiptApiModule, Preconditions.checkNotNullFromComponent(mainComponent.appContext()), serviceApi());
    }

    PayRecordDetailRepository payRecordDetailRepository() {
      return new PayRecordDetailRepository(receiptApiContract());
    }

    PayRecordDetailViewModuleFactory payRecordDetailViewModuleFactory() {
      // The main component's appContext is read twice per factory, once here and once inside
      // receiptApiContract, and each read fails fast if it returns null. Each call constructs a
      // new repository and factory, so injecting two fragments gives them two separate factories.
      return new PayRecordDetailViewModuleFactory(Preconditions.checkNotNullFromComponent(mainComponent.appContext()), payRecordDetailRepository());
    }

    @Override
    public void inject(PayRecordDetailFragment fragment) {
      injectPayRecordDetailFragment(fragment);
    }

    private PayRecordDetailFragment injectPayRecordDetailFragment(PayRecordDetailFragment instance) {
      // The base-class CommonBean is written before the factory chain is built. If getCommonBean
      // returns null, injection stops here and the fragment's factory field is left untouched.
      BaseV9Fragment_MembersInjector.injectBaseCommonBean(instance, Preconditions.checkNotNullFromComponent(mainComponent.getCommonBean()));
      PayRecordDetailFragment_MembersInjector.injectPayRecordDetailViewModuleFactory(instance, payRecordDetailViewModuleFactory());
      return instance;
    }
  }

  private static final class Builder implements PayRecordDetailComponent.Builder {
    private PayRecordDetailFragment payRecordDetailFragment;

    private MainComponent mainComponent;

    @Override
    public Builder fragment(PayRecordDetailFragment fragment) {
      this.payRecordDetailFragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder appComponent(MainComponent component) {
      this.mainComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder plus(PayRecordDetailModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public PayRecordDetailComponent build() {
      // Both setters must have run before build. A missing fragment or main component makes build
      // fail with the missing type named, instead of creating a component.
      Preconditions.checkBuilderRequirement(payRecordDetailFragment, PayRecordDetailFragment.class);
      Preconditions.checkBuilderRequirement(mainComponent, MainComponent.class);
      return new PayRecordDetailComponentImpl(new HttpModule(), new ServiceReceiptApiModule(), mainComponent, payRecordDetailFragment);
    }
  }
}
