/*
 * Mutable pair of int identifiers, one for a flag and one for its thumbnail, read and replaced
 * through plain getters and setters.
 */
package com.jalbemex.august.independenceday.photoeditor.Model;

public class FlagModel {

    private int flagId;
    private int thumbId;

    public FlagModel(int flagId, int thumbId) {
        this.flagId = flagId;
        this.thumbId = thumbId;
    }


    public int getFlagId() {
        return flagId;
    }

    public void setFlagId(int flagId) {
        this.flagId = flagId;
    }

    public int getThumbId() {
        return thumbId;
    }

    public void setThumbId(int thumbId) {
        this.thumbId = thumbId;
    }
}
