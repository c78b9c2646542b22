/*
 * Lets a shown popup report a tap on its background or its destruction, tagged with its template
 * id.
 */
package com.dalraren.omnisegment;

/**
 * What a shown popup tells its coordinator, with the popup's template id.
 */
interface PopupCallback {
    void onTapBackground(String templateId);

    void onDestroyed(String templateId);
}
