/*
 * Connects WithdrawActivity's fields and click handling to its inflated layout. bind looks up each
 * required view in source by id, casts it into the matching field on target, and attaches a
 * debouncing click listener to four of them that forwards to target.onClick. Those four views are
 * also kept on the InnerUnbinder that createUnbinder returns, so unbind can later remove their
 * listeners and null every bound field. Unbinding works once per bind: a second call throws.
 */
package com.aldabex.communitybiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldabex.communitybiz.R;
import com.wang.avi.AVLoadingIndicatorView;

// Generated code from Butter Knife. Do not modify!
public class WithdrawActivity$$ViewBinder<T extends com.aldabex.communitybiz.activity.WithdrawActivity> implements ViewBinder<T> {
  /**
   * Each lookup passes a description naming the field, and the method where there is one, so a
   * failed lookup or cast can say which binding broke.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The view is also held on the unbinder, so unbind can clear this listener after the target
    // field has been nulled.
    unbinder.titleBackView = view;
    // The debouncing listener drops repeat clicks that arrive too quickly after one is handled, so
    // a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.ll_withdraw_info, "field 'llWithdrawInfo' and method 'onClick'");
    target.llWithdrawInfo = finder.castView(view, R.id.ll_withdraw_info, "field 'llWithdrawInfo'");
    unbinder.llWithdrawInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_draw_money, "field 'etDrawMoney'");
    target.etDrawMoney = finder.castView(view, R.id.et_draw_money, "field 'etDrawMoney'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.forget_pwd, "field 'forgetPwd' and method 'onClick'");
    target.forgetPwd = finder.castView(view, R.id.forget_pwd, "field 'forgetPwd'");
    unbinder.forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    unbinder.btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'flLoading'");
    target.flLoading = finder.castView(view, R.id.fl_loading, "field 'flLoading'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.tv_name_type, "field 'tvNameType'");
    target.tvNameType = finder.castView(view, R.id.tv_name_type, "field 'tvNameType'");
    return unbinder;
  }

  /**
   * Overridable hook, so a binder for a subclass can return its own InnerUnbinder subclass that
   * also clears the subclass's extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus only the views that got listeners; views bound without a listener need
   * no reference here because nulling the field is enough.
   */
  protected static class InnerUnbinder<T extends com.aldabex.communitybiz.activity.WithdrawActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View llWithdrawInfoView;

    View forgetPwdView;

    View btConfirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the "already unbound" flag; it is nulled right after clearing, so a
      // repeated call fails fast here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored View references and every field bound in bind is
     * reset to null.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.tvAmount = null;
      llWithdrawInfoView.setOnClickListener(null);
      target.llWithdrawInfo = null;
      target.etDrawMoney = null;
      target.etPassword = null;
      forgetPwdView.setOnClickListener(null);
      target.forgetPwd = null;
      btConfirmView.setOnClickListener(null);
      target.btConfirm = null;
      target.ivLoading = null;
      target.flLoading = null;
      target.tvBankName = null;
      target.tvNameType = null;
    }
  }
}
