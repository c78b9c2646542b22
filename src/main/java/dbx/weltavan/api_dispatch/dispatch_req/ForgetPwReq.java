/*
 * Holds CaptchaCode, CaptchaID, Email and Type strings on top of the base request. All four are
 * null until set.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

public class ForgetPwReq extends DispatchBaseReq {
    /**
     * A public constant that nothing inside this class references. setType accepts any string, so
     * nothing here ties Type to this value.
     */
    public final static String APPSMS = "APPSMS";
    private String CaptchaCode;

    private String CaptchaID;

    private String Email;

    private String Type;

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getCaptchaID() {
        return CaptchaID;
    }

    public void setCaptchaID(String captchaID) {
        CaptchaID = captchaID;
    }

    public String getCaptchaCode() {
        return CaptchaCode;
    }

    public void setCaptchaCode(String captchaCode) {
        CaptchaCode = captchaCode;
    }
}
