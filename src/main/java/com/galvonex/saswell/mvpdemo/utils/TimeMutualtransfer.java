package com.galvonex.saswell.mvpdemo.utils;

import android.util.Log;

public class TimeMutualtransfer {

    /**
     * Expects "H:mm" or "HH:mm"; minutes are copied unchanged. Example: "13:05" gives "1:05 PM"
     * and "12:00" gives "12:00 PM".
     */
    public String TimeTo12format(String time24){

        String[] zz= time24.split(":");
        int hour24= Integer.parseInt(zz[0].trim());
        String time12="";

        if(hour24>=12){ //12~23

            String am="";
            if(zz[0].trim().equals("12")){ //=12
                am="12";
            }else{
                am=(String.valueOf(Integer.parseInt(zz[0])-12));
            }
            Log.w("TimeTo12format",am+":"+zz[1]);
            time12=am+":"+zz[1]+" PM";
        }else{

            // Midnight becomes 12, so "00:30" gives "12:30 AM".
            if(hour24==0){
                zz[0]="12";
            }
            time12=zz[0]+":"+zz[1]+" AM";
        }
        return time12;
    }

}
