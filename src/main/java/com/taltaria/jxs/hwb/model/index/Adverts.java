package com.taltaria.jxs.hwb.model.index;

/**
 * Holds the image URLs of all adverts as one entry of the home-page data list.
 */
public class Adverts {
    private String[] ImageUrls;

    public Adverts(String[] imageUrls) {
        ImageUrls = imageUrls;
    }

    public String[] getImageUrls() {
        return ImageUrls;
    }
}
