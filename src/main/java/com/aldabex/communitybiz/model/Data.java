/*
 * One payload type for every BizResponse. The order list reads items and the pickup screen reads
 * waimai, each screen using only the fields its own call returns. It is Serializable so a whole
 * Data can travel as the "data" extra. That requires every nested type to be Serializable too:
 * Verify, Bank, Cate, Items, Tuan, TuanOrder, Waimai and Product.
 */
package com.aldabex.communitybiz.model;

import java.io.Serializable;
import java.util.List;

public class Data implements Serializable {
    public String title;
    public String logo;
    public String banner;
    public String tmpl_type;
    public String info;
    public String phone;
    public String intro;
    public String cate_id;
    public String cate_title;
    public String contact;
    public String mobile;
    public String addr;
    /**
     * The coordinates arrive as strings and need parsing before use as numbers.
     */
    public String lat;
    public String lng;
    public Verify verify;
    public Bank my_bank;
    public List<Cate> cate;
    public List<Items> items;
    public Tuan tuan;
    public TuanOrder tuan_order;
    public Waimai waimai;
    public String dateline;
    public String online_pay;
    public String pay_code;
    public String pay_status;
    public String shop_title;
    public List<Product> products;
    public String freight;
    public String package_price;
    public String first_youhui;
    public String order_youhui;
    public String total_price;
    public String amount;
}
