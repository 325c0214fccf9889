/*
 * Keeps one shared set of text styling values: the text, its colour, size, stroke, shadow and
 * typeface. One screen can write them and another read them without passing them through an
 * Intent. getInstance creates the single instance on its first call and returns that same instance
 * afterwards. Fields start with defaults: -1 as the text colour, black stroke and shadow, sizes of
 * 20 and a placeholder text. TextActivity.setTextAttributes overwrites every value except the two
 * shadow ones.
 */
package com.jalbemex.august.independenceday.photoeditor;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;

public class TextAttributesHolder {
    /**
     * Null until the first getInstance call.
     */
    private static TextAttributesHolder textAttributesHolder;
    Typeface typeface;
    int textColor = -1;
    int shadowColor = Color.BLACK;
    int strokeColor = Color.BLACK;
    int textSize = 20;
    int shadowSize = 20;
    int strokeSize = 20;
    String userText;
    static String TAG = "TextAttributes";


    public static TextAttributesHolder getInstance(){
        if (textAttributesHolder == null) {
            textAttributesHolder = new TextAttributesHolder();

        }
        return textAttributesHolder;
    }

    {
        // Runs on each construction, so a new instance holds this placeholder text until
        // setUserText replaces it.
        userText = "Hello New text";
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public String getUserText() {
        return userText;
    }

    public void setUserText(String userText) {
        this.userText = userText;
    }


    /**
     * Each read and each write of the text colour and text size is logged.
     */
    public int getTextColor() {
        Log.i(TAG, "getTextColor: "+textColor);
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        Log.i(TAG, "setTextColor: colorText:" +textColor);
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public int getTextSize() {
        Log.i(TAG, "getTextSize: "+textSize);
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        Log.i(TAG, "setTextSize: "+textSize);

    }

    public int getShadowSize() {
        return shadowSize;
    }

    public void setShadowSize(int shadowSize) {
        this.shadowSize = shadowSize;
    }

    public int getStrokeSize() {
        return strokeSize;
    }

    public void setStrokeSize(int strokeSize) {
        this.strokeSize = strokeSize;
    }
}
