/*
 * Call setRegistryListener before initUpnpSearch, because answers read while no listener is set
 * are dropped. Call initUpnpSearch before executeUpnpSearch; until the socket is open, a search
 * sends nothing. stopUpnpSearch closes the socket, which ends the reader thread, but the devices
 * already in the registry stay there.
 */
package com.android.wiimu.upnp;

import android.content.Context;

import com.android.wiimu.log.WiimuLogger;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.registry.Registry;

/**
 * The UPnP search: an SSDP M-SEARCH for root devices, sent to the discovery address, and a thread
 * that reads the answers and hands each device (uuid from USN, address and security from LOCATION)
 * to the registry listener. The devices kept are in the registry of getUpnpService().
 */
public class WiimuUpnpTemplate {
    private static final String TAG = "UpnpSearch";
    /** host:port the search goes to; a run points it at this machine. */
    public static final String DISCOVERY_ADDRESS_SETTING = "thermostat.discovery.address";
    /**
     * The standard SSDP multicast group and port, used when the system property is unset.
     */
    private static final String DEFAULT_DISCOVERY_ADDRESS = "239.255.255.250:1900";
    private static final String SEARCH_TARGET = "upnp:rootdevice";

    private final AndroidUpnpService upnpService = new AndroidUpnpService(new Registry());
    /**
     * Stays null until setRegistryListener runs; until then the reader thread receives answers but
     * discards them.
     */
    private InnerWiimuUpnpBrowseListener registryListener;
    private DatagramSocket socket;

    public WiimuUpnpTemplate(Context context) {
    }

    public void setRegistryListener(InnerWiimuUpnpBrowseListener registryListener) {
        this.registryListener = registryListener;
        // This one object both gets deviceFound from readAnswer and hears the registry's add and
        // remove events.
        upnpService.getRegistry().addListener(registryListener);
    }

    /** The registry that holds the devices found. */
    public Registry getRegistryListener() {
        return upnpService.getRegistry();
    }

    public AndroidUpnpService getUpnpService() {
        return upnpService;
    }

    /** Opens the socket the search is sent from and starts reading the answers. */
    public synchronized void initUpnpSearch() {
        // A repeated call while the socket is open does nothing, so each socket has exactly one
        // reader thread.
        if (socket != null) {
            return;
        }
        try {
            // Uses an ephemeral port because SSDP answers come back by unicast to the port the
            // M-SEARCH was sent from, so the same socket must both send and read.
            socket = new DatagramSocket();
        } catch (IOException e) {
            WiimuLogger.logE(TAG, "no socket: " + e.getMessage());
            // The socket stays null, so searches are skipped silently and a later call can try
            // again.
            return;
        }
        // The reader keeps its own reference, so stopUpnpSearch nulling the field cannot change
        // it; only closing the socket ends the reader.
        final DatagramSocket answers = socket;
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                readAnswers(answers);
            }
        }, "UpnpSearch");
        // Daemon, so a reader blocked in receive does not keep the process alive.
        reader.setDaemon(true);
        reader.start();
    }

    public synchronized void stopUpnpSearch() {
        if (socket != null) {
            // Closing makes the blocked receive throw, which returns from readAnswers.
            socket.close();
            socket = null;
        }
    }

    /** Sends one M-SEARCH; answers arrive on the reading thread. */
    public void executeUpnpSearch() {
        DatagramSocket searchSocket;
        // Only the field read is locked, so a slow send never holds the monitor that init and stop
        // need.
        synchronized (this) {
            searchSocket = socket;
        }
        if (searchSocket == null) {
            return;
        }
        String address = System.getProperty(DISCOVERY_ADDRESS_SETTING, DEFAULT_DISCOVERY_ADDRESS).trim();
        int colon = address.lastIndexOf(':');
        String message = "M-SEARCH * HTTP/1.1\r\nHOST: " + address + "\r\nMAN: \"ssdp:discover\"\r\nMX: 2\r\nST: "
                + SEARCH_TARGET + "\r\n\r\n";
        byte[] bytes = message.getBytes(StandardCharsets.UTF_8);
        try {
            InetAddress host = InetAddress.getByName(address.substring(0, colon));
            int port = Integer.parseInt(address.substring(colon + 1));
            searchSocket.send(new DatagramPacket(bytes, bytes.length, host, port));
        } catch (IOException | RuntimeException e) {
            WiimuLogger.logE(TAG, "search to " + address + " failed: " + e.getMessage());
        }
    }

    private void readAnswers(DatagramSocket answers) {
        // One buffer is reused for every packet; a datagram longer than 2048 bytes is cut short.
        byte[] buffer = new byte[2048];
        while (!answers.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                answers.receive(packet);
            } catch (IOException e) {
                return;
            }
            // Decodes only the received length, because the buffer still holds bytes from earlier,
            // longer packets.
            String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
            if (text.startsWith("HTTP/1.1 200") && registryListener != null) {
                readAnswer(text);
            }
        }
    }

    /** An answer names the device in USN ("uuid:<uuid>::...") and its address in LOCATION. */
    private void readAnswer(String text) {
        String usn = null;
        String location = null;
        for (String line : text.split("\r\n")) {
            // The first colon splits name from value, so a LOCATION URL keeps its own colons.
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String name = line.substring(0, colon).trim();
            if (name.equalsIgnoreCase("USN")) {
                usn = line.substring(colon + 1).trim();
            } else if (name.equalsIgnoreCase("LOCATION")) {
                location = line.substring(colon + 1).trim();
            }
        }
        if (usn == null || location == null || !usn.startsWith("uuid:")) {
            return;
        }
        int end = usn.indexOf("::");
        // "uuid:abc::upnp:rootdevice" gives abc; a USN without "::" gives all the text after
        // "uuid:".
        String uuid = usn.substring("uuid:".length(), end < 0 ? usn.length() : end);
        try {
            URI uri = URI.create(location);
            String ip = uri.getPort() < 0 ? uri.getHost() : uri.getHost() + ":" + uri.getPort();
            // Any scheme but https counts as http; the "https 2.0" and "https 3.0" levels never
            // come from here.
            String security = "https".equalsIgnoreCase(uri.getScheme()) ? "https" : "http";
            registryListener.deviceFound(uuid, ip, security);
        } catch (IllegalArgumentException e) {
            WiimuLogger.logE(TAG, "bad LOCATION: " + location);
        }
    }
}
