/*
 * Produces AvailableDiscountContract.Interactor from a CommonBean, an InquireCreditCardApiContract
 * and an AvailableDiscountShareModel by passing them to AvailableDiscountModule.interactor().
 * get() pulls a value from each of the three providers on every call. The static interactor() lets
 * callers that already hold the values skip the providers. Interactor is the type that
 * AvailableDiscountModule_PresenterFactory takes as its third input.
 */
package dbx.weltavan.v9.payment.discount.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.network.helper.ncpm.InquireCreditCardApiContract;
import dbx.weltavan.v9.payment.discount.AvailableDiscountContract;
import dbx.weltavan.v9.payment.discount.model.AvailableDiscountShareModel;

public final class AvailableDiscountModule_InteractorFactory implements Factory<AvailableDiscountContract.Interactor> {
  private final AvailableDiscountModule module;

  private final Provider<CommonBean> commonBeanProvider;

  private final Provider<InquireCreditCardApiContract> inquireCreditCardApiHelperProvider;

  private final Provider<AvailableDiscountShareModel> shareModelProvider;

  private AvailableDiscountModule_InteractorFactory(AvailableDiscountModule module,
      Provider<CommonBean> commonBeanProvider,
      Provider<InquireCreditCardApiContract> inquireCreditCardApiHelperProvider,
      Provider<AvailableDiscountShareModel> shareModelProvider) {
    this.module = module;
    this.commonBeanProvider = commonBeanProvider;
    this.inquireCreditCardApiHelperProvider = inquireCreditCardApiHelperProvider;
    this.shareModelProvider = shareModelProvider;
  }

  @Override
  public AvailableDiscountContract.Interactor get() {
    // The providers are asked left to right: common bean, credit-card helper, share model. An
    // exception from one means the later ones are never asked.
    return interactor(module, commonBeanProvider.get(), inquireCreditCardApiHelperProvider.get(), shareModelProvider.get());
  }

  public static AvailableDiscountModule_InteractorFactory create(AvailableDiscountModule module,
      Provider<CommonBean> commonBeanProvider,
      Provider<InquireCreditCardApiContract> inquireCreditCardApiHelperProvider,
      Provider<AvailableDiscountShareModel> shareModelProvider) {
    return new AvailableDiscountModule_InteractorFactory(module, commonBeanProvider, inquireCreditCardApiHelperProvider, shareModelProvider);
  }

  public static AvailableDiscountContract.Interactor interactor(AvailableDiscountModule instance, CommonBean commonBean,
      InquireCreditCardApiContract inquireCreditCardApiHelper,
      AvailableDiscountShareModel shareModel) {
    // A null interactor from the module throws NullPointerException here instead of reaching the
    // presenter.
    return Preconditions.checkNotNullFromProvides(instance.interactor(commonBean, inquireCreditCardApiHelper, shareModel));
  }
}
