/*
 * Runs the port-18983 listener and turns its datagrams into a single "device found" event. init
 * builds and binds a DatagramIOImpl18983 and starts its loop on the cached pool. Each received
 * packet is decoded on a pool task and passed to matchEasylink. The first reply that
 * MessageResponse accepts clears isSearching, asks the device over HTTP to stop EasyLink and
 * notifies DeviceOnlineHandler observers. Later replies are ignored until startMatch sets the flag
 * again.
 */
package com.zentalia.easylink.matcheasylink.bc18983;

import android.content.Context;

import com.zentalia.easylink.EzlinkLog;
import com.zentalia.easylink.stopeasylink.bc5789.DeviceOnlineHandler;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EasylinkMatchHandler extends Thread {
    private boolean isSearching = true;
    ExecutorService exec = Executors.newCachedThreadPool();
    Context context;

    public EasylinkMatchHandler(Context context) {
        this.context = context;
    }

    private ExecutorService getExecutorService() {
        return exec;
    }


    /**
     * Synchronized so that concurrent pool tasks cannot both pass the isSearching check and report
     * the same device twice.
     */
    private synchronized void matchEasylink(String input) {
        if (!isSearching()) {
            return;
        }

        EzlinkLog.fine("received--" + input);
        Map result = MessageResponse.matchsEasylink(input);
        EzlinkLog.fine("received-- bufs: " + result);

        if (null != result) {
            setSearching(false);
            Object securityMode = result.get("SECURITY_MODE");
            // When the map has no SECURITY_MODE, null is passed, and the proxy then uses https
            // with the default client.
            EasylinkStopHTTPProxy.stopEasylink(result.get("IP").toString(), null == securityMode ? null : securityMode.toString());
            //通知上层 设备已经搜索到
            DeviceOnlineHandler.me().notifyDeviceOnline(result);
        }


    }


    public void execute(Runnable r) {
        exec.execute(r);
    }

    DatagramIOImpl18983 packIO;

    public DatagramIOImpl18983 getPackIO() {
        return packIO;
    }


    /**
     * If binding throws, the error is printed and the receive loop is never submitted, although
     * packIO still holds the new instance.
     */
    public void init(InetAddress ia) {
        packIO = new DatagramIOImpl18983();
        try {
            packIO.init(ia, this);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        getExecutorService().execute(packIO);
    }

    public boolean isSearching() {
        return isSearching;
    }


    public void received(DatagramPacket packet) {
        getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // Decodes only the received bytes, using offset and length, so the unused tail of
                // the 640-byte buffer is left out of the message.
                String message = new String(packet.getData(), packet.getOffset(), packet.getLength());
                matchEasylink(message);
            }
        });
    }


    @Override
    public void run() {
        // Thread.run does nothing here because no Runnable target is given, so starting this
        // thread only re-enables matching.
        super.run();
        startMatch();
    }

    public synchronized void setSearching(boolean searching) {
        isSearching = searching;
    }

    public void startMatch() {
        setSearching(true);
    }

    /**
     * Closes the socket without changing isSearching. init must have been called first, or packIO
     * is null.
     */
    public void stopMatch() {
        getPackIO().stop();
    }
}
