/*
 * Fills list rows with delivery orders for one of three tabs chosen by orderType, and sends the
 * order actions the rows offer to the server. getView reuses a row's ViewHolder and fills it from
 * the Items at that position. From orderType, pei_type, order_status, comment_status and cui_count
 * it picks the text, style and click action of the reply and cancel buttons. Most actions go
 * through request, which posts the order_id, shows a loading dialog, toasts the outcome and posts
 * a RefreshEvent on success; accepting an order can also print it over Bluetooth using settings
 * read once in the constructor. The self-pickup verify button opens showScanDialg, whose code goes
 * to requestCodeGet, and the server reply decides which detail screen opens.
 */
package com.aldabex.communitybiz.adapter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldabex.communitybiz.R;
import com.aldabex.communitybiz.activity.GroupTickResumeActivity;
import com.aldabex.communitybiz.activity.OutDeliverManagerActivity;
import com.aldabex.communitybiz.activity.OutDeliverReplyActivity;
import com.aldabex.communitybiz.activity.ReplyReminderActivity;
import com.aldabex.communitybiz.activity.ScallingActivity;
import com.aldabex.communitybiz.activity.WaimaiResumeActivity;
import com.aldabex.communitybiz.dialog.SecondCodeDialog;
import com.aldabex.communitybiz.model.BizResponse;
import com.aldabex.communitybiz.model.Comment;
import com.aldabex.communitybiz.model.Data;
import com.aldabex.communitybiz.model.Items;
import com.aldabex.communitybiz.model.RefreshEvent;
import com.aldabex.communitybiz.model.Tuan;
import com.aldabex.communitybiz.model.Waimai;
import com.aldabex.communitybiz.utils.BlueToothPrinterUtil;
import com.aldabex.communitybiz.utils.CustomLoadingIndicatorDialog;
import com.aldabex.communitybiz.utils.HttpUtils;
import com.aldabex.communitybiz.utils.MyToast;
import com.aldabex.communitybiz.utils.Utils;
import com.github.johnpersano.supertoasts.SuperToast;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OutDeliverOrderAdapter extends BaseAdp {
    /**
     * Number of copies printed for each accepted order, loaded from the Hawk key "print" with a
     * default of 1.
     */
    private int printNum = 1;
    private boolean print = false;
    /**
     * Stored printer-connected flag; printing after an accept requires it to be true.
     */
    private boolean connect = false;
    private BluetoothAdapter bluetoothAdapter;
    private int orderType; //0待接单，1待配送，2已完成
    /**
     * Row index recorded by the cancel and accept clicks of tab 0 before request is called;
     * request's success callback reads it to get the order to print.
     */
    private int clickedPosition;
    /**
     * Holds the most recent dialog so that its own button listeners can read the code and dismiss
     * it.
     */
    private SecondCodeDialog secondCodeDialog;

    /**
     * The print settings are read from Hawk only here, so a change saved later is not seen until a
     * new adapter is created.
     */
    public OutDeliverOrderAdapter(Context context, int orderType) {
        super(context);
        this.orderType = orderType;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        printNum = Hawk.get("print", 1);
        print = Hawk.get("auto_print", false);
        connect = Hawk.get("connect", false);
    }

    /**
     * orderType is fixed for each adapter, so a recycled row is always refilled by the same tab
     * branch as before.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A new row is inflated only when nothing can be reused; its holder is kept in the view
        // tag so later calls skip the id lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_out_deliver_order, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The list is expected to hold Items objects; the cast fails for anything else.
        final Items item = (Items) getDatas().get(position);
        final Comment commentInfo = item.comment_info;
        viewHolder.tvOrderNum.setText(item.order_id);
        viewHolder.tvOrderStatus.setText(item.order_status_label);
        String time = Utils.convertDate(item.dateline, "yyyy-MM-dd HH:mm");
        viewHolder.tvOrderTime.setText(time);
        viewHolder.tvCustomerName.setText(item.contact);
        viewHolder.tvCustomerPhone.setText(item.mobile);
        // The distance view is hidden on every row.
        viewHolder.tvDistance.setVisibility(View.GONE);
        // Example: pei_type "3" with an empty addr marks a self-pickup order, so the type label
        // shows 自提单. Otherwise a cui_count of exactly "1" shows the reminder label, and any other
        // value hides the label.
        if ("3".equals(item.pei_type) && TextUtils.isEmpty(item.addr)) {
            viewHolder.tvOrderAddress.setText(R.string.无);
            viewHolder.tvOrderType.setVisibility(View.VISIBLE);
            viewHolder.tvOrderType.setText(R.string.自提单);
        } else if ("1".equals(item.cui_count)) {
            viewHolder.tvOrderAddress.setText(item.addr);
            viewHolder.tvOrderType.setVisibility(View.VISIBLE);
            viewHolder.tvOrderType.setText(R.string.一条催单消息);
        } else {
            viewHolder.tvOrderAddress.setText(item.addr);
            viewHolder.tvOrderType.setVisibility(View.GONE);
        }


        viewHolder.ivPayType.setVisibility(View.VISIBLE);
        // Only an online_pay of exactly "1" selects the online-pay icon; any other value, null
        // included, selects the other icon.
        if ("1".equals(item.online_pay)) {
            viewHolder.ivPayType.setImageResource(R.mipmap.ic_outdeliver_online_pay);
        } else {
            viewHolder.ivPayType.setImageResource(R.mipmap.ic_abel_daopay);
        }

        // The address text is set again here from pei_type alone: "3" shows 自提 and every other
        // value shows addr, replacing what the block above wrote.
        if ("3".equals(item.pei_type)) {
            viewHolder.tvOrderAddress.setText(R.string.自提);
        } else {
            viewHolder.tvOrderAddress.setText(item.addr);
        }
        viewHolder.tvNotes.setText(item.intro);
        String peiTime = Utils.convertDate(item.pei_time, "yyyy-MM-dd HH:mm");
        viewHolder.tvSongTime.setText(peiTime);

        // Tab 0: cancel and accept both record the row position first, so that the callback can
        // find the same order.
        if (orderType == 0) {
            viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickedPosition = position;
                    request("biz/waimai/order/order/cancel", item.order_id, "cancel");
                }
            });
            viewHolder.tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickedPosition = position;
                    request("biz/waimai/order/order/jiedan", item.order_id, "jie");
                }
            });
        }

        // Tab 1: the branches are tested in order, so pei_type "3" always gets the verify button
        // whatever its status. Example: pei_type "0" with order_status "2" gets 配送, which calls
        // the pei endpoint. pei_type "1" with status "1" gets 自己送, which calls qiang with type
        // "qian". Status "3" with pei_type "0" or "1" gets 已送达.
        if (orderType == 1) {
            viewHolder.tvReply.setVisibility(View.VISIBLE);
            if ("3".equals(item.pei_type)) {
                viewHolder.tvReply.setText(R.string.验证核销);
                viewHolder.tvReply.setBackgroundResource(R.drawable.bg_orange_hole);
                viewHolder.tvReply.setTextColor(ContextCompat.getColor(context, R.color.bg_orange));
                viewHolder.tvReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showScanDialg();
                    }
                });
            } else if ("0".equals(item.pei_type) && ("1".equals(item.order_status) || "2".equals(item.order_status))) {
                viewHolder.tvReply.setText(R.string.配送);
                viewHolder.tvReply.setBackgroundResource(R.drawable.bg_orange_hole);
                viewHolder.tvReply.setTextColor(ContextCompat.getColor(context, R.color.bg_orange));
                viewHolder.tvReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        request("biz/waimai/order/order/pei", item.order_id, "pei");
                    }
                });

            } else if ("1".equals(item.pei_type) && ("1".equals(item.order_status) || "2".equals(item.order_status))) {
                viewHolder.tvReply.setText(R.string.自己送);
                viewHolder.tvReply.setBackgroundResource(R.drawable.bg_orange_hole);
                viewHolder.tvReply.setTextColor(ContextCompat.getColor(context, R.color.bg_orange));
                viewHolder.tvReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        request("biz/waimai/order/order/qiang", item.order_id, "qian");
                    }
                });
            } else if ("3".equals(item.order_status) && ("0".equals(item.pei_type) || "1".equals(item.pei_type))) { //接单为配送订单
                viewHolder.tvReply.setText(R.string.已送达);
                viewHolder.tvReply.setBackgroundResource(R.drawable.bg_orange_hole);
                viewHolder.tvReply.setTextColor(ContextCompat.getColor(context, R.color.bg_orange));
                viewHolder.tvReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        request("biz/waimai/order/order/delivered", item.order_id, "arrive");
                    }
                });

            } else if ("8".equals(item.order_status) && "1".equals(item.comment_status) && commentInfo != null && commentInfo.reply.length() == 0) { //已完成未回复评价订单
                viewHolder.tvReply.setText(R.string.回复评价);
                viewHolder.tvReply.setBackgroundResource(R.drawable.bg_orange_hole);
                viewHolder.tvReply.setTextColor(ContextCompat.getColor(context, R.color.bg_orange));
                viewHolder.tvReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(context, OutDeliverReplyActivity.class);
                        // The comment id is read from the list at click time, using the position
                        // captured when the row was filled.
                        intent.putExtra("comment_id", ((Items) getDatas().get(position)).comment_info.comment_id);
                        context.startActivity(intent);
                    }
                });

            } else {
                // The fallback shows the status text in gray and clears the listener, so a
                // recycled row does not keep the action it had before.
                viewHolder.tvReply.setText(item.order_status_label);
                viewHolder.tvReply.setBackgroundResource(R.drawable.bg_gray_hole);
                viewHolder.tvReply.setTextColor(ContextCompat.getColor(context, R.color.txt_third));
                viewHolder.tvReply.setOnClickListener(null);
            }
            // order_status must be a numeric string here, or parseInt throws. Example: cui_count
            // "1" with status "3" shows the reminder reply; status "4" hides it.
            if ("1".equals(item.cui_count) && Integer.parseInt(item.order_status) < 4) {
                viewHolder.tvCancel.setVisibility(View.VISIBLE);
                viewHolder.tvCancel.setText(R.string.回复催单);
                viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ReplyReminderActivity.class);
                        intent.putExtra("order_id", item.order_id);
                        context.startActivity(intent);
                    }
                });
            } else {
                viewHolder.tvCancel.setVisibility(View.GONE);
            }
        }

        // The call icon asks for confirmation through Utils.dialPhone before it dials the
        // customer's mobile number.
        viewHolder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.dialPhone(context, context.getString(R.string.你确定要拨打客户电话吗), item.mobile);
            }
        });

        // Tab 2 hides cancel. The only action it can offer is replying to an unanswered comment;
        // every other row gets the gray status label with no listener.
        if (orderType == 2) {
            viewHolder.tvCancel.setVisibility(View.GONE);
            if ("8".equals(item.order_status) && "1".equals(item.comment_status) && commentInfo != null && commentInfo.reply.length() == 0) { //已完成未回复评价订单
                viewHolder.tvReply.setText(R.string.回复评价);
                viewHolder.tvReply.setBackgroundResource(R.drawable.bg_orange_hole);
                viewHolder.tvReply.setTextColor(ContextCompat.getColor(context, R.color.bg_orange));
                viewHolder.tvReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(context, OutDeliverReplyActivity.class);
                        intent.putExtra("comment_id", ((Items) getDatas().get(position)).comment_info.comment_id);
                        context.startActivity(intent);
                    }
                });

            } else {
                viewHolder.tvReply.setText(item.order_status_label);
                viewHolder.tvReply.setBackgroundResource(R.drawable.bg_gray_hole);
                viewHolder.tvReply.setTextColor(ContextCompat.getColor(context, R.color.txt_third));
                viewHolder.tvReply.setOnClickListener(null);
            }
        }

        return convertView;
    }

    /**
     * 请求网络
     *
     * @param api     接口路径
     * @param orderId 订单号
     * @param type    操作类型
     */
    public void request(String api, String orderId, final String type) {
        // The request body is a JSON object holding only order_id.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();
        // The loading dialog is shown before the call is queued and dismissed first thing in both
        // callbacks.
        CustomLoadingIndicatorDialog.showProgressDialog(context);
        Call<BizResponse> call = HttpUtils.requestData(api, data);
        // enqueue runs the call in the background; on Android, Retrofit delivers these callbacks
        // on the main thread, so they can touch the UI.
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                CustomLoadingIndicatorDialog.dismiss();
                BizResponse bizResponse = response.body();
                // response.body() is null for non-2xx replies; error is compared as the string "0".
                if (bizResponse == null) {
                    MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
                } else if (bizResponse.error.equals("0")) {
                    // The order is taken from clickedPosition, which only the tab 0 clicks set.
                    final Items dataInfos = (Items) getDatas().get(clickedPosition);
                    // A refresh event is posted for every successful action type, before the
                    // type-specific toast.
                    EventBus.getDefault().post(new RefreshEvent("out_deliver_order_one"));
                    if ("cancel".equals(type)) {
                        MyToast.getInstance().showToast(context.getString(R.string.取消订单成功), SuperToast.Background.BLUE);
                    } else if ("jie".equals(type)) {
                        MyToast.getInstance().showToast(context.getString(R.string.接单成功), SuperToast.Background.BLUE);
                        // Printing requires auto print on, Bluetooth enabled, at least one
                        // bonded device and a connected printer. It repeats printNum times; a
                        // printNum of 0 or less prints nothing.
                        if (print) {
                            // If Bluetooth is off, the user is asked to turn it on through the
                            // system request with request code 0, and nothing is printed; this
                            // needs the context to be an OutDeliverManagerActivity.
                            if (bluetoothAdapter.isEnabled()) {
                                Set<BluetoothDevice> devices = bluetoothAdapter.getBondedDevices();
                                if (devices.size() > 0) {
                                    if (connect) {
                                        for (int i = 0; i < printNum; i++) {
                                            BlueToothPrinterUtil.Print(context, dataInfos);
                                        }
                                    } else {
                                        MyToast.getInstance().showToast(context.getString(R.string.请连接打印机), SuperToast.Background.GRAY);
                                    }
                                } else {
                                    // 如果没有找到连接过的打印机设备
                                    MyToast.getInstance().showToast(context.getString(R.string.请连接打印机), SuperToast.Background.GRAY);
                                }
                            } else {
                                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                ((OutDeliverManagerActivity) context).startActivityForResult(intent, 0);
                            }
                        }
                    } else if ("qian".equals(type) || "pei".equals(type)) {
                        // Both the qiang ("qian") action and the pei action report the start of
                        // delivery with the same toast.
                        MyToast.getInstance().showToast(context.getString(R.string.开始配送), SuperToast.Background.BLUE);
                    } else if ("arrive".equals(type)) {
                        MyToast.getInstance().showToast(context.getString(R.string.已送达), SuperToast.Background.BLUE);
                    }
                } else {
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // On a transport failure the dialog is closed and a generic network error is
                // toasted.
                CustomLoadingIndicatorDialog.dismiss();
                MyToast.getInstance().showToast(context.getString(R.string.网络异常), SuperToast.Background.GRAY);
            }
        });
    }

    /**
     * 密码弹框
     */
    public void showScanDialg() {
        // Creates a new dialog on each call, so listeners always refer to the instance now shown.
        secondCodeDialog = new SecondCodeDialog(context);
        secondCodeDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code only shows a toast; a non-empty code is sent for verification. The
                // dialog is dismissed in both cases.
                String code = secondCodeDialog.getcode();
                if (Utils.isEmpty(code)) {
                    MyToast.getInstance().showToast(context.getString(R.string.密码不能为空), SuperToast.Background.BLUE);
                } else {
                    requestCodeGet(code);
                }
                secondCodeDialog.dismiss();
            }
        });
        secondCodeDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secondCodeDialog.dismiss();
            }
        });
        secondCodeDialog.setScanListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scan button opens the scanning screen in place of typing a code.
                Intent intent = new Intent(context, ScallingActivity.class);
                context.startActivity(intent);
                secondCodeDialog.dismiss();
            }
        });
        secondCodeDialog.show();
    }

    /**
     * 密码请求
     *
     * @param code 密码
     */
    public void requestCodeGet(String code) {
        // Sends {"code": code} to biz/quan/get; unlike request, it shows no loading dialog.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();

        Call<BizResponse> call = HttpUtils.requestData("biz/quan/get", data);
        call.enqueue(new Callback<BizResponse>() {
            @Override
            public void onResponse(Call<BizResponse> call, Response<BizResponse> response) {
                BizResponse bizResponse = response.body();
                if (bizResponse == null) {
                    MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
                } else if (bizResponse.error.equals("0")) {
                    Data data = bizResponse.data;
                    Waimai waimai = data.waimai;
                    Tuan tuan = data.tuan;
                    // tuan is checked before waimai, so a reply carrying both opens the group
                    // ticket screen. A reply carrying neither opens nothing.
                    if (tuan != null) {
                        Intent intent = new Intent(context, GroupTickResumeActivity.class);
                        Bundle bundle = new Bundle();
                        // The whole Data object is passed as a Serializable extra under "data" for
                        // the detail screen to read.
                        bundle.putSerializable("data", data);
                        intent.putExtras(bundle);
                        context.startActivity(intent);

                    } else if (waimai != null) {
                        Intent intent = new Intent(context, WaimaiResumeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", data);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }

                } else {
                    MyToast.getInstance().showToast(bizResponse.message, SuperToast.Background.GRAY);
                }
            }

            @Override
            public void onFailure(Call<BizResponse> call, Throwable t) {
                // A transport failure shows the generic network error toast.
                MyToast.getInstance().showToast(R.string.网络异常, SuperToast.Background.GRAY);
            }
        });
    }

    /**
     * The fields are package-private so that the binder class in this package can assign and clear
     * them.
     */
    static class ViewHolder {
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.tv_song_time)
        TextView tvSongTime;
        @BindView(R.id.tv_customer_name)
        TextView tvCustomerName;
        @BindView(R.id.tv_order_type)
        TextView tvOrderType;
        @BindView(R.id.tv_customer_phone)
        TextView tvCustomerPhone;
        @BindView(R.id.iv_call)
        ImageView ivCall;
        @BindView(R.id.tv_order_address)
        TextView tvOrderAddress;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tv_notes)
        TextView tvNotes;
        @BindView(R.id.tv_reply)
        TextView tvReply;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.iv_pay_type)
        ImageView ivPayType;

        /**
         * Binds every annotated field to its view in the row at construction; the holder is then
         * stored in the row's tag.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
