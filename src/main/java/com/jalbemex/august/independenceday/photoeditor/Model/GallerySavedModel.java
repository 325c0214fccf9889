package com.jalbemex.august.independenceday.photoeditor.Model;

/**
 * One saved image, by its absolute file path.
 */
public class GallerySavedModel {

    /**
     * Absolute path, passed as is to DisplayImage under the extra "id".
     */
    private String imagePath;

    public GallerySavedModel(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }
}
