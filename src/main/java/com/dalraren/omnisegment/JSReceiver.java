/*
 * Maps each constant to the exact string the script side uses. Callers read name rather than the
 * constant, so jsInterface can differ from its string, while the function constants match theirs
 * letter for letter.
 */
package com.dalraren.omnisegment;

/**
 * The names shared with the popup service's script: jsInterface is the name the SDK's bridge
 * (PopupCoordinator) has in a page, the others are the functions of the script's
 * appPopupInterface that the SDK calls.
 */
enum JSReceiver {
    jsInterface("appPopupReceiver"),
    initialize("initialize"),
    updateScreenSize("updateScreenSize"),
    setUid("setUid"),
    setCurrentPage("setCurrentPage"),
    sendEvent("sendEvent"),
    handleNotification("handleNotification"),
    closePopup("closePopup"),
    calculatePopupSize("calculatePopupSize"),
    startSession("startSession"),
    stopSession("stopSession");

    final String name;

    JSReceiver(String name) {
        this.name = name;
    }
}
