/*
 * Supplies PayRecordDetailRepository instances to a Dagger graph that works through providers. get
 * resolves the receipt API helper provider at call time and passes the result to newInstance, so
 * every get yields a new repository. Callers that already hold a helper can call newInstance alone
 * and skip the provider.
 */
package dbx.weltavan.v9.record.fragment.pay.detail.mvvm;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dbx.weltavan.v9.base.network.helper.service.ReceiptApiContract;

public final class PayRecordDetailRepository_Factory implements Factory<PayRecordDetailRepository> {
  private final Provider<ReceiptApiContract> receiptApiHelperProvider;

  private PayRecordDetailRepository_Factory(
      Provider<ReceiptApiContract> receiptApiHelperProvider) {
    this.receiptApiHelperProvider = receiptApiHelperProvider;
  }

  @Override
  public PayRecordDetailRepository get() {
    return newInstance(receiptApiHelperProvider.get());
  }

  public static PayRecordDetailRepository_Factory create(
      Provider<ReceiptApiContract> receiptApiHelperProvider) {
    return new PayRecordDetailRepository_Factory(receiptApiHelperProvider);
  }

  public static PayRecordDetailRepository newInstance(ReceiptApiContract receiptApiHelper) {
    return new PayRecordDetailRepository(receiptApiHelper);
  }
}
