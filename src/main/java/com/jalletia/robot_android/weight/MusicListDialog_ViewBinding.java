/*
 * Fills and later clears the dialog's RecyclerView field for ButterKnife. The one-argument
 * constructor searches the dialog window's decor view, so it only finds rv_list after
 * setContentView.
 */
package com.jalletia.robot_android.weight;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalletia.robot_android.R;

public class MusicListDialog_ViewBinding implements Unbinder {
  private MusicListDialog target;

  @UiThread
  public MusicListDialog_ViewBinding(MusicListDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicListDialog_ViewBinding(MusicListDialog target, View source) {
    this.target = target;

    // Throws if rv_list is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicListDialog target = this.target;
    // unbind works once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
