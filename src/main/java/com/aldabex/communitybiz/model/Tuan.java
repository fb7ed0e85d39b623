/*
 * A Serializable holder of three strings: number, count and ltime.
 */
package com.aldabex.communitybiz.model;

import java.io.Serializable;

public class Tuan implements Serializable {
    public String number;
    public String count;
    public String ltime;
}
