/*
 * Wires the schedule screen's views to the fields of a ScheduleActivity and sends clicks on the
 * title icons, the seven day buttons and the copy button to its onViewClicked. The constructor
 * looks up each required view by id, casts it to the field's type and sets a debouncing click
 * listener where a handler is bound. The click views are kept so unbind can later clear both the
 * activity's fields and those listeners.
 */
package com.galvonex.saswell.mvpdemo.ui.menu.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvonex.saswell.mvpdemo.R;

/**
 * Each instance binds one activity once; unbind may be called only one time.
 */
public class ScheduleActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind, which lets unbind detect a second call.
     */
    private ScheduleActivity target;

    /**
     * The views that got click listeners are kept so unbind can remove the listeners and drop the
     * references.
     */
    private View titleLeftClickView;
    private View titleRightClickView;
    private View monRadioClickView;
    private View tueRadioClickView;
    private View wedRadioClickView;
    private View thuRadioClickView;
    private View friRadioClickView;
    private View satRadioClickView;
    private View sunRadioClickView;
    private View copySchClickView;

    @UiThread
    public ScheduleActivity_ViewBinding(ScheduleActivity target) {
        // With only the activity given, views are searched under its window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScheduleActivity_ViewBinding(final ScheduleActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error that names this field and method if the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
        // castView fails if the found view is not an ImageView, naming the field in the message.
        target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
        titleLeftClickView = view;
        // The debouncing listener drops rapid repeat clicks before handing the view to
        // onViewClicked, which then branches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are found and cast in one step.
        target.Title = Utils.findRequiredViewAsType(source, R.id.Title, "field 'Title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
        target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", ImageView.class);
        titleRightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The seven day buttons repeat the title icon pattern: find, cast, keep the view, and
        // route clicks to the same onViewClicked.
        view = Utils.findRequiredView(source, R.id.Mon_Radio, "field 'MonRadio' and method 'onViewClicked'");
        target.MonRadio = Utils.castView(view, R.id.Mon_Radio, "field 'MonRadio'", RadioButton.class);
        monRadioClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.Tue_Radio, "field 'TueRadio' and method 'onViewClicked'");
        target.TueRadio = Utils.castView(view, R.id.Tue_Radio, "field 'TueRadio'", RadioButton.class);
        tueRadioClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.Wed_Radio, "field 'WedRadio' and method 'onViewClicked'");
        target.WedRadio = Utils.castView(view, R.id.Wed_Radio, "field 'WedRadio'", RadioButton.class);
        wedRadioClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.Thu_Radio, "field 'ThuRadio' and method 'onViewClicked'");
        target.ThuRadio = Utils.castView(view, R.id.Thu_Radio, "field 'ThuRadio'", RadioButton.class);
        thuRadioClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.Fri_Radio, "field 'FriRadio' and method 'onViewClicked'");
        target.FriRadio = Utils.castView(view, R.id.Fri_Radio, "field 'FriRadio'", RadioButton.class);
        friRadioClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.Sat_Radio, "field 'SatRadio' and method 'onViewClicked'");
        target.SatRadio = Utils.castView(view, R.id.Sat_Radio, "field 'SatRadio'", RadioButton.class);
        satRadioClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.Sun_Radio, "field 'SunRadio' and method 'onViewClicked'");
        target.SunRadio = Utils.castView(view, R.id.Sun_Radio, "field 'SunRadio'", RadioButton.class);
        sunRadioClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The list is required too, so a layout without recycle_schedule fails at bind time rather
        // than later on.
        target.recyclerSchedule = Utils.findRequiredViewAsType(source, R.id.recycle_schedule, "field 'recyclerSchedule'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.copy_sch, "field 'copySch' and method 'onViewClicked'");
        target.copySch = Utils.castView(view, R.id.copy_sch, "field 'copySch'", Button.class);
        copySchClickView = view;
        // The copy button shares onViewClicked with the other buttons; its case opens the copy
        // screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears all bound fields and detaches every click listener; a second call throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        ScheduleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before any other work, so even a call that fails later is seen as
        // already cleared.
        this.target = null;

        // Nulling the fields releases the views, so the activity must not touch them after
        // unbinding.
        target.titleLeft = null;
        target.Title = null;
        target.titleRight = null;
        target.MonRadio = null;
        target.TueRadio = null;
        target.WedRadio = null;
        target.ThuRadio = null;
        target.FriRadio = null;
        target.SatRadio = null;
        target.SunRadio = null;
        target.recyclerSchedule = null;
        target.copySch = null;

        // Each listener is removed before the reference is dropped, so a view that stays alive no
        // longer holds a path back to the activity.
        titleLeftClickView.setOnClickListener(null);
        titleLeftClickView = null;
        titleRightClickView.setOnClickListener(null);
        titleRightClickView = null;
        monRadioClickView.setOnClickListener(null);
        monRadioClickView = null;
        tueRadioClickView.setOnClickListener(null);
        tueRadioClickView = null;
        wedRadioClickView.setOnClickListener(null);
        wedRadioClickView = null;
        thuRadioClickView.setOnClickListener(null);
        thuRadioClickView = null;
        friRadioClickView.setOnClickListener(null);
        friRadioClickView = null;
        satRadioClickView.setOnClickListener(null);
        satRadioClickView = null;
        sunRadioClickView.setOnClickListener(null);
        sunRadioClickView = null;
        copySchClickView.setOnClickListener(null);
        copySchClickView = null;
    }
}
