/*
 * One bottom-menu row: an image resource ID and a title, fixed at construction since nothing sets
 * them later.
 */
package com.fenratec.Candy.Selife.Camera.Stickers.model;

public class BottomMenuModel {

    private int image;
    private String title;

    public BottomMenuModel(int image, String title) {
        this.image = image;
        this.title = title;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
