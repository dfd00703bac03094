/*
 * Fills ScheduleModeActivity's fields from the launching intent: "week", "str" and "style" as
 * plain strings, and "scheduleInfo" as a Program. Only the Program goes through a
 * SerializationService found through ARouter. When no such service is registered, scheduleInfo
 * keeps its current value and only an error is logged.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.schedule;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galvonex.saswell.mvpdemo.bean.schedule.Program;

public class ScheduleModeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ScheduleModeActivity substitute = (ScheduleModeActivity)target;
    substitute.week = substitute.getIntent().getStringExtra("week");
    substitute.scheduleStr = substitute.getIntent().getStringExtra("str");
    substitute.style = substitute.getIntent().getStringExtra("style");
    // The Program is parsed only when a SerializationService is registered; the string fields
    // above are copied either way.
    if (null != serializationService) {
      substitute.scheduleInfo = serializationService.parseObject(substitute.getIntent().getStringExtra("scheduleInfo"), new TypeWrapper<Program>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'scheduleInfo' in class 'ScheduleModeActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
