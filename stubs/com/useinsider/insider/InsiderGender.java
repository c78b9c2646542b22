// Stand-in for the Insider SDK's InsiderGender (not served).
package com.useinsider.insider;

public enum InsiderGender {
    MALE, FEMALE, OTHER
}
