/*
 * Opens a port-reusing UDP socket on port 5789 and runs a blocking receive loop that passes each
 * datagram to an EasylinkStopHandler. The handler calls init to configure and bind the socket,
 * then submits this Runnable to its pool. stop clears isRunning and closes the socket, which makes
 * the blocked receive throw SocketException and ends run. init, send and stop share this object's
 * monitor while run holds none, so the loop never blocks stop.
 */
package com.zentalia.easylink.stopeasylink.bc5789;

import com.zentalia.easylink.EzlinkLog;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketException;

public class DatagramIOImpl5789 implements Runnable {

    static final int TTL = 4;
    /**
     * Receive buffer length; receive truncates longer datagrams to this size.
     */
    static final int MAX_DATAGRAM_BYTES = 640;
    private int PORT = 5789;
    private EasylinkStopHandler ssdpHandler;
    protected InetSocketAddress localAddress;
    protected MulticastSocket socket;
    boolean isRunning = true;

    EasylinkStopHandler getSSDPHandler() {
        return this.ssdpHandler;
    }


    public synchronized void init(InetAddress address, EasylinkStopHandler handler) {
        this.ssdpHandler = handler;
        isRunning = true;
        try {
            EzlinkLog.info("Creating bound socket (for datagram input/output) on: " + address);

            this.localAddress = new InetSocketAddress(InetAddress.getByName("0.0.0.0"), PORT);

            this.socket = new MulticastSocket(null);
            // The argument is the disable flag, so false asks to keep multicast loopback on.
            this.socket.setLoopbackMode(false);
            // Limits outgoing multicast packets to four hops.
            this.socket.setTimeToLive(TTL);
            this.socket.setReceiveBufferSize(32768);
            // Must be set before bind to take effect, so that another socket may bind the same
            // port.
            this.socket.setReuseAddress(true);
            // Always binds the wildcard address; the address parameter is only logged.
            this.socket.bind(this.localAddress);
            EzlinkLog.fine(PORT + "---open success");
        } catch (Exception ex) {
            // EasylinkStopHandler.init catches this and does not start the loop.
            throw new IllegalArgumentException("Could not initialize " + getClass().getSimpleName() + ": " + ex);
        }
    }


    @Override
    public void run() {
        EzlinkLog.fine("Entering blocking receiving loop, listening for UDP datagrams on: " + this.socket.getLocalAddress());
        while (isRunning) {
            try {
                // A new buffer for each packet, because the handler decodes it later on a pool
                // thread.
                byte[] buf = new byte[MAX_DATAGRAM_BYTES];
                DatagramPacket datagramPacket = new DatagramPacket(buf, buf.length);
                socket.receive(datagramPacket);
                String message = new String(datagramPacket.getData());
                EzlinkLog.fine("UDP datagram received from: " + datagramPacket.getAddress().getHostAddress() + ":" + datagramPacket.getPort() + " on: " + this.localAddress);
                getSSDPHandler().received(datagramPacket);
            } catch (SocketException ex) {
                EzlinkLog.fine("Socket closed");
                break;
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        }

        try {
            // Skipped when stop has already closed the socket.
            if (!socket.isClosed()) {
                EzlinkLog.fine("Closing unicast socket");
                this.socket.close();
            }
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Send errors are printed and not reported to the caller.
     */
    public synchronized void send(final DatagramPacket datagramPacket) {
        try {
            socket.send(datagramPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void stop() {
        isRunning = false;
        EzlinkLog.fine(PORT + " stop  it entry------");
        if (socket != null && !socket.isClosed()) {
            socket.close();
            EzlinkLog.fine(PORT + " stop  it entry------ok");
        }
    }
}
