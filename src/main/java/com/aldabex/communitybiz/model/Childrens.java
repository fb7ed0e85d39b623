package com.aldabex.communitybiz.model;

import java.io.Serializable;

/**
 * A second-level category under a Cate, with the same id and title fields.
 */
public class Childrens implements Serializable {
    public String cate_id;
    public String title;
}
