/*
 * Payload for one payment intent: its ID, an expiry time and a link, all as unparsed strings.
 * EasyCardPayObj holds it as its Data part.
 */
package dbx.weltavan.api_dispatch.dispatch_obj;

import java.io.Serializable;

public class EasyCardPayDataObj implements Serializable {
    private String ExpirationTime;
    private String IntentId;
    private String LinkUrl;

    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        LinkUrl = linkUrl;
    }

    public String getExpirationTime() {
        return ExpirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        ExpirationTime = expirationTime;
    }

    public String getIntentId() {
        return IntentId;
    }

    public void setIntentId(String intentId) {
        IntentId = intentId;
    }
}
