// Stand-in for Huawei HMS Maps' MapsInitializer (not served): nothing to set up for a map that draws nothing.
package com.huawei.hms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static void initialize(Context context) {
    }
}
