/*
 * A row of the pending-event table. A new event starts with id 0 and no retries, and
 * DBHelper.insert later writes the real row id into it.
 */
package com.dalraren.omnisegment;

import org.json.JSONObject;

/**
 * One event waiting to be sent: its row id, its JSON and how often sending it failed.
 */
class DBEvent {
    long id;
    final String content;
    int retryCount;

    DBEvent(String content) {
        this(0, content, 0);
    }

    DBEvent(JSONObject content) {
        this(content.toString());
    }

    DBEvent(long id, String content, int retryCount) {
        this.id = id;
        this.content = content;
        this.retryCount = retryCount;
    }
}
