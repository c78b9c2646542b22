package dbx.weltavan.v9.callcar.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchCancelApiContract;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchOrderApiContract;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract;
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract;
import dbx.weltavan.v9.base.network.helper.evaluate.EvaluateApiContract;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.base.network.helper.service.ServiceApiContract;
import dbx.weltavan.v9.base.network.helper.tip.TipApiContract;
import dbx.weltavan.v9.callcar.v9.CallCarV9Contract;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CallCarV9Module_InteractorFactory implements Factory<CallCarV9Contract.Interactor> {
  private final CallCarV9Module module;

  private final Provider<Context> provideContextProvider;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<TipApiContract> tipApiHelperProvider;

  private final Provider<DispatchQueryApiContract> dispatchQueryApiHelperProvider;

  private final Provider<DispatchOrderApiContract> dispatchOrderApiHelperProvider;

  private final Provider<DispatchCancelApiContract> dispatchCancelApiHelperProvider;

  private final Provider<DriverInfoApiContract> driverInfoApiHelperProvider;

  private final Provider<EvaluateApiContract> evaluateApiHelperProvider;

  private final Provider<NCPMApiContract> ncpmApiHelperProvider;

  private final Provider<ServiceApiContract> serviceApiHelperProvider;

  public CallCarV9Module_InteractorFactory(CallCarV9Module module,
      Provider<Context> provideContextProvider, Provider<CommonBean> commonBeanProvider,
      Provider<TipApiContract> tipApiHelperProvider,
      Provider<DispatchQueryApiContract> dispatchQueryApiHelperProvider,
      Provider<DispatchOrderApiContract> dispatchOrderApiHelperProvider,
      Provider<DispatchCancelApiContract> dispatchCancelApiHelperProvider,
      Provider<DriverInfoApiContract> driverInfoApiHelperProvider,
      Provider<EvaluateApiContract> evaluateApiHelperProvider,
      Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<ServiceApiContract> serviceApiHelperProvider) {
    this.module = module;
    this.provideContextProvider = provideContextProvider;
    this.commonBeanProvider = commonBeanProvider;
    this.tipApiHelperProvider = tipApiHelperProvider;
    this.dispatchQueryApiHelperProvider = dispatchQueryApiHelperProvider;
    this.dispatchOrderApiHelperProvider = dispatchOrderApiHelperProvider;
    this.dispatchCancelApiHelperProvider = dispatchCancelApiHelperProvider;
    this.driverInfoApiHelperProvider = driverInfoApiHelperProvider;
    this.evaluateApiHelperProvider = evaluateApiHelperProvider;
    this.ncpmApiHelperProvider = ncpmApiHelperProvider;
    this.serviceApiHelperProvider = serviceApiHelperProvider;
  }

  @Override
  public CallCarV9Contract.Interactor get() {
    return interactor(module, provideContextProvider.get(), commonBeanProvider.get(), tipApiHelperProvider.get(), dispatchQueryApiHelperProvider.get(), dispatchOrderApiHelperProvider.get(), dispatchCancelApiHelperProvider.get(), driverInfoApiHelperProvider.get(), evaluateApiHelperProvider.get(), ncpmApiHelperProvider.get(), serviceApiHelperProvider.get());
  }

  public static CallCarV9Module_InteractorFactory create(CallCarV9Module module,
      Provider<Context> provideContextProvider, Provider<CommonBean> commonBeanProvider,
      Provider<TipApiContract> tipApiHelperProvider,
      Provider<DispatchQueryApiContract> dispatchQueryApiHelperProvider,
      Provider<DispatchOrderApiContract> dispatchOrderApiHelperProvider,
      Provider<DispatchCancelApiContract> dispatchCancelApiHelperProvider,
      Provider<DriverInfoApiContract> driverInfoApiHelperProvider,
      Provider<EvaluateApiContract> evaluateApiHelperProvider,
      Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<ServiceApiContract> serviceApiHelperProvider) {
    return new CallCarV9Module_InteractorFactory(module, provideContextProvider, commonBeanProvider, tipApiHelperProvider, dispatchQueryApiHelperProvider, dispatchOrderApiHelperProvider, dispatchCancelApiHelperProvider, driverInfoApiHelperProvider, evaluateApiHelperProvider, ncpmApiHelperProvider, serviceApiHelperProvider);
  }

  public static CallCarV9Contract.Interactor interactor(CallCarV9Module instance, Context context,
      CommonBean commonBean, TipApiContract tipApiHelper,
      DispatchQueryApiContract dispatchQueryApiHelper,
      DispatchOrderApiContract dispatchOrderApiHelper,
      DispatchCancelApiContract dispatchCancelApiHelper,
      DriverInfoApiContract driverInfoApiHelper, EvaluateApiContract evaluateApiHelper,
      NCPMApiContract ncpmApiHelper, ServiceApiContract serviceApiHelper) {
    return Preconditions.checkNotNullFromProvides(instance.interactor(context, commonBean, tipApiHelper, dispatchQueryApiHelper, dispatchOrderApiHelper, dispatchCancelApiHelper, driverInfoApiHelper, evaluateApiHelper, ncpmApiHelper, serviceApiHelper));
  }
}
