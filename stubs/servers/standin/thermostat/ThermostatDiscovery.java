/*
 * Stand-in for the thermostats' answer to the LAN search (SSDP, as UPnP devices answer it). One
 * responder on 127.0.0.1 answers an M-SEARCH for every thermostat stand-in running in this process
 * that is on the home network, each with its own uuid and HTTP address. Point the app's
 * `thermostat.discovery.address` setting at address().
 * Bonjour (mDNS): while on the home network each one is advertised as a "_zentalia._tcp" service on
 * 127.0.0.1 (its HTTP port, TXT uuid and security), through one JmDNS responder of the process; it is
 * withdrawn when the thermostat stops.
 */
package standin.thermostat;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

public final class ThermostatDiscovery {
    static final List<Thermostat> thermostats = new CopyOnWriteArrayList<>();
    private static ThermostatDiscovery running;
    /** Bonjour: the responder (opened at the first advertisement), the services it advertises. */
    private static final ExecutorService bonjourWork = Executors.newSingleThreadExecutor(work -> {
        Thread thread = new Thread(work, "thermostat-bonjour");
        thread.setDaemon(true);
        return thread;
    });
    private static final Map<Thermostat, ServiceInfo> advertised = new HashMap<>();
    private static JmDNS bonjour;

    private final DatagramSocket socket;

    private ThermostatDiscovery(int port) throws IOException {
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread thread = new Thread(this::answer, "thermostat-discovery");
        thread.setDaemon(true);
        thread.start();
    }

    /** Starts the responder on the port (0: any free one), or returns the one already running. */
    public static synchronized ThermostatDiscovery start(int port) throws IOException {
        if (running == null) {
            running = new ThermostatDiscovery(port);
        }
        return running;
    }

    /** host:port for the app's thermostat.discovery.address. */
    public String address() {
        return "127.0.0.1:" + socket.getLocalPort();
    }

    static void add(Thermostat thermostat) {
        thermostats.add(thermostat);
        advertise(thermostat);
    }

    static void remove(Thermostat thermostat) {
        thermostats.remove(thermostat);
        bonjourWork.execute(() -> {
            ServiceInfo service = advertised.remove(thermostat);
            if (service != null) {
                bonjour.unregisterService(service);
            }
        });
    }

    /** Advertises it over bonjour if it is on the home network (at its start, or once it joins). */
    static void advertise(Thermostat thermostat) {
        bonjourWork.execute(() -> {
            if (!thermostat.onHomeNetwork() || advertised.containsKey(thermostat)) {
                return;
            }
            String address = thermostat.address();
            Map<String, String> txt = new HashMap<>();
            txt.put("uuid", thermostat.uuid);
            txt.put("security", "http");
            ServiceInfo service = ServiceInfo.create("_zentalia._tcp.local.", thermostat.name,
                    Integer.parseInt(address.substring(address.lastIndexOf(':') + 1)), 0, 0, txt);
            try {
                if (bonjour == null) {
                    bonjour = JmDNS.create(InetAddress.getLoopbackAddress(), "thermostats");
                }
                bonjour.registerService(service);
                advertised.put(thermostat, service);
            } catch (IOException e) {
                System.err.println("thermostat " + thermostat.name + " not advertised over bonjour: " + e);
            }
        });
    }

    private void answer() {
        byte[] buffer = new byte[2048];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
                String search = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                if (!search.startsWith("M-SEARCH") || !search.contains("ssdp:discover")) {
                    continue;
                }
                String target = header(search, "ST");
                for (Thermostat thermostat : thermostats) {
                    if (thermostat.onHomeNetwork() && ("ssdp:all".equals(target) || "upnp:rootdevice".equals(target)
                            || ("uuid:" + thermostat.uuid).equals(target))) {
                        byte[] reply = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=60\r\nEXT:\r\n"
                                + "LOCATION: http://" + thermostat.address() + "/\r\n"
                                + "SERVER: Linux UPnP/1.0 Thermostat/" + thermostat.firmware + "\r\n"
                                + "ST: " + target + "\r\nUSN: uuid:" + thermostat.uuid + "::" + target + "\r\n\r\n")
                                .getBytes(StandardCharsets.UTF_8);
                        socket.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
                    }
                }
            } catch (IOException e) {
                if (socket.isClosed()) {
                    return;
                }
            }
        }
    }

    private static String header(String message, String name) {
        for (String line : message.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return "";
    }
}
