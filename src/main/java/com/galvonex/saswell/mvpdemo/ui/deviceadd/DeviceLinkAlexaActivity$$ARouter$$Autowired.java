/*
 * ARouter injector that copies the "item" string extra from the activity's launching Intent into
 * its item field.
 */
package com.galvonex.saswell.mvpdemo.ui.deviceadd;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DeviceLinkAlexaActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        DeviceLinkAlexaActivity substitute = (DeviceLinkAlexaActivity)target;
        // When the Intent has no "item" extra, getStringExtra returns null and item is set to
        // null.
        substitute.item = substitute.getIntent().getStringExtra("item");
    }
}
