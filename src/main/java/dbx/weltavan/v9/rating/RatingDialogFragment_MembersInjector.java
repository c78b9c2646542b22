/*
 * Fills the injectable fields of a RatingDialogFragment: first the CommonBean held by its
 * bottom-sheet base type, then the presenter and the alert dialog builder. injectMembers takes one
 * value from each provider per call. The static inject methods let a component assign fields with
 * values it already holds.
 */
package dbx.weltavan.v9.rating;

import dagger.MembersInjector;

import dbx.weltavan.v9.base.common.CommonBean;
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder;
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RatingDialogFragment_MembersInjector implements MembersInjector<RatingDialogFragment> {
  private final Provider<CommonBean> baseCommonBeanProvider;

  private final Provider<RatingDialogPresenter> presenterProvider;

  private final Provider<AlertDialogBuilder> alertDialogBuilderProvider;

  public RatingDialogFragment_MembersInjector(Provider<CommonBean> baseCommonBeanProvider,
      Provider<RatingDialogPresenter> presenterProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    this.baseCommonBeanProvider = baseCommonBeanProvider;
    this.presenterProvider = presenterProvider;
    this.alertDialogBuilderProvider = alertDialogBuilderProvider;
  }

  public static MembersInjector<RatingDialogFragment> create(
      Provider<CommonBean> baseCommonBeanProvider, Provider<RatingDialogPresenter> presenterProvider,
      Provider<AlertDialogBuilder> alertDialogBuilderProvider) {
    return new RatingDialogFragment_MembersInjector(baseCommonBeanProvider, presenterProvider, alertDialogBuilderProvider);
  }

  @Override
  public void injectMembers(RatingDialogFragment instance) {
    // The inherited field is set first, through the base type's injector, so base-class state is
    // in place before this class's own fields.
    WeltaVanV9BottomSheetDialog_MembersInjector.injectBaseCommonBean(instance, baseCommonBeanProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectAlertDialogBuilder(instance, alertDialogBuilderProvider.get());
  }

  // Writes the field directly, so presenter cannot be private; any earlier value is overwritten.
  public static void injectPresenter(RatingDialogFragment instance,
      RatingDialogPresenter presenter) {
    instance.presenter = presenter;
  }

  // Like injectPresenter, this assigns the field directly and replaces any previous builder.
  public static void injectAlertDialogBuilder(RatingDialogFragment instance,
      AlertDialogBuilder alertDialogBuilder) {
    instance.alertDialogBuilder = alertDialogBuilder;
  }
}
