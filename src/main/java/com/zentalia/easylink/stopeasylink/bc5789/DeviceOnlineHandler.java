/*
 * A process-wide Observable that tells observers when a device has come online or when EasyLink
 * setup should close. Each notify method marks the state changed before calling notifyObservers,
 * without which Observable would skip the observers. Each passes a NotifyItem that carries the
 * event type and its payload.
 */
package com.zentalia.easylink.stopeasylink.bc5789;

import java.util.Observable;

public class DeviceOnlineHandler extends Observable {
    public enum NotifyType {
        /*配网成功*/
        DEVICE_ON_LINE,
        /*关闭配网*/
        STOP_EASY_LINK,
    }

    public static class NotifyItem {
        NotifyType type;

        Object message;

        public NotifyItem(NotifyType type, Object message) {
            this.type = type;
            this.message = message;
        }

        public Object getMessage() {

            return message;
        }

        public NotifyType getType() {
            return type;
        }
    }


    /**
     * Holder class, so the single instance is created on the first call to me().
     */
    private static final class IBINDER {
        static DeviceOnlineHandler instance = new DeviceOnlineHandler();
    }


    private DeviceOnlineHandler() {

    }

    public static DeviceOnlineHandler me() {
        return IBINDER.instance;
    }


    /**
     * When called from EasylinkMatchHandler, device is the map from
     * MessageResponse.matchsEasylink. Observers run on the calling thread.
     */
    public void notifyDeviceOnline(Object device) {
        setChanged();
        this.notifyObservers(new NotifyItem(NotifyType.DEVICE_ON_LINE, device));
    }

    public void notifyStopEasylink() {
        setChanged();
        this.notifyObservers(new NotifyItem(NotifyType.STOP_EASY_LINK, null));
    }
}
