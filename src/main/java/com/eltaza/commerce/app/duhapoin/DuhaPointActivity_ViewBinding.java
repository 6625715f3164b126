/*
 * Connects DuhaPointActivity's annotated fields and its top-up click handler to views in the
 * layout, and undoes that in unbind. The constructor looks up each view by id and writes it
 * straight into the activity's package-visible fields. It keeps the top-up view so that its
 * listener can be removed later. unbind may run only once per binding.
 */
package com.eltaza.commerce.app.duhapoin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eltaza.commerce.R;

public class DuhaPointActivity_ViewBinding implements Unbinder {
  private DuhaPointActivity target;

  private View view2131296619;

  @UiThread
  public DuhaPointActivity_ViewBinding(DuhaPointActivity target) {
    // An activity binding searches the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DuhaPointActivity_ViewBinding(final DuhaPointActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.duha_toolbar, "field 'toolbar'", Toolbar.class);
    target.duhaBalance = Utils.findRequiredViewAsType(source, R.id.duha_balance, "field 'duhaBalance'", TextView.class);
    target.duhaEquivalent = Utils.findRequiredViewAsType(source, R.id.duha_equivalent, "field 'duhaEquivalent'", TextView.class);
    target.mutationLayout = Utils.findRequiredViewAsType(source, R.id.duha_mutation_layout, "field 'mutationLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.duha_recycler, "field 'recyclerView'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.duha_loading, "field 'loading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.duha_top_up_button, "method 'onTopUpClicked'");
    view2131296619 = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap
    // opens the top-up screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopUpClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DuhaPointActivity target = this.target;
    // A second unbind is rejected because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.duhaBalance = null;
    target.duhaEquivalent = null;
    target.mutationLayout = null;
    target.recyclerView = null;
    target.loading = null;

    // Removing the listener drops the view's reference to the activity held through the anonymous
    // listener.
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
  }
}
