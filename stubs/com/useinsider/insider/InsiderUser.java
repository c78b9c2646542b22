// Stand-in for the Insider SDK's InsiderUser (not served): the current user's attributes and identifiers, in memory.
package com.useinsider.insider;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public final class InsiderUser {
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    private InsiderIdentifiers identifiers;

    InsiderUser() {
    }

    public synchronized Map<String, Object> getAttributes() {
        return new LinkedHashMap<>(attributes);
    }

    /** The identifiers of the last login; null when logged out. */
    public synchronized InsiderIdentifiers getIdentifiers() {
        return identifiers;
    }

    /**
     * Attributes are kept only in this object's map, whereas the Insider SDK sends user attributes
     * to Insider.
     */
    private synchronized InsiderUser put(String key, Object value) {
        attributes.put(key, value);
        return this;
    }

    public InsiderUser setGender(InsiderGender gender) {
        return put("gender", gender);
    }

    public InsiderUser setBirthday(Date birthday) {
        return put("birthday", birthday);
    }

    public InsiderUser setName(String name) {
        return put("name", name);
    }

    public InsiderUser setAge(int age) {
        return put("age", age);
    }

    public InsiderUser setEmailOptin(boolean optIn) {
        return put("email_optin", optIn);
    }

    public InsiderUser setSMSOptin(boolean optIn) {
        return put("sms_optin", optIn);
    }

    public InsiderUser setLanguage(String language) {
        return put("language", language);
    }

    public InsiderUser setCustomAttributeWithString(String key, String value) {
        return put(key, value);
    }

    public InsiderUser setCustomAttributeWithBoolean(String key, boolean value) {
        return put(key, value);
    }

    public InsiderUser setCustomAttributeWithInt(String key, int value) {
        return put(key, value);
    }

    public InsiderUser setCustomAttributeWithDouble(String key, double value) {
        return put(key, value);
    }

    public InsiderUser setCustomAttributeWithDate(String key, Date value) {
        return put(key, value);
    }

    public InsiderUser setCustomAttributeWithArray(String key, String[] value) {
        return put(key, value);
    }

    public synchronized void login(InsiderIdentifiers identifiers) {
        this.identifiers = identifiers;
    }

    public synchronized void logout() {
        identifiers = null;
        attributes.clear();
    }
}
