/*
 * Supplies a BusinessSigningQRCodeOrder by calling the module's no-argument
 * businessSigningQRCodeOrder method on every get(). It caches nothing itself; the QR component
 * wraps it in DoubleCheck to share one instance.
 */
package dbx.weltavan.v9.payment.qrcode.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dbx.weltavan.v9.payment.qrcode.data.BusinessSigningQRCodeOrder;

public final class WayPayScanQRModule_BusinessSigningQRCodeOrderFactory implements Factory<BusinessSigningQRCodeOrder> {
  private final WayPayScanQRModule module;

  private WayPayScanQRModule_BusinessSigningQRCodeOrderFactory(WayPayScanQRModule module) {
    this.module = module;
  }

  @Override
  public BusinessSigningQRCodeOrder get() {
    return businessSigningQRCodeOrder(module);
  }

  public static WayPayScanQRModule_BusinessSigningQRCodeOrderFactory create(
      WayPayScanQRModule module) {
    return new WayPayScanQRModule_BusinessSigningQRCodeOrderFactory(module);
  }

  public static BusinessSigningQRCodeOrder businessSigningQRCodeOrder(
      WayPayScanQRModule instance) {
    // A null result from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.businessSigningQRCodeOrder());
  }
}
