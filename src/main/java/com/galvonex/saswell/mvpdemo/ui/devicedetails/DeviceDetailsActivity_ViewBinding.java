/*
 * Connects DeviceDetailsActivity to its layout. The constructor looks up each view by resource id,
 * casts it to the type the activity field declares and stores it in that field. For clickable
 * views it also installs a debouncing listener that forwards the clicked view to
 * target.onViewClicked, and keeps the view in a field of this class so unbind can later detach
 * that listener. The constructor must run after the activity's content is inflated, and unbind
 * must run at most once afterwards: it clears the activity's view fields first, then removes and
 * drops every listener.
 */
package com.galvonex.saswell.mvpdemo.ui.devicedetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brioal.swipemenu.view.SwipeMenu;
import com.galvonex.saswell.mvpdemo.R;
import com.galvonex.saswell.mvpdemo.widget.SwitchButtonWX;
import com.galvonex.saswell.mvpdemo.widget.TempCompassView;

/**
 * Holds the activity and the clickable views between binding and unbind, so a caller can release
 * everything through the Unbinder interface alone.
 */
public class DeviceDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    private DeviceDetailsActivity target;

    /**
     * Each field in this group keeps one clickable view found in the constructor. This lets unbind
     * reach the view after the matching activity field is already null. Each is assigned just
     * before its listener is set and cleared just after its listener is removed.
     */
    private View view7f08020e;
    private View view7f0801f1;
    private View view7f0801ce;
    private View view7f0801b5;
    private View view7f08022f;
    private View view7f08022a;
    private View view7f080199;
    private View view7f080225;
    private View view7f08005e;
    private View view7f08002d;
    private View view7f08011b;
    private View view7f0801a0;
    private View view7f080145;
    private View view7f0800d6;
    private View view7f0801b6;
    private View view7f080051;
    private View view7f080136;
    private View view7f080132;
    private View view7f080045;
    private View view7f0800a8;
    private View view7f0800f0;
    private View view7f0800c1;
    private View view7f0800c9;

    @UiThread
    public DeviceDetailsActivity_ViewBinding(DeviceDetailsActivity target) {
        // Binds against the window's decor view, so every lookup searches the whole window. The
        // activity's content must already be set, because any required id that is not found there
        // makes the lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceDetailsActivity_ViewBinding(final DeviceDetailsActivity target, View source) {
        // Stored first so unbind can find the activity later. The anonymous listeners below
        // capture the final parameter instead, which ties the views to the activity until their
        // listeners are removed.
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming this description if title_left is
        // absent. A layout missing any required id therefore fails here at binding time rather
        // than leaving a null field to fail later.
        view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
        // castView throws if the found view is not an ImageView. The same local reference then
        // serves the field below and the listener.
        target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
        view7f08020e = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's
        // re-enable post has run on the main thread. A fast double tap on any of these views
        // therefore reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All clickable views share this one handler and pass the clicked view. The
                // activity has to tell them apart from p0 itself, so adding a new clickable id
                // means handling it there as well.
                target.onViewClicked(p0);
            }
        });
        // Views without a click method are found and cast in one call. They get no listener and no
        // field of their own here, so unbind only nulls them on the activity.
        target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", TextView.class);
        target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", ImageView.class);
        // The side menu entries from system_Menu through about_Menu follow the title_left pattern:
        // required, cast to TextView, stored for unbind and forwarded to onViewClicked.
        view = Utils.findRequiredView(source, R.id.system_Menu, "field 'systemMenu' and method 'onViewClicked'");
        target.systemMenu = Utils.castView(view, R.id.system_Menu, "field 'systemMenu'", TextView.class);
        view7f0801f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sensors_Menu, "field 'sensorsMenu' and method 'onViewClicked'");
        target.sensorsMenu = Utils.castView(view, R.id.sensors_Menu, "field 'sensorsMenu'", TextView.class);
        view7f0801ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.schedule_Menu, "field 'scheduleMenu' and method 'onViewClicked'");
        target.scheduleMenu = Utils.castView(view, R.id.schedule_Menu, "field 'scheduleMenu'", TextView.class);
        view7f0801b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.volume_Menu, "field 'volumeMenu' and method 'onViewClicked'");
        target.volumeMenu = Utils.castView(view, R.id.volume_Menu, "field 'volumeMenu'", TextView.class);
        view7f08022f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.vacation_Menu, "field 'vacationMenu' and method 'onViewClicked'");
        target.vacationMenu = Utils.castView(view, R.id.vacation_Menu, "field 'vacationMenu'", TextView.class);
        view7f08022a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reminders_Menu, "field 'remindersMenu' and method 'onViewClicked'");
        target.remindersMenu = Utils.castView(view, R.id.reminders_Menu, "field 'remindersMenu'", TextView.class);
        view7f080199 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.userSet_Menu, "field 'userSetMenu' and method 'onViewClicked'");
        target.userSetMenu = Utils.castView(view, R.id.userSet_Menu, "field 'userSetMenu'", TextView.class);
        view7f080225 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.alexa_Menu, "field 'alexaMenu' and method 'onViewClicked'");
        target.alexaMenu = Utils.castView(view, R.id.alexa_Menu, "field 'alexaMenu'", TextView.class);
        view7f08005e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_Menu, "field 'aboutMenu' and method 'onViewClicked'");
        target.aboutMenu = Utils.castView(view, R.id.about_Menu, "field 'aboutMenu'", TextView.class);
        view7f08002d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", LinearLayout.class);

        target.leftMenu = Utils.findRequiredViewAsType(source, R.id.left_Menu, "field 'leftMenu'",LinearLayout.class);
        // left_details and right_details are clickable ImageViews, while TitleDetails, bound
        // between them, gets no listener.
        view = Utils.findRequiredView(source, R.id.left_details, "field 'leftDetails' and method 'onViewClicked'");
        target.leftDetails = Utils.castView(view, R.id.left_details, "field 'leftDetails'", ImageView.class);
        view7f08011b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.TitleDetails = Utils.findRequiredViewAsType(source, R.id.Title_details, "field 'TitleDetails'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right_details, "field 'rightDetails' and method 'onViewClicked'");
        target.rightDetails = Utils.castView(view, R.id.right_details, "field 'rightDetails'", ImageView.class);
        view7f0801a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
        // The mode, fan and schedule containers are bound as LinearLayouts and made clickable as a
        // whole. The mode and fan image and text views bound at the end get no listener of their
        // own.
        view = Utils.findRequiredView(source, R.id.mode_details, "field 'modeDetails' and method 'onViewClicked'");
        target.modeDetails = Utils.castView(view, R.id.mode_details, "field 'modeDetails'", LinearLayout.class);
        view7f080145 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fan_details, "field 'fanDetails' and method 'onViewClicked'");
        target.fanDetails = Utils.castView(view, R.id.fan_details, "field 'fanDetails'", LinearLayout.class);
        view7f0800d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.schedule_details, "field 'scheduleDetails' and method 'onViewClicked'");
        target.scheduleDetails = Utils.castView(view, R.id.schedule_details, "field 'scheduleDetails'", LinearLayout.class);
        view7f0801b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.alarmNumDetails = Utils.findRequiredViewAsType(source, R.id.alarm_num_details, "field 'alarmNumDetails'", TextView.class);
        view = Utils.findRequiredView(source, R.id.alarm_details, "field 'alarmDetails' and method 'onViewClicked'");
        // alarm_details is the one RelativeLayout bound here. If its type changes in the layout
        // but not in the activity field, castView throws.
        target.alarmDetails = Utils.castView(view, R.id.alarm_details, "field 'alarmDetails'", RelativeLayout.class);
        view7f080051 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.menu_details, "field 'menuDetails' and method 'onViewClicked'");
        target.menuDetails = Utils.castView(view, R.id.menu_details, "field 'menuDetails'", LinearLayout.class);
        view7f080136 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This is the only optional lookup. findOptionalViewAsType leaves hscrollview null instead
        // of throwing when the id is absent, so activity code that uses it must allow for null.
        target.hscrollview = Utils.findOptionalViewAsType(source, R.id.hscrollview, "field 'hscrollview'", HorizontalScrollView.class);
        target.curTempModeDetails = Utils.findRequiredViewAsType(source, R.id.curTempMode_details, "field 'curTempModeDetails'", ImageView.class);
        target.curTempDetails = Utils.findRequiredViewAsType(source, R.id.curTemp_details, "field 'curTempDetails'", TextView.class);
        // SwitchButtonWX here and TempCompassView below are custom widgets. The lookup only checks
        // that the found view is of that class, not how it is configured.
        target.switchDetails = Utils.findRequiredViewAsType(source, R.id.switch_details, "field 'switchDetails'", SwitchButtonWX.class);
        target.switchDetailsHome = Utils.findRequiredViewAsType(source, R.id.switch_details_home, "field 'switchDetailsHome'", SwitchButtonWX.class);
        target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", LinearLayout.class);
        target.tptdialDetails = Utils.findRequiredViewAsType(source, R.id.tptdial_details, "field 'tptdialDetails'", TempCompassView.class);
        // lowerTemp_details and addTemp_details are both clickable and both forward to
        // onViewClicked, while setTemp_details, bound between them, gets no listener.
        view = Utils.findRequiredView(source, R.id.lowerTemp_details, "field 'lowerTempDetails' and method 'onViewClicked'");
        target.lowerTempDetails = Utils.castView(view, R.id.lowerTemp_details, "field 'lowerTempDetails'", ImageView.class);
        view7f080132 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.setTempDetails = Utils.findRequiredViewAsType(source, R.id.setTemp_details, "field 'setTempDetails'", TextView.class);
        view = Utils.findRequiredView(source, R.id.addTemp_details, "field 'addTempDetails' and method 'onViewClicked'");
        target.addTempDetails = Utils.castView(view, R.id.addTemp_details, "field 'addTempDetails'", ImageView.class);
        view7f080045 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.humidityDetails = Utils.findRequiredViewAsType(source, R.id.humidity_details, "field 'humidityDetails'", TextView.class);
        target.vacationDetails = Utils.findRequiredViewAsType(source, R.id.vacation_details, "field 'vacationDetails'", TextView.class);
        target.llControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'llControl'", LinearLayout.class);
        // coolSwDetails and heatSwDetails are clickable TextViews, not switches. Any toggle state
        // between them has to be kept by the activity's click handler.
        view = Utils.findRequiredView(source, R.id.cool_sw_details, "field 'coolSwDetails' and method 'onViewClicked'");
        target.coolSwDetails = Utils.castView(view, R.id.cool_sw_details, "field 'coolSwDetails'", TextView.class);
        view7f0800a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.heat_sw_details, "field 'heatSwDetails' and method 'onViewClicked'");
        target.heatSwDetails = Utils.castView(view, R.id.heat_sw_details, "field 'heatSwDetails'", TextView.class);
        view7f0800f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.switchBg = Utils.findRequiredViewAsType(source, R.id.switch_bg, "field 'switchBg'", LinearLayout.class);
        // The ConstraintLayout device_details is itself clickable, so it shares onViewClicked with
        // the views above.
        view = Utils.findRequiredView(source, R.id.device_details, "field 'deviceDetails' and method 'onViewClicked'");
        target.deviceDetails = Utils.castView(view, R.id.device_details, "field 'deviceDetails'", ConstraintLayout.class);
        view7f0800c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        //侧边栏
        target.mainSwipemenu = Utils.findRequiredViewAsType(source, R.id.main_swipemenu, "field 'mainSwipemenu'", SwipeMenu.class);
        //休假按钮绑定
        view = Utils.findRequiredView(source, R.id.enable_vacation, "field 'enableVacation' and method 'onViewClicked'");
        // Bound and wired the same way as the earlier clickable views. Its view is kept in
        // view7f0800c9 so unbind can detach the listener.
        target.enableVacation = Utils.castView(view, R.id.enable_vacation, "field 'enableVacation'", TextView.class);
        view7f0800c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        //找到风速模式图片和文字,并绑定
        target.modeImg=Utils.findRequiredViewAsType(source,R.id.mode_Image,"field 'modeImg'",ImageView.class);
        // These four views follow the lookup-only pattern and are nulled in unbind like every
        // other activity field. They are required, so the layout must contain all of them.
        target.modeTv=Utils.findRequiredViewAsType(source,R.id.mode_Tv,"field 'modeTv'",TextView.class);
        target.fanImg=Utils.findRequiredViewAsType(source,R.id.fan_Image,"field 'fanImg'",ImageView.class);
        target.fanTv=Utils.findRequiredViewAsType(source,R.id.fan_Tv,"field 'fanTv'",TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceDetailsActivity target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        // The check reads a local copy because the field is cleared on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so if a later step throws, a retry reports bindings
        // already cleared instead of repeating partial work.
        this.target = null;

        // Nulling the activity's fields lets the views be collected even while the activity object
        // lives on. hscrollview is nulled as well, which does nothing when it was never found.
        target.titleLeft = null;
        target.Title = null;
        target.titleRight = null;
        target.systemMenu = null;
        target.sensorsMenu = null;
        target.scheduleMenu = null;
        target.volumeMenu = null;
        target.vacationMenu = null;
        target.remindersMenu = null;
        target.userSetMenu = null;
        target.alexaMenu = null;
        target.aboutMenu = null;
        target.titleBg = null;
        target.leftMenu = null;
        target.leftDetails = null;
        target.TitleDetails = null;
        target.rightDetails = null;
        target.linear = null;
        target.modeDetails = null;
        target.fanDetails = null;
        target.scheduleDetails = null;
        target.alarmNumDetails = null;
        target.alarmDetails = null;
        target.text = null;
        target.menuDetails = null;
        target.hscrollview = null;
        target.curTempModeDetails = null;
        target.curTempDetails = null;
        target.switchDetails = null;
        target.switchDetailsHome = null;
        target.details = null;
        target.tptdialDetails = null;
        target.lowerTempDetails = null;
        target.setTempDetails = null;
        target.addTempDetails = null;
        target.humidityDetails = null;
        target.vacationDetails = null;
        target.llControl = null;
        target.coolSwDetails = null;
        target.heatSwDetails = null;
        target.switchBg = null;
        target.deviceDetails = null;
        target.mainSwipemenu = null;
        target.enableVacation = null;
        target.modeImg=null;
        target.modeTv=null;
        target.fanImg=null;
        target.fanTv=null;
        // Removing each listener breaks the view-to-activity link that the captured target
        // creates. This pass uses the stored view fields because the matching activity fields were
        // nulled above. A view field is null only if unbind already ran, and the check at the top
        // stops that case.
        view7f08020e.setOnClickListener(null);
        view7f08020e = null;
        view7f0801f1.setOnClickListener(null);
        view7f0801f1 = null;
        view7f0801ce.setOnClickListener(null);
        view7f0801ce = null;
        view7f0801b5.setOnClickListener(null);
        view7f0801b5 = null;
        view7f08022f.setOnClickListener(null);
        view7f08022f = null;
        view7f08022a.setOnClickListener(null);
        view7f08022a = null;
        view7f080199.setOnClickListener(null);
        view7f080199 = null;
        view7f080225.setOnClickListener(null);
        view7f080225 = null;
        view7f08005e.setOnClickListener(null);
        view7f08005e = null;
        view7f08002d.setOnClickListener(null);
        view7f08002d = null;
        view7f08011b.setOnClickListener(null);
        view7f08011b = null;
        view7f0801a0.setOnClickListener(null);
        view7f0801a0 = null;
        view7f080145.setOnClickListener(null);
        view7f080145 = null;
        view7f0800d6.setOnClickListener(null);
        view7f0800d6 = null;
        view7f0801b6.setOnClickListener(null);
        view7f0801b6 = null;
        view7f080051.setOnClickListener(null);
        view7f080051 = null;
        view7f080136.setOnClickListener(null);
        view7f080136 = null;
        view7f080132.setOnClickListener(null);
        view7f080132 = null;
        view7f080045.setOnClickListener(null);
        view7f080045 = null;
        view7f0800a8.setOnClickListener(null);
        view7f0800a8 = null;
        view7f0800f0.setOnClickListener(null);
        view7f0800f0 = null;
        view7f0800c1.setOnClickListener(null);
        view7f0800c1 = null;
        // enable_vacation's listener is the last one removed. A new clickable binding needs a
        // matching pair of lines here and a field above, or its listener keeps the activity
        // reachable.
        view7f0800c9.setOnClickListener(null);
        view7f0800c9 = null;
    }
}
