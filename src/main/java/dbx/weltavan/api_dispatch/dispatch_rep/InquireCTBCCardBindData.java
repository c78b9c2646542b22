/*
 * Payload nested as the Data of InquireCTBCCardBindRep, holding two flags; it does not extend
 * BaseRep itself.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

public class InquireCTBCCardBindData {

    /**
     * Both flags are primitive booleans, so an absent value reads as false, not null.
     */
    private boolean CreditStatus;//* 是   * 信用卡綁卡狀態。

    private boolean BonusStatus;//* 是   * 紅利點數綁卡狀態。

    public boolean isCreditStatus() {
        return CreditStatus;
    }

    public void setCreditStatus(boolean creditStatus) {
        CreditStatus = creditStatus;
    }

    public boolean isBonusStatus() {
        return BonusStatus;
    }

    public void setBonusStatus(boolean bonusStatus) {
        BonusStatus = bonusStatus;
    }
}
