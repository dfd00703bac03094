package com.zentalia.ota2.model;

/**
 * What an OTA v2 update installs and how long, in ms, writing and rebooting may take for the
 * firmware and for the MCU.
 */
public class LPOTAConfiguration {
    public String firmwareType;
    public String mcuType;
    public long firmWareWriteTime;
    public long firmWareRebootTime;
    public long mcuWriteTime;
    public long mcueRebootTime;
}
