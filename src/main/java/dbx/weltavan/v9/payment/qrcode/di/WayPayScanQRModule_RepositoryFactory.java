/*
 * Produces the screen's Repo by combining a CreditCardQRCodeOrder and a BusinessSigningQRCodeOrder
 * through the module's repository method. Each get() asks both providers for a value and calls the
 * module again, so memoizing the repository is up to the caller; the QR component adds
 * DoubleCheck. The static repository method takes ready objects and throws NullPointerException if
 * the module returns null.
 */
package dbx.weltavan.v9.payment.qrcode.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dbx.weltavan.v9.payment.qrcode.WayPayScanQRContract;
import dbx.weltavan.v9.payment.qrcode.data.BusinessSigningQRCodeOrder;
import dbx.weltavan.v9.payment.qrcode.data.CreditCardQRCodeOrder;

public final class WayPayScanQRModule_RepositoryFactory implements Factory<WayPayScanQRContract.Repo> {
  private final WayPayScanQRModule module;

  private final Provider<CreditCardQRCodeOrder> creditCardQRCodeOrderProvider;

  private final Provider<BusinessSigningQRCodeOrder> businessSigningQRCodeOrderProvider;

  private WayPayScanQRModule_RepositoryFactory(WayPayScanQRModule module,
      Provider<CreditCardQRCodeOrder> creditCardQRCodeOrderProvider,
      Provider<BusinessSigningQRCodeOrder> businessSigningQRCodeOrderProvider) {
    this.module = module;
    this.creditCardQRCodeOrderProvider = creditCardQRCodeOrderProvider;
    this.businessSigningQRCodeOrderProvider = businessSigningQRCodeOrderProvider;
  }

  @Override
  public WayPayScanQRContract.Repo get() {
    // The credit card order is resolved before the business signing order, because arguments are
    // evaluated left to right; if the first throws, the second is never created.
    return repository(module, creditCardQRCodeOrderProvider.get(), businessSigningQRCodeOrderProvider.get());
  }

  public static WayPayScanQRModule_RepositoryFactory create(WayPayScanQRModule module,
      Provider<CreditCardQRCodeOrder> creditCardQRCodeOrderProvider,
      Provider<BusinessSigningQRCodeOrder> businessSigningQRCodeOrderProvider) {
    return new WayPayScanQRModule_RepositoryFactory(module, creditCardQRCodeOrderProvider, businessSigningQRCodeOrderProvider);
  }

  public static WayPayScanQRContract.Repo repository(WayPayScanQRModule instance,
      CreditCardQRCodeOrder creditCardQRCodeOrder,
      BusinessSigningQRCodeOrder businessSigningQRCodeOrder) {
    return Preconditions.checkNotNullFromProvides(instance.repository(creditCardQRCodeOrder, businessSigningQRCodeOrder));
  }
}
