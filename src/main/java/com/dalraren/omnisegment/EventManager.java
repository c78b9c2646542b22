/*
 * Persists analytics events to a local database and uploads each one on its own background thread,
 * deleting it once sent. initialize must run first: it creates the DBHelper and resends every
 * stored event, so events left from an earlier run are retried. Failed uploads bump a retry
 * counter, save it, wait with a growing delay and try again until the counter passes 3, when the
 * event is dropped.
 */
package com.dalraren.omnisegment;

import android.content.Context;

import org.json.JSONObject;

@SuppressWarnings("ALL")
class EventManager {
    private static final EventManager instance = new EventManager();
    private DBHelper dbHelper = null;

    private EventManager() {
    }

    static EventManager getInstance() {
        return instance;
    }

    void initialize(Context context) {
        dbHelper = new DBHelper(context);
        sendEventIfNeeded();
    }


    /**
     * Stores before sending so the event survives a failed upload; calling this before initialize
     * throws NullPointerException because dbHelper is still null.
     */
    void trackEvent(OSGEvent event) {
        String jsonEvent = event.toJsonString();
        DBEvent dbEvent = new DBEvent(jsonEvent);
        dbHelper.insert(dbEvent);
        sendEvent(dbEvent);
    }

    /**
     * Invalid JSON or a missing dbHelper is caught and only logged, so nothing is stored or sent.
     */
    void trackEvent(String jsonEvent){
        OSGLog.info("Event Tracking - trackEvent data: " + String.valueOf(jsonEvent));
        try {
            // Convert the string to a JSONObject
            JSONObject jsonObject= new JSONObject(jsonEvent);
            DBEvent dbEvent = new DBEvent(jsonObject);
            dbHelper.insert(dbEvent);
            sendEvent(dbEvent);
        } catch (Exception e) {
            OSGLog.error("Error while tracking event from json object: " + e.getMessage());
        }
    }

    private void sendEventIfNeeded() {
        dbHelper.getAllEvents().forEach(event -> {
            sendEvent(event);
        });
    }


    private void sendEvent(DBEvent dbEvent) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if(dbEvent.retryCount>3) {
                        OSGLog.info("Event retry count exceeded: " + dbEvent.content);
                        dbHelper.delete(dbEvent.id);
                    }else {
                        EventApi.send(dbEvent.content);
                        dbHelper.delete(dbEvent.id);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    dbEvent.retryCount = dbEvent.retryCount+1;
                    dbHelper.update(dbEvent);
                    OSGLog.error(e.getMessage());
                    // Exponential backoff: 1.5^(retries - 1) minutes
                    float delay = (float) Math.pow(1.5,dbEvent.retryCount-1) * 60.0F * 1000.0F;
                    try {
                        Thread.sleep((long) delay);
                    } catch (InterruptedException e1) {
                        Thread.currentThread().interrupt();
                    }
                    sendEvent(dbEvent);
                }
            }

        }).start();
    }
}
