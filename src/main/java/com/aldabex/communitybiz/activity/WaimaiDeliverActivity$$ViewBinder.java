/*
 * Connects WaimaiDeliverActivity's view fields and click handler to its layout, and undoes that
 * link on request. bind finds each required view in source and casts it into the matching field of
 * target. The back arrow and the eight menu rows also get a debouncing listener that forwards the
 * tapped view to target.onClick. Those nine clickable views are kept on the InnerUnbinder, whose
 * unbind clears their listeners and nulls every field bind set. The display-only views (title,
 * shop image, shop text and identity status) get no listener and are only nulled. unbind may be
 * called once, after bind.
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

public class WaimaiDeliverActivity$$ViewBinder<T extends WaimaiDeliverActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so that each clickable view can be stored on it right
    // after its listener is set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView raises an error quoting the description string when the id is missing from
    // the layout. castView does the same when the view is not the field's type. So renaming or
    // retyping a view in the layout fails here, at bind time.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.view2131624173 = view;
    // DebouncingOnClickListener lets through only the first of several taps that arrive before it
    // resets, so a fast double tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'");
    target.ivShop = finder.castView(view, R.id.iv_shop, "field 'ivShop'");
    view = finder.findRequiredView(source, R.id.tv_shop_info, "field 'tvShopInfo'");
    target.tvShopInfo = finder.castView(view, R.id.tv_shop_info, "field 'tvShopInfo'");
    view = finder.findRequiredView(source, R.id.ll_deliver_shop_info, "field 'llDeliverShopInfo' and method 'onClick'");
    target.llDeliverShopInfo = finder.castView(view, R.id.ll_deliver_shop_info, "field 'llDeliverShopInfo'");
    unbinder.view2131624448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_identity_status is looked up and set on the activity, but it has no click handler, so it
    // is not stored on the unbinder.
    view = finder.findRequiredView(source, R.id.tv_identity_status, "field 'tvIdentityStatus'");
    target.tvIdentityStatus = finder.castView(view, R.id.tv_identity_status, "field 'tvIdentityStatus'");
    view = finder.findRequiredView(source, R.id.ll_deliver_manager, "field 'llDeliverManager' and method 'onClick'");
    target.llDeliverManager = finder.castView(view, R.id.ll_deliver_manager, "field 'llDeliverManager'");
    unbinder.view2131624450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_product_cate_manager, "field 'llProductCateManager' and method 'onClick'");
    target.llProductCateManager = finder.castView(view, R.id.ll_product_cate_manager, "field 'llProductCateManager'");
    unbinder.view2131624453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_product_manager, "field 'llProductManager' and method 'onClick'");
    target.llProductManager = finder.castView(view, R.id.ll_product_manager, "field 'llProductManager'");
    unbinder.view2131624343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_evaluation_manager, "field 'llEvaluationManager' and method 'onClick'");
    target.llEvaluationManager = finder.castView(view, R.id.ll_evaluation_manager, "field 'llEvaluationManager'");
    unbinder.view2131624454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_song_manager, "field 'llSongManager' and method 'onClick'");
    target.llSongManager = finder.castView(view, R.id.ll_song_manager, "field 'llSongManager'");
    unbinder.view2131624455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_discount_setting, "field 'llDiscountSetting' and method 'onClick'");
    target.llDiscountSetting = finder.castView(view, R.id.ll_discount_setting, "field 'llDiscountSetting'");
    unbinder.view2131624456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_deliver_type_setting, "field 'llDeliverTypeSetting' and method 'onClick'");
    target.llDeliverTypeSetting = finder.castView(view, R.id.ll_deliver_type_setting, "field 'llDeliverTypeSetting'");
    unbinder.view2131624451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller must keep this returned unbinder in order to release the views and listeners
    // later.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds target until unbind, plus one reference per clickable view. Clearing a listener needs
   * the view itself, not just the activity field that points to it.
   */
  protected static class InnerUnbinder<T extends WaimaiDeliverActivity> implements Unbinder {
    private T target;

    View view2131624173;

    View view2131624448;

    View view2131624450;

    View view2131624453;

    View view2131624343;

    View view2131624454;

    View view2131624455;

    View view2131624456;

    View view2131624451;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so releasing twice is reported rather
      // than ignored. target is nulled only after unbind(target), so the clearing step still has
      // the activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is cleared before its matching field is nulled, in the same order bind set
     * them, so no view keeps a listener that holds the activity.
     */
    protected void unbind(T target) {
      view2131624173.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.ivShop = null;
      target.tvShopInfo = null;
      view2131624448.setOnClickListener(null);
      target.llDeliverShopInfo = null;
      target.tvIdentityStatus = null;
      view2131624450.setOnClickListener(null);
      target.llDeliverManager = null;
      view2131624453.setOnClickListener(null);
      target.llProductCateManager = null;
      view2131624343.setOnClickListener(null);
      target.llProductManager = null;
      view2131624454.setOnClickListener(null);
      target.llEvaluationManager = null;
      view2131624455.setOnClickListener(null);
      target.llSongManager = null;
      view2131624456.setOnClickListener(null);
      target.llDiscountSetting = null;
      view2131624451.setOnClickListener(null);
      target.llDeliverTypeSetting = null;
    }
  }
}
