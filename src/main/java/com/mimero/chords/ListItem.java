/*
 * Plain value holder: MainActivity builds one per song from three resource arrays and reads the
 * title and number back when a row is tapped.
 */
package com.mimero.chords;

/**
 * One song row: its title, its singer and its number, which also names its page in the assets.
 */
public class ListItem {

    private String title;
    private String subtitle;
    private String num;

    /**
     * The number comes first here, ahead of the field order.
     */
    public ListItem(String num, String title, String subtitle){
        this.num = num;
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getNum() {
        return num;
    }
}
