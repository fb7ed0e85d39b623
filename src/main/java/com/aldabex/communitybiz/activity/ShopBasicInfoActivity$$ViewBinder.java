/*
 * Binds each view of the shop basic-info screen to its ShopBasicInfoActivity field by resource id,
 * and routes clicks on six of those views (back arrow, logo row, category row, commit button,
 * banner row, address icon) to the activity's single onClick. bind returns an InnerUnbinder that
 * keeps only those six clickable views, so a later unbind can detach their listeners and null
 * every field. bind needs the layout already inflated, which is why the activity calls it right
 * after setContentView.
 */
package com.aldabex.communitybiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldabex.communitybiz.R;

public class ShopBasicInfoActivity$$ViewBinder<T extends ShopBasicInfoActivity> implements ViewBinder<T> {
  /**
   * For each id, findRequiredView searches source and fails with the given description when the
   * view is absent, and castView converts it to the field's declared type. A layout change that
   * drops or retypes a view therefore breaks here, with a message naming the field, rather than
   * later in the activity.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // Only views that get a click listener are kept in the unbinder, because it needs them to
    // clear the listener; plain field bindings are undone by nulling the field alone.
    unbinder.titleBackView = view;
    // Every listener forwards to the same target.onClick, which tells the views apart by id;
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.iv_shop_tag, "field 'ivShopTag'");
    target.ivShopTag = finder.castView(view, R.id.iv_shop_tag, "field 'ivShopTag'");
    view = finder.findRequiredView(source, R.id.ll_shop_logo, "field 'llShopLogo' and method 'onClick'");
    target.llShopLogo = finder.castView(view, R.id.ll_shop_logo, "field 'llShopLogo'");
    unbinder.logoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_service_mobile, "field 'tvServiceMobile'");
    target.tvServiceMobile = finder.castView(view, R.id.tv_service_mobile, "field 'tvServiceMobile'");
    view = finder.findRequiredView(source, R.id.tv_shop_cate, "field 'tvShopCate'");
    target.tvShopCate = finder.castView(view, R.id.tv_shop_cate, "field 'tvShopCate'");
    view = finder.findRequiredView(source, R.id.ll_shop_cate, "field 'llShopCate' and method 'onClick'");
    target.llShopCate = finder.castView(view, R.id.ll_shop_cate, "field 'llShopCate'");
    unbinder.cateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop_intro, "field 'tvShopIntro'");
    target.tvShopIntro = finder.castView(view, R.id.tv_shop_intro, "field 'tvShopIntro'");
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onClick'");
    target.btCommit = finder.castView(view, R.id.bt_commit, "field 'btCommit'");
    unbinder.commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_shop_banner, "field 'ivShopBanner'");
    target.ivShopBanner = finder.castView(view, R.id.iv_shop_banner, "field 'ivShopBanner'");
    view = finder.findRequiredView(source, R.id.ll_shop_banner, "field 'llShopBanner' and method 'onClick'");
    target.llShopBanner = finder.castView(view, R.id.ll_shop_banner, "field 'llShopBanner'");
    unbinder.bannerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'tvContact'");
    target.tvContact = finder.castView(view, R.id.tv_contact, "field 'tvContact'");
    view = finder.findRequiredView(source, R.id.tv_contact_phone, "field 'tvContactPhone'");
    target.tvContactPhone = finder.castView(view, R.id.tv_contact_phone, "field 'tvContactPhone'");
    view = finder.findRequiredView(source, R.id.et_shop_address, "field 'etShopAddress'");
    target.etShopAddress = finder.castView(view, R.id.et_shop_address, "field 'etShopAddress'");
    view = finder.findRequiredView(source, R.id.iv_select_address, "field 'ivSelectAddress' and method 'onClick'");
    target.ivSelectAddress = finder.castView(view, R.id.iv_select_address, "field 'ivSelectAddress'");
    unbinder.selectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller must keep this unbinder to release the bindings; dropping it leaves the listeners
    // attached and the fields set.
    return unbinder;
  }

  /**
   * Kept as a separate protected step so a subclass binder can return its own InnerUnbinder
   * subclass with extra cleanup in unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ShopBasicInfoActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View logoLayoutView;

    View cateLayoutView;

    View commitView;

    View bannerLayoutView;

    View selectAddressView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws, because target is cleared only after unbind(target) has run; that
     * order also lets an override still use the target.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes each stored view's listener before nulling the matching field, so no click can reach
     * onClick through a released binding; it assumes bind completed, since all six stored views
     * are dereferenced.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.tvShopName = null;
      target.ivShopTag = null;
      logoLayoutView.setOnClickListener(null);
      target.llShopLogo = null;
      target.tvServiceMobile = null;
      target.tvShopCate = null;
      cateLayoutView.setOnClickListener(null);
      target.llShopCate = null;
      target.tvShopIntro = null;
      commitView.setOnClickListener(null);
      target.btCommit = null;
      target.ivShopBanner = null;
      bannerLayoutView.setOnClickListener(null);
      target.llShopBanner = null;
      target.tvContact = null;
      target.tvContactPhone = null;
      target.etShopAddress = null;
      selectAddressView.setOnClickListener(null);
      target.ivSelectAddress = null;
    }
  }
}
