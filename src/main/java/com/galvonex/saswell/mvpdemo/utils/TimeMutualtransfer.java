/*
 * Converts "H:MM" 24-hour text to 12-hour text with an AM or PM suffix by splitting on colons and
 * changing only the hour.
 */
package com.galvonex.saswell.mvpdemo.utils;

import android.util.Log;

public class TimeMutualtransfer {

    public String TimeTo12format(String time24){

        String[] parts= time24.split(":");
        int hour24= Integer.parseInt(parts[0].trim());
        String time12="";

        if(hour24>=12){ //12~23

            String hour12="";
            if(parts[0].trim().equals("12")){ //=12
                hour12="12";
            }else{
                hour12=(String.valueOf(Integer.parseInt(parts[0])-12));
            }
            Log.w("TimeTo12format",hour12+":"+parts[1]);
            time12=hour12+":"+parts[1]+" PM";
        }else{

            // Midnight becomes 12, so "00:30" gives "12:30 AM", while "09:15" keeps its leading
            // zero as "09:15 AM".
            if(hour24==0){
                parts[0]="12";
            }
            time12=parts[0]+":"+parts[1]+" AM";
        }
        return time12;
    }

}
