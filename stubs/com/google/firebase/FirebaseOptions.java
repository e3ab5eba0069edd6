// Stand-in for Firebase's FirebaseOptions (Firebase is not served here): the values an app is
// initialised with.
package com.google.firebase;

/**
 * Holds the API key, application ID and sender ID an app starts with; unlike Firebase, build
 * checks nothing, so an unset application ID is accepted.
 */
public final class FirebaseOptions {
    private final String apiKey;
    private final String applicationId;
    private final String gcmSenderId;

    private FirebaseOptions(String apiKey, String applicationId, String gcmSenderId) {
        this.apiKey = apiKey;
        this.applicationId = applicationId;
        this.gcmSenderId = gcmSenderId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getGcmSenderId() {
        return gcmSenderId;
    }

    public static final class Builder {
        private String apiKey;
        private String applicationId;
        private String gcmSenderId;

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setGcmSenderId(String gcmSenderId) {
            this.gcmSenderId = gcmSenderId;
            return this;
        }

        public FirebaseOptions build() {
            return new FirebaseOptions(apiKey, applicationId, gcmSenderId);
        }
    }
}
