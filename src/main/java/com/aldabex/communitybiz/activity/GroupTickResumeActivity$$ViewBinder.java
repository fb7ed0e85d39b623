/*
 * Connects the activity's layout views to its fields and routes clicks on the back arrow, cancel
 * and confirm views to the activity's single onClick handler. bind looks up each view in order,
 * casts it into the matching field of the target, and attaches a debouncing listener to the three
 * clickable ones. Those three views are also stored in an InnerUnbinder, which is returned so a
 * later unbind can detach their listeners and null every field. bind must run before unbind, and
 * unbind may run only once per binding.
 */
package com.aldabex.communitybiz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldabex.communitybiz.R;

public class GroupTickResumeActivity$$ViewBinder<T extends GroupTickResumeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored in it as soon
    // as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from source, and the description string names the
    // field and method in that error, so a layout lacking title_back stops binding here.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The raw view is kept so unbind can remove this listener even after the target's field has
    // been nulled.
    unbinder.titleBackView = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are just assigned; nothing is stored in the unbinder because they have no
    // listener to detach.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.tv_tuan_title, "field 'tvTuanTitle'");
    target.tvTuanTitle = finder.castView(view, R.id.tv_tuan_title, "field 'tvTuanTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    unbinder.tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    unbinder.tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass of this binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the three clicked views between bind and unbind; target becomes null once
   * bindings are cleared.
   */
  protected static class InnerUnbinder<T extends GroupTickResumeActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View tvCancelView;

    View tvConfirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws here because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Relies on bind having filled all three view fields; each listener is removed before the
     * matching target field is nulled.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.tvTuanTitle = null;
      target.tvPrice = null;
      target.tvNum = null;
      target.tvCode = null;
      target.tvDate = null;
      tvCancelView.setOnClickListener(null);
      target.tvCancel = null;
      tvConfirmView.setOnClickListener(null);
      target.tvConfirm = null;
    }
  }
}
