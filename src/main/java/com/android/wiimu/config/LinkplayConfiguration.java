package com.android.wiimu.config;

/**
 * The discovery services the app asks for; ZentaliaManager.setZentaliaConfiguration applies it
 * before init.
 */
public class LinkplayConfiguration {
    private boolean upnpService = true;
    private boolean bonjourService = false;

    public boolean isUpnpService() {
        return upnpService;
    }

    public void setUpnpService(boolean upnpService) {
        this.upnpService = upnpService;
    }

    public boolean isBonjourService() {
        return bonjourService;
    }

    public void setBonjourService(boolean bonjourService) {
        this.bonjourService = bonjourService;
    }
}
