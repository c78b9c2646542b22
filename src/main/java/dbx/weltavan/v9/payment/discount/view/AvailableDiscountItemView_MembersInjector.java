/*
 * Sets the presenter field of an AvailableDiscountItemView. It does so either through a stored
 * provider in injectMembers() or directly through the static injectPresenter().
 */
package dbx.weltavan.v9.payment.discount.view;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AvailableDiscountItemView_MembersInjector implements MembersInjector<AvailableDiscountItemView> {
  private final Provider<AvailableDiscountItemPresenter> presenterProvider;

  private AvailableDiscountItemView_MembersInjector(
      Provider<AvailableDiscountItemPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AvailableDiscountItemView> create(
      Provider<AvailableDiscountItemPresenter> presenterProvider) {
    return new AvailableDiscountItemView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AvailableDiscountItemView instance) {
    // Calls get() once per injection, so whether views share a presenter depends on whether the
    // provider caches.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AvailableDiscountItemView instance,
      AvailableDiscountItemPresenter presenter) {
    // Assigns the field directly, so that field must stay visible from this package.
    instance.presenter = presenter;
  }
}
