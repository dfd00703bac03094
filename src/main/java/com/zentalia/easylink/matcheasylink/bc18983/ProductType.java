package com.zentalia.easylink.matcheasylink.bc18983;

/**
 * What a device's online message must hold to be taken: ALIBABA needs MES, the others only the
 * device's address.
 */
public enum ProductType {
    ALIBABA,
    MAINMUZO,
    LOCAL_TESTER
}
