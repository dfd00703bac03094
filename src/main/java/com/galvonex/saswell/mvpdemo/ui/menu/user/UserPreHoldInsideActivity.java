/*
 * Lists the two hold choices, marks the one that matches the device's t_hold_action, and sends the
 * tapped choice to the device. Row 1 means ON and row 0 means OFF, both when the list is shown and
 * when a row is tapped. A successful send closes the screen, and a failure leaves it open with a
 * toast. observerUpData does nothing here, so the marked row comes only from the str passed at
 * launch.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.user;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.adapter.user.UserPreHoldInsideAdapter;
import com.galvonex.saswell.mvpdemo.apimanage.UpdateDeviceListStatusListener;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.DividerItemDecoration;
import com.galvonex.saswell.mvpdemo.utils.ToastUtils;

import java.util.Arrays;
import java.util.List;

@Route(path = "/app/UserPreHoldInsideActivity")
public class UserPreHoldInsideActivity extends BaseActivity {

    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.recycler_dialog_hold)
    RecyclerView recyclerDialogHold;
    UserPreHoldInsideAdapter insideAdapter;
    /**
     * Selected row index, kept at 0 or 1 by initShow and by the tapped position.
     */
    int i = 1;
    /**
     * The order is significant: index 0 maps to OFF and index 1 to ON everywhere in this class.
     */
    List<String> datas = Arrays.asList(
            "Until the next scheduled activity",
            "Until you change it"
    );
    @Autowired(name = "DeviceUid")
    String DeviceUid;
    @Autowired(name = "str")
    String str;
    DeviceInfo deviceInfo;
    @Override
    public int getLayoutId() {
        // Android only accepts requestWindowFeature before the content view is set, so this call
        // depends on getLayoutId being read before that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.dialog_user_prehold;
    }


    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerDialogHold.setLayoutManager(manager);
        insideAdapter = new UserPreHoldInsideAdapter(R.layout.item_select_under, datas);
        recyclerDialogHold.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerDialogHold.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // initShow attaches the adapter, so the list stays empty until it runs.
        initShow();

    }

    private void initShow() {
        deviceInfo = JSON.parseObject(str,DeviceInfo.class);
        // For example, "ON" gives "1", which becomes 1. Any other value gives 0, and a null value
        // throws.
        i = Integer.valueOf(deviceInfo.getState().getReported().getUser().getT_hold_action().equals("ON")?"1":"0");
         insideAdapter.setPosition(i);
        // The position is set before the adapter is attached, so the first bind already marks the
        // current choice.
        recyclerDialogHold.setAdapter(insideAdapter);
        insideAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the second row gives position 1, which sends ON. The first row gives 0,
                // which sends OFF.
                i = position;
                Log.e("onItemClick", String.valueOf(i));
                // The row is marked at once, before the device confirms. On failure the mark stays
                // on the tapped row.
                insideAdapter.setPosition(i);
                String mode = datas.get(i);
                Log.e("mode", mode);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("t_hold_action",i==1?"ON":"OFF");
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                String string = jsonObject.toString();
                show89Loading(AppUtils.getString(R.string.please_waiting));

                apiManage.fixFormatIssued(DeviceUid, string, new UpdateDeviceListStatusListener() {
                    @Override
                    public void onSuccess() {
                       ToastUtils.show(UserPreHoldInsideActivity.this,AppUtils.getString(R.string.successfully_command));
                        hide89Loading();
                        // The screen closes only after the device accepts the command.
                        finish();
                    }

                    @Override
                    public void onFailed() {
                        ToastUtils.show(UserPreHoldInsideActivity.this,AppUtils.getString(R.string.failed_command));
                        hide89Loading();
                    }
                });
            }
        });
    }

    @Override
    public void observerUpData(DeviceInfo deviceInfo) {

    }

    /**
     * The close image only finishes the screen and sends nothing.
     */
    @OnClick(R.id.close)
    public void onViewClicked() {
        finish();
    }
}
