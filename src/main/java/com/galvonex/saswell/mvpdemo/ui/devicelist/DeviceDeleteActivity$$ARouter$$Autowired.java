/*
 * Copies the "str" string extra of the launching intent into DeviceDeleteActivity's iotDeviceJson
 * field when ARouter injects the activity; target must be a DeviceDeleteActivity, or the cast
 * throws ClassCastException.
 */
package com.galvonex.saswell.mvpdemo.ui.devicelist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DeviceDeleteActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        DeviceDeleteActivity substitute = (DeviceDeleteActivity)target;
        substitute.iotDeviceJson = substitute.getIntent().getStringExtra("str");
    }
}
