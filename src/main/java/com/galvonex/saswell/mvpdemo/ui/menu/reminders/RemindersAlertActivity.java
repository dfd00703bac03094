/*
 * Lists either the reminder records or the alert records of one device and opens a detail screen
 * for a tapped record. The route extras "reminders" and "str" choose the list and carry the device
 * snapshot as JSON. initView parses the snapshot. initShow converts the chosen list into
 * RemindersAlertInfo items, builds a RemindersAlertAdapter with the user's time format and wires
 * the item click. observerUpData reruns initShow with a newer snapshot, which rebuilds the adapter
 * from scratch.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.reminders;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.adapter.reminders.RemindersAlertAdapter;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.bean.reminders.RemindersAlertInfo;

import java.util.ArrayList;

/**
 * @Package com.galvonex.saswell.mvpdemo.ui.menu.reminders
 * @ClassName: RemindersAlertActivity
 */
@Route(path = "/app/RemindersAlertActivity")
public class RemindersAlertActivity extends BaseActivity {

    /**
     * Set to "reminders" or "alert" by RemindersActivity. It decides which reported list is shown
     * and is forwarded to the detail screen.
     */
    @Autowired(name = "reminders")
    String reminders;
    @Autowired(name = "str")
    String str;
    private ImageView leftImg;
    private TextView Title;
    private RecyclerView alert_recycler;
    /**
     * Reassigned on every initShow. The item click reads it when the tap happens, so a tap after
     * an update indexes the rebuilt list.
     */
    ArrayList<RemindersAlertInfo> infoList;
    String listJson;
    private RemindersAlertAdapter alertAdapter;
    DeviceInfo deviceInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reminders_alert;
    }

    @Override
    public void initView() {
        leftImg = findViewById(R.id.title_left);
        Title = findViewById(R.id.Title);
        alert_recycler = findViewById(R.id.alert_recycler);
        deviceInfo = JSON.parseObject(str, DeviceInfo.class);
        Title.setText("Reminders&Alerts");
        initShow(deviceInfo);
    }

    private void initShow(DeviceInfo deviceInfo) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        alert_recycler.setLayoutManager(manager);
        alert_recycler.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The stored time format is trimmed before it reaches the adapter, so surrounding
        // whitespace in the setting does not matter.
        String timeFormat = deviceInfo.getState().getReported().getUser().getT_time_format().trim();

        if (reminders.equals("reminders")){
           // Serialising the reported list and parsing it back with a TypeReference turns it into
           // an ArrayList<RemindersAlertInfo>, whatever element type the reported state holds.
           listJson = JSON.toJSONString(deviceInfo.getState().getReported().getT_ale_reminders());
           infoList = JSON.parseObject(listJson, new TypeReference<ArrayList<RemindersAlertInfo>>() {
        });
            alertAdapter = new RemindersAlertAdapter(R.layout.item_alert, infoList, "reminders",timeFormat);
        }else if (reminders.equals("alert")){
            // The alert branch reads getT_ale_details and tags the adapter with "alert" so it can
            // tell the two kinds apart.
            listJson = JSON.toJSONString(deviceInfo.getState().getReported().getT_ale_details());
            infoList = JSON.parseObject(listJson, new TypeReference<ArrayList<RemindersAlertInfo>>() {
            });
            alertAdapter = new RemindersAlertAdapter(R.layout.item_alert, infoList, "alert",timeFormat);
        }
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });
        alert_recycler.setAdapter(alertAdapter);
        // A tap passes the record itself as a Serializable, plus the list kind and the device uid.
        // The detail screen needs all three to show the text and mark the record read.
        alertAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e("alertAdapter 信息 ",String.valueOf(position));
                Log.e("alertAdapter 信息 ",infoList.get(position).getAle_type());

                ARouter.getInstance()
                        .build("/app/RemindersAlertProblemActivity")
                        .withSerializable("RemindersAlertInfo",infoList.get(position))
                        .withString("reminders",reminders)
                        .withString("DeviceUid",deviceInfo.getState().getReported().getDeviceUid())
                        .navigation();
            }
        });
    }

    @Override
    public void observerUpData(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
        str = JSON.toJSONString(deviceInfo);
        // Posted to the main thread because initShow touches the RecyclerView, its layout manager
        // and the back button.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initShow(deviceInfo);
            }
        });
    }


}
