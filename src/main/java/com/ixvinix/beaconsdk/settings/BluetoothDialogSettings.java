package com.ixvinix.beaconsdk.settings;

/**
 * The type Bluetooth dialog settings.
 */
public class BluetoothDialogSettings {
    /**
     * Default texts for the prompt that asks to turn Bluetooth on. They stay in effect until a
     * setter replaces them, so a settings object that is never customised still has all four texts
     * filled.
     */
    private String title = "搜尋附近好康";
    private String message = "打開藍芽有限時優惠";
    private String positiveButtonText = "馬上打開";
    private String negativeButtonText = "稍後再說";

    /**
     * Gets title.
     *
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets title.
     *
     * @param title the title
     */
    public void setTitle(String title) {
        // None of the setters check their argument, so a null or empty text reaches whatever reads
        // these values.
        this.title = title;
    }

    /**
     * Gets message.
     *
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    /**
     * Sets message.
     *
     * @param message the message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Gets negative button text.
     *
     * @return the negative button text
     */
    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    /**
     * Sets negative button text.
     *
     * @param negativeButtonText the negative button text
     */
    public void setNegativeButtonText(String negativeButtonText) {
        this.negativeButtonText = negativeButtonText;
    }

    /**
     * Gets positive button text.
     *
     * @return the positive button text
     */
    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    /**
     * Sets positive button text.
     *
     * @param positiveButtonText the positive button text
     */
    public void setPositiveButtonText(String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
    }
}
