/*
 * Shows a dialog-style screen where the user picks one of four modes for a schedule program,
 * either for a new program or for an existing one being edited. The "style" extra ("add" or
 * "update") decides which mode starts checked and what is forwarded. On save, the chosen mode and
 * the incoming week, style, program and schedule string are passed to ScheduleTimeActivity, and
 * this screen closes.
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
import com.alibaba.android.arouter.launcher.ARouter;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.adapter.schedule.ScheduleModeAdapter;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.bean.schedule.Program;
import com.galvonex.saswell.mvpdemo.bean.schedule.ScheduleModeInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

@Route(path = "/app/ScheduleModeActivity")
public class ScheduleModeActivity extends BaseActivity {

    @BindView(R.id.title_dialog)
    TextView titleDialog;
    @BindView(R.id.content_dialog)
    TextView contentDialog;
    @BindView(R.id.recycler_dialog)
    RecyclerView recyclerDialog;
    @BindView(R.id.save_mode)
    Button saveMode;
    @BindView(R.id.close)
    ImageView close;
    List<ScheduleModeInfo> datas;
    ScheduleModeAdapter modeAdapter;
    /**
     * Four modes, Wake, Away, Home and Sleep, with ids "1" to "4" and all unchecked; the mode text
     * is what gets forwarded.
     */
    String modeJson="[\n" +
            "    {\n" +
            "        \"id\": \"1\",\n" +
            "        \"isCheck\": false,\n" +
            "        \"mode\": \"Wake\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": \"2\",\n" +
            "        \"isCheck\": false,\n" +
            "        \"mode\": \"Away\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": \"3\",\n" +
            "        \"isCheck\": false,\n" +
            "        \"mode\": \"Home\"\n" +
            "    },\n" +
            "    {\n" +
            "        \"id\": \"4\",\n" +
            "        \"isCheck\": false,\n" +
            "        \"mode\": \"Sleep\"\n" +
            "    }\n" +
            "]";

    @Autowired(name = "week")
    String week;
    @Autowired(name = "str")
    String scheduleStr;

    @Autowired(name = "style")
    String style;
    @Autowired(name = "scheduleInfo")
    Program scheduleInfo;

    @Override
    public int getLayoutId() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.dialog_schedule_mode;
    }

    @Override
    public void initView() {
        Log.e("week",week);

        titleDialog.setText("Schedule Mode");
        contentDialog.setText("This will merge with your existing Home\n" +
                "activity starting at 6:30 am,and set \n" +
                "Temperature.");
        saveMode.setVisibility(View.VISIBLE);

        Gson gson = new Gson();
        datas = gson.fromJson(modeJson, new TypeToken<List<ScheduleModeInfo>>() {
        }.getType());

        // "add" pre-checks Wake, "update" checks the program's current mode, and any other style
        // leaves nothing checked; style must be non-null here.
        if (style.equals("add")){
            datas.get(0).setIsCheck(true);
        }else if (style.equals("update")){
            //编辑模式
            scheduleInfo = (Program) getIntent().getSerializableExtra("scheduleInfo");
            // The program is re-read as a Serializable extra just above, replacing the value set
            // by injection, so editing needs that extra to be present.
            String mode = scheduleInfo.getMode();
            for (int i = 0; i < datas.size(); i++) {
                // The program stores modes in upper case, so a program mode of "HOME" checks the
                // "Home" entry.
                if (datas.get(i).getMode().toUpperCase().equals(mode)) {
                    datas.get(i).setIsCheck(true);
                }
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerDialog.setLayoutManager(layoutManager);
        // The adapter's getPosition is later read as an index into this same datas list.
        modeAdapter = new ScheduleModeAdapter(R.layout.item_select_options, datas);
        recyclerDialog.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerDialog.setAdapter(modeAdapter);
    }

    @Override
    public void observerUpData(DeviceInfo needUpDataDevice) {
    }

    @OnClick({R.id.close, R.id.save_mode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.save_mode:
                int position = modeAdapter.getPosition();
                // The mode is forwarded in its list spelling, for example "Away", not in the
                // program's upper-case form.
                String mode = datas.get(position).getMode();
                Log.e("新增编程mode",mode);
                // For "add" an empty string goes in place of the program, since there is none to
                // edit; finish then removes this dialog from the back stack.
                ARouter.getInstance()
                        .build("/app/ScheduleTimeActivity")
                        .withString("weekTime", week)
                        .withString("modeTime", mode)
                        .withString("style",style)
                        .withSerializable("scheduleInfo",style.equals("add")?"" :scheduleInfo)
                        .withString("str", scheduleStr)
                        .navigation();
                finish();
                break;
        }
    }
}
