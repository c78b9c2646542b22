/*
 * Holds one card record as six string fields plus a list position and an attached promotion
 * object. The copy constructor and equals treat the six strings as the card's identity, while
 * position and the promotion object only travel with it. Because the class is Serializable, any
 * non-null creditCardPromObj must also be serializable for Java serialization of a card to
 * succeed.
 */
package dbx.weltavan.models;

import dbx.weltavan.api_phone.phone_rep.CreditCardPromInfoRes;
import dbx.weltavan.util.StringUtil;

import java.io.Serializable;

/**
 *
 * eg {
 "CNE":"8888888888888888",
 "CT":"visa",
 "ED":"152022",
 "AT":"true",
 "DC":"fd33efea-9d6c-32f9-ccd3-36ce6dbf5265"
 }
 *
 */

public class CreditCard implements Serializable{

    private String CNE,CN,CT,ED,AT,DC;
    private int position;
    private CreditCardPromInfoRes.CreditCardPromObj creditCardPromObj;

    public CreditCard() {
    }

    /**
     * Shallow copy read through the source's getters: the strings are immutable, but
     * creditCardPromObj is the same object in both cards, so a change made through one card's
     * promotion object shows in the other. A null card throws NullPointerException.
     */
    public CreditCard(CreditCard card) {
        this.CNE = card.getCNE();
        this.CN = card.getCN();
        this.CT = card.getCT();
        this.ED = card.getED();
        this.AT = card.getAT();
        this.DC = card.getDC();
        this.creditCardPromObj = card.getCreditCardPromObj();
        this.position = card.getPosition();
    }

    public String getCNE() {
        return CNE;
    }

    public void setCNE(String CNE) {
        this.CNE = CNE;
    }

    public String getCN() {
        return CN;
    }

    public void setCN(String CN) {
        this.CN = CN;
    }

    public String getCT() {
        return CT;
    }

    public void setCT(String CT) {
        this.CT = CT;
    }

    public String getED() {
        return ED;
    }

    public void setED(String ED) {
        this.ED = ED;
    }

    public String getAT() {
        return AT;
    }

    public void setAT(String AT) {
        this.AT = AT;
    }

    public String getDC() {
        return DC;
    }

    public void setDC(String DC) {
        this.DC = DC;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public CreditCardPromInfoRes.CreditCardPromObj getCreditCardPromObj() {
        return creditCardPromObj;
    }

    public void setCreditCardPromObj(CreditCardPromInfoRes.CreditCardPromObj creditCardPromObj) {
        this.creditCardPromObj = creditCardPromObj;
    }

    /**
     * 判斷卡片是否與原有的相同
     */
    @Override
    public boolean equals(Object object) {
        // Stops at the first of the six string fields that StringUtil.isEqual reports as
        // different; position and creditCardPromObj are never compared, so two cards that differ
        // only in list position or promotion count as the same card.
        if (!(object instanceof CreditCard))
            return false;
        if (!StringUtil.isEqual(getCNE(), ((CreditCard) object).getCNE()))
            return false;
        if (!StringUtil.isEqual(getCN(), ((CreditCard) object).getCN()))
            return false;
        if (!StringUtil.isEqual(getCT(), ((CreditCard) object).getCT()))
            return false;
        if (!StringUtil.isEqual(getED(), ((CreditCard) object).getED()))
            return false;
        if (!StringUtil.isEqual(getAT(), ((CreditCard) object).getAT()))
            return false;
        if (!StringUtil.isEqual(getDC(), ((CreditCard) object).getDC()))
            return false;
        return true;
    }

}
