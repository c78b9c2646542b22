/*
 * When its confirm button is pressed, it dismisses the dialog and makes a card the default through
 * defaultCreditCard. The card chosen is the first one in val$allValidCardList whose payment ID
 * appears in the enclosing callback's val$paymentIDList. The close button only dismisses.
 */
package dbx.weltavan.activities.callcar.huaweimap;

import dbx.weltavan.api_dispatch.NCPMObj;
import dbx.weltavan.dialogs.aestheticDialog.AestheticDialog;
import dbx.weltavan.dialogs.aestheticDialog.OnDialogClickListener;

import java.util.List;

class HuaweiGetCarStatusActivity$12$1 implements OnDialogClickListener {
    final HuaweiGetCarStatusActivity$12 this$1;
    final List val$allValidCardList;

    HuaweiGetCarStatusActivity$12$1(HuaweiGetCarStatusActivity$12 this$1, List list) {
        this.this$1 = this$1;
        val$allValidCardList = list;
    }

    @Override
    public void onCloseClick(AestheticDialog.Builder builder) {
        builder.dismiss();
    }

    @Override
    public void onButtonClick(AestheticDialog.Builder builder) {
        builder.dismiss();
        // List order decides which card wins when several match; with no match the dialog just
        // closes.
        for (NCPMObj obj : (List<NCPMObj>) val$allValidCardList) {
            if (this$1.val$paymentIDList.contains(obj.getPaymentID())) {
                this$1.this$0.defaultCreditCard(obj);
                return;
            }
        }
    }
}
