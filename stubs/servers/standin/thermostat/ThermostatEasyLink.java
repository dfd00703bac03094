/*
 * Stand-in for what the thermostats hear of the phone's EasyLink sender (EZLink in stubs/libs, whose
 * file gives the datagram's layout) while they wait on their access points. One listener on
 * 127.0.0.1 takes each datagram for every thermostat stand-in running in this process; each one
 * that waits on its access point and sees that network joins it if the password is right, and
 * reports itself online to the phone. Point the app's `thermostat.ezlink.address` setting at
 * address().
 */
package standin.thermostat;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class ThermostatEasyLink {
    private static ThermostatEasyLink running;

    private final DatagramSocket socket;

    private ThermostatEasyLink(int port) throws IOException {
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread thread = new Thread(this::hear, "thermostat-easylink");
        thread.setDaemon(true);
        thread.start();
    }

    /** Starts the listener on the port (0: any free one), or returns the one already running. */
    public static synchronized ThermostatEasyLink start(int port) throws IOException {
        if (running == null) {
            running = new ThermostatEasyLink(port);
        }
        return running;
    }

    /** host:port for the app's thermostat.ezlink.address. */
    public String address() {
        return "127.0.0.1:" + socket.getLocalPort();
    }

    private void hear() {
        byte[] buffer = new byte[1024];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(buffer, 0, packet.getLength()));
                if (!Arrays.equals(in.readNBytes(6), "EZLINK".getBytes(StandardCharsets.UTF_8))) {
                    continue;
                }
                String ssid = field(in);
                String password = field(in);
                for (Thermostat thermostat : ThermostatDiscovery.thermostats) {
                    thermostat.easyLink(ssid, password, packet.getAddress());
                }
            } catch (IOException e) {
                if (socket.isClosed()) {
                    return;
                }
            }
        }
    }

    /** A length byte, then that many bytes of text. */
    private static String field(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readUnsignedByte()];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
