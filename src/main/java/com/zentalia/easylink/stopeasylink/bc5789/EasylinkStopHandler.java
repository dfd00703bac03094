/*
 * Runs the port-5789 listener and ends the setup session when a STOP_EZLINK datagram names the IP
 * returned by WifiIPUtils.getWifiIP. init binds a DatagramIOImpl5789 and starts its loop on the
 * cached pool. Each packet is decoded on a pool task and passed to matchEasylink. On a match it
 * clears isSearching, closes the socket, calls EZLink.stop and notifies DeviceOnlineHandler
 * observers with STOP_EASY_LINK.
 */
package com.zentalia.easylink.stopeasylink.bc5789;

import android.content.Context;

import com.zentalia.easylink.EzlinkLog;
import com.wiimu.util.EZLink;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EasylinkStopHandler extends Thread {
    ExecutorService exec = Executors.newCachedThreadPool();
    private boolean isSearching = true;
    Context context;

    public EasylinkStopHandler(Context context) {
        this.context = context;
    }

    private ExecutorService getExecutorService() {
        return exec;
    }


    /**
     * Synchronized so that only one task can act on a stop message while isSearching is still
     * true.
     */
    private synchronized void matchEasylink(String received) {
        if (!isSearching()) {
            return;
        }
        // trim also removes the NUL characters that fill the unused part of the 640-byte buffer,
        // because received decodes the whole array.
        received = received.trim();
        EzlinkLog.fine("received----for5789---" + received);

        if (received.startsWith("STOP_EZLINK")) {
            try {
                String ip = received.split(":")[1].trim();
                String curIp = WifiIPUtils.getWifiIP(context);
                EzlinkLog.fine("received-- to compare ip " + ip + "," + curIp);
                if (ip.equals(curIp)) {
                    setSearching(false);
                    // Closing the socket ends the receive loop, so no further stop messages
                    // arrive.
                    stopSearch();
                    EZLink.stop();
                    //通知上层 关掉配网列表
                    DeviceOnlineHandler.me().notifyStopEasylink();
                    EzlinkLog.fine("received--" + ip + "," + received);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    public void execute(Runnable r) {
        exec.execute(r);
    }

    DatagramIOImpl5789 packIO;

    public DatagramIOImpl5789 getPackIO() {
        return packIO;
    }


    /**
     * init and the pool submit share one try, so a bind failure is printed and the loop never
     * starts.
     */
    public void init(InetAddress ia) {
        packIO = new DatagramIOImpl5789();
        try {
            packIO.init(ia, this);
            getExecutorService().execute(packIO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isSearching() {
        return isSearching;
    }


    public void received(final DatagramPacket packet) {
        getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                String message = new String(packet.getData());
                matchEasylink(message);
            }
        });
    }


    @Override
    public void run() {
        // Thread.run does nothing here because no Runnable target is given, so running this thread
        // only calls startSearch.
        super.run();
        startSearch();
    }

    public synchronized void setSearching(boolean searching) {
        isSearching = searching;
    }

    public void startSearch() {
        setSearching(true);
    }

    /**
     * init must have been called first, because packIO is null before that.
     */
    public void stopSearch() {
        getPackIO().stop();
    }
}
