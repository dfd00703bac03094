/*
 * Holds the client ID, authorization code, redirect URI and mode as plain mutable fields, with no
 * checks on the values.
 */
package com.zentalia.tvs;

public class TvsParams {
    String tvsClientID;
    String tvsAuthCode;
    String tvsRedirectUri;
    int tvsMode;

    /**
     * Leaves the three strings null and the mode 0.
     */
    public TvsParams() {
    }

    public TvsParams(String tvsClientID, String tvsAuthCode, String tvsRedirectUri) {
        // Delegates with mode 0, the same default the setMode comment names.
        this(tvsClientID, tvsAuthCode, tvsRedirectUri, 0);
    }

    /**
     * Stores every value as given; null strings are accepted.
     */
    public TvsParams(String tvsClientID, String tvsAuthCode, String tvsRedirectUri, int tvsMode) {
        this.tvsClientID = tvsClientID;
        this.tvsAuthCode = tvsAuthCode;
        this.tvsRedirectUri = tvsRedirectUri;
        this.tvsMode = tvsMode;
    }

    public String getTvsAuthCode() {
        return tvsAuthCode;
    }

    public String getTvsClientID() {
        return tvsClientID;
    }

    public int getTvsMode() {
        return tvsMode;
    }

    public String getTvsRedirectUri() {
        return tvsRedirectUri;
    }

    /**
     * @param tvsAuthCode authCode
     */
    public void setTvsAuthCode(String tvsAuthCode) {
        this.tvsAuthCode = tvsAuthCode;
    }

    public void setTvsClientID(String tvsClientID) {
        this.tvsClientID = tvsClientID;
    }

    /**
     * 默认0
     *
     * @param tvsMode mode
     */
    public void setTvsMode(int tvsMode) {
        this.tvsMode = tvsMode;
    }

    /**
     * @param tvsRedirectUri redirectUri
     */
    public void setTvsRedirectUri(String tvsRedirectUri) {
        this.tvsRedirectUri = tvsRedirectUri;
    }
}
