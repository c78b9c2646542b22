/*
 * Sets the points inquiry activity's helper field. Each injectMembers call takes one helper from
 * the stored provider and passes it to the static setter, which writes it straight into the field.
 * A component can call that setter directly without building an injector.
 */
package dbx.weltavan.v9.point.inquiry;

import dagger.MembersInjector;
import dagger.internal.Provider;

import dbx.weltavan.v9.point.inquiry.data.TPointsApiHelper;

public final class TPointsAccountInquiryActivity_MembersInjector implements MembersInjector<TPointsAccountInquiryActivity> {
  private final Provider<TPointsApiHelper> tPointsApiHelperProvider;

  private TPointsAccountInquiryActivity_MembersInjector(
      Provider<TPointsApiHelper> tPointsApiHelperProvider) {
    this.tPointsApiHelperProvider = tPointsApiHelperProvider;
  }

  @Override
  public void injectMembers(TPointsAccountInquiryActivity instance) {
    injectTPointsApiHelper(instance, tPointsApiHelperProvider.get());
  }

  public static MembersInjector<TPointsAccountInquiryActivity> create(
      Provider<TPointsApiHelper> tPointsApiHelperProvider) {
    return new TPointsAccountInquiryActivity_MembersInjector(tPointsApiHelperProvider);
  }

  public static void injectTPointsApiHelper(TPointsAccountInquiryActivity instance,
      TPointsApiHelper tPointsApiHelper) {
    // Plain field assignment with no check, so a null helper is stored as given. The field must be
    // reachable from this package.
    instance.tPointsApiHelper = tPointsApiHelper;
  }
}
