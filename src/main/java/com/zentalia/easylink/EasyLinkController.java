/*
 * Sends a Wi-Fi setup payload to nearby devices by encoding one or two of its bytes into each
 * multicast destination address, and reports progress through an OnLinkingListener. The public
 * beginSearch checks that Wi-Fi is enabled and hands the string to EZLink.startLink. The private
 * beginSearch(byte[]) runs a paced loop that calls send_with_mcast, which builds IPv4 and IPv6
 * addresses from the bytes and emits each one through send or send6. Both loops read the volatile
 * isSearching flag, so a stopSearch from another thread ends sending at the next check; duration
 * and mCycleStep track a single run.
 */
package com.zentalia.easylink;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.wiimu.util.EZLink;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;

public class EasyLinkController {
	private static final int CYLCE_SEPERATOR = 5;
	static final boolean DEBUG = true;
	static final int EASYLINKDUR = 120;
	static final String EASY_LINK_MULTI_CAST_IP = "224.0.0.251";
	static final int EASY_LINK_PORT = 5353;
	static final int EVEN_MARKER = 170;
	static final int IP_ARR_LEN = 4;
	static final int IP_ARR_LEN6 = 16;
	public static final int MAX_DURATION_DEFAULT = 60000;
	static final int MCAST_ADDR0 = 239;
	static final int MCAST_PORT = 22349;
	static final String TAG = "UDP_LINK_HANDLER";
	static final int ODD_MARKER = 85;
	private Context context;
	private int duration;
	private int maxDuration = MAX_DURATION_DEFAULT;
	/**
	 * May be null; every notification site checks it first.
	 */
	OnLinkingListener onLinkingListener;
	private String pass;
	/**
	 * Volatile so a stopSearch on another thread is seen by the loops in beginSearch and
	 * send_with_mcast.
	 */
	private volatile boolean isSearching = true;
	private int mCycleMillis = 400;
	/**
	 * Pause after each packet, and also the per-byte cost that beginSearch adds to duration.
	 */
	private int mSendingMillis = 50;
	private final int MAX_CYCLE_COUNT_DEFAULT = 8;
	private int maxCycleCount = MAX_CYCLE_COUNT_DEFAULT;
	private int mCycleStep = 0;
	
	private final int NONE_FLEXIBLE_SIZE = 2;
	
