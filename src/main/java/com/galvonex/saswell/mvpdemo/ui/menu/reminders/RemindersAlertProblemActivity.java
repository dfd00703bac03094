/*
 * Shows the text of one reminder or alert record and marks it read on the device. The record
 * arrives as the Serializable extra "RemindersAlertInfo", and the list kind and device uid come as
 * route extras. initShow labels the record with its id and picks a message constant by kind and
 * type code. When the record's read flag is "1", it builds a small JSON command and submits it
 * through apiManage.fixFormatIssued, toasting the outcome. Device updates are ignored, so the
 * screen stays on the record it was opened with.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.reminders;

import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.apimanage.UpdateDeviceListStatusListener;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.bean.reminders.RemindersAlertInfo;
import com.galvonex.saswell.mvpdemo.common.ApiConstants;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.MyJSONObject;
import com.galvonex.saswell.mvpdemo.utils.ToastUtils;

import org.json.JSONException;

/**
 * @Package com.galvonex.saswell.mvpdemo.ui.menu.reminders
 * @ClassName: RemindersAlertProblemActivity
 */
@Route(path = "/app/RemindersAlertProblemActivity")
public class RemindersAlertProblemActivity extends BaseActivity implements View.OnClickListener {

    /**
     * text shows the message chosen for the record's type, and alert_id shows the record label.
     */
    private TextView text,alert_id;
    private ImageView close;
    @Autowired(name = "reminders")
    String reminders;
    @Autowired(name = "DeviceUid")
    String DeviceUid;
    RemindersAlertInfo remindersAlertInfo;
    /**
     * Command body for the device. initShow fills it only when the record is unread, and only for
     * the two known list kinds.
     */
    String msg = "";

    @Override
    public int getLayoutId() {
        // requestWindowFeature only takes effect before the content view is set. It is placed in
        // getLayoutId, which supplies that content layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.dialog_reminders_problem;
    }

    @Override
    public void initView() {
        text = findViewById(R.id.textView);
        alert_id = findViewById(R.id.alert_id);
        close = findViewById(R.id.close_reminders_problem);
        initShow();
    }

    @Override
    public void observerUpData(DeviceInfo deviceInfo) {

    }

    private void initShow() {
        close.setOnClickListener(this);
        // This is the object RemindersAlertActivity stored under the same key with
        // withSerializable.
        remindersAlertInfo = (RemindersAlertInfo) getIntent().getSerializableExtra("RemindersAlertInfo");

        // No separator is added, so an id of "3" shows as "Alert3".
        alert_id.setText("Alert"+remindersAlertInfo.getAle_id());

        // Type codes are compared after trimming, so " 2" matches "2". Reminders recognise codes 1
        // to 6 and alerts 1 to 8. Any other code leaves the text view as the layout set it.
        if ("reminders".equals(reminders)){
            if (remindersAlertInfo.getAle_type().trim().equals("1")){
                text.setText(ApiConstants.Reminders_11);
            }else if (remindersAlertInfo.getAle_type().trim().equals("2")){
                text.setText(ApiConstants.Reminders_22);
            }else if (remindersAlertInfo.getAle_type().trim().equals("3")){
                text.setText(ApiConstants.Reminders_33);
            }else if (remindersAlertInfo.getAle_type().trim().equals("4")){
                text.setText(ApiConstants.Reminders_44);
            }else if (remindersAlertInfo.getAle_type().trim().equals("5")){
                text.setText(ApiConstants.Reminders_55);
            }else if (remindersAlertInfo.getAle_type().trim().equals("6")){
                text.setText(ApiConstants.Reminders_66);
            }
        }else if ("alert".equals(reminders)){
            if (remindersAlertInfo.getAle_type().trim().equals("1")){
                text.setText(ApiConstants.Alert_11);
            }else if (remindersAlertInfo.getAle_type().trim().equals("2")){
                text.setText(ApiConstants.Alert_22);
            }else if (remindersAlertInfo.getAle_type().trim().equals("3")){
                text.setText(ApiConstants.Alert_33);
            }else if (remindersAlertInfo.getAle_type().trim().equals("4")){
                text.setText(ApiConstants.Alert_44);
            }else if (remindersAlertInfo.getAle_type().trim().equals("5")){
                text.setText(ApiConstants.Alert_55);
            }else if (remindersAlertInfo.getAle_type().trim().equals("6")){
                text.setText(ApiConstants.Alert_66);
            }else if (remindersAlertInfo.getAle_type().trim().equals("7")){
                text.setText(ApiConstants.Alert_77);
            }
            else if (remindersAlertInfo.getAle_type().trim().equals("8")){
                text.setText(ApiConstants.Alert_88);
            }
        }
/*
        {
             ale_id:ale_id
             ale_isread:0/1
        }
 */
        //  0 是已读取过；为 1 时提交 0 标记为已读
        if ("1".equals(remindersAlertInfo.getAle_isread().trim())) {

            // The command names one record: its trimmed id and a read flag of "0", which the
            // comment above gives as the read state.
            MyJSONObject object = new MyJSONObject();
            try {
                object.put("ale_id", remindersAlertInfo.getAle_id().trim());
                object.put("ale_isread", "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The object is wrapped as the value of the list's key. For an alert with id 5, msg is
            // an object under "t_ale_details" that holds ale_id "5" and ale_isread "0". Reminders
            // wrap it under "t_ale_reminders" instead.
            String s = object.toString();
            if (reminders.equals("reminders")) {
                msg = "{ \"t_ale_reminders\":" + s + "}";
            }else if (reminders.equals("alert")){
                msg = "{ \"t_ale_details\":" + s + "}";
            }
            // The command goes out each time an unread record is opened. Success or failure is
            // reported only by toast, and the local record keeps its old flag.
            apiManage.fixFormatIssued(DeviceUid, msg, new UpdateDeviceListStatusListener() {
                @Override
                public void onSuccess() {
                    ToastUtils.show(RemindersAlertProblemActivity.this, AppUtils.getString(R.string.successfully_command));

                }

                @Override
                public void onFailed() {
                    ToastUtils.show(RemindersAlertProblemActivity.this, AppUtils.getString(R.string.failed_command));

                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Only the close icon is registered with this listener, so this switch handles just that
        // one view, and a tap on it ends the screen.
        switch (view.getId()) {
            case R.id.close_reminders_problem:
                finish();
                break;

            default:
                break;
        }
    }
}
