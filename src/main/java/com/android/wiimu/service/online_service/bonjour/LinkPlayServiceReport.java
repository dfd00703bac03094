package com.android.wiimu.service.online_service.bonjour;

import com.android.wiimu.app.ZentaliaManager;
import com.android.wiimu.upnp.InnerWiimuUpnpBrowseListener;
import com.zentalia.bonjour.model.ZentaLiaService;

/**
 * Reports a device that bonjour found to the LAN search, which reads and adds it as it does the
 * devices that answer UPnP.
 */
public class LinkPlayServiceReport {

    public static void addService(ZentaLiaService service) {
        InnerWiimuUpnpBrowseListener listener = ZentaliaManager.getInstance().getWiimuUpnpBrowseListener();
        if (listener != null) {
            listener.deviceFound(service.getUuid(), service.getIp() + ":" + service.getPort(), service.getSecurity());
        }
    }
}
