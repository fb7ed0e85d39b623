package com.aldabex.communitybiz.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable statics shared by every screen; they return to these values whenever the process
 * restarts.
 */
public class Global {
    /** Platform name printed at the head of every receipt. */
    public static String PLAT_NAME = "社区商家";
    /** Whether push alerts are also read aloud. */
    public static boolean speech = true;
    /** Photos that PreviewActivity shows; the opening screen points it at its own list. */
    public static List<String> selectedPhotos = new ArrayList<>();
}
