/*
 * A Serializable holder of tuan_title and amount, both kept as strings.
 */
package com.aldabex.communitybiz.model;

import java.io.Serializable;

public class TuanOrder implements Serializable {
    public String tuan_title;
    public String amount;
}
