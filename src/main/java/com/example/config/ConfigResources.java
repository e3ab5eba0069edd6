package com.example.config;

public final class ConfigResources {

    public static final class RemoteConfigDefaults {

        /**
         * Compile-time constant, so its value is copied into every class that reads it.
         */
        public static final int remote_config_defaults = 2131951617;
    }
}
