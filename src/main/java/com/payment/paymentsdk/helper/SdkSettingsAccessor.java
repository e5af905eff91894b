package com.payment.paymentsdk.helper;

/**
 * Reads and writes {@link SdkSettings}' process-wide values for the SDK's own classes.
 * The server key travels as "baseUrl", the padded client key as "authToken".
 */
public final class SdkSettingsAccessor {

    public String getAuthToken() {
        return SdkSettings.Companion.getAuthToken();
    }

    public void setAuthToken(String authToken) {
        SdkSettings.Companion.setAuthToken(authToken);
    }

    public String baseUrl() {
        return SdkSettings.Companion.getBaseUrl();
    }

    public void setBaseUrl(String baseUrl) {
        SdkSettings.Companion.setBaseUrl(baseUrl);
    }

    public boolean isSandboxMode() {
        return SdkSettings.Companion.getSandboxMode();
    }

    public boolean isLoggingEnabled() {
        return SdkSettings.Companion.getLoggingEnabled();
    }
}
