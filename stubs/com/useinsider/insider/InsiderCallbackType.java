// Stand-in for the Insider SDK's InsiderCallbackType (not served): what a user did with a push.
package com.useinsider.insider;

public enum InsiderCallbackType {
    NOTIFICATION_OPEN
}
