// Stand-in for material-dialogs' DialogAction (0.9.x is served only on the old support libraries): a dialog button.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
