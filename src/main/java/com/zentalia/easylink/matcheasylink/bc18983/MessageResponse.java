/*
 * Parses the CRLF-separated header lines of a device's UDP reply into a map, and serializes maps
 * to a JSON-like string. matchsEasylink first requires an "EASYLINK:" line with value 1. It then
 * collects IP from LOCATION, MES, UUID from USN and SECURITY_MODE from SERVER, and finally applies
 * rules that depend on EasylinkConnector.PRODUCT_TYPE; a null result means no match.
 */
package com.zentalia.easylink.matcheasylink.bc18983;

import com.zentalia.easylink.EasylinkConnector;

import org.json.JSONObject;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class MessageResponse {


    public static String convert2Json(Map<String, Object> map) {
        String json = null;
        if (map == null) return "{}";
        json = "{";
        for (String key : map.keySet()) {
            json += JSONObject.quote(key) + ":" + JSONObject.quote(String.valueOf(map.get(key))) + " ,";
        }
        json = json.endsWith(",") ? json.substring(0, json.length() - 1) : json;
        json += "}";
        return json;
    }

    public static Map<String, Object> matchsEasylink(String input) {
        // Locks on the class so that parses from several threads run one at a time.
        synchronized (MessageResponse.class) {
            String[] allDatas = input.split("\r\n");
            boolean isMatch = false;
            Map<String, Object> map = new HashMap<>();
            for (String iterator : allDatas) {
                if (iterator.startsWith("EASYLINK:")) {
                    // Offset 10 skips the nine-character "EASYLINK:" prefix and one more
                    // character, so "EASYLINK: 1" yields "1". The scan stops at the first line
                    // whose value is 1.
                    String value = iterator.substring(10).trim();
                    if (value.equals("1")) {
                        isMatch = true;
                        map.put("EASYLINK", "1");
                        break;
                    }
                }
            }
            if (isMatch) {
                try {
                    for (String iterator : allDatas) {
                        if (iterator.startsWith("LOCATION")) {
                            String value = iterator.substring(10);
                            URL url = new URL(value);
                            map.put("IP", url.getHost());
                        } else if (iterator.startsWith("MES")) {
                            String value = iterator.substring(5);
                            map.put("MES", value);
                        } else if (iterator.startsWith("USN")) {
                            // Example: "USN: uuid:ab12::urn:x" becomes "uuid:ab12" after the
                            // split, then "ab12" after the first colon. With no colon, indexOf
                            // returns -1 and the whole value is kept.
                            String value = iterator.substring(5);
                            value = value.split("::")[0];
                            value = value.trim();
                            int index = value.indexOf(":");
                            value = value.substring(index + 1);
                            map.put("UUID", value);
                        } else if (iterator.startsWith("SERVER")) {
                            iterator = iterator.toLowerCase();
                            String security_mode = "http";
                            // Checked from most to least specific, because "https 3.0" and "https
                            // 2.0" also contain "https"; a SERVER line without https gives "http".
                            if (iterator.contains("https 3.0")) {
                                security_mode = "https 3.0";
                            } else if (iterator.contains("https 2.0")) {
                                security_mode = "https 2.0";
                            } else if (iterator.contains("https")) {
                                security_mode = "https";
                            }
                            map.put("SECURITY_MODE", security_mode);
                        }
                    }
                    // A reply without a LOCATION line is never a match.
                    if (!map.containsKey("IP")) return null;
                    // MAINMUZO and LOCAL_TESTER accept any map that has an IP, ALIBABA also needs
                    // MES, and any other product type falls through to null.
                    if (EasylinkConnector.PRODUCT_TYPE == ProductType.MAINMUZO) {
                        return map;
                    } else if (EasylinkConnector.PRODUCT_TYPE == ProductType.ALIBABA) {
                        if (!map.containsKey("MES")) return null;
                        return map;
                    } else if (EasylinkConnector.PRODUCT_TYPE == ProductType.LOCAL_TESTER) {
                        return map;
                    }

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }


}
