package com.android.wiimu.upnp;

import android.content.Context;

/**
 * What the media player side keeps between searches: the context it plays in and the device it
 * plays on. A new search starts with none chosen.
 */
public class DlnaPlayerData {
    private static final DlnaPlayerData instance = new DlnaPlayerData();

    private Context context;
    private String playingUuid;

    public static DlnaPlayerData me() {
        return instance;
    }

    public synchronized void resetDlnaPlayerData(Context context) {
        this.context = context;
        this.playingUuid = null;
    }
}
