/*
 * Question-report callbacks. callCarAgain stops the query and calls the car again with
 * this$0.vehicle. backHome stops the query and pops back. cancel restarts the query with
 * startQuery(0).
 */
package dbx.weltavan.activities.callcar.huaweimap;

import dbx.weltavan.helper.GetCarDialogHelper;

class HuaweiGetCarStatusActivity$15 implements GetCarDialogHelper.QuestionReportCallBack {
    final HuaweiGetCarStatusActivity this$0;

    HuaweiGetCarStatusActivity$15(HuaweiGetCarStatusActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void callCarAgain() {
        this.this$0.stopQuery();
        this.this$0.callCarAgain(this.this$0.vehicle);
    }

    @Override
    public void backHome() {
        this.this$0.stopQuery();
        this.this$0.popBack();
    }

    @Override
    public void cancel() {
        this.this$0.startQuery(0);
    }
}
