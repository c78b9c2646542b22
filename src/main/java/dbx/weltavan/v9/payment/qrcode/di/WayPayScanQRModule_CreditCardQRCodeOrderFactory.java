/*
 * Supplies a CreditCardQRCodeOrder from the module's creditCardQRCodeOrder method each time get()
 * runs. A single shared order comes only from the DoubleCheck wrapper the QR component puts around
 * it, and a null result from the module throws NullPointerException.
 */
package dbx.weltavan.v9.payment.qrcode.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.payment.qrcode.data.CreditCardQRCodeOrder;

public final class WayPayScanQRModule_CreditCardQRCodeOrderFactory implements Factory<CreditCardQRCodeOrder> {
  private final WayPayScanQRModule module;

  private WayPayScanQRModule_CreditCardQRCodeOrderFactory(WayPayScanQRModule module) {
    this.module = module;
  }

  @Override
  public CreditCardQRCodeOrder get() {
    return creditCardQRCodeOrder(module);
  }

  public static WayPayScanQRModule_CreditCardQRCodeOrderFactory create(WayPayScanQRModule module) {
    return new WayPayScanQRModule_CreditCardQRCodeOrderFactory(module);
  }

  public static CreditCardQRCodeOrder creditCardQRCodeOrder(WayPayScanQRModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.creditCardQRCodeOrder());
  }
}
