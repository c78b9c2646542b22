/*
 * Assembles the CallCarContract.Interactor by handing the module an Android Context, a CommonBean
 * and eight helper contracts: tip, the three dispatch ones (query, order, cancel), driver info,
 * evaluate, NCPM and service. create stores the module and ten providers. get pulls one value from
 * each provider and forwards them to the static interactor method, which calls the module's
 * interactor method and rejects a null result. The provider fields and the parameter lists of the
 * constructor, create and interactor all follow the same order, because values are passed by
 * position.
 */
package dbx.weltavan.v9.callcar.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchCancelApiContract;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchOrderApiContract;
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract;
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract;
import dbx.weltavan.v9.base.network.helper.evaluate.EvaluateApiContract;
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract;
import dbx.weltavan.v9.base.network.helper.service.ServiceApiContract;
import dbx.weltavan.v9.base.network.helper.tip.TipApiContract;
import dbx.weltavan.v9.callcar.CallCarContract;

public final class CallCarModule_InteractorFactory implements Factory<CallCarContract.Interactor> {
  /**
   * This module's interactor method does the actual construction; it is held so that get can call
   * it.
   */
  private final CallCarModule module;

  /**
   * Provides the Context passed as the first dependency to the module's interactor method.
   */
  private final Provider<Context> provideContextProvider;

  private final Provider<CommonBean> commonBeanProvider;

  /**
   * Each of the eight helper providers declared from here on is queried once per get call, in
   * declaration order.
   */
  private final Provider<TipApiContract> tipApiHelperProvider;

  private final Provider<DispatchQueryApiContract> dispatchQueryApiHelperProvider;

  private final Provider<DispatchOrderApiContract> dispatchOrderApiHelperProvider;

  private final Provider<DispatchCancelApiContract> dispatchCancelApiHelperProvider;

  private final Provider<DriverInfoApiContract> driverInfoApiHelperProvider;

  private final Provider<EvaluateApiContract> evaluateApiHelperProvider;

  private final Provider<NCPMApiContract> ncpmApiHelperProvider;

  private final Provider<ServiceApiContract> serviceApiHelperProvider;

  /**
   * Private, so instances can only be obtained through create.
   */
  private CallCarModule_InteractorFactory(CallCarModule module,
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
  public CallCarContract.Interactor get() {
    // Java evaluates arguments left to right, so the providers are asked in field order, with the
    // context first and the service helper last. If one of them throws, the later ones are not
    // called and no interactor is built.
    return interactor(module, provideContextProvider.get(), commonBeanProvider.get(), tipApiHelperProvider.get(), dispatchQueryApiHelperProvider.get(), dispatchOrderApiHelperProvider.get(), dispatchCancelApiHelperProvider.get(), driverInfoApiHelperProvider.get(), evaluateApiHelperProvider.get(), ncpmApiHelperProvider.get(), serviceApiHelperProvider.get());
  }

  /**
   * This is the only way to build the factory, since the constructor is private; it takes the same
   * eleven arguments in the same order.
   */
  public static CallCarModule_InteractorFactory create(CallCarModule module,
      Provider<Context> provideContextProvider, Provider<CommonBean> commonBeanProvider,
      Provider<TipApiContract> tipApiHelperProvider,
      Provider<DispatchQueryApiContract> dispatchQueryApiHelperProvider,
      Provider<DispatchOrderApiContract> dispatchOrderApiHelperProvider,
      Provider<DispatchCancelApiContract> dispatchCancelApiHelperProvider,
      Provider<DriverInfoApiContract> driverInfoApiHelperProvider,
      Provider<EvaluateApiContract> evaluateApiHelperProvider,
      Provider<NCPMApiContract> ncpmApiHelperProvider,
      Provider<ServiceApiContract> serviceApiHelperProvider) {
    return new CallCarModule_InteractorFactory(module, provideContextProvider, commonBeanProvider, tipApiHelperProvider, dispatchQueryApiHelperProvider, dispatchOrderApiHelperProvider, dispatchCancelApiHelperProvider, driverInfoApiHelperProvider, evaluateApiHelperProvider, ncpmApiHelperProvider, serviceApiHelperProvider);
  }

  /**
   * Usable without a factory instance when all eleven values are already at hand; get delegates
   * here, so both paths share the null check.
   */
  public static CallCarContract.Interactor interactor(CallCarModule instance, Context context,
      CommonBean commonBean, TipApiContract tipApiHelper,
      DispatchQueryApiContract dispatchQueryApiHelper,
      DispatchOrderApiContract dispatchOrderApiHelper,
      DispatchCancelApiContract dispatchCancelApiHelper,
      DriverInfoApiContract driverInfoApiHelper, EvaluateApiContract evaluateApiHelper,
      NCPMApiContract ncpmApiHelper, ServiceApiContract serviceApiHelper) {
    // Throws NullPointerException if the module's interactor method returns null.
    return Preconditions.checkNotNullFromProvides(instance.interactor(context, commonBean, tipApiHelper, dispatchQueryApiHelper, dispatchOrderApiHelper, dispatchCancelApiHelper, driverInfoApiHelper, evaluateApiHelper, ncpmApiHelper, serviceApiHelper));
  }
}
