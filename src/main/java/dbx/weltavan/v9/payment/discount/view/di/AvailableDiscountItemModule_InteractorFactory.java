/*
 * Produces an AvailableDiscountItemInteractor by resolving six dependencies from their providers
 * and passing them, with the module, to the module's interactor() method. create() stores the
 * providers. Each get() then resolves them in declaration order and calls the static interactor(),
 * which can also be called directly with ready values. A null from the module method becomes a
 * NullPointerException rather than being returned.
 */
package dbx.weltavan.v9.payment.discount.view.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.helper.ncpm.InquireCreditCardApiContract;
import dbx.weltavan.v9.base.network.helper.point.PointApiContract;
import dbx.weltavan.v9.base.network.helper.tiklist.TikListApiContract;
import dbx.weltavan.v9.payment.discount.model.AvailableDiscountShareModel;
import dbx.weltavan.v9.payment.discount.view.AvailableDiscountItemInteractor;
import dbx.weltavan.v9.payment.payinfo.data.ManualPayEditDispatchQueryData;

/**
 * Holds providers, not values, so nothing is resolved until get() is called.
 */
public final class AvailableDiscountItemModule_InteractorFactory implements Factory<AvailableDiscountItemInteractor> {
  private final AvailableDiscountItemModule module;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<ManualPayEditDispatchQueryData> manualPayEditJobIdDataProvider;

  private final Provider<PointApiContract> pointApiHelperProvider;

  private final Provider<TikListApiContract> tikListApiHelperProvider;

  /**
   * The credit card helper is resolved on every get(), along with the point and tik-list helpers.
   */
  private final Provider<InquireCreditCardApiContract> inquireCreditCardApiHelperProvider;

  private final Provider<AvailableDiscountShareModel> shareModelProvider;

  private AvailableDiscountItemModule_InteractorFactory(AvailableDiscountItemModule module,
      Provider<CommonBean> commonBeanProvider,
      Provider<ManualPayEditDispatchQueryData> manualPayEditJobIdDataProvider,
      Provider<PointApiContract> pointApiHelperProvider,
      Provider<TikListApiContract> tikListApiHelperProvider,
      Provider<InquireCreditCardApiContract> inquireCreditCardApiHelperProvider,
      Provider<AvailableDiscountShareModel> shareModelProvider) {
    this.module = module;
    this.commonBeanProvider = commonBeanProvider;
    this.manualPayEditJobIdDataProvider = manualPayEditJobIdDataProvider;
    this.pointApiHelperProvider = pointApiHelperProvider;
    this.tikListApiHelperProvider = tikListApiHelperProvider;
    this.inquireCreditCardApiHelperProvider = inquireCreditCardApiHelperProvider;
    this.shareModelProvider = shareModelProvider;
  }

  /**
   * The constructor is private, so create() is the only way to build this factory. The argument
   * order is module, common bean, dispatch query data, point, tik-list, credit card, then share
   * model.
   */
  public static AvailableDiscountItemModule_InteractorFactory create(
      AvailableDiscountItemModule module, Provider<CommonBean> commonBeanProvider,
      Provider<ManualPayEditDispatchQueryData> manualPayEditJobIdDataProvider,
      Provider<PointApiContract> pointApiHelperProvider,
      Provider<TikListApiContract> tikListApiHelperProvider,
      Provider<InquireCreditCardApiContract> inquireCreditCardApiHelperProvider,
      Provider<AvailableDiscountShareModel> shareModelProvider) {
    return new AvailableDiscountItemModule_InteractorFactory(module, commonBeanProvider, manualPayEditJobIdDataProvider, pointApiHelperProvider, tikListApiHelperProvider, inquireCreditCardApiHelperProvider, shareModelProvider);
  }

  @Override
  public AvailableDiscountItemInteractor get() {
    // Every get() calls get() on all six providers in argument order and builds a new interactor.
    // Any caching comes from the providers passed in or from a wrapper around this factory.
    return interactor(module, commonBeanProvider.get(), manualPayEditJobIdDataProvider.get(), pointApiHelperProvider.get(), tikListApiHelperProvider.get(), inquireCreditCardApiHelperProvider.get(), shareModelProvider.get());
  }

  public static AvailableDiscountItemInteractor interactor(
      AvailableDiscountItemModule instance, CommonBean commonBean,
      ManualPayEditDispatchQueryData manualPayEditJobIdData, PointApiContract pointApiHelper,
      TikListApiContract tikListApiHelper,
      InquireCreditCardApiContract inquireCreditCardApiHelper,
      AvailableDiscountShareModel shareModel) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null interactor.
    return Preconditions.checkNotNullFromProvides(instance.interactor(commonBean, manualPayEditJobIdData, pointApiHelper, tikListApiHelper, inquireCreditCardApiHelper, shareModel));
  }
}
