// Stand-in for the Pelvarix ad SDK's PelvarixAdRequest (absent): the targeting a request carries.
package com.pelvarix.ads;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PelvarixAdRequest {
    public enum PelvarixErrorCode {
        INVALID_REQUEST, NETWORK_ERROR, INTERNAL_ERROR, NO_FILL
    }

    private final Map<String, String> publisherExtraData = new HashMap<>();
    private final Set<String> keywords = new HashSet<>();
    private Date birthday;

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public void setKeywords(Set<String> keywords) {
        this.keywords.addAll(keywords);
    }

    public void addPublisherExtraData(String key, String value) {
        publisherExtraData.put(key, value);
    }
}
