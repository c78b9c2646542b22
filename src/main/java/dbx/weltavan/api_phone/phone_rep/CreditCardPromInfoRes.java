/*
 * Holds card promotion data in two forms: ModeA, a list of CreditCardPromObj entries each with its
 * own CreditCard list, and ModeB, a single CreditCardBannerObj whose CI list uses CreditCardObj
 * from the dispatch login package instead. Both nested classes are static, so either can be built
 * without an enclosing CreditCardPromInfoRes.
 */
package dbx.weltavan.api_phone.phone_rep;

import dbx.weltavan.api_dispatch.dispatch_rep.login_rep.CreditCardObj;
import dbx.weltavan.models.CreditCard;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class CreditCardPromInfoRes extends PhoneNewBaseRes implements Serializable {

    private CreditCardBannerObj ModeB;
    /**
     * Collections.EMPTY_LIST is a shared immutable list, so adding to the default throws
     * UnsupportedOperationException; put a new list in through setModeA instead.
     */
    private List<CreditCardPromObj> ModeA = Collections.EMPTY_LIST;

    public List<CreditCardPromObj> getModeA() {
        return ModeA;
    }

    public void setModeA(List<CreditCardPromObj> ModeA) {
        this.ModeA = ModeA;
    }

    public CreditCardBannerObj getModeB() {
        return ModeB;
    }

    public void setModeB(CreditCardBannerObj ModeB) {
        this.ModeB = ModeB;
    }

    public static class CreditCardPromObj
    {
        private String BN;
        private String Content;
        private double PCT =0;
        /**
         * Same immutable empty default as ModeA; replace it with setCI before adding cards.
         */
        private List<CreditCard> CI = Collections.EMPTY_LIST ;

        public String getBN() {
            return BN;
        }

        public void setBN(String BN) {
            this.BN = BN;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public double getPCT() {
            return PCT;
        }

        public void setPCT(double PCT) {
            this.PCT = PCT;
        }

        public List<CreditCard> getCI() {
            return CI;
        }

        public void setCI(List<CreditCard> CI) {
            this.CI = CI;
        }
    }
    public static class CreditCardBannerObj
    {
        private String BN;
        private String Txt;
        private String Content;
        /**
         * No initializer, so unlike CreditCardPromObj.CI this list is null until set.
         */
        private List<CreditCardObj> CI ;

        public String getBN() {
            return BN;
        }

        public void setBN(String BN) {
            this.BN = BN;
        }

        public String getTxt() {
            return Txt;
        }

        public void setTxt(String Txt) {
            this.Txt = Txt;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public List<CreditCardObj> getCI() {
            return CI;
        }

        public void setCI(List<CreditCardObj> CI) {
            this.CI = CI;
        }
    }
}
