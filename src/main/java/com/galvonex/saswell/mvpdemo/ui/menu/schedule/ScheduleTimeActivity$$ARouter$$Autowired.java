/*
 * Fills ScheduleTimeActivity's routed fields from the intent that launched it. Four string extras
 * are copied as they are. The scheduleInfo extra is parsed into a Program through whatever
 * SerializationService is registered with the router.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.schedule;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galvonex.saswell.mvpdemo.bean.schedule.Program;

public class ScheduleTimeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call, and it may be null, which the branch
    // below handles.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ScheduleTimeActivity substitute = (ScheduleTimeActivity)target;
    substitute.weekTime = substitute.getIntent().getStringExtra("weekTime");
    substitute.modeTime = substitute.getIntent().getStringExtra("modeTime");
    substitute.str = substitute.getIntent().getStringExtra("str");
    substitute.style = substitute.getIntent().getStringExtra("style");
    // Without a serialization service, scheduleInfo is left unchanged and only an error is logged,
    // so the activity cannot count on it being set here.
    if (null != serializationService) {
      substitute.scheduleInfo = serializationService.parseObject(substitute.getIntent().getStringExtra("scheduleInfo"), new TypeWrapper<Program>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'scheduleInfo' in class 'ScheduleTimeActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
