/*
 * Builds a RedeemInteractor from the common bean, the tik list helper and the point helper through
 * the module's interactor method. Each call to get draws one value from each provider and creates
 * a new interactor. DaggerRedeemComponent wraps this factory in DoubleCheck, which reduces it to
 * one interactor per component. create is how that component obtains the factory.
 */
package dbx.weltavan.v9.payment_discount.redeem.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.helper.point.PointApiContract;
import dbx.weltavan.v9.base.network.helper.tiklist.TikListApiContract;
import dbx.weltavan.v9.payment_discount.redeem.RedeemInteractor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RedeemModule_InteractorFactory implements Factory<RedeemInteractor> {
  private final RedeemModule module;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<TikListApiContract> tikListApiHelperProvider;

  private final Provider<PointApiContract> pointApiHelperProvider;

  private RedeemModule_InteractorFactory(RedeemModule module,
      Provider<CommonBean> commonBeanProvider,
      Provider<TikListApiContract> tikListApiHelperProvider,
      Provider<PointApiContract> pointApiHelperProvider) {
    this.module = module;
    this.commonBeanProvider = commonBeanProvider;
    this.tikListApiHelperProvider = tikListApiHelperProvider;
    this.pointApiHelperProvider = pointApiHelperProvider;
  }

  @Override
  public RedeemInteractor get() {
    // The providers are read in the module method's parameter order, so any work they do on get
    // happens in that order.
    return interactor(module, commonBeanProvider.get(), tikListApiHelperProvider.get(), pointApiHelperProvider.get());
  }

  public static RedeemModule_InteractorFactory create(RedeemModule module,
      Provider<CommonBean> commonBeanProvider,
      Provider<TikListApiContract> tikListApiHelperProvider,
      Provider<PointApiContract> pointApiHelperProvider) {
    return new RedeemModule_InteractorFactory(module, commonBeanProvider, tikListApiHelperProvider, pointApiHelperProvider);
  }

  public static RedeemInteractor interactor(RedeemModule instance, CommonBean commonBean,
      TikListApiContract tikListApiHelper, PointApiContract pointApiHelper) {
    // A null return from the module's interactor method throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.interactor(commonBean, tikListApiHelper, pointApiHelper));
  }
}
