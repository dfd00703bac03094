/*
 * Shows the signed-in user's cloud devices and keeps their state current. initView binds two
 * services with the route's email and tokens: RefreshTokenService, and RefreshDeviceStatusService,
 * whose connection callback registers a status listener and then opens the MQTT link; once MQTT
 * connects, the presenter fetches the device list. Cloud lists fill IotlistBean, and when their
 * count changes getDeviceListSuccess asks each device for its state over MQTT on a pool thread.
 * Status updates are sorted into the static dList and pushed to the adapter on the UI thread.
 * Delete results arrive through ApiConstants.deleteList, where onResume re-registers this
 * instance.
 */
package com.galvonex.saswell.mvpdemo.ui.devicelist;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.adapter.devicelist.DeviceListAdapter;
import com.galvonex.saswell.mvpdemo.base.BaseMvpActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.bean.device.MapComparator;
import com.galvonex.saswell.mvpdemo.common.ApiConstants;
import com.galvonex.saswell.mvpdemo.contract.devicelist.DeviceListContract;
import com.galvonex.saswell.mvpdemo.presenter.devicelist.DeviceListPresenter;
import com.galvonex.saswell.mvpdemo.service.RefreshDeviceStatusService;
import com.galvonex.saswell.mvpdemo.service.RefreshTokenService;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.ThreadManager;
import com.galvonex.saswell.mvpdemo.utils.ToastUtils;
import com.evrivia.cloud.UserAccountHelper;
import com.evrivia.cloud.callbackmodel.IotDeviceBean;
import com.galsaza.wiimuiot.MqttHelper;
import com.galsaza.wiimuiot.callback.EstablishConnectCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.Nullable;

