/*
 * A confirmation dialog for deleting one vacation from a device. Confirming sends a
 * t_holidayDelete command carrying holiday_id for DeviceUid through apiManage.fixFormatIssued. On
 * success, the dialog replaces its yes/no buttons with a single OK button and a done message. That
 * OK button notifies the static DeleteVacationListener before closing.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.vacation;

import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.apimanage.UpdateDeviceListStatusListener;
import com.galvonex.saswell.mvpdemo.apimanage.vacation.DeleteVacationListener;
import com.galvonex.saswell.mvpdemo.base.BaseActivity;
import com.galvonex.saswell.mvpdemo.bean.device.DeviceInfo;
import com.galvonex.saswell.mvpdemo.utils.AppUtils;
import com.galvonex.saswell.mvpdemo.utils.ToastUtils;

@Route(path = "/app/VacationDeleteActivity")
public class VacationDeleteActivity extends BaseActivity {


	@BindView(R.id.title_dialog_delete)
	TextView titleDialog;
	@BindView(R.id.content_dialog_delete)
	TextView contentDialog;
	@BindView(R.id.no_dialog_delete)
	Button noDialog;
	@BindView(R.id.ok_dialog_delete)
	Button okDialog;
	@BindView(R.id.ok_delete)
	Button ok;

	@Autowired(name = "DeviceUid")
	String DeviceUid;
	@Autowired(name = "holiday_id")
	String holiday_id;
	/**
	 * Static, so a listener set on any instance reaches the dialog instance that is actually
	 * shown.
	 */
	private static DeleteVacationListener listener;
	public void setListener(DeleteVacationListener listener) {
		this.listener = listener;
	}
	@Override
	public int getLayoutId() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		return R.layout.dialog_delete;
	}

	@Override
	public void initView() {
		titleDialog.setText("Vacation Deleted");
		contentDialog.setText("Do you want to delete the vacation?");
	}

	@Override
	public void observerUpData(DeviceInfo info) {
		
	}

	@OnClick({R.id.close_delete,R.id.no_dialog_delete, R.id.ok_delete, R.id.ok_dialog_delete})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.close_delete:
				finish();
				break;
			case R.id.no_dialog_delete:
				finish();
				break;
			case R.id.ok_delete:
                // The listener is told only here, after the user acknowledges a successful delete.
                if (listener != null){
                    listener.onSuccess();
                }
                finish();
				break;
			case R.id.ok_dialog_delete:
				try {
					// The command body is built by string concatenation, e.g. holiday_id "5" gives
					// { "t_holidayDelete": { "holiday_id": "5"}}.
					String id = "{ \"t_holidayDelete\": { \"holiday_id\": \"" + holiday_id + "\"}}";
					apiManage.fixFormatIssued(DeviceUid, id, new UpdateDeviceListStatusListener() {
						@Override
						public void onSuccess() {
							// The success callback posts its view changes to the main thread; if
							// any bound view is already null, the dialog just closes.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									ToastUtils.show(VacationDeleteActivity.this, AppUtils.getString(R.string.successfully_command));
									if (noDialog != null &&  okDialog != null && contentDialog!= null && ok != null){
										noDialog.setVisibility(View.GONE);
										okDialog.setVisibility(View.GONE);
										contentDialog.setText("The vacation has been deleted.");
										ok.setVisibility(View.VISIBLE);
									} else {
										finish();
									}
								}
							});
						}

						@Override
						public void onFailed() {
							// On failure the dialog keeps its yes/no buttons, so the user can
							// confirm again or cancel.
							ToastUtils.show(VacationDeleteActivity.this, AppUtils.getString(R.string.failed_command));
							hide89Loading();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}
}
