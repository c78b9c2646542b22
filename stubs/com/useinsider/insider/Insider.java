// Stand-in for the Insider SDK's Insider (not served): an analytics service is not rebuilt; events, the user and
// settings are kept in memory, no push is ever opened and the message center is empty.
package com.useinsider.insider;

import android.app.Activity;
import android.app.Application;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class Insider {
    public static final Insider Instance = new Insider();

    /** Called with a push's payload when the user acts on it. */
    public interface InsiderCallback {
        void doAction(JSONObject data, InsiderCallbackType type);
    }

    /** Receives the message center's messages. */
    public interface MessageCenterData {
        void loadMessageCenterData(JSONArray messages);
    }

    private final List<InsiderEvent> events = Collections.synchronizedList(new ArrayList<>());
    private final InsiderUser currentUser = new InsiderUser();
    private String partnerName;
    private Class<? extends Activity> splashActivity;
    private boolean gdprConsent = true;
    private InsiderCallback callback;

    private Insider() {
    }

    public void init(Application application, String partnerName) {
        this.partnerName = partnerName;
    }

    public void setSplashActivity(Class<? extends Activity> activity) {
        splashActivity = activity;
    }

    public void setGDPRConsent(boolean consent) {
        gdprConsent = consent;
    }

    public InsiderUser getCurrentUser() {
        return currentUser;
    }

    public InsiderEvent tagEvent(String name) {
        return new InsiderEvent(name, events);
    }

    /** The events built so far, oldest first. */
    public List<InsiderEvent> getEvents() {
        return new ArrayList<>(events);
    }

    public void registerInsiderCallback(InsiderCallback callback) {
        this.callback = callback;
    }

    public void getMessageCenterData(int limit, Date startDate, Date endDate, MessageCenterData receiver) {
        // Always hands an empty array to the receiver at once, on the calling thread, whatever the
        // limit and dates, whereas the Insider SDK loads the user's messages from its service.
        receiver.loadMessageCenterData(new JSONArray());
    }
}
