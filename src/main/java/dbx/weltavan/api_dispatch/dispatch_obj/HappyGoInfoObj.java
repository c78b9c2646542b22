/*
 * Holds a customer account, a mobile number, an ID number and a discount type for one discount
 * carrier. The @Deprecated annotation makes any compiled use raise a warning.
 */
package dbx.weltavan.api_dispatch.dispatch_obj;

import java.io.Serializable;

/**
 * 快樂GO載具資訊 (已不使用)
 */
@Deprecated
public class HappyGoInfoObj implements Serializable {

    //<editor-fold desc="#UUID">
    /**
     * UUID
     */
    private String CustAcct;

    /**
     * CustAcct is documented as a UUID but kept as a plain String, and nothing here checks its
     * format.
     */
    public String getCustAcct() {
        return CustAcct;
    }

    public void setCustAcct(String custAcct) {
        CustAcct = custAcct;
    }
    //</editor-fold>

    //<editor-fold desc="#手機號碼">
    /**
     * 手機號碼
     */
    private String Mobile;

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }
    //</editor-fold>

    //<editor-fold desc="#身份證字號">
    /**
     * 身份證字號
     */
    private String IDNo;

    public String getIDNo() {
        return IDNo;
    }

    public void setIDNo(String IDNo) {
        this.IDNo = IDNo;
    }
    //</editor-fold>

    //<editor-fold desc="#優惠類型">
    /**
     * 優惠類型
     */
    private Integer DiscountType;

    /**
     * DiscountType is a boxed Integer that stays null until set, so unboxing an unset value
     * throws.
     */
    public Integer getDiscountType() {
        return DiscountType;
    }

    public void setDiscountType(Integer discountType) {
        DiscountType = discountType;
    }
    //</editor-fold>
}
