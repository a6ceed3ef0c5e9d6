/*
 * Connects ProgrammeActivity's layout to its fields. The two-argument constructor looks up each id
 * under a root view, casts it to the field's type and stores it on the activity. For a clickable
 * view it also installs a listener that forwards to the activity's single onViewClicked handler.
 * The twelve clickable views are also kept in this object's own fields, so unbind can still reach
 * them to detach their listeners after it has nulled the activity's fields. Construction must come
 * after the layout is set, and unbind may run only once per binding.
 */
package com.jalletia.robot_android.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalletia.robot_android.R;

/**
 * Binds sixteen views into ProgrammeActivity fields and routes clicks on twelve of them to
 * onViewClicked. unbind() clears both.
 */
public class ProgrammeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind sets it to null and treats null as the sign that it has
   * already run.
   */
  private ProgrammeActivity target;

  /**
   * This field and the eleven below hold only the clickable views. The four views bound without a
   * listener are not kept here, since unbind has no listener to remove from them.
   */
  private View view2131230866;

  private View view2131230868;

  private View view2131230887;

  private View view2131231044;

  private View view2131230889;

  private View view2131231049;

  private View view2131231050;

  private View view2131230881;

  private View view2131230883;

  private View view2131230888;

  private View view2131230874;

  private View view2131230863;

  @UiThread
  public ProgrammeActivity_ViewBinding(ProgrammeActivity target) {
    // Searches the window's decor view, so the activity must already have called setContentView or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgrammeActivity_ViewBinding(final ProgrammeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view under source has this id, and its error message names the
    // field and method from the description. castView then throws if the view is not an ImageView.
    // The same view goes into the activity field, the private field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230866 = view;
    // The debouncing listener drops a click that arrives before a posted runnable has re-armed it
    // after the previous one, so a quick double tap reaches onViewClicked only once. Every
    // clickable view shares that one handler, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bluetooth, "field 'ivBluetooth' and method 'onViewClicked'");
    target.ivBluetooth = Utils.castView(view, R.id.iv_bluetooth, "field 'ivBluetooth'", ImageView.class);
    view2131230868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'ivSave' and method 'onViewClicked'");
    target.ivSave = Utils.castView(view, R.id.iv_save, "field 'ivSave'", ImageView.class);
    view2131230887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This one is a TextView, so castView checks for TextView; changing this id's view type in the
    // layout makes binding throw.
    view = Utils.findRequiredView(source, R.id.tv_music_name, "field 'tvMusicName' and method 'onViewClicked'");
    target.tvMusicName = Utils.castView(view, R.id.tv_music_name, "field 'tvMusicName'", TextView.class);
    view2131231044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_time, "field 'ivTime' and method 'onViewClicked'");
    target.ivTime = Utils.castView(view, R.id.iv_time, "field 'ivTime'", ImageView.class);
    view2131230889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivAlarm is only bound: it gets no listener and no private field, so taps on it never reach
    // onViewClicked.
    target.ivAlarm = Utils.findRequiredViewAsType(source, R.id.iv_alarm, "field 'ivAlarm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    view2131231049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_total_time, "field 'tvTotalTime' and method 'onViewClicked'");
    target.tvTotalTime = Utils.castView(view, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    view2131231050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_music, "field 'ivMusic' and method 'onViewClicked'");
    target.ivMusic = Utils.castView(view, R.id.iv_music, "field 'ivMusic'", ImageView.class);
    view2131230881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    view2131230883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_speed, "field 'ivSpeed' and method 'onViewClicked'");
    target.ivSpeed = Utils.castView(view, R.id.iv_speed, "field 'ivSpeed'", ImageView.class);
    view2131230888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eyes, "field 'ivEyes' and method 'onViewClicked'");
    target.ivEyes = Utils.castView(view, R.id.iv_eyes, "field 'ivEyes'", ImageView.class);
    view2131230874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_action, "field 'ivAction' and method 'onViewClicked'");
    target.ivAction = Utils.castView(view, R.id.iv_action, "field 'ivAction'", ImageView.class);
    view2131230863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three are likewise field-only; findRequiredViewAsType does in one call the lookup and
    // the cast that the clickable views do in two steps.
    target.ivAddAction = Utils.findRequiredViewAsType(source, R.id.iv_add_action, "field 'ivAddAction'", ImageView.class);
    target.recycleviewMusic = Utils.findRequiredViewAsType(source, R.id.recycleview_music, "field 'recycleviewMusic'", RecyclerView.class);
    target.recycleviewAction = Utils.findRequiredViewAsType(source, R.id.recycleview_action, "field 'recycleviewAction'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgrammeActivity target = this.target;
    // A second unbind throws here, before it could fail on the view fields it already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the guard above fires for any later call.
    this.target = null;

    // Nulling the activity's fields drops its references to the views; code in the activity that
    // reads them after unbind sees null.
    target.ivBack = null;
    target.ivBluetooth = null;
    target.ivSave = null;
    target.tvMusicName = null;
    target.ivTime = null;
    target.ivAlarm = null;
    target.tvTime = null;
    target.tvTotalTime = null;
    target.ivMusic = null;
    target.ivPlay = null;
    target.ivSpeed = null;
    target.ivEyes = null;
    target.ivAction = null;
    target.ivAddAction = null;
    target.recycleviewMusic = null;
    target.recycleviewAction = null;

    // Each listener is removed because the anonymous listeners capture the activity. Left in
    // place, a view that outlives the binding would keep the activity reachable and could still
    // call onViewClicked.
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131230868.setOnClickListener(null);
    view2131230868 = null;
    view2131230887.setOnClickListener(null);
    view2131230887 = null;
    view2131231044.setOnClickListener(null);
    view2131231044 = null;
    view2131230889.setOnClickListener(null);
    view2131230889 = null;
    view2131231049.setOnClickListener(null);
    view2131231049 = null;
    view2131231050.setOnClickListener(null);
    view2131231050 = null;
    view2131230881.setOnClickListener(null);
    view2131230881 = null;
    view2131230883.setOnClickListener(null);
    view2131230883 = null;
    view2131230888.setOnClickListener(null);
    view2131230888 = null;
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131230863.setOnClickListener(null);
    view2131230863 = null;
  }
}
