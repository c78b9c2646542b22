/*
 * The two events a popup window reports to its owner: a tap outside its content and its own
 * destruction.
 */
package com.dalraren.omnisegment;

/**
 * What a popup window (EasyWindow) tells its owner: a tap outside its content, and that it went
 * away with its activity.
 */
interface WindowCallback {
    void onTapBackground();

    void onDestroyed();
}
