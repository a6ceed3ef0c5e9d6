/*
 * Connects PolicyActivity to its views. The constructor looks up tv_text and iv_back in the given
 * root, stores the text view on the activity and routes back-button clicks to onViewClicked.
 * unbind reverses this exactly once.
 */
package com.jalletia.robot_android.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalletia.robot_android.R;

public class PolicyActivity_ViewBinding implements Unbinder {
  private PolicyActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back button.
   */
  private View view7f080092;

  @UiThread
  public PolicyActivity_ViewBinding(PolicyActivity target) {
    // Uses the activity's decor view as the root for the view search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PolicyActivity_ViewBinding(final PolicyActivity target, View source) {
    this.target = target;

    View view;
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f080092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PolicyActivity target = this.target;
    // A second unbind call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;

    view7f080092.setOnClickListener(null);
    view7f080092 = null;
  }
}
