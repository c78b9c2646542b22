/*
 * Holds one bank card record: a customer account, birthday, ID, card number and a membership
 * value, all as untyped strings. The class is marked deprecated, so code using it draws
 * deprecation warnings.
 */
package dbx.weltavan.api_dispatch.dispatch_obj;

import java.io.Serializable;

//中信銀Car Card資訊(不使用)
@Deprecated
public class CtbcBankInfoObj implements Serializable{
    private String CustAcct;
    /**
     * Stored as text with no date format enforced here.
     */
    private String Birthday;
    private String ID;
    private String CardNumber;
    /**
     * A string rather than a boolean, so it carries whatever value the sender supplies.
     */
    private String CTBCMember;

    public String getCustAcct() {
        return CustAcct;
    }

    public void setCustAcct(String custAcct) {
        CustAcct = custAcct;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public void setCardNumber(String cardNumber) {
        CardNumber = cardNumber;
    }

    public String getCTBCMember() {
        return CTBCMember;
    }

    public void setCTBCMember(String CTBCMember) {
        this.CTBCMember = CTBCMember;
    }
}
