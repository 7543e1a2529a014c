// Small working replacement for the BasicItem model of the br.com.dina.ui table library, which no
// registry serves: a row's title, optional subtitle and icon.
package br.com.dina.ui.model;

public class BasicItem {
    private final String title;
    private String subtitle;
    private int drawable;

    public BasicItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }
}
