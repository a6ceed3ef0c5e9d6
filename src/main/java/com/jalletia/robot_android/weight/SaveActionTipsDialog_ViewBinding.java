/*
 * Fills and clears the dialog's two TextView fields for ButterKnife. The one-argument constructor
 * looks them up in the dialog window's decor view, so it must run after setContentView.
 */
package com.jalletia.robot_android.weight;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalletia.robot_android.R;

public class SaveActionTipsDialog_ViewBinding implements Unbinder {
  private SaveActionTipsDialog target;

  @UiThread
  public SaveActionTipsDialog_ViewBinding(SaveActionTipsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveActionTipsDialog_ViewBinding(SaveActionTipsDialog target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or is not a TextView.
    target.tv_yes = Utils.findRequiredViewAsType(source, R.id.tv_yes, "field 'tv_yes'", TextView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveActionTipsDialog target = this.target;
    // A second unbind throws, since the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_yes = null;
    target.tv_no = null;
  }
}
