/*
 * Looks up each required view of a PhotoAndPictureActivity in the given source, stores it in the
 * matching activity field, and routes clicks on six of those views to the activity's single
 * onClick method. bind creates an InnerUnbinder first and records every clickable view on it as it
 * goes, so that unbind can later detach those listeners and null the fields. Every view must exist
 * in the source when bind runs, and each binding can be cleared only once.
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

import jp.wasabeef.richeditor.RichEditor;

public class PhotoAndPictureActivity$$ViewBinder<T extends PhotoAndPictureActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored on it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string only names the binding in the error raised when the id is not found.
    view = finder.findRequiredView(source, R.id.editor, "field 'mEditor'");
    target.mEditor = finder.castView(view, R.id.editor, "field 'mEditor'");
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // titleName has no click handler, so it gets no listener and is not kept on the unbinder.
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
    view = finder.findRequiredView(source, R.id.iv_color, "field 'ivColor' and method 'onClick'");
    target.ivColor = finder.castView(view, R.id.iv_color, "field 'ivColor'");
    unbinder.ivColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bold, "field 'ivBold' and method 'onClick'");
    target.ivBold = finder.castView(view, R.id.iv_bold, "field 'ivBold'");
    unbinder.ivBoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onClick'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    unbinder.ivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_i, "field 'ivI' and method 'onClick'");
    target.ivI = finder.castView(view, R.id.iv_i, "field 'ivI'");
    unbinder.ivIView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the clickable views, so unbind can remove their listeners after the
   * target's fields are nulled.
   */
  protected static class InnerUnbinder<T extends PhotoAndPictureActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View titleRightView;

    View ivColorView;

    View ivBoldView;

    View ivPhotoView;

    View ivIView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A null target marks a binding that was already cleared, so a second call throws instead of
     * touching the views again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed through the view kept on the unbinder, so the views are still
     * reachable even though the target fields are set to null.
     */
    protected void unbind(T target) {
      target.mEditor = null;
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      titleRightView.setOnClickListener(null);
      target.titleRight = null;
      ivColorView.setOnClickListener(null);
      target.ivColor = null;
      ivBoldView.setOnClickListener(null);
      target.ivBold = null;
      ivPhotoView.setOnClickListener(null);
      target.ivPhoto = null;
      ivIView.setOnClickListener(null);
      target.ivI = null;
    }
  }
}
