/*
 * Connects each of the fourteen view fields of the order row holder to its view in the row layout,
 * looked up by resource id, and clears those fields again on unbind. bind finds each required view
 * through the Finder, casts it to the field's type and assigns it to the target. It then returns
 * an InnerUnbinder that holds the target. That unbinder's unbind nulls every field once and throws
 * on any later call.
 */
package com.aldabex.communitybiz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.aldabex.communitybiz.R;

/**
 * The type bound T lets the binder write the holder's package-private fields directly.
 */
public class OutDeliverOrderAdapter$ViewHolder$$ViewBinder<T extends OutDeliverOrderAdapter.ViewHolder> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder comes from an overridable factory, so a subclass binder can supply an
        // unbinder that also clears its own fields.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The last argument names the field so that, if the layout has no view with this id, the
        // error raised tells which field could not be bound.
        view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
        // castView converts the found View to the field's declared type, TextView or ImageView,
        // using the same id and description for its error.
        target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
        view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
        target.tvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'tvOrderStatus'");
        view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
        target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
        view = finder.findRequiredView(source, R.id.tv_song_time, "field 'tvSongTime'");
        target.tvSongTime = finder.castView(view, R.id.tv_song_time, "field 'tvSongTime'");
        view = finder.findRequiredView(source, R.id.tv_customer_name, "field 'tvCustomerName'");
        target.tvCustomerName = finder.castView(view, R.id.tv_customer_name, "field 'tvCustomerName'");
        view = finder.findRequiredView(source, R.id.tv_order_type, "field 'tvOrderType'");
        target.tvOrderType = finder.castView(view, R.id.tv_order_type, "field 'tvOrderType'");
        view = finder.findRequiredView(source, R.id.tv_customer_phone, "field 'tvCustomerPhone'");
        target.tvCustomerPhone = finder.castView(view, R.id.tv_customer_phone, "field 'tvCustomerPhone'");
        view = finder.findRequiredView(source, R.id.iv_call, "field 'ivCall'");
        target.ivCall = finder.castView(view, R.id.iv_call, "field 'ivCall'");
        view = finder.findRequiredView(source, R.id.tv_order_address, "field 'tvOrderAddress'");
        target.tvOrderAddress = finder.castView(view, R.id.tv_order_address, "field 'tvOrderAddress'");
        view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
        target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
        view = finder.findRequiredView(source, R.id.tv_notes, "field 'tvNotes'");
        target.tvNotes = finder.castView(view, R.id.tv_notes, "field 'tvNotes'");
        view = finder.findRequiredView(source, R.id.tv_reply, "field 'tvReply'");
        target.tvReply = finder.castView(view, R.id.tv_reply, "field 'tvReply'");
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
        target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        view = finder.findRequiredView(source, R.id.iv_pay_type, "field 'ivPayType'");
        target.ivPayType = finder.castView(view, R.id.iv_pay_type, "field 'ivPayType'");
        return unbinder;
    }

    /**
     * Protected so that a subclass binder can return its own InnerUnbinder subclass without
     * reimplementing bind.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends OutDeliverOrderAdapter.ViewHolder> implements Unbinder {
        /**
         * Holds the bound holder until unbind runs; after that it is null, and the null is what
         * marks the bindings as cleared.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Declared final so that the cleared-state check and the nulling of target cannot be
         * skipped by an override.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears the same fourteen fields that bind assigned, so the holder no longer references
         * views from the row layout.
         */
        protected void unbind(T target) {
            target.tvOrderNum = null;
            target.tvOrderStatus = null;
            target.tvOrderTime = null;
            target.tvSongTime = null;
            target.tvCustomerName = null;
            target.tvOrderType = null;
            target.tvCustomerPhone = null;
            target.ivCall = null;
            target.tvOrderAddress = null;
            target.tvDistance = null;
            target.tvNotes = null;
            target.tvReply = null;
            target.tvCancel = null;
            target.ivPayType = null;
        }
    }
}
