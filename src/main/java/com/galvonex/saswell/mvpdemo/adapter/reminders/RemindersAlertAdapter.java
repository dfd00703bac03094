/*
 * Lists reminder or alert entries: each row gets a read-state icon, a message picked by type code
 * from the ApiConstants tables, and a formatted time. category and timeFormat are set once in the
 * constructor and apply to every row. Any exception in a row, such as one from a null field, is
 * caught and printed.
 */
package com.galvonex.saswell.mvpdemo.adapter.reminders;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.bean.reminders.RemindersAlertInfo;
import com.galvonex.saswell.mvpdemo.common.ApiConstants;
import com.galvonex.saswell.mvpdemo.utils.TimeMutualtransfer;

import java.util.List;

public class RemindersAlertAdapter extends BaseQuickAdapter<RemindersAlertInfo,BaseViewHolder>{

    /**
     * Converts the time part to 12-hour form in setPmTime.
     */
    TimeMutualtransfer timeMutualtransfer = new TimeMutualtransfer();

    /**
     * "reminders" maps type codes 1 to 6 and "alert" maps codes 1 to 8; any other category sets no
     * message.
     */
    String category="";
    String timeFormat="";

    public RemindersAlertAdapter(int layoutResId, @Nullable List<RemindersAlertInfo> data,String category,String timeFormat) {
        super(layoutResId, data);

        this.category = category;
        this.timeFormat = timeFormat;
    }

    @Override
    protected void convert(BaseViewHolder helper, RemindersAlertInfo item) {
        try {
            // "0" gets the have-read icon; any other value gets the unread icon.
            if(item.getAle_isread().equals("0")){
                helper.getView(R.id.read_state).setBackgroundResource(R.mipmap.reminder_have_read);
            }else{
                helper.getView(R.id.read_state).setBackgroundResource(R.mipmap.reminder_unread);
            }

            if ("reminders".equals(category)) {
                // Codes are trimmed first, so " 3" matches "3"; a code outside the range sets no
                // message text.
                if(item.getAle_type().trim().equals("1")){
                    helper.setText(R.id.alert_problem, ApiConstants.Reminders_1);
                }else if(item.getAle_type().trim().equals("2")){
                    helper.setText(R.id.alert_problem, ApiConstants.Reminders_2);
                }else if(item.getAle_type().trim().equals("3")){
                    helper.setText(R.id.alert_problem, ApiConstants.Reminders_3);
                }else if(item.getAle_type().trim().equals("4")){
                    helper.setText(R.id.alert_problem, ApiConstants.Reminders_4);
                }else if(item.getAle_type().trim().equals("5")){
                    helper.setText(R.id.alert_problem, ApiConstants.Reminders_5);
                }else if(item.getAle_type().trim().equals("6")){
                    helper.setText(R.id.alert_problem, ApiConstants.Reminders_6);
                }
            } else if("alert".equals(category)) {
                if(item.getAle_type().trim().equals("1")){
                    helper.setText(R.id.alert_problem,ApiConstants.Alert_1);
                }else if(item.getAle_type().trim().equals("2")){
                    helper.setText(R.id.alert_problem, ApiConstants.Alert_2);
                }else if(item.getAle_type().trim().equals("3")){
                    helper.setText(R.id.alert_problem, ApiConstants.Alert_3);
                }else if(item.getAle_type().trim().equals("4")){
                    helper.setText(R.id.alert_problem, ApiConstants.Alert_4);
                }else if(item.getAle_type().trim().equals("5")){
                    helper.setText(R.id.alert_problem, ApiConstants.Alert_5);
                }else if(item.getAle_type().trim().equals("6")){
                    helper.setText(R.id.alert_problem, ApiConstants.Alert_6);
                }else if(item.getAle_type().trim().equals("7")){
                    helper.setText(R.id.alert_problem, ApiConstants.Alert_7);
                }else if(item.getAle_type().trim().equals("8")){
                    helper.setText(R.id.alert_problem, ApiConstants.Alert_8);
                }
            }

            // With "0" the 'T' becomes a space and the 'Z' is dropped, so a time part 14:05:00Z
            // shows as 14:05:00; any other format goes through setPmTime.
            if("0".equals(timeFormat)){
                helper.setText(R.id.time_problem,item.getAle_time().replace("T"," ").replace("Z",""));
            }else{
                helper.setText(R.id.time_problem, setPmTime(item.getAle_time()));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Empty input returns empty. Otherwise it drops 'Z', splits on 'T' and joins the date part
     * with the 12-hour time part. A value without 'T' makes index 1 throw, and a null value throws
     * at equals; both are caught in convert, so the time text is left unset.
     */
    private String setPmTime(String time) {

        if(time.equals("")){
            return "";
        }

        String[] starttime=time.replace("Z","").split("T");

        return starttime[0]+" "+timeMutualtransfer.TimeTo12format(starttime[1]);
    }
}
