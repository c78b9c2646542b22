// Stand-in for material-dialogs' GravityEnum (served only on the old support libraries): how a text is aligned.
package com.afollestad.materialdialogs;

import android.view.Gravity;

public enum GravityEnum {
    START(Gravity.START), CENTER(Gravity.CENTER_HORIZONTAL), END(Gravity.END);

    final int gravity;

    GravityEnum(int gravity) {
        this.gravity = gravity;
    }
}
