package com.aldabex.communitybiz.model;

/**
 * Tokens sent with every API call: TOKEN with the form calls, UPLOAD_TOKEN with the multipart ones.
 */
public class Api {
    /**
     * Mutable statics shared across the whole process. Each request reads whatever value is
     * current.
     */
    public static String TOKEN = "";
    public static String UPLOAD_TOKEN = "";
}
