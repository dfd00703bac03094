/*
 * Copies six extras from the Intent that launched the picker screen into its fields: alert key,
 * title, device id, unit letter, the integer threshold and the current switch state.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.reminders;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RemindersPreTempAdjustActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RemindersPreTempAdjustActivity substitute = (RemindersPreTempAdjustActivity)target;
    substitute.lhaalh = substitute.getIntent().getStringExtra("lhaalh");
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.DeviceUid = substitute.getIntent().getStringExtra("DeviceUid");
    substitute.t = substitute.getIntent().getStringExtra("t");
    // If "value" is absent, the field keeps its current value (0 for a new activity) as the
    // default.
    substitute.value = substitute.getIntent().getIntExtra("value", substitute.value);
    substitute.bool = substitute.getIntent().getStringExtra("bool");
  }
}
