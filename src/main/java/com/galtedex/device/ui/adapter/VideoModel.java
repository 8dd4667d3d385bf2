/*
 * Plain mutable holder for a title, a url and two int ids.
 */
package com.galtedex.device.ui.adapter;

public class VideoModel {
    public String title;
    public String url;
    public int iconId;
    public int resId;
}
