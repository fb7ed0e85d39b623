/*
 * Butter Knife binder for DownloadTTSDialog. bind looks up the xunfei and google views in the
 * source, stores them in the target's fields and routes their clicks to target.onClick. The
 * returned unbinder keeps both views so that unbind can remove the listeners and null the fields.
 */
package com.aldabex.communitybiz.utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldabex.communitybiz.R;

public class DownloadTTSDialog$$ViewBinder<T extends DownloadTTSDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description if the id is absent from the source.
    view = finder.findRequiredView(source, R.id.xunfei, "field 'xunfei' and method 'onClick'");
    target.xunfei = finder.castView(view, R.id.xunfei, "field 'xunfei'");
    unbinder.view2131624643 = view;
    // The debouncing listener drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.google, "field 'google' and method 'onClick'");
    target.google = finder.castView(view, R.id.google, "field 'google'");
    unbinder.view2131624644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DownloadTTSDialog> implements Unbinder {
    private T target;

    View view2131624643;

    View view2131624644;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Bindings can be cleared only once; a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      view2131624643.setOnClickListener(null);
      target.xunfei = null;
      view2131624644.setOnClickListener(null);
      target.google = null;
    }
  }
}
