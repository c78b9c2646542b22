/*
 * On a successful cancel, opens AddressActivity with CLEAR_TOP and SINGLE_TOP. An AddressActivity
 * already in the task is reused and the activities above it close. A failed cancel does nothing.
 */
package dbx.weltavan.activities.callcar.huaweimap;

import android.content.Intent;

import dbx.weltavan.activities.callcar.AddressActivity;
import dbx.weltavan.helper.GetCarDialogHelper;

class HuaweiGetCarStatusActivity$22 implements GetCarDialogHelper.CancelCallBack {
    final HuaweiGetCarStatusActivity this$0;

    HuaweiGetCarStatusActivity$22(HuaweiGetCarStatusActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void cancelSuccess() {
        Intent intent = new Intent();
        intent.setClass(this.this$0, AddressActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.this$0.startActivity(intent);
    }

    @Override
    public void cancelFail() {
    }
}
