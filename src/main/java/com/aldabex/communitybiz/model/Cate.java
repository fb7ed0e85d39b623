package com.aldabex.communitybiz.model;

import java.io.Serializable;
import java.util.List;

/**
 * A category with its child categories, listed in Data.cate; Serializable for extras.
 */
public class Cate implements Serializable {
    public String cate_id;
    public String title;
    public List<Childrens> childrens;
}
