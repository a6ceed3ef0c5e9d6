/*
 * Connects HandActivity's layout views to its fields and sends clicks on six of them (back,
 * bluetooth, speed, eyes and the two page arrows) to onViewClicked through debouncing listeners.
 * The five pad buttons, the list and the page label are only looked up and assigned, because
 * HandActivity puts its own touch listeners on the pad. Each view that gets a listener is also
 * kept in one of the view fields so unbind can detach it. unbind undoes all of this and can run
 * only once.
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

public class HandActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings have been cleared.
   */
  private HandActivity target;

  private View view2131230866;

  private View view2131230868;

  private View view2131230874;

  private View view2131230888;

  private View view2131230897;

  private View view2131230953;

  @UiThread
  public HandActivity_ViewBinding(HandActivity target) {
    // Uses the window's decor view as the root for lookups, so the activity's content must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandActivity_ViewBinding(final HandActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView throw, naming the field, if the id is missing or the view is
    // not an ImageView, so a layout mismatch shows up here and not as a later null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230866 = view;
    // Every bound click passes its view to the single onViewClicked, which switches on the view
    // id.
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
    // No click listener for the pad buttons; HandActivity sets touch listeners on them in
    // initView.
    target.ivOk = Utils.findRequiredViewAsType(source, R.id.iv_ok, "field 'ivOk'", ImageView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivUp = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'ivUp'", ImageView.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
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
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_img, "field 'leftImg' and method 'onViewClicked'");
    target.leftImg = Utils.castView(view, R.id.left_img, "field 'leftImg'", ImageView.class);
    view2131230897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_img, "field 'rightImg' and method 'onViewClicked'");
    target.rightImg = Utils.castView(view, R.id.right_img, "field 'rightImg'", ImageView.class);
    view2131230953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pageIndexT = Utils.findRequiredViewAsType(source, R.id.page_index_t, "field 'pageIndexT'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the activity's fields can still be cleared after this.target is set to
    // null.
    HandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen bound fields on the activity are cleared; after that the six click listeners
    // are detached and their views released.
    target.ivBack = null;
    target.ivBluetooth = null;
    target.ivOk = null;
    target.ivLeft = null;
    target.ivUp = null;
    target.ivDown = null;
    target.ivRight = null;
    target.ivSpeed = null;
    target.ivEyes = null;
    target.recycleview = null;
    target.leftImg = null;
    target.rightImg = null;
    target.pageIndexT = null;

    view2131230866.setOnClickListener(null);
    view2131230866 = null;
    view2131230868.setOnClickListener(null);
    view2131230868 = null;
    view2131230888.setOnClickListener(null);
    view2131230888 = null;
    view2131230874.setOnClickListener(null);
    view2131230874 = null;
    view2131230897.setOnClickListener(null);
    view2131230897 = null;
    view2131230953.setOnClickListener(null);
    view2131230953 = null;
  }
}
