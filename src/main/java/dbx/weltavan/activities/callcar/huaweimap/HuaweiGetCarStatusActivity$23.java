/*
 * Keeps the vehicle response and confirm-button action given at construction. After a successful
 * cancel it passes both to this$0.callCarAgain, so the new call starts only once cancelling has
 * succeeded. A failed cancel does nothing.
 */
package dbx.weltavan.activities.callcar.huaweimap;

import dbx.weltavan.api_dispatch.dispatch_rep.VehicleRes;
import dbx.weltavan.helper.GetCarDialogHelper;

class HuaweiGetCarStatusActivity$23 implements GetCarDialogHelper.CancelCallBack {
    final HuaweiGetCarStatusActivity this$0;
    final String val$confirmBtnAction;
    final VehicleRes val$vehicleRes;

    HuaweiGetCarStatusActivity$23(HuaweiGetCarStatusActivity this$0, VehicleRes vehicleRes, String str) {
        this.this$0 = this$0;
        val$vehicleRes = vehicleRes;
        val$confirmBtnAction = str;
    }

    @Override
    public void cancelSuccess() {
        this.this$0.callCarAgain(val$vehicleRes, val$confirmBtnAction);
    }

    @Override
    public void cancelFail() {
    }
}