	private void beginSearch(byte[] pass) {
        isSearching = true;
        duration = 0;
        mCycleStep = 0;
        
        // Overrides any value set through setSendingMillis, for every run.
        mSendingMillis=35;
        
        if (onLinkingListener != null) {
            onLinkingListener.onStart();
            onLinkingListener.onSending(duration, getMaxDuration());
        }
        
        int passLen=pass.length;

        
        while (isSearching) {
            Log.v(TAG, "CycleStep is " + mCycleStep + " " +
                    ",cycleMillis:" + getCycleMillis() + " " +
                    ",sendMillis:" + getSendingMillis() + " " +
                    ", duration=" + duration);
            
            // When the limit is reached, stopSearch fires onStop before onTimeout fires.
            if(duration >= getMaxDuration()) {
                stopSearch();
                onTimeout();
                break;
            }
            
            // Example with passLen 10 and the defaults: steps 0–7 each add 35*10 = 350 (2800 in
            // total), then each idle step adds 400, so after 143 idle steps duration is 60000 and
            // the next check times out.
            if(mCycleStep < getMaxCycleCount()) {
                send_with_mcast(pass,passLen);//发往multicast ipv4和ipv6地址，但不是mdns地址
                duration += getSendingMillis() * passLen;
                // Steps 0–4 wait 200 ms and later steps wait 400 ms; this value is also what idle
                // steps add to duration.
                setCycleMillis(mCycleStep < CYLCE_SEPERATOR ? 200 : 400);
            } else {
                duration += getCycleMillis();
            }
            
            // Skips the progress report if a stop arrived during this round.
            if (this.onLinkingListener != null && isSearching) {
                this.onLinkingListener.onSending(duration, getMaxDuration());
            }
            
            try {
                Thread.sleep(getCycleMillis());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mCycleStep++;
        }
    }
	
	/**
	 * Adds the signed bytes, folds any carry above 16 bits back in, and returns the 16-bit
	 * complement; for bytes {1, 2} the sum is 3 and the result is 65532.
	 */
	private static int check_sum(byte[] b, int len) {
		long sum = UnsignedUtils.getUnsignedLong(0);
		int i = 0;
		while (i < len) {
			sum += b[i];
			i++;
		}
		while (sum >> 16 > 0) {
			sum = (0xFFFF & sum) + (sum >> 16);
		}
		Log.i(TAG, "~sum = " + (~sum));
		return UnsignedUtils.getUnsignedShort((short) (~sum));
	}

	/**
	 * Pads to two hex digits: 0 becomes "00", 10 becomes "0a", 171 becomes "ab".
	 */
	private static String get2zero(int s) {
		if (s == 0) {
			return "00";
		} else if (s <= 0xf) {
			return "0" + Integer.toHexString(s);
		} else {
			return Integer.toHexString(s);
		}
	}

	private static String getIP(int[] ip) {
		String ret = "";
		int i = 0;
		while (i < 4) {
			if (i < 3) {
				ret = new StringBuilder(String.valueOf(ret)).append(ip[i])
						.append(".").toString();
			} else {
				ret = new StringBuilder(String.valueOf(ret)).append(ip[i])
						.toString();
			}
			i++;
		}
		return ret;
	}

	/**
	 * Reads only indices 12–15 under a fixed FF02:: prefix, e.g. {…, 128, 170, 10, 200} becomes
	 * "FF02::80aa:0ac8".
	 */
	private static String getIP6(int[] ip6) {
		return new StringBuilder(String.valueOf("FF02::")).append(
				get2zero(ip6[12])).append(get2zero(ip6[13])).append(":")
				.append(get2zero(ip6[14])).append(get2zero(ip6[15]))
				.toString();
	}

	/**
	 * Same as getIP but with hex octets, e.g. {239, 1, 85, 200} becomes "ef.1.55.c8".
	 */
	private static String getIPHex(int[] ip) {
		String ret = "";
		int i = 0;
		while (i < 4) {
			if (i < 3) {
				ret = new StringBuilder(String.valueOf(ret)).append(
						Integer.toHexString(ip[i])).append(".").toString();
			} else {
				ret = new StringBuilder(String.valueOf(ret)).append(
						Integer.toHexString(ip[i])).toString();
			}
			i++;
		}
		return ret;
	}

	private void onTimeout() {
		if (this.onLinkingListener != null) {
			this.onLinkingListener.onTimeout();
		}
	}

	/**
	 * Opens a new socket bound to local port 22349 for each packet and sends the first len bytes
	 * to ip on that port. A failure while opening, resolving or building the packet reaches
	 * onSendFailure; a failure of send itself is only logged.
	 */
	private void send(String ip, byte[] data, int len) {
		Log.v("PASSWORD", "getIP=" + ip);
		try {
			Inet4Address.getLocalHost();
			DatagramSocket ds = new DatagramSocket(MCAST_PORT);
			ds.setReuseAddress(true);
			DatagramPacket dp = new DatagramPacket(data, len);
			dp.setAddress(InetAddress.getByName(ip));
			dp.setPort(MCAST_PORT);
			try {
				ds.send(dp);
				ds.close();
			} catch (Exception e) {
				Log.e(TAG, "search err: " + e.getMessage());
				e.printStackTrace();
				try {
					ds.close();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		} catch (Exception e22) {
			e22.printStackTrace();
			if (this.onLinkingListener != null) {
				this.onLinkingListener.onSendFailure(e22);
			}
		}
	}

	/**
	 * Same flow as send for an IPv6 address; send errors are logged and the socket is closed.
	 */
	private void send6(String ip6, byte[] data, int len) {
		DatagramSocket ds;
		Log.v("PASSWORD6", "getIP=" + ip6);
		try {
			ds = new DatagramSocket(MCAST_PORT);
			ds.setReuseAddress(true);
			DatagramPacket dp = new DatagramPacket(data, len);
			dp.setAddress(InetAddress.getByName(ip6));
			dp.setPort(MCAST_PORT);
			try {
				ds.send(dp);
				ds.close();
			} catch (Exception e) {
				Log.e(TAG, "search err: " + e.getMessage());
				try {
					ds.close();
				} catch (Exception e2) {
					return;
				}
			}
		} catch (Exception e3) {
			if (this.onLinkingListener != null) {
				this.onLinkingListener.onSendFailure(e3);
			}
			return;
		}
	}

	private void send_with_mcast(byte[] pass, int len) {
		Log.i("min", "send_with_mcast");
		int[] ip = new int[IP_ARR_LEN];
		int[] ip6 = new int[IP_ARR_LEN6];
		int i = 0;
		while (i < IP_ARR_LEN) {
			if (i == 0) {
				ip[i] = MCAST_ADDR0;
			} else {
				ip[i] = 0;
			}
			i++;
		}
		i = 0;
		while (i < IP_ARR_LEN6) {
			if (i == 0) {
				ip6[i] = 255;
			} else if (i == 1) {
				ip6[i] = 2;
			} else {
				ip6[i] = 0;
			}
			i++;
		}
		send(getIP(ip), pass, 2);		//第一包，开头包，“password”的  混淆因子 （总是发送）
		send6(getIP6(ip6), pass, 2);    //第一包，开头包，“ipv6”的  混淆因子 （总是发送）
		
		//继续，发第二包
		int ipv4Index = 0;
		int ipv6Index = 0;
		i = 0;
		while (true) {
			// Ends the round early once isSearching is cleared.
			if (i < len && this.isSearching) {
				int marker;
				if (i % 2 > 0) {
					marker = ODD_MARKER;
				} else {
					marker = EVEN_MARKER;
				}
				// The sequence wraps at 128, so i=130 is sent as 2.
				int seq = i & 127;
				ip[1] = Math.abs(seq);
				ip[2] = Math.abs(marker);
				int nextIpv4Index = ipv4Index + 1;
				// Negative bytes become 0–255 so the octet is valid, e.g. -56 becomes 200.
				if (pass[ipv4Index] < (byte) 0) {
					ip[3] = UnsignedUtils.getUnsignedByte(pass[ipv4Index]);
				} else {
					ip[3] = pass[ipv4Index];
				}
				getIP(ip);
				send(getIP(ip), pass, 2);			//解码IP第一字节
				try {
					Thread.sleep(getSendingMillis());			//间隔sleep
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				int secondByteIndex;
				int nextIpv6Index;
				// The IPv6 index advances two bytes per packet, so IPv6 packets stop after about
				// half as many rounds as IPv4.
				if (ipv6Index < len) {
					ip6[12] = Math.abs(seq);
					ip6[13] = Math.abs(marker);
					secondByteIndex = ipv6Index + 1;
					if (pass[ipv6Index] < (byte) 0) {
						ip6[14] = UnsignedUtils.getUnsignedByte(pass[ipv6Index]);
					} else {
						ip6[14] = pass[ipv6Index];
					}
					if (secondByteIndex < len) {
						nextIpv6Index = secondByteIndex + 1;
						if (pass[secondByteIndex] < (byte) 0) {
							ip6[15] = UnsignedUtils.getUnsignedByte(pass[secondByteIndex]);
						} else {
							ip6[15] = pass[secondByteIndex];
						}
						// The high bit of ip6[12] marks that ip6[15] carries a real byte; when
						// only one byte remains it stays clear and ip6[15] is 0.
						ip6[12] = ip6[12] | 128;
					} else {
						ip6[15] = 0;
						nextIpv6Index = secondByteIndex;
					}
					send6(getIP6(ip6), pass, 2);		//解码IPv6 前两个字节
					try {
						Thread.sleep(getSendingMillis());
					} catch (InterruptedException e2) {
						e2.printStackTrace();
					}
				} else {
					nextIpv6Index = ipv6Index;
				}
				ipv6Index = nextIpv6Index;
				ipv4Index = nextIpv4Index;
				i++;
			} else {
				return;
			}
		}
	}

	public void beginSearch(Context co, String pass2) {
		if (DEBUG) {
			this.context = co;
			this.pass = pass2;
			WifiManager wfman = (WifiManager) co.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			boolean wifiOn = false;
			// Only WIFI_STATE_ENABLED counts; any other state, including enabling, leads to the
			// exception below.
			if (wfman.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
                wifiOn = true;

                WifiInfo wfinfo = wfman.getConnectionInfo();
                wfinfo.getIpAddress();
                String SSID = wfinfo.getSSID();
                StringBuffer strBuff = new StringBuffer(SSID);
                if (strBuff.charAt(0) == '\"') {
                    strBuff = strBuff.deleteCharAt(0);
                }
                if (strBuff.charAt(strBuff.length() - 1) == '\"') {
                    strBuff = strBuff.deleteCharAt(strBuff.length() - 1);
                }
                SSID = strBuff.toString();
			}
			if (wifiOn){
				EZLink.startLink(co, pass2);
			} else {
				throw new IllegalArgumentException("wfman.getWifiState()!=WifiManager.WIFI_STATE_ENABLED");
			}
		}
	}

	public int getCycleMillis() {
		return this.mCycleMillis;
	}

	public int getDuration() {
		return this.duration;
	}

	public int getMaxCycleCount() {
		return this.maxCycleCount;
	}
	
	public int getMaxDuration() {
        return this.maxDuration;
    }

	public int getSendingMillis() {
		return this.mSendingMillis;
	}

	public boolean isSearching() {
		return this.isSearching;
	}

	public void setCycleMillis(int cycleMillis) {
		this.mCycleMillis = cycleMillis;
	}

	public void setMaxCycleCount(int maxCycleCount) {
		// Values below 8 are raised to 8, e.g. 3 becomes 8, while 200 is kept.
		if (maxCycleCount < MAX_CYCLE_COUNT_DEFAULT) {
			this.maxCycleCount = MAX_CYCLE_COUNT_DEFAULT;
		} else {
			this.maxCycleCount = maxCycleCount;
		}
	}
	
	public void setMaxDuration(int maxDuration) {
        // Zero or negative falls back to 60000.
        if(maxDuration <= 0) {
            maxDuration = MAX_DURATION_DEFAULT;
        }
        
        this.maxDuration = maxDuration;
    }

	public void setOnLinkingListener(OnLinkingListener listener) {
		this.onLinkingListener = listener;
	}

	public void setSendingMillis(int sendingMillis) {
		this.mSendingMillis = sendingMillis;
	}

	public void stopSearch() {
        // Resets duration to 0, so getDuration reads 0 after a stop or timeout.
        this.isSearching = false;
        this.duration = 0;
        if(onLinkingListener!=null) {
            onLinkingListener.onStop();
        }
    }
	public void test() {
	}
}
