// Stand-in for the Kochava attribution SDK (com.kochava.base), which no registry serves here; not
// the SDK. It reports nothing anywhere: configure() keeps the configuration it is handed.
package com.kochava.base;

import android.content.Context;

public final class Tracker {
    private static Configuration configuration;

    private Tracker() {
    }

    public static void configure(Configuration configuration) {
        Tracker.configuration = configuration;
    }

    public static Configuration getConfiguration() {
        return configuration;
    }

    public static final class Configuration {
        private final Context context;
        private String appGuid;
        private int logLevel;

        public Configuration(Context context) {
            this.context = context;
        }

        public Configuration setAppGuid(String appGuid) {
            this.appGuid = appGuid;
            return this;
        }

        public Configuration setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public String getAppGuid() {
            return appGuid;
        }

        public int getLogLevel() {
            return logLevel;
        }
    }
}
