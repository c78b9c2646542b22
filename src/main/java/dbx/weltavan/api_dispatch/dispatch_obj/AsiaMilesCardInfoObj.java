/*
 * Holds a customer account string and a card number as a serializable pair; the class is marked
 * deprecated, so any use of it draws compiler deprecation warnings.
 */
package dbx.weltavan.api_dispatch.dispatch_obj;

import java.io.Serializable;

//亞洲萬里卡(聯名卡)資訊(不使用)
@Deprecated
public class AsiaMilesCardInfoObj implements Serializable{
    private String CustAcct;
    private String AMCardNum;

    public String getCustAcct() {
        return CustAcct;
    }

    public void setCustAcct(String custAcct) {
        CustAcct = custAcct;
    }

    public String getAMCardNum() {
        return AMCardNum;
    }

    public void setAMCardNum(String amCardNum) {
        AMCardNum = amCardNum;
    }
}
