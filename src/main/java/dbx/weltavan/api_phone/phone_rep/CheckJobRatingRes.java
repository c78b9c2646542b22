/*
 * Carries one flag, IsEvaluate, false unless set; the accessors are named isEvaluate and
 * setEvaluate without the Is prefix.
 */
package dbx.weltavan.api_phone.phone_rep;

public class CheckJobRatingRes extends PhoneNewBaseRes {

    private boolean IsEvaluate;

    public boolean isEvaluate() {
        return IsEvaluate;
    }

    public void setEvaluate(boolean evaluate) {
        IsEvaluate = evaluate;
    }
}
