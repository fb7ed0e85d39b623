/*
 * A bank account of the shop, read from Data.my_bank; Serializable so it can travel in extras.
 */
package com.aldabex.communitybiz.model;

import java.io.Serializable;

public class Bank implements Serializable {
    public String account_type;
    public String account_name;
    public String account_number;
}
