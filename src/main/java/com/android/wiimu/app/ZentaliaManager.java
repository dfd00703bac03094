/*
 * Holds the single process-wide manager that starts and stops device discovery. init stores the
 * Application, starts an online-device worker, and wires a browse listener into a UPnP template.
 * It also registers a connectivity receiver, schedules repeated searches on a Timer, and starts a
 * Bonjour-style service manager when that flag is on. When Wi-Fi reports CONNECTED, the receiver
 * clears the registry and restarts the search under a write lock. Lifecycle callbacks pass
 * foreground and background state to the service manager, and subscription messages fan out to
 * registered notification listeners. destroy stops the worker, timer, receiver, search and service
 * manager.
 */
package com.android.wiimu.app;

import a.FeatureFlags;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.wiimu.config.LinkplayConfiguration;
import com.android.wiimu.log.WiimuLogger;
import com.android.wiimu.model.DeviceItemStatus;
import com.android.wiimu.model.SubscriptionMessage;
import com.android.wiimu.onlineprotect.OnlineDevcieManager;
import com.android.wiimu.service.ClientUpnpBrowseRegistryListener;
import com.android.wiimu.service.online_service.bonjour.LinkPlayServiceReport;
import com.android.wiimu.upnp.DlnaPlayerData;
import com.android.wiimu.upnp.InnerWiimuUpnpBrowseListener;
import com.android.wiimu.upnp.WiimuUpnpBrowseListener;
import com.android.wiimu.upnp.WiimuUpnpTemplate;
import com.android.wiimu.utils.WiimuWifiScanner;
import com.zentalia.bonjour.model.ZentaLiaService;
import com.zentalia.bonjour.presenter.AppLifeCycle;
import com.zentalia.bonjour.presenter.LPServiceCallback;
import com.zentalia.bonjour.presenter.LPServiceManager;
import com.zentalia.filter.LPDeviceFilter;
import com.zentalia.statistics.StatisticConfigure;
import com.zentalia.upnpnotification.LPUPnPNotificationListener;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.LocalDevice;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.registry.Registry;

public class ZentaliaManager implements AppLifeCycle.AppLifeCycleCallback,LPServiceCallback {

	public static AndroidUpnpService upnpservice = null;

	/**
	 * Set in initUpnpSearch to the opposite of WiimuWifiScanner.isWiimuWifi for the current
	 * context; the connectivity receiver does not refresh it.
	 */
	public boolean isWifiConnectAP = false;
	/**
	 * Created eagerly when the class loads; with the private constructor, this is the only
	 * instance.
	 */
	private static final ZentaliaManager instance = new ZentaliaManager();
	private Application mContext;
	public InnerWiimuUpnpBrowseListener innerWiimuUpnpBrowseListener = null;

	public WiimuUpnpTemplate wiimuUpnpTemplate = null;
	/**
	 * Only the write lock is ever taken, around the reconnect handling in the receiver, so
	 * overlapping CONNECTED broadcasts restart the search one at a time.
	 */
	ReentrantReadWriteLock lock=new ReentrantReadWriteLock();

	private OnlineDevcieManager devcieProtect;

	LPServiceManager serviceManager;

	Timer timer = null;

