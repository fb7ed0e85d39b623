/*
 * Connects the activity's annotated view fields to views found in the supplied source, and sends
 * clicks on the back and right title views to the activity's onClick through debounced listeners.
 * bind must run first. It returns an InnerUnbinder that keeps the two clickable views, so that
 * unbind can later detach their listeners and then null every bound field on the activity. Calling
 * unbind a second time throws IllegalStateException, because the first call clears the unbinder's
 * target.
 */
package com.aldabex.communitybiz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldabex.communitybiz.R;
import com.aldabex.communitybiz.widget.NoScrollListView;

public class SelectPrintSetActivity$$ViewBinder<T extends SelectPrintSetActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the description
    // string names the field and method in that error. The view is kept on the unbinder so its
    // listener can be removed later.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession before
    // passing one on to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are only cast and assigned. The unbinder does not remember them
    // because nothing has to be detached from them.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onClick'");
    target.titleRight = finder.castView(view, R.id.title_right, "field 'titleRight'");
    unbinder.titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_blu_set, "field 'tbBluSet'");
    target.tbBluSet = finder.castView(view, R.id.tb_blu_set, "field 'tbBluSet'");
    view = finder.findRequiredView(source, R.id.ll_blu_set, "field 'llBluSet'");
    target.llBluSet = finder.castView(view, R.id.ll_blu_set, "field 'llBluSet'");
    view = finder.findRequiredView(source, R.id.tb_cloud_set, "field 'tbCloudSet'");
    target.tbCloudSet = finder.castView(view, R.id.tb_cloud_set, "field 'tbCloudSet'");
    view = finder.findRequiredView(source, R.id.ll_cloud_set, "field 'llCloudSet'");
    target.llCloudSet = finder.castView(view, R.id.ll_cloud_set, "field 'llCloudSet'");
    view = finder.findRequiredView(source, R.id.lv_cloud, "field 'lvCloud'");
    target.lvCloud = finder.castView(view, R.id.lv_cloud, "field 'lvCloud'");
    view = finder.findRequiredView(source, R.id.lv_blu, "field 'lvBlu'");
    target.lvBlu = finder.castView(view, R.id.lv_blu, "field 'lvBlu'");
    view = finder.findRequiredView(source, R.id.lv_blu_no, "field 'lvBluNo'");
    target.lvBluNo = finder.castView(view, R.id.lv_blu_no, "field 'lvBluNo'");
    view = finder.findRequiredView(source, R.id.ll_blu, "field 'llBlu'");
    target.llBlu = finder.castView(view, R.id.ll_blu, "field 'llBlu'");
    return unbinder;
  }

  /**
   * This factory can be overridden, so a subclass binder can return its own InnerUnbinder that
   * also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SelectPrintSetActivity> implements Unbinder {
    private T target;

    /**
     * Held only so its click listener can be cleared on unbind. The other bound views need no such
     * reference.
     */
    View titleBackView;

    View titleRightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * This method is final so that the null guard and the clearing of target always wrap the
     * overridable unbind(T).
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed from the stored views before the fields are nulled, so these views
     * stop calling back into the activity.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      titleRightView.setOnClickListener(null);
      target.titleRight = null;
      target.tbBluSet = null;
      target.llBluSet = null;
      target.tbCloudSet = null;
      target.llCloudSet = null;
      target.lvCloud = null;
      target.lvBlu = null;
      target.lvBluNo = null;
      target.llBlu = null;
    }
  }
}
