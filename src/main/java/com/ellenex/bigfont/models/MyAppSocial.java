package com.ellenex.bigfont.models;

/**
 * One social site of the catalogue: its name, icon, web address, colour and whether it is shown.
 */
public class MyAppSocial {

    /**
     * The name is also the key of the site's stored open count.
     */
    private final String name;
    private final int icon;
    private final String url;
    private final int color;
    /**
     * The only mutable field; false until setShow is called.
     */
    private boolean show;

    public MyAppSocial(String name, int icon, String url, int color) {
        this.name = name;
        this.icon = icon;
        this.url = url;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public int getColor() {
        return color;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
