/*
 * Pairs two strings, a site URL and a token, in plain accessors that store them unchecked.
 */
package dbx.weltavan.api_dispatch.data_keeper_obj;

public class TikSiteObj {
    private String WebSiteUrl;
    private String Token;

    public String getWebSiteUrl() {
        return WebSiteUrl;
    }

    public void setWebSiteUrl(String webSiteUrl) {
        WebSiteUrl = webSiteUrl;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }
}
