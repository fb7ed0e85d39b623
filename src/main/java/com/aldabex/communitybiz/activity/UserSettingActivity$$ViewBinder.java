/*
 * Connects UserSettingActivity's view fields and click handler to its inflated layout, and later
 * undoes that link. bind looks up each required view in source and casts it into the matching
 * field on target. The back arrow and the name, phone and password rows also get a listener that
 * forwards to target.onClick, and those four views are kept on an InnerUnbinder so their listeners
 * can be cleared. The title and the two user text views are only assigned. The returned Unbinder's
 * unbind must run at most once, after bind, and it nulls every field bind set.
 */
package com.aldabex.communitybiz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldabex.communitybiz.R;

public class UserSettingActivity$$ViewBinder<T extends UserSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error that quotes the description string given here if the
    // layout lacks the id, so a layout change that drops a view breaks bind rather than leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.view2131624173 = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so a quick double tap reaches onClick once. The tapped view is passed on so onClick can
    // branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.ll_repair_name, "field 'llRepairName' and method 'onClick'");
    target.llRepairName = finder.castView(view, R.id.ll_repair_name, "field 'llRepairName'");
    unbinder.view2131624443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_repair_phone, "field 'llRepairPhone' and method 'onClick'");
    target.llRepairPhone = finder.castView(view, R.id.ll_repair_phone, "field 'llRepairPhone'");
    unbinder.view2131624445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_repair_password, "field 'llRepairPassword' and method 'onClick'");
    target.llRepairPassword = finder.castView(view, R.id.ll_repair_password, "field 'llRepairPassword'");
    unbinder.view2131624447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone'");
    target.tvUserPhone = finder.castView(view, R.id.tv_user_phone, "field 'tvUserPhone'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends UserSettingActivity> implements Unbinder {
    private T target;

    View view2131624173;

    View view2131624443;

    View view2131624445;

    View view2131624447;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null check makes a second unbind fail loudly. target is cleared only after
      // unbind(target) runs, so the overridable clearing step still sees the activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      view2131624173.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      view2131624443.setOnClickListener(null);
      target.llRepairName = null;
      view2131624445.setOnClickListener(null);
      target.llRepairPhone = null;
      view2131624447.setOnClickListener(null);
      target.llRepairPassword = null;
      target.tvUserName = null;
      target.tvUserPhone = null;
    }
  }
}
