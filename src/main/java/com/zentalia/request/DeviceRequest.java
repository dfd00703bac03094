/*
 * Holds a device's address and security mode, fixed once DeviceRequestBuilder builds it and then
 * read by the URL helpers through ApiClient.buildBaseUrl.
 */
package com.zentalia.request;

/**
 * The device a request goes to: its address (host or host:port) and security mode.
 */
public class DeviceRequest {

    private final String ip;
    private final String security;

    protected DeviceRequest(String ip, String security) {
        this.ip = ip;
        this.security = security;
    }

    public String getIp() {
        return ip;
    }

    public String getSecurity() {
        return security;
    }

    public static class DeviceRequestBuilder {
        private String ip;
        private String security;

        /**
         * ip and setIp do the same, as do security and setSecurity; each returns the builder, so
         * calls chain in either style.
         */
        public DeviceRequestBuilder setIp(String ip) {
            this.ip = ip;
            return this;
        }

        public DeviceRequestBuilder ip(String ip) {
            return setIp(ip);
        }

        public DeviceRequestBuilder setSecurity(String security) {
            this.security = security;
            return this;
        }

        public DeviceRequestBuilder security(String security) {
            return setSecurity(security);
        }

        /**
         * A field never set stays null in the request; nothing is checked here.
         */
        public DeviceRequest build() {
            return new DeviceRequest(ip, security);
        }
    }
}
