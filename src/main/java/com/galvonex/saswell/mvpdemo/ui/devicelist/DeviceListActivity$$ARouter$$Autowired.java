/*
 * Fills DeviceListActivity's email, token and RefreshToken fields from string extras of the same
 * names on the launching intent when ARouter injects the activity; any extra that is absent leaves
 * its field null.
 */
package com.galvonex.saswell.mvpdemo.ui.devicelist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DeviceListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        DeviceListActivity substitute = (DeviceListActivity)target;
        substitute.email = substitute.getIntent().getStringExtra("email");
        substitute.token = substitute.getIntent().getStringExtra("token");
        substitute.RefreshToken = substitute.getIntent().getStringExtra("RefreshToken");
    }
}
