/*
 * Opens a UDP socket on port 18983 and runs a blocking receive loop that hands each datagram to an
 * EasylinkMatchHandler, which parses it on its own executor. The handler calls init first, which
 * stores the handler, resets isRunning and binds the socket. It then submits this object as a
 * Runnable, so run loops on a pool thread. stop clears isRunning and closes the socket, which
 * wakes the blocked receive with a SocketException and ends the loop. init, send and stop share
 * one monitor while run takes none, so stop can close the socket while run is blocked in receive.
 */
package com.zentalia.easylink.matcheasylink.bc18983;

import com.zentalia.easylink.EzlinkLog;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketException;

public class DatagramIOImpl18983 implements Runnable {

    /**
     * Size of each receive buffer; receive truncates a longer datagram to 640 bytes.
     */
    static final int MAX_DATAGRAM_BYTES = 640;
    static final int TTL = 4;
    final protected int PORT = 18983;
    private EasylinkMatchHandler ssdpHandler;
    protected InetSocketAddress localAddress;
    protected MulticastSocket socket;

    boolean isRunning = true;

    EasylinkMatchHandler getSSDPHandler() {
        return ssdpHandler;
    }

    public DatagramIOImpl18983() {

    }


    /**
     * The address argument is only logged, and the socket always binds the wildcard address on
     * PORT. Any failure is rethrown as IllegalArgumentException, and EasylinkMatchHandler.init
     * then returns without starting run.
     */
    public synchronized void init(InetAddress address, EasylinkMatchHandler handler) {
        this.ssdpHandler = handler;

        this.isRunning = true;

        try {

            EzlinkLog.info("Creating bound socket (for datagram input/output) on: " + address);

            localAddress = new InetSocketAddress(InetAddress.getByName("0.0.0.0"), PORT);
            // Created unbound so that broadcast can be enabled before the bind below.
            socket = new MulticastSocket(null);
            socket.setBroadcast(true);
            socket.bind(localAddress);

            EzlinkLog.info("18983 , open success :" + socket.getBroadcast());


        } catch (Exception e) {
            throw new IllegalArgumentException("Could not initialize " + getClass().getSimpleName() + ": " + e);
        }
    }

    @Override
    public void run() {
        EzlinkLog.fine("Entering blocking receiving loop, 18983 listening for UDP datagrams on: " + socket.getLocalAddress() + socket.isConnected());


        while (isRunning) {
            try {
                // A fresh buffer for each packet, because the handler reads the packet later on
                // another thread, and a shared buffer would be overwritten by the next receive.
                byte[] buf = new byte[MAX_DATAGRAM_BYTES];
                DatagramPacket datagramPacket = new DatagramPacket(buf, buf.length);
                socket.receive(datagramPacket);
                String message = new String(datagramPacket.getData());
                EzlinkLog.fine("UDP datagram 18983 received from: " + datagramPacket.getAddress().getHostAddress() + ":" + datagramPacket.getPort() + " on: " + localAddress);
                getSSDPHandler().received(datagramPacket);
            } catch (SocketException ex) {
                EzlinkLog.fine("Socket closed");
                break;
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        }

        try {
            if (!socket.isClosed()) {
                EzlinkLog.fine("Closing unicast socket");
                socket.close();
            }
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }

    }


    /**
     * Send errors are printed and not passed on, so callers get no failure signal.
     */
    public synchronized void send(DatagramPacket datagramPacket) {
        try {
            socket.send(datagramPacket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public synchronized void stop() {
        isRunning = false;
        if (socket != null && !socket.isClosed()) {
            socket.close();
        }
        EzlinkLog.fine("UDP datagram " + 18983 + " stop");

    }
}
