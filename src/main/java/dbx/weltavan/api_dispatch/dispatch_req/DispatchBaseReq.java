/*
 * Holds the Caller, UserId, AccessToken, Signature and KeyToken fields that its subclasses
 * inherit. Only Caller is set up front, and the rest stay null until their setters run.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

import java.io.Serializable;

public class DispatchBaseReq implements Serializable{
    private String Caller;
    private String UserId;
    private String AccessToken;
    private String Signature;
    private String KeyToken;

    public String getUserId() {
        return this.UserId;
    }

    public void setUserId(String userId) {
        this.UserId = userId;
    }

    public String getAccessToken() {
        return this.AccessToken;
    }

    public void setAccessToken(String accessToken) {
        this.AccessToken = accessToken;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String signature) {
        this.Signature = signature;
    }

    public String getKeyToken() {
        return KeyToken;
    }

    public void setKeyToken(String keyToken) {
        KeyToken = keyToken;
    }

    public String getCaller() {
        return Caller;
    }

    public void setCaller(String caller) {
        Caller = caller;
    }

    /**
     * The subclasses in this package declare no constructor, so the implicit super() call presets
     * Caller to this fixed string for each of them. setCaller can override it afterwards.
     */
    public DispatchBaseReq() {
        this.Caller = "APP55688-Android";
    }
}