	/**
	 * Acts only on CONNECTIVITY_ACTION with the Wi-Fi network in CONNECTED; the DISCONNECTED,
	 * UNKNOWN and CONNECTING branches do nothing. It is registered in initUpnpSearch and
	 * unregistered in destroy.
	 */
	private BroadcastReceiver wifiChangedCast = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo.State state = manager.getNetworkInfo(
						ConnectivityManager.TYPE_WIFI).getState();
				if (state == NetworkInfo.State.CONNECTED) {
					lock.writeLock().lock();
					WiimuLogger.logE("wfstate","wifi changed and State="+ state);
					// onWifiReconnected has an empty body here, so the restart below is the only
					// effect of a reconnect.
					onWifiReconnected();
					restartUpnpSearchTask();
					lock.writeLock().unlock();
				}else if ((state == NetworkInfo.State.DISCONNECTED || state == NetworkInfo.State.UNKNOWN)) {
				}else if (state == NetworkInfo.State.CONNECTING) {
				}
			}
		}
		
	    // Clears every device from the registry before stopping and reinitialising the search, so
	    // entries found on the previous network are dropped. Does nothing before init has created
	    // the template.
	    private void restartUpnpSearchTask(){
			WiimuUpnpTemplate wiimuUpnpTemplate = getWiimuUpnpTemplate();
			if(wiimuUpnpTemplate!=null){
				removeAndrefreshDevices();
				wiimuUpnpTemplate.stopUpnpSearch();
				wiimuUpnpTemplate.initUpnpSearch();
			}
	    }
	};



	private boolean isForeground = false;

	private ZentaliaManager() {
	}

	public static ZentaliaManager getInstance() {
		return instance;
	}

	/**
	 * Defaults to 60 seconds. The setter ignores zero and negative values, and this class only
	 * stores and returns the value.
	 */
	private int registerItemMaintainMaxAgeSeconds = 60;

	/**
	 * A null context throws IllegalArgumentException. mContext is assigned before init(callback)
	 * because initUpnpSearch reads it. The bonjour flag is read here, so setZentaliaConfiguration
	 * must run before this call to have any effect.
	 */
	public void init(Application context, com.android.wiimu.service.LPServiceCallback callback) {
		if (context == null) {
			throw new IllegalArgumentException("Context error!");
		} else {
			mContext = context;
			init(callback);
			AppLifeCycle.monitorLifeCycle(context, this);
			if(FeatureFlags.bonjourService){
				serviceManager = new LPServiceManager(context,this);
				serviceManager.start("_zentalia._tcp");
			}
		}

	}

	/**
	 * Same as the two-argument init, then starts statistics with staticKey if that feature flag is
	 * on.
	 */
	public void init(Application context, com.android.wiimu.service.LPServiceCallback callback, String staticKey){
		init(context, callback);
		if(FeatureFlags.statistics){
			StatisticConfigure.init(context, staticKey);
		}
	}

	/**
	 * Each step checks its own null or flag, so a call before init just skips them. Lifecycle
	 * monitoring started in init is not undone here.
	 */
	public void destroy() {
		if(devcieProtect != null){
			devcieProtect.stopWork();
		}
		// The search that init started stops too, so a destroyed manager finds and reports nothing.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (mContext != null) {
			try {
				// unregisterReceiver throws IllegalArgumentException when the receiver is not
				// registered, for example on a second destroy.
				mContext.unregisterReceiver(wifiChangedCast);
			} catch (IllegalArgumentException e) {
				// not registered
			}
		}
		if (wiimuUpnpTemplate != null) {
			wiimuUpnpTemplate.stopUpnpSearch();
		}
		if(FeatureFlags.bonjourService){
			if(serviceManager != null){
				serviceManager.stop();
			}
		}
	}

	/**
	 * The first search runs after 1.5 s, then every 3 s at a fixed rate on the Timer thread, e.g.
	 * at 1.5, 4.5 and 7.5 s after init. An existing Timer is reused, so each call adds another
	 * repeating task to it.
	 */
	private void executeUpnpSearchByTimer() {
		if (timer == null) {
			timer = new Timer();
		}
		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				// The template is re-read on every run, so a null template only skips that run.
				if (getWiimuUpnpTemplate() != null) {
					getWiimuUpnpTemplate().executeUpnpSearch();
				}

			}
		};

		timer.scheduleAtFixedRate(timerTask, 1500, 3000);
	}

	/**
	 * The caller's callback reaches discovery only by being wrapped in a
	 * ClientUpnpBrowseRegistryListener.
	 */
	private void init(com.android.wiimu.service.LPServiceCallback callback) {
		devcieProtect = new OnlineDevcieManager();
		devcieProtect.startWork();
		initUpnpSearch(new ClientUpnpBrowseRegistryListener(callback));
	}

	/**
	 * Needs mContext to be set first. The template and inner listener are built only when absent,
	 * so a repeated init keeps the first browse listener and ignores the new one.
	 */
	private void initUpnpSearch(WiimuUpnpBrowseListener wiimuBrowseListener) {
		DlnaPlayerData.me().resetDlnaPlayerData(mContext);
		if (wiimuUpnpTemplate == null) {
			wiimuUpnpTemplate = new WiimuUpnpTemplate(mContext);
		}
		if (innerWiimuUpnpBrowseListener == null) {
			innerWiimuUpnpBrowseListener = new InnerWiimuUpnpBrowseListener(
					wiimuBrowseListener);
		}
		
		wiimuUpnpTemplate.setRegistryListener(innerWiimuUpnpBrowseListener);
		wiimuUpnpTemplate.initUpnpSearch();
		IntentFilter wifiFilter = new IntentFilter();
		wifiFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		mContext.registerReceiver(wifiChangedCast, wifiFilter);
		isWifiConnectAP = !WiimuWifiScanner.isWiimuWifi(mContext);
		// Periodic searching starts last, after the template has its listener and has been
		// initialised.
		executeUpnpSearchByTimer();
	}

	/**
	 * Guarded by its own monitor. notifyChanged iterates a snapshot, so a listener may register or
	 * unregister from inside updateNotification without disturbing the loop.
	 */
	private ArrayList<LPUPnPNotificationListener> UPnPNotificationListeners = new ArrayList<LPUPnPNotificationListener>();

	public void registerNotificatoinListener(
			LPUPnPNotificationListener notificationListener) {
		synchronized (UPnPNotificationListeners) {
			UPnPNotificationListeners.add(notificationListener);
		}
	}

	public void unRegisterNotificatoinListener(
			LPUPnPNotificationListener notificationListener) {
		synchronized (UPnPNotificationListeners) {
			UPnPNotificationListeners.remove(notificationListener);
		}

	}

	/**
	 * Copies the list under the lock. Returns null rather than an empty array when no listener is
	 * registered.
	 */
	private Object[] collectNotificatoinListeners() {
		synchronized (UPnPNotificationListeners) {
			if (UPnPNotificationListeners.size() > 0) {
				return UPnPNotificationListeners.toArray();
			} else {
				return null;
			}
		}

	}

	/**
	 * Calls each listener on the caller's thread, outside the lock, in registration order.
	 */
	public void notifyChanged(SubscriptionMessage msg) {
		Object[] listeners = collectNotificatoinListeners();
		if (listeners != null) {
			for (int i = 0; i < listeners.length; i++) {
				((LPUPnPNotificationListener) listeners[i])
						.updateNotification(msg);
			}
		}
	}

	public void onWifiReconnected() {
	}

	/**
	 * 获取缓存时间，单位秒
	 */
	public int getRegisterItemMaintainMaxAgeSeconds() {
		return registerItemMaintainMaxAgeSeconds;
	}

	/**
	 * 设置数据缓存时间，单位秒
	 */
	public void setRegisterItemMaintainMaxAgeSeconds(
			int registerItemMaintainMaxAgeSeconds) {
		// A value of zero or below keeps the previous setting, e.g. passing 0 leaves 60.
		if (registerItemMaintainMaxAgeSeconds > 0) {
			this.registerItemMaintainMaxAgeSeconds = registerItemMaintainMaxAgeSeconds;
		}
	}

	@Override
	public void runningForeGround() {
		// The service manager exists only if the bonjour flag was on during init, hence the null
		// check.
		isForeground = true;
		if(serviceManager != null){
			serviceManager.runningForeGround();
		}
	}

	@Override
	public void runningBackGround() {
		isForeground = false;
		if(serviceManager != null){
			serviceManager.runningBackGround();
		}
	}

	public boolean isAppOnForeground() {
		return isForeground;
	}

    public Context getContext() {
        return mContext;
    }


	public WiimuUpnpTemplate getWiimuUpnpTemplate() {
		return wiimuUpnpTemplate;
	}

    public InnerWiimuUpnpBrowseListener getWiimuUpnpBrowseListener() {
        return innerWiimuUpnpBrowseListener;
    }

	/**
	 * Must be called after init, since the template is not null-checked here. Empties the registry
	 * of local and remote devices without restarting the search.
	 */
	public void researchUpnpDevices() {
		Registry listener = getWiimuUpnpTemplate().getRegistryListener();
		if (listener != null) {
			listener.removeAllLocalDevices();
			listener.removeAllRemoteDevices();
		}
	}

    public void removeAndrefreshDevices() {
		WiimuUpnpTemplate wiimuUpnpTemplate  = getWiimuUpnpTemplate();
		if(wiimuUpnpTemplate==null) return;
        Registry listener = wiimuUpnpTemplate.getRegistryListener();
        if (listener != null) {
			// Reads the device list from the template's registry but removes each device through
			// the upnp service's registry. Devices are skipped while that service is null.
			for(Device d : listener.getDevices()) {
				AndroidUpnpService upnpService = wiimuUpnpTemplate.getUpnpService();
				if(upnpService==null || d==null) continue;
				if(d instanceof LocalDevice){
					upnpService.getRegistry().removeDevice((LocalDevice) d);
				}else if(d instanceof RemoteDevice){
					upnpService.getRegistry().removeDevice((RemoteDevice) d);
				}
			}
        }
    }

    /**
     * Must not be set to null, because filter calls it unguarded.
     */
    private LPDeviceFilter deviceFilter = new LPDeviceFilter();
    /**
     * 设备过滤，详情参见LPDeviceFilter类
     */
    public void setDeviceFilter(LPDeviceFilter filter){
        this.deviceFilter = filter;
    }

    public boolean filter(DeviceItemStatus status){
       return deviceFilter.filterDevice(status);
    }

	/**
	 *  ZentaLia SDK功能配置对象，该对象存储SDK支持的类型（upnp/bonjour)
	 */
	public void setZentaliaConfiguration(LinkplayConfiguration config){
		FeatureFlags.upnpService = config.isUpnpService();
		FeatureFlags.bonjourService = config.isBonjourService();
	}


	@Override
	public void LPServiceAdd(ZentaLiaService lpService) {
		LinkPlayServiceReport.addService(lpService);
	}

	@Override
	public void LPServiceRemove(ZentaLiaService lpService) {

	}

	@Override
	public void LPServiceUpdate(ZentaLiaService lpService) {

	}

	@Override
	public void LPServiceReady(ZentaLiaService lpService) {

	}
}
