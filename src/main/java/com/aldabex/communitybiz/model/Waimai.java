/*
 * A Serializable holder of an order id, amount and number, all strings.
 */
package com.aldabex.communitybiz.model;

import java.io.Serializable;

public class Waimai implements Serializable {
    public String order_id;
    public String amount;
    public String number;
}
