/*
 * Serializable strings for verify_dianzhu, an ID's name and number, and two photos.
 */
package com.aldabex.communitybiz.model;

import java.io.Serializable;

public class Verify implements Serializable {
    public String verify_dianzhu;
    public String id_name;
    public String id_number;
    public String id_photo;
    public String shop_photo;
}