@Route(path = "/app/DeviceListActivity")
public class DeviceListActivity extends BaseMvpActivity<DeviceListPresenter> implements DeviceListContract.DeviceListView, DeviceDeleteActivity.onDeviceDeleteListener {
    /**
     * Static and public, so it is shared by every instance; getIOTDeviceList returns this same
     * list and onDestroy empties it.
     */
    public static List<DeviceInfo> dList = new ArrayList<>();
    /**
     * Latest non-empty cloud device list from the status service; its size caps additions at 10.
     */
    private List<IotDeviceBean> IotlistBean = new ArrayList<>();
    @BindView(R.id.recycle_deviceList)
    RecyclerView recycleDeviceList;
    public DeviceListAdapter adapter;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.Title)
    TextView Title;
    @BindView(R.id.title_right)
    ImageView titleRight;
    @BindView(R.id.title_bg)
    LinearLayout titleBg;
    /**
     * Row last clicked or long-pressed; getFocusPosition returns it.
     */
    public int mFocusPosition;
    private final Timer timer = new Timer();
    private TimerTask task;
    @Autowired(name = "token")
    String token;
    @Autowired(name = "RefreshToken")
    String RefreshToken;
    @Autowired(name = "email")
    String email;
    boolean isDevice = true;
    private RefreshTokenService Tokenservice = null;
    private RefreshDeviceStatusService refreshDeviceStatus = null;

    /**
     * Never started as an activity; used only to call setListener, which works on static state.
     */
    DeviceDeleteActivity deleteActivity = new DeviceDeleteActivity();

    /**
     * Count of the last cloud list that triggered state requests; it starts at 0, so the first
     * non-empty list always triggers them.
     */
    int lastDeviceCount = 0;
    /**
     * Set by a successful delete so that the next getDeviceListSuccess call skips one round of
     * state requests.
     */
    boolean isDelete = false;

    @Override
    public void initView() {
        try {
            ApiConstants.isAddDevice = true;
            mPresenter = new DeviceListPresenter();
            mPresenter.attachView(this);
            Title.setText("Device List");
            // Values are pixels: a 60 by 60 add icon with margins left 5, top 50, right 80, bottom
            // 5.
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(60, 60);
            titleParams.setMargins(5, 50, 80, 5);
            titleRight.setLayoutParams(titleParams);
            titleRight.setBackgroundResource(R.mipmap.title_device_add);
            Log.w("email", email);
            // Both services receive the route's tokens and email as extras; BIND_AUTO_CREATE
            // creates each service if needed, and the connection objects below receive the
            // binders.
            Intent intents = new Intent(DeviceListActivity.this, RefreshDeviceStatusService.class);
            intents.putExtra("RefreshToken", RefreshToken);
            intents.putExtra("token", token);
            intents.putExtra("email", email);
            bindService(intents, refreshDeviceStatusService, Context.BIND_AUTO_CREATE);
            Intent intent = new Intent(DeviceListActivity.this, RefreshTokenService.class);
            intent.putExtra("RefreshToken", RefreshToken);
            intent.putExtra("email", email);
            bindService(intent, Tokenconn, BIND_AUTO_CREATE);
            // Runs before either connection callback, since onServiceConnected is delivered on the
            // main thread after this method returns.
            UserAccountHelper.INSTANCE.saveAccessToken(token);
        }catch (Exception e){
            e.printStackTrace();
        }

        initshow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the flags the add flow changes: title_right sets WIFIADD to false before
        // opening the add screen.
        ApiConstants.WIFIADD = true;
        ApiConstants.DEVICEUID = "";
        // Only the list in front hears deletes: a list opened over another takes it off deleteList.
        ApiConstants.deleteList.removeIf(listener -> listener instanceof DeviceListActivity);
        // Adds this instance back to deleteList and sets DeviceDeleteActivity's static gate, so
        // delete results reach the list in front.
        deleteActivity.setListener(this);
    }


    private void initshow() {
        try {
            // The indicator stays until the status service calls hideLoading.
            show89Loading(AppUtils.getString(R.string.loading));

            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
            mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recycleDeviceList.setLayoutManager(mLinearLayoutManager);
            // Starts with no rows; data arrives through refreshDeviceList.
            adapter = new DeviceListAdapter(R.layout.item_device, null);
            recycleDeviceList.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Stored before the presenter call so getFocusPosition returns this row while
                    // the presenter handles it.
                    mFocusPosition = position;
                    mPresenter.onItemClick(position);
                    Log.e("点击事件", "" + position);
                }
            });
            adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    mFocusPosition = position;
                    mPresenter.onItemLongClick(position);
                    Log.e("长按事件", "" + position);
                    // Consumes the long press, so the row's click does not follow it.
                    return true;
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            // Setup failures show a server-error toast instead of crashing the screen.
            ToastUtils.show(DeviceListActivity.this, AppUtils.getString(R.string.server_exception));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public List<DeviceInfo> getIOTDeviceList() {
        return dList;
    }

    @Override
    public List<IotDeviceBean> getIotlistBean() {
        return IotlistBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.title_left, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                // The left title icon goes back to login and closes this screen.
                ARouter.getInstance().build("/app/LoginActivity").navigation();
                finish();
                break;
            case R.id.title_right:
                // With 10 or more devices in the latest cloud list, adding is refused with a
                // toast.
                if (IotlistBean.size() >= 10) {
                    ToastUtils.show(this, AppUtils.getString(R.string.device_max));
                    return;
                }
                ApiConstants.WIFIADD = false;
                ARouter.getInstance().build("/app/DeviceAddActivity").navigation();
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshDeviceList(final List<DeviceInfo> deviceList) {
        // Runs the adapter update on the UI thread, so callers on any thread can use this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    if (recycleDeviceList == null) {
                        return;
                    }
                    // If no adapter is set yet, one is built around the given list; otherwise
                    // replaceData swaps the rows in.
                    if (recycleDeviceList.getAdapter() == null) {
                        adapter = new DeviceListAdapter(R.layout.item_device, deviceList);
                        recycleDeviceList.setAdapter(adapter);
                    } else {
                        adapter.replaceData(deviceList);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getDeviceListSuccess(final List<IotDeviceBean> deviceBeanList) {
        Log.e("获取数据111", "" + deviceBeanList.size());
        try {
            // Consumes the flag from a delete and skips this one round of requests.
            if (isDelete) {
                isDelete = false;
                return;
            }
            // Request each device's state over MQTT, spaced two seconds apart
            ThreadManager.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    // Each request first waits 2000 ms, so with 3 devices the requests go out at
                    // about 2, 4 and 6 seconds; an interrupt only cuts the current wait short and
                    // the loop goes on.
                    for (int i = 0; i < deviceBeanList.size(); i++) {
                        try {
                            Thread.sleep(2 * 1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        MqttHelper.INSTANCE.publishGet(deviceBeanList.get(i).getDeviceUid());
                        Log.e("设备uid", deviceBeanList.get(i).getDeviceUid());
                    }
                }
            });
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getFocusPosition() {
        return mFocusPosition;
    }


    @Override
    public void observerUpData(DeviceInfo deviceInfo) {
        List<DeviceInfo> deList = getIOTDeviceList();
        for (int i = 0; i < deList.size(); i++) {
            if (deList.get(i).equals(deviceInfo.getState().getReported().getDeviceUid())) {
                // On a match, the stored t_name is carried into the new update, which is appended
                // at the end; the sort below restores the order.
                String t_name = deList.get(i).getState().getReported().getT_name();
                deList.remove(i);
                deviceInfo.getState().getReported().setT_name(t_name);
                deList.add(deviceInfo);
            }
        }
        // MapComparator sets the display order; the sort works in place on the shared dList.
        Collections.sort(deList, new MapComparator());
        refreshDeviceList(deList);
    }

    /**
     * Keeps a reference to RefreshTokenService once bound; a disconnect is only logged.
     */
    ServiceConnection Tokenconn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            RefreshTokenService.MyBinder myBinder = (RefreshTokenService.MyBinder) binder;
            Tokenservice = myBinder.getService();
            Log.i("Tokenconn", "启动成功");
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            Log.i("Tokenconn", "启动失败");
        }
    };

    /**
     * On connect, the status listener is registered first and MQTT is opened after it, so the
     * listener is in place before any device list is fetched.
     */
    ServiceConnection refreshDeviceStatusService = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            RefreshDeviceStatusService.MyBinder myBinder = (RefreshDeviceStatusService.MyBinder) service;
            refreshDeviceStatus = myBinder.getService();

            Log.e("设备状态服务", "启动成功");
            refreshDeviceStatus.setOnDeviceStatusListener(new RefreshDeviceStatusService.onDeviceStatusListener() {
                @Override
                public void onGetDeviceListSuccess(List<IotDeviceBean> DeviceBeanList) {
                    Log.e("云端数据 ",""+DeviceBeanList.size());
                    // Cleared before the empty check, so an empty cloud result empties IotlistBean
                    // while lastDeviceCount keeps the old count.
                    IotlistBean.clear();
                    if(DeviceBeanList.isEmpty()){

                        return;
                    }
                    IotlistBean.addAll(DeviceBeanList) ;
                    // Only a change in count triggers state requests: with lastDeviceCount 0, a
                    // 3-device list sends requests and stores 3, and a later 3-device list sends
                    // none, even if its devices differ.
                    if (lastDeviceCount != DeviceBeanList.size()) {
                        DeviceListActivity.this.getDeviceListSuccess(DeviceBeanList);
                        lastDeviceCount = DeviceBeanList.size();
                    }

                }
                @Override
                public void onDeviceRefreshStatusListener(List<DeviceInfo> deviceList) {
                    // The sorted service list is copied into dList and also shown, so both hold
                    // the same elements in the same order.
                    Collections.sort(deviceList, new MapComparator());
                    dList.clear();
                    dList.addAll(deviceList);
                    refreshDeviceList(deviceList);

                    // Logs each uid and its send id from the shared uidMap.
                    for (Map.Entry<String, String> entry : ApiConstants.uidMap.entrySet()) {
                        Log.w("uidMap数据", "uid: " + entry.getKey() + " sendId: " + entry.getValue());
                    }
                }

                @Override
                public void hideLoading() {
                    // Hides the indicator that initshow showed.
                    hide89Loading();
                }

                @Override
                public void reconnected() {
                    Log.e("reconnected: DeviceList", "执行了.....");
                    // Re-requests state for the last known list. This is not gated by lastDeviceCount,
                    // though isDelete still skips one round.
                    getDeviceListSuccess(getIotlistBean());
                }
            });

            // MQTT is opened only after the status service binds, and the device list is fetched
            // only once MQTT connects.
            MqttHelper.INSTANCE.establishAppConnect(DeviceListActivity.this, new EstablishConnectCallback() {
                @Override
                public void onSuccess() {

                    Log.e("MQTT", "MQTT链接成功");
                    if (isDevice) {
                        mPresenter.getDeviceList();

                    }
                }

                @Override
                public void onFail(@Nullable String s) {
                    // A failed connection is only logged; no list is fetched.
                    Log.e("MQTT", "MQTT链接失败");

                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("设备状态服务", "启动失败");

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.w("onDestroy","11111111111");
        // Unbinds both services, leaves the delete listeners and empties the shared static list so
        // a later instance starts with no devices.
        unbindService(Tokenconn);
        unbindService(refreshDeviceStatusService);
        ApiConstants.deleteList.remove(this);
        getIOTDeviceList().clear();
        finish();
    }


    @Override
    public void onDeviceDeleteSuccess(String uid) {
        showToast(AppUtils.getString(R.string.device_deletion_successfully));
        // The list has changed through a delete, so the next getDeviceListSuccess call skips its
        // requests.
        isDelete = true;
        List<DeviceInfo> deviceBeanList = getIOTDeviceList();
        // Removes the entry whose reported uid equals the deleted uid from the shared list and
        // shows the result.
        for (int i = 0; i < deviceBeanList.size(); i++) {
            if (deviceBeanList.get(i).getState().getReported().getDeviceUid().equals(uid)) {
                deviceBeanList.remove(i);
                refreshDeviceList(deviceBeanList);
            }
        }
    }

    @Override
    public void onDeviceDeleteFail() {
        // Failure only shows a toast; the list is left as it was.
        showToast(AppUtils.getString(R.string.device_deletion_failed));
    }
}
