package com.aldabex.communitybiz.model;

import java.io.Serializable;

/**
 * A review id with its reply text; Serializable so it can be passed between screens.
 */
public class Comment implements Serializable {
    public String comment_id;
    public String reply;
}
