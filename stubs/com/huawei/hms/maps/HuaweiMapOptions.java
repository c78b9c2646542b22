// Stand-in for Huawei HMS Maps' HuaweiMapOptions (not served): map options for a MapView made in code (none are read).
package com.huawei.hms.maps;

public final class HuaweiMapOptions {
}
