/*
 * One product line of an order: name, number and price, all strings.
 */
package com.aldabex.communitybiz.model;

import java.io.Serializable;

public class Product implements Serializable {
    public String product_name;
    public String product_number;
    public String product_price;
}
