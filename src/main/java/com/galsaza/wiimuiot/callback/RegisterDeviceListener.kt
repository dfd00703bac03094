/*
 * Registration callback with exactly GeneralCallback's success and failure methods, adding
 * nothing.
 */
package com.galsaza.wiimuiot.callback

interface RegisterDeviceListener : GeneralCallback
