package a;

/**
 * Which discovery services ZentaliaManager runs. The UPnP search always runs; bonjour (mDNS) and
 * usage statistics are off until the app turns them on (ZentaliaManager.setZentaliaConfiguration,
 * init with a statistics key).
 */
public class FeatureFlags {
    public static boolean upnpService = true;
    public static boolean bonjourService = false;
    public static boolean statistics = false;
}
