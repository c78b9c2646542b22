/*
 * Handles the card-list response for a banner whose content text becomes the dialog message.
 * success hides the progress dialog and asks mNewCreditCardManagerHelper for the valid cards and
 * the default card. It then does one of three things: asks the user to bind a card, shows a plain
 * hint, or shows a hint whose confirm button switches the default card through
 * HuaweiGetCarStatusActivity$12$1. fail and error also hide the progress dialog first, then show
 * their error.
 */
package dbx.weltavan.activities.callcar.huaweimap;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.NCPMObj;
import dbx.weltavan.api_dispatch.data_keeper_obj.CreditCardBannerObj;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.DispatchDialogUtil;

import java.util.List;

class HuaweiGetCarStatusActivity$12 implements DispatchPostCallBack<List<NCPMObj>> {
    final HuaweiGetCarStatusActivity this$0;
    final CreditCardBannerObj val$bannerObj;
    final List val$paymentIDList;

    HuaweiGetCarStatusActivity$12(HuaweiGetCarStatusActivity this$0, CreditCardBannerObj creditCardBannerObj, List list) {
        this.this$0 = this$0;
        val$bannerObj = creditCardBannerObj;
        val$paymentIDList = list;
    }

    @Override
    public void success(List<NCPMObj> cardList) {
        ShowDialogManager.Companion.hideProgressDialog();
        List allValidCardList = this.this$0.mNewCreditCardManagerHelper.getAllValidCardList(cardList);
        NCPMObj defaultCard = this.this$0.mNewCreditCardManagerHelper.getDefaultCreditCard(cardList);
        // With no valid card, the banner text goes to showBindCreditCard instead of a hint dialog.
        if (allValidCardList == null || allValidCardList.isEmpty()) {
            this.this$0.showBindCreditCard(val$bannerObj.getContent());
        } else if (val$paymentIDList.contains(defaultCard.getPaymentID())) {
            // The default card's payment ID is already listed, so the hint gets the use-promotion
            // confirm text and no listener.
            ShowDialogManager.Companion.showHintDialog(this.this$0, val$bannerObj.getContent(), this.this$0.getString(R.string.notification_title), Boolean.valueOf(false), this.this$0.getString(R.string.credit_card_promotion_use_promotion_dialog_confirm), null);
        } else {
            // The default card is not listed, so confirming switches the default to the first
            // listed valid card.
            ShowDialogManager.Companion.showHintDialog(this.this$0, val$bannerObj.getContent(), this.this$0.getString(R.string.notification_title), Boolean.valueOf(false), this.this$0.getString(R.string.credit_card_promotion_default_dialog_confirm), new HuaweiGetCarStatusActivity$12$1(this, allValidCardList));
        }
    }

    @Override
    public void fail(Integer errorCode, String errorMsgTW, List<NCPMObj> errorObj) {
        ShowDialogManager.Companion.hideProgressDialog();
        DispatchDialogUtil.showErrorDialog(this.this$0, errorCode, errorMsgTW);
    }

    @Override
    public void error(Throwable t) {
        ShowDialogManager.Companion.hideProgressDialog();
        ShowDialogManager.Companion.showError(this.this$0, t);
    }
}
