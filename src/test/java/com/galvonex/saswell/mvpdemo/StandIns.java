package com.galvonex.saswell.mvpdemo;

import com.android.wiimu.upnp.WiimuUpnpTemplate;
import com.evrivia.cloud.EvriViaManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.cloud.CloudServer;
import standin.iot.IotBroker;
import standin.thermostat.ThermostatDiscovery;

/**
 * The stand-ins that the app talks to, started once per JVM (tests and the console), and the
 * settings that point the app at them. The cloud's log (the codes it "mails") is printed and kept.
 */
public final class StandIns {
    private static final ByteArrayOutputStream cloudLog = new ByteArrayOutputStream();
    public static CloudServer cloud;
    public static ThermostatDiscovery discovery;
    public static IotBroker broker;

    private StandIns() {
    }

    /** Starts what is not running yet, then (again) sets the app's settings to this machine. */
    public static synchronized void start() {
        try {
            if (cloud == null) {
                cloud = CloudServer.start(new PrintStream(new Tee(cloudLog, System.out), true));
                discovery = ThermostatDiscovery.start(0);
                broker = IotBroker.start(cloud);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty(EvriViaManager.CLOUD_URL_SETTING, cloud.url());
        System.setProperty(WiimuUpnpTemplate.DISCOVERY_ADDRESS_SETTING, discovery.address());
    }

    /** The last code that the cloud "mailed" to the address, from its log. */
    public static synchronized String mailedCode(String email) {
        Matcher matcher = Pattern.compile("mail to " + Pattern.quote(email) + ": your [a-z -]+ code is (\\d{6})")
                .matcher(cloudLog.toString());
        String code = null;
        while (matcher.find()) {
            code = matcher.group(1);
        }
        return code;
    }

    /** Writes to two streams. */
    private static class Tee extends OutputStream {
        private final OutputStream first;
        private final OutputStream second;

        Tee(OutputStream first, OutputStream second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public void write(int b) throws IOException {
            first.write(b);
            second.write(b);
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            first.write(b, off, len);
            second.write(b, off, len);
        }
    }
}
