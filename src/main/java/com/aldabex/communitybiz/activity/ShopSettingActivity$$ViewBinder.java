/*
 * Looks up every view the shop settings screen uses by resource id, casts each one into the
 * matching field of the activity, and gives the clickable ones a debounced listener that forwards
 * to the activity's onClick methods. bind fills the fields and records each clickable view in an
 * InnerUnbinder, which it returns. Calling unbind on that object later removes the same listeners
 * and nulls the same fields. bind must run after the layout is set, because each lookup is
 * required and fails if its id is not in the view tree.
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

public class ShopSettingActivity$$ViewBinder<T extends com.aldabex.communitybiz.activity.ShopSettingActivity> implements ViewBinder<T> {
    /**
     * Views are handled one after another through a single reused local. Each lookup uses
     * findRequiredView, so an absent id throws at once with the quoted field description instead
     * of leaving a null field to fail later.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
      // The unbinder keeps its own reference to the view so it can still reach it to remove the
      // listener, even though unbind sets target.titleBack to null.
      unbinder.titleBackView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick, so a
    // quick double tap on a row is meant to open its screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onClick(p0);
        
      }
    });
    // titleName is display-only, so it gets no listener and is not recorded in the unbinder;
    // unbind only nulls the field.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop' and method 'onClick'");
    target.ivShop = finder.castView(view, R.id.iv_shop, "field 'ivShop'");
      unbinder.ivShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onClick(p0);
        
      }
    });
    view = finder.findRequiredView(source, R.id.ll_base_material, "field 'llBaseMaterial' and method 'onClick'");
    target.llBaseMaterial = finder.castView(view, R.id.ll_base_material, "field 'llBaseMaterial'");
      unbinder.baseMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onClick(p0);
        
      }
    });
    view = finder.findRequiredView(source, R.id.tv_identity_status, "field 'tvIdentityStatus'");
    target.tvIdentityStatus = finder.castView(view, R.id.tv_identity_status, "field 'tvIdentityStatus'");
    view = finder.findRequiredView(source, R.id.ll_verify_identity, "field 'llVerifyIdentity' and method 'onClick'");
    target.llVerifyIdentity = finder.castView(view, R.id.ll_verify_identity, "field 'llVerifyIdentity'");
      unbinder.verifyIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onClick(p0);
        
      }
    });
    view = finder.findRequiredView(source, R.id.tv_business_status, "field 'tvBusinessStatus'");
    target.tvBusinessStatus = finder.castView(view, R.id.tv_business_status, "field 'tvBusinessStatus'");
    view = finder.findRequiredView(source, R.id.ll_business_license, "field 'llBusinessLicense' and method 'onClick'");
    target.llBusinessLicense = finder.castView(view, R.id.ll_business_license, "field 'llBusinessLicense'");
      unbinder.businessLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onClick(p0);
        
      }
    });
    view = finder.findRequiredView(source, R.id.tv_catering_status, "field 'tvCateringStatus'");
    target.tvCateringStatus = finder.castView(view, R.id.tv_catering_status, "field 'tvCateringStatus'");
    view = finder.findRequiredView(source, R.id.ll_catering_license, "field 'llCateringLicense' and method 'onClick'");
    target.llCateringLicense = finder.castView(view, R.id.ll_catering_license, "field 'llCateringLicense'");
      unbinder.cateringLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onClick(p0);
        
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bank_status, "field 'tvBankStatus'");
    target.tvBankStatus = finder.castView(view, R.id.tv_bank_status, "field 'tvBankStatus'");
    view = finder.findRequiredView(source, R.id.ll_bank_setting, "field 'llBankSetting' and method 'onClick'");
    target.llBankSetting = finder.castView(view, R.id.ll_bank_setting, "field 'llBankSetting'");
      unbinder.bankSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onClick(p0);
        
      }
    });
    view = finder.findRequiredView(source, R.id.tv_notice_status, "field 'tvNoticeStatus'");
    target.tvNoticeStatus = finder.castView(view, R.id.tv_notice_status, "field 'tvNoticeStatus'");
    view = finder.findRequiredView(source, R.id.ll_notice_manager, "field 'llNoticeManager' and method 'onClick'");
    target.llNoticeManager = finder.castView(view, R.id.ll_notice_manager, "field 'llNoticeManager'");
      unbinder.noticeManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onClick(p0);
        
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop_title, "field 'tvShopTitle'");
    target.tvShopTitle = finder.castView(view, R.id.tv_shop_title, "field 'tvShopTitle'");
    // ll_album is the only view bound to two methods, so its single listener calls both of them.
    view = finder.findRequiredView(source, R.id.ll_album, "field 'llAlbum', method 'onClick', and method 'onClick'");
    target.llAlbum = finder.castView(view, R.id.ll_album, "field 'llAlbum'");
      unbinder.albumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onClick(p0);
        // The no-argument onClick runs second, after onClick(View) has already handled the album
        // click.
        target.onClick();
        
      }
    });
    return unbinder;
    }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder subclass that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
    }

  /**
   * Holds the activity and the nine views that received listeners until unbind is called, so they
   * can be reached again when clearing.
   */
  protected static class InnerUnbinder<T extends com.aldabex.communitybiz.activity.ShopSettingActivity> implements Unbinder {
    private T target;

    /**
     * These view fields are package-private and are set directly by bind. Only views that have a
     * listener are stored here.
     */
    View titleBackView;

    View ivShopView;

    View baseMaterialView;

    View verifyIdentityView;

    View businessLicenseView;

    View cateringLicenseView;

    View bankSettingView;

    View noticeManagerView;

    View albumView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * This is the public entry point and cannot be overridden. A second call throws
     * IllegalStateException, because target is nulled at the end of the first call.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
        // Nulling target makes the guard above work and drops the unbinder's reference to the
        // activity.
        target = null;
    }

    /**
     * Undoes bind in the same order. For each clickable view it removes the listener through the
     * stored view, then sets the field to null; display-only fields are only nulled. This relies
     * on bind having finished, because the stored views are set only during bind.
     */
    protected void unbind(final T target) {
        titleBackView.setOnClickListener(null);
        target.titleBack = null;
        target.titleName = null;
        ivShopView.setOnClickListener(null);
        target.ivShop = null;
        baseMaterialView.setOnClickListener(null);
        target.llBaseMaterial = null;
        target.tvIdentityStatus = null;
        verifyIdentityView.setOnClickListener(null);
        target.llVerifyIdentity = null;
        target.tvBusinessStatus = null;
        businessLicenseView.setOnClickListener(null);
        target.llBusinessLicense = null;
        target.tvCateringStatus = null;
        cateringLicenseView.setOnClickListener(null);
        target.llCateringLicense = null;
        target.tvBankStatus = null;
        bankSettingView.setOnClickListener(null);
        target.llBankSetting = null;
        target.tvNoticeStatus = null;
        noticeManagerView.setOnClickListener(null);
        target.llNoticeManager = null;
        target.tvShopTitle = null;
        albumView.setOnClickListener(null);
        target.llAlbum = null;
    }
  }
}
