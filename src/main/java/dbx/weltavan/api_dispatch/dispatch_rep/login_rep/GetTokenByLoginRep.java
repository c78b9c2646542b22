/*
 * Carries tokens fetched for login from another platform: access and key tokens, the expiry as
 * both text and a number, the server time and a signature map, on top of the BaseRep fields. It is
 * a plain serializable bean; only the signature map has a default, an empty synchronized map.
 */
package dbx.weltavan.api_dispatch.dispatch_rep.login_rep;

import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

//     由其他平台取得token供登入使用
public class GetTokenByLoginRep extends BaseRep implements Serializable {

    //系統帳號
    private String AccessToken;
    private String KeyToken;
    private String Expired; //系統帳號逾期時間(UTC)
    private Long ExpiredUTCT; //系統帳號逾期時間(UTC)
    private Long ServerUTCT; //UTC秒數時間

    //安控資訊
    private Map<String, String> Signature = Collections.synchronizedMap(new HashMap<String, String>());


    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String accessToken) {
        AccessToken = accessToken;
    }

    public String getKeyToken() {
        return KeyToken;
    }

    public void setKeyToken(String keyToken) {
        KeyToken = keyToken;
    }

    public String getExpired() {
        return Expired;
    }

    public void setExpired(String expired) {
        Expired = expired;
    }

    public Long getExpiredUTCT() {
        return ExpiredUTCT;
    }

    public void setExpiredUTCT(Long expiredUTCT) {
        ExpiredUTCT = expiredUTCT;
    }

    public Long getServerUTCT() {
        return ServerUTCT;
    }

    public void setServerUTCT(Long serverUTCT) {
        ServerUTCT = serverUTCT;
    }

    /**
     * Returns the live map, not a copy; the default wrapper locks single calls, but iteration
     * still needs a block synchronized on the map.
     */
    public Map<String, String> getSignature() {
        return Signature;
    }

    public void setSignature(Map<String, String> signature) {
        Signature = signature;
    }
}
