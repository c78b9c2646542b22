// Stand-in for the Insider SDK's InsiderEvent (not served): a named event and its parameters, kept once built.
package com.useinsider.insider;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class InsiderEvent {
    private final String name;
    private final List<InsiderEvent> log;
    private final Map<String, Object> parameters = new LinkedHashMap<>();

    InsiderEvent(String name, List<InsiderEvent> log) {
        this.name = name;
        this.log = log;
    }

    public String getName() {
        return name;
    }

    public Map<String, Object> getParameters() {
        return parameters;
    }

    public InsiderEvent addParameterWithString(String key, String value) {
        parameters.put(key, value);
        return this;
    }

    public InsiderEvent addParameterWithInt(String key, int value) {
        parameters.put(key, value);
        return this;
    }

    public InsiderEvent addParameterWithBoolean(String key, boolean value) {
        parameters.put(key, value);
        return this;
    }

    public InsiderEvent addParameterWithDouble(String key, double value) {
        parameters.put(key, value);
        return this;
    }

    public InsiderEvent addParameterWithDate(String key, Date value) {
        parameters.put(key, value);
        return this;
    }

    public InsiderEvent addParameterWithArray(String key, String[] value) {
        parameters.put(key, value);
        return this;
    }

    /**
     * The event is only appended to the in-memory list given to its constructor, whereas the
     * Insider SDK's build sends the event to Insider.
     */
    public void build() {
        log.add(this);
    }
}
