// Stand-in for the Insider SDK's InsiderIdentifiers (not served): the identifiers a user logs in with.
package com.useinsider.insider;

import java.util.LinkedHashMap;
import java.util.Map;

public final class InsiderIdentifiers {
    private final Map<String, String> identifiers = new LinkedHashMap<>();

    public Map<String, String> getIdentifiers() {
        return identifiers;
    }

    public InsiderIdentifiers addEmail(String email) {
        identifiers.put("email", email);
        return this;
    }

    public InsiderIdentifiers addPhoneNumber(String phoneNumber) {
        identifiers.put("phone_number", phoneNumber);
        return this;
    }

    public InsiderIdentifiers addUserID(String userId) {
        identifiers.put("user_id", userId);
        return this;
    }
}
