// Stand-in for AppMetrica's AppMetricaConfig (io.appmetrica.analytics:analytics, not served
// here): the settings built by its builder.
package io.appmetrica.analytics;

/**
 * Holds the API key and app version from its builder; unlike AppMetrica, whose builder records
 * native crash, location and log options, this stub's builder ignores them.
 */
public final class AppMetricaConfig {
    final String apiKey;
    final String appVersion;

    private AppMetricaConfig(Builder builder) {
        apiKey = builder.apiKey;
        appVersion = builder.appVersion;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    public static final class Builder {
        private final String apiKey;
        private String appVersion;

        private Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public Builder withNativeCrashReporting(boolean enabled) {
            return this;
        }

        public Builder withLocationTracking(boolean enabled) {
            return this;
        }

        public Builder withAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder withLogs() {
            return this;
        }

        public AppMetricaConfig build() {
            return new AppMetricaConfig(this);
        }
    }
}
