/*
 * Stand-in for the thermostats' answer to the LAN search (SSDP, as UPnP devices answer it). One
 * responder on 127.0.0.1 answers an M-SEARCH for every thermostat stand-in running in this process
 * that is on the home network, each with its own uuid and HTTP address. Point the app's
 * `thermostat.discovery.address` setting at address().
 */
package standin.thermostat;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ThermostatDiscovery {
    static final List<Thermostat> thermostats = new CopyOnWriteArrayList<>();
    private static ThermostatDiscovery running;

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
    }

    static void remove(Thermostat thermostat) {
        thermostats.remove(thermostat);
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
