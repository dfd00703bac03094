/*
 * Shows a dialog-style screen that lets the user copy one day's schedule to other days of the week
 * and sends that copy to the device identified by DeviceUid. initView builds a seven-day list from
 * a fixed JSON string and pre-checks the source day before handing the list to
 * ScheduleWeekAdapter. A tap on the copy button goes through onViewClicked, which reads the
 * adapter's checked days and turns the source day's abbreviation into its numeric id.
 * onConfirmClick then builds a t_programCopy JSON command and sends it through apiManage. The
 * screen closes only when the send succeeds, or when the user taps close.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.schedule;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.adapter.schedule.ScheduleWeekAdapter;
import com.galvonex.saswell.mvpdemo.apimanage.UpdateDeviceListStatusListener;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.bean.schedule.ScheduleWeekInfo;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/ScheduleCopyActivity")
public class ScheduleCopyActivity extends BaseActivity {

    @BindView(R.id.title_dialog)
    TextView titleDialog;
    @BindView(R.id.content_dialog)
    TextView contentDialog;
    @BindView(R.id.recycler_dialog)
    RecyclerView recyclerDialog;
    @BindView(R.id.copy_schedule)
    Button copySchedule;
    @BindView(R.id.close)
    ImageView close;

    @Autowired(name = "week")
    String week;
    List<ScheduleWeekInfo> datas;
    ScheduleWeekAdapter weekAdapter;
    /**
     * Seven entries, Monday to Sunday, with ids "1" to "7" and all unchecked; these ids are what
     * end up in the master and bout fields of the command.
     */
    String weekJson="[\n" +
            "    {\n" +
            "        \"id\": \"1\",\n" +
            "        \"isCheck\": false,\n" +
            "        \"week\": \"Monday\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": \"2\",\n" +
            "        \"isCheck\": false,\n" +
            "        \"week\": \"Tuesday\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": \"3\",\n" +
            "        \"isCheck\": false,\n" +
            "        \"week\": \"Wednesday\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": \"4\",\n" +
            "        \"isCheck\": false,\n" +
            "        \"week\": \"Thursday\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": \"5\",\n" +
            "        \"isCheck\": false,\n" +
            "        \"week\": \"Friday\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": \"6\",\n" +
            "        \"isCheck\": false,\n" +
            "        \"week\": \"Saturday\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": \"7\",\n" +
            "        \"isCheck\": false,\n" +
            "        \"week\": \"Sunday\"\n" +
            "    }\n" +
            "]";

    @Autowired(name = "DeviceUid")
    String DeviceUid;



    @Override
    public int getLayoutId() {
        // Android only accepts requestWindowFeature before the content view is set, so this relies
        // on the layout id being requested before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.dialog_schedule_mode;
    }

    @Override
    public void initView() {
        titleDialog.setText("Copy " + week + " Activities");
        contentDialog.setText("To which days would you like to use the\n" +
                "same schedule?");
        copySchedule.setVisibility(View.VISIBLE);

        Gson gson = new Gson();
        datas = gson.fromJson(weekJson, new TypeToken<List<ScheduleWeekInfo>>() {
        }.getType());


        for (int i = 0; i < datas.size(); i++) {
            // A substring match, so a short source day such as "Tue" matches "Tuesday" (id 2) and
            // pre-checks it; the break stops at the first match.
            if (datas.get(i).getWeek().contains(week)) {
                datas.get(i).setIsCheck(true);
                break;
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerDialog.setLayoutManager(layoutManager);
        // The adapter gets the source day as well as the list, and its getCheckList supplies the
        // selection used when copying.
        weekAdapter = new ScheduleWeekAdapter(R.layout.item_select_options, datas,week);
        recyclerDialog.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerDialog.setAdapter(weekAdapter);
    }

    @Override
    public void observerUpData(DeviceInfo needUpDataDevice) {
    }

    @OnClick({R.id.copy_schedule, R.id.close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.copy_schedule:

                List<ScheduleWeekInfo> checkList = weekAdapter.getCheckList();
                // The source day starts checked, so one or zero checked days means no target day
                // was chosen and nothing is sent.
                if (checkList.size() <= 1){
                    return;
                }
                // Maps the three-letter source day to the id used in weekJson, for example "Wed"
                // to "3"; any other value leaves it empty, so the command is sent with an empty
                // master and no id is removed from the targets.
                String masterDeviceId = "";
                if ("Mon".equals(week)) {
                    masterDeviceId = "1";
                } else if ("Tue".equals(week)) {
                    masterDeviceId = "2";
                } else if ("Wed".equals(week)) {
                    masterDeviceId = "3";
                } else if ("Thu".equals(week)) {
                    masterDeviceId = "4";
                } else if ("Fri".equals(week)) {
                    masterDeviceId = "5";
                } else if ("Sat".equals(week)) {
                    masterDeviceId = "6";
                } else if ("Sun".equals(week)) {
                    masterDeviceId = "7";
                }

                onConfirmClick(checkList,masterDeviceId);
                break;
        }
    }

    private void onConfirmClick(List<ScheduleWeekInfo> checkList, String masterDeviceId) {
        // Both callbacks of the request below hide this loading indicator again.
        show89Loading(AppUtils.getString(R.string.please_waiting));
        // number of target days, excluding the source day
        String number=String.valueOf(checkList.size()-1);
        String weeks="";

        // Joins the checked ids with ":" separators, for example ids 1, 3 and 5 give "1:3:5".
        for (int i = 0; i < checkList.size(); i++) {
            if (i < checkList.size()-1) {
                weeks+=checkList.get(i).getId() + ":";
            }else {
                weeks+=checkList.get(i).getId();
            }

        }
        Logger.e("weeks = " + weeks+"& masterDeviceId = "+masterDeviceId);

        List<String> weekIdList = new ArrayList<>();
        // Splits the joined string back into single ids so the source day can be removed from the
        // list.
        String[] split = weeks.split(":");
        for (int i = 0; i < split.length; i++) {
            weekIdList.add(split[i]);
        }

        // drop the source day from the target list
        for (int i = 0; i < weekIdList.size(); i++) {
            // With weeks "1:3:5" and master "1", this removes "1" and leaves ["3", "5"].
            if (weekIdList.get(i).equals(masterDeviceId)){
                weekIdList.remove(i);
            }
        }
        String bout="";
        // Rejoins the remaining target ids the same way, so ["3", "5"] becomes "3:5".
        for (int i=0 ;i<weekIdList.size();i++){
            if (i<weekIdList.size()-1){
                bout+=weekIdList.get(i)+":";
            }else {
                bout+=weekIdList.get(i);
            }
        }
        Log.e("11","thermostat"+bout+" masterDeviceId"+masterDeviceId);
        // With three checked days and source Monday this yields {"t_programCopy": {"number": "2",
        // "master": "1","bout": "3:5"}}.
        String programCopy="{\"t_programCopy\": {\"number\": \""+number+"\", \"master\": \""+
                masterDeviceId+"\",\"bout\": \""+bout+"\"}}";
        // On success the screen shows a toast and closes; on failure it only shows a toast and
        // hides the loading indicator, so the dialog stays open with its selection for another
        // try.
        apiManage.fixFormatIssued(DeviceUid, programCopy, new UpdateDeviceListStatusListener() {
            @Override
            public void onSuccess() {
                ToastUtils.show(ScheduleCopyActivity.this, AppUtils.getString(R.string.successfully_command));
                hide89Loading();
                finish();
            }

            @Override
            public void onFailed() {
                ToastUtils.show(ScheduleCopyActivity.this, AppUtils.getString(R.string.failed_command));
                hide89Loading();
            }
        });

    }


}
