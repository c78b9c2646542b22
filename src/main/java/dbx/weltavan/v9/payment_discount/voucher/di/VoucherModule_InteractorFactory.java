/*
 * Adapts VoucherModule.interactor to Dagger's Factory interface. create() stores the module and
 * four providers, and get() reads one value from each and hands them to the static interactor
 * method. DaggerVoucherComponent calls that static method directly with freshly built helpers, so
 * both paths end in the same module call and null check.
 */
package dbx.weltavan.v9.payment_discount.voucher.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.helper.housekeeping.HousekeepingApiContract;
import dbx.weltavan.v9.base.network.helper.tik.TikReferApiContract;
import dbx.weltavan.v9.base.network.helper.tiklist.TikListApiContract;
import dbx.weltavan.v9.payment_discount.voucher.VoucherInteractor;

public final class VoucherModule_InteractorFactory implements Factory<VoucherInteractor> {
  private final VoucherModule module;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<TikReferApiContract> tikReferApiHelperProvider;

  private final Provider<TikListApiContract> tikListApiHelperProvider;

  private final Provider<HousekeepingApiContract> housekeepingApiHelperProvider;

  private VoucherModule_InteractorFactory(VoucherModule module,
      Provider<CommonBean> commonBeanProvider,
      Provider<TikReferApiContract> tikReferApiHelperProvider,
      Provider<TikListApiContract> tikListApiHelperProvider,
      Provider<HousekeepingApiContract> housekeepingApiHelperProvider) {
    this.module = module;
    this.commonBeanProvider = commonBeanProvider;
    this.tikReferApiHelperProvider = tikReferApiHelperProvider;
    this.tikListApiHelperProvider = tikListApiHelperProvider;
    this.housekeepingApiHelperProvider = housekeepingApiHelperProvider;
  }

  @Override
  public VoucherInteractor get() {
    // Providers are read left to right: CommonBean, then the TikRefer, TikList and housekeeping
    // helpers. Every get() repeats all four reads, since nothing is cached here.
    return interactor(module, commonBeanProvider.get(), tikReferApiHelperProvider.get(), tikListApiHelperProvider.get(), housekeepingApiHelperProvider.get());
  }

  public static VoucherModule_InteractorFactory create(VoucherModule module,
      Provider<CommonBean> commonBeanProvider,
      Provider<TikReferApiContract> tikReferApiHelperProvider,
      Provider<TikListApiContract> tikListApiHelperProvider,
      Provider<HousekeepingApiContract> housekeepingApiHelperProvider) {
    return new VoucherModule_InteractorFactory(module, commonBeanProvider, tikReferApiHelperProvider, tikListApiHelperProvider, housekeepingApiHelperProvider);
  }

  /**
   * Proxies {@link VoucherModule#interactor(CommonBean, TikReferApiContract, TikListApiContract,
   * HousekeepingApiContract)}.
   */
  public static VoucherInteractor interactor(VoucherModule instance, CommonBean commonBean,
      TikReferApiContract tikReferApiHelper, TikListApiContract tikListApiHelper,
      HousekeepingApiContract housekeepingHelper) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // every caller receives a non-null interactor or an exception.
    return Preconditions.checkNotNullFromProvides(instance.interactor(commonBean, tikReferApiHelper, tikListApiHelper, housekeepingHelper));
  }
}
