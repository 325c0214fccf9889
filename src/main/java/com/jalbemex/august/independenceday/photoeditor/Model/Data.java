/*
 * Holds one int image identifier, set only by the constructor and exposed read-only.
 */
package com.jalbemex.august.independenceday.photoeditor.Model;

public class Data {

    private int image_Id;

    // Constructor
    public Data(int image_Id) {

        this.image_Id = image_Id;
    }

    public int getImage_Id() {
        return image_Id;
    }

}
