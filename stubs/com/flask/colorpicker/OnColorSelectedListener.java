// Stand-in for the flask colour picker library (not available here): told each colour picked on
// the wheel.
package com.flask.colorpicker;

/** Receives the colour under the finger while the wheel is touched. */
public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
