/*
 * The envelope of every reply: error "0" is success, otherwise message is shown; data holds the
 * payload.
 */
package com.aldabex.communitybiz.model;

public class BizResponse {
    public String error;
    public String message;
    public Data data;
}
