/*
 * Holds six strings with getters only and does not extend PhoneNewBaseRes, so it keeps its own
 * msg, status and exception.
 */
package dbx.weltavan.api_phone.phone_rep;

public class SpecialAddressRes {

    private String msg;
    /**
     * X and Y are Strings; nothing here parses them or checks their range.
     */
    private String X;
    private String Y;
    private String status;
    private String exception;
    private String RNR;

    public String getMsg() {
        return msg;
    }

    public String getX() {
        return X;
    }

    public String getY() {
        return Y;
    }

    public String getStatus() {
        return status;
    }

    public String getException() {
        return exception;
    }

    public String getRNR() {
        return RNR;
    }
}
