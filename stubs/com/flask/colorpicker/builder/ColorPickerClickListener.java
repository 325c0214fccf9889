// Stand-in for the flask colour picker library (not available here): the positive-button callback
// of the colour dialog.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/** Receives the wheel's last colour when the dialog's positive button is pressed. */
public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int lastSelectedColor, Integer[] allColors);
}
