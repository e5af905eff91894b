package com.payment.paymentsdk.helper;

/**
 * Reads and writes {@link SdkSettings}' process-wide values for the SDK's own classes.
 * The server key travels as "serverKey", the padded client key as "authToken".
 */
public final class SdkSettingsAccessor {

    public String getAuthToken() {
        return SdkSettings.Companion.getAuthToken();
    }

    public void setAuthToken(String authToken) {
        SdkSettings.Companion.setAuthToken(authToken);
    }

    public String serverKey() {
        return SdkSettings.Companion.getServerKey();
    }

    public void setServerKey(String serverKey) {
        SdkSettings.Companion.setServerKey(serverKey);
    }

    public boolean isSandboxMode() {
        return SdkSettings.Companion.getSandboxMode();
    }

    public boolean isLoggingEnabled() {
        return SdkSettings.Companion.getLoggingEnabled();
    }
}
