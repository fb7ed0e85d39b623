/*
 * Connects IdentityVerifyActivity's views to its fields and sends its four clickable views to its
 * onClick method, and can undo that wiring later. bind finds each view by resource id in the
 * source, casts it to the field's type and stores it on the target. For the clickable views it
 * also records the view in an InnerUnbinder and attaches a debouncing listener that forwards to
 * target.onClick. The returned InnerUnbinder's unbind may be called only once: it removes those
 * listeners through the recorded views, nulls every bound field, then drops the target.
 */
package com.aldabex.communitybiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldabex.communitybiz.R;

public class IdentityVerifyActivity$$ViewBinder<T extends IdentityVerifyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source layout, and the description
    // string names the field and method in that failure.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The view is kept here because unbind nulls the target's fields, so this reference is the
    // only one left for removing the listener.
    unbinder.titleBackView = view;
    // The debouncing listener ignores a repeated click that arrives before the previous one has
    // been allowed through again, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = (TextView) finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = (EditText) finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_id_card_num, "field 'etIdCardNum'");
    target.etIdCardNum = (EditText) finder.castView(view, R.id.et_id_card_num, "field 'etIdCardNum'");
    view = finder.findRequiredView(source, R.id.iv_my_photo, "field 'ivMyPhoto'");
    target.ivMyPhoto = (ImageView) finder.castView(view, R.id.iv_my_photo, "field 'ivMyPhoto'");
    view = finder.findRequiredView(source, R.id.fL_add_my_photo, "field 'fLAddMyPhoto' and method 'onClick'");
    target.fLAddMyPhoto = (FrameLayout) finder.castView(view, R.id.fL_add_my_photo, "field 'fLAddMyPhoto'");
    unbinder.fLAddMyPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_shop_photo, "field 'ivShopPhoto'");
    target.ivShopPhoto = (ImageView) finder.castView(view, R.id.iv_shop_photo, "field 'ivShopPhoto'");
    view = finder.findRequiredView(source, R.id.fl_add_shop_photo, "field 'flAddShopPhoto' and method 'onClick'");
    target.flAddShopPhoto = (FrameLayout) finder.castView(view, R.id.fl_add_shop_photo, "field 'flAddShopPhoto'");
    unbinder.flAddShopPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_keep, "field 'btKeep' and method 'onClick'");
    target.btKeep = (Button) finder.castView(view, R.id.bt_keep, "field 'btKeep'");
    unbinder.btKeepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is an overridable hook so a subclass can return an InnerUnbinder with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus the four views that got click listeners, the only views that need
   * cleanup beyond nulling a field.
   */
  protected static class InnerUnbinder<T extends IdentityVerifyActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View fLAddMyPhotoView;

    View flAddShopPhotoView;

    View btKeepView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an earlier unbind, so a second call throws instead of clearing the
      // views twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the recorded views rather than the target's fields, since
     * those fields are nulled in this same pass.
     */
    protected void unbind(final T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.etName = null;
      target.etIdCardNum = null;
      target.ivMyPhoto = null;
      fLAddMyPhotoView.setOnClickListener(null);
      target.fLAddMyPhoto = null;
      target.ivShopPhoto = null;
      flAddShopPhotoView.setOnClickListener(null);
      target.flAddShopPhoto = null;
      btKeepView.setOnClickListener(null);
      target.btKeep = null;
    }
  }
}
