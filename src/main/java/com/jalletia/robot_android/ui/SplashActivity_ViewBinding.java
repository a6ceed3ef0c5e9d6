/*
 * Wires SplashActivity's layout to its fields and click handler. Each id is looked up in the
 * source view, checked against the field type, and each clickable view gets a
 * DebouncingOnClickListener that forwards to onViewClicked. The clickable views are also kept here
 * so unbind can detach their listeners. unbind nulls every bound field and listener, and calling
 * it a second time throws IllegalStateException.
 */
package com.jalletia.robot_android.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalletia.robot_android.R;

public class SplashActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; null means the bindings are gone.
   */
  private SplashActivity target;

  /**
   * Kept only so unbind can remove the listener; the target's own field is nulled separately.
   */
  private View ivBluetoothClick;
  private View handIbtClick;
  private View programeIbtClick;
  private View musicIbtClick;
  private View settingIbtClick;
  private View ivBackClick;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the activity's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.iv_bluetooth, "field 'ivBluetooth' and method 'onViewClicked'");
    // Fails with the field name if the found view is not an ImageView.
    target.ivBluetooth = Utils.castView(view, R.id.iv_bluetooth, "field 'ivBluetooth'", ImageView.class);
    ivBluetoothClick = view;
    // Drops repeat clicks that arrive before the previous click has been processed, then hands the
    // view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hand_ibt, "field 'handIBt' and method 'onViewClicked'");
    target.handIBt = Utils.castView(view, R.id.hand_ibt, "field 'handIBt'", ImageButton.class);
    handIbtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.programe_ibt, "field 'programeIbt' and method 'onViewClicked'");
    target.programeIbt = Utils.castView(view, R.id.programe_ibt, "field 'programeIbt'", ImageButton.class);
    programeIbtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_ibt, "field 'musicIbt' and method 'onViewClicked'");
    target.musicIbt = Utils.castView(view, R.id.music_ibt, "field 'musicIbt'", ImageButton.class);
    musicIbtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_ibt, "field 'settingIbt' and method 'onViewClicked'");
    target.settingIbt = Utils.castView(view, R.id.setting_ibt, "field 'settingIbt'", ImageButton.class);
    settingIbtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Spaces and the version label take no clicks, so they are only located and type-checked.
    target.space1 = Utils.findRequiredViewAsType(source, R.id.space_1, "field 'space1'", Space.class);
    target.space2 = Utils.findRequiredViewAsType(source, R.id.space_2, "field 'space2'", Space.class);
    target.space3 = Utils.findRequiredViewAsType(source, R.id.space_3, "field 'space3'", Space.class);
    target.space4 = Utils.findRequiredViewAsType(source, R.id.space_4, "field 'space4'", Space.class);
    target.space5 = Utils.findRequiredViewAsType(source, R.id.space_5, "field 'space5'", Space.class);
    target.versionNameT = Utils.findRequiredViewAsType(source, R.id.version_name_t, "field 'versionNameT'", TextView.class);
    // iv_back has no field on the activity; only its click listener is bound and remembered.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // Guards against a second unbind after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so any later call hits the guard above.
    this.target = null;

    // Views are released from the activity so it no longer holds them after unbinding.
    target.ivBluetooth = null;
    target.handIBt = null;
    target.programeIbt = null;
    target.musicIbt = null;
    target.settingIbt = null;
    target.space1 = null;
    target.space2 = null;
    target.space3 = null;
    target.space4 = null;
    target.space5 = null;
    target.versionNameT = null;

    // Removing each listener stops the view from calling onViewClicked on an unbound activity; the
    // stored reference is dropped next.
    ivBluetoothClick.setOnClickListener(null);
    ivBluetoothClick = null;
    handIbtClick.setOnClickListener(null);
    handIbtClick = null;
    programeIbtClick.setOnClickListener(null);
    programeIbtClick = null;
    musicIbtClick.setOnClickListener(null);
    musicIbtClick = null;
    settingIbtClick.setOnClickListener(null);
    settingIbtClick = null;
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
  }
}
