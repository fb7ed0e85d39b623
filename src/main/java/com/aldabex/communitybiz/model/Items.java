/*
 * One order as the order list's adapter holds it: status and its label, delivery type, reminder
 * count, comment, customer contact, address and price fields, all as strings, with its products as
 * a list.
 */
package com.aldabex.communitybiz.model;

import java.io.Serializable;
import java.util.List;

public class Items implements Serializable {
    public String order_id;
    /**
     * The tests move this on the server through "0", "1", "3", "4", "8" and "-1" as orders are
     * accepted, sent, delivered, redeemed or cancelled.
     */
    public String order_status;
    public String order_status_label;
    public String pei_type;
    public String cui_count;
    public String comment_status;
    public Comment comment_info;
    public String dateline;
    public String pei_time;
    public String contact;
    public String mobile;
    public String addr;
    public String intro;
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
    public String title;
}
