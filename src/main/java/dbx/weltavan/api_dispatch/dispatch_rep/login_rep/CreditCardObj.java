/*
 * Describes one stored card through four strings, a debit flag, a promotion object and a position,
 * and defines card identity by the four strings alone. The copy constructor and equals are the
 * only logic; everything else is plain accessors.
 */
package dbx.weltavan.api_dispatch.dispatch_rep.login_rep;

import dbx.weltavan.api_dispatch.data_keeper_obj.CreditCardPromObj;
import dbx.weltavan.util.StringUtil;

import java.io.Serializable;

public class CreditCardObj implements Serializable {
    
    public CreditCardObj() {
    }

    /**
     * Copies field by field; the strings and position are immutable, but the CreditCardPromObj
     * reference is shared, so a change to that promotion object through either card shows in both.
     */
    public CreditCardObj(CreditCardObj obj) {
        this.CNE = obj.getCNE();
        this.CN = obj.getCN();
        this.CT = obj.getCT();
        this.ED = obj.getED();
        this.DC = obj.isDC();
        this.creditCardPromObj = obj.getCreditCardPromObj();
        this.position = obj.getPosition();
    }

    //MFA
    private String CNE;
    //卡號後4碼
    private String CN;
    //卡別
    private String CT;
    //有效日期
    private String ED;
    //是否為簽帳卡
    private boolean DC;
    private CreditCardPromObj creditCardPromObj;
    private Integer position;

    public String getCN() {
        return CN;
    }

    public void setCN(String cn) {
        this.CN = cn;
    }

    public String getCNE() {
        return CNE;
    }

    public void setCNE(String cne) {
        this.CNE = cne;
    }

    public String getED() {
        return ED;
    }

    public void setED(String ed) {
        this.ED = ed;
    }

    public String getCT() {
        return CT;
    }

    public void setCT(String ct) {
        this.CT = ct;
    }

    public boolean isDC() {
        return DC;
    }

    public void setDC(boolean dc) {
        this.DC = dc;
    }

    public CreditCardPromObj getCreditCardPromObj() {
        return creditCardPromObj;
    }

    public void setCreditCardPromObj(CreditCardPromObj creditCardPromObj) {
        this.creditCardPromObj = creditCardPromObj;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    /**
     * Two cards are equal when CNE, CN, CT and ED all match under StringUtil.isEqual; DC, the
     * promotion object and position are ignored, so a card at position 0 equals the same card at
     * position 3.
     */
    @Override
    public boolean equals(Object object) {
        boolean result = false;

        // A null argument fails instanceof, so the method returns false here.
        if (!(object instanceof CreditCardObj)) {
            return false;
        }

        CreditCardObj obj = (CreditCardObj) object;

        if (StringUtil.isEqual(this.CNE, obj.CNE) &&
                StringUtil.isEqual(this.CN, obj.CN) &&
                StringUtil.isEqual(this.CT, obj.CT) &&
                StringUtil.isEqual(this.ED, obj.ED)) {
            result = true;
        }

        return result;
    }
}
