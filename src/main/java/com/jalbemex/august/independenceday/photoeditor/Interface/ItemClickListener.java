/*
 * Callback for a click on a list item, giving the clicked view and its position.
 */
package com.jalbemex.august.independenceday.photoeditor.Interface;

import android.view.View;

public interface ItemClickListener {
    void onClick(View view, int position);
}
