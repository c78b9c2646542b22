// Stand-in for Mixpanel 8's MixpanelOptions (the newest served Mixpanel, 7.3.1, has none): the options the app
// builds at start; 7.3.1 takes no options, so nothing reads them.
package com.mixpanel.android.mpmetrics;

public final class MixpanelOptions {
    private final boolean featureFlagsEnabled;

    private MixpanelOptions(boolean featureFlagsEnabled) {
        this.featureFlagsEnabled = featureFlagsEnabled;
    }

    public static final class Builder {
        private boolean featureFlagsEnabled;

        public Builder featureFlagsEnabled(boolean enabled) {
            featureFlagsEnabled = enabled;
            return this;
        }

        public MixpanelOptions build() {
            return new MixpanelOptions(featureFlagsEnabled);
        }
    }
}
