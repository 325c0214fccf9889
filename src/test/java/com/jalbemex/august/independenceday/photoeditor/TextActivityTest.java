/*
 * Tests TextActivity: its built-in Urdu and English keyboard, the font list, the colour-wheel
 * dialog and the OK and Cancel results. Each test gets a fresh activity from setUp, along with its
 * input field and the preview TextView that mirrors the field. Chosen text, typeface and colour
 * end up in the TextAttributesHolder singleton, which is read right after the action that sets it.
 */
package com.jalbemex.august.independenceday.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {
    private TextActivity activity;
    private EditText field;
    private TextView preview;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(TextActivity.class).setup().get();
        field = activity.findViewById(R.id.userEidtTextID);
        preview = activity.findViewById(R.id.userTextViewID);
    }

    /** Presses the key with this label on the layout the KeyboardView shows now. */
    private void press(String label) {
        KeyboardView keyboardView = activity.findViewById(R.id.keyboardView);
        KeyboardView.OnKeyboardActionListener listener =
                ReflectionHelpers.callInstanceMethod(keyboardView, "getOnKeyboardActionListener");
        for (Keyboard.Key key : keyboardView.getKeyboard().getKeys()) {
            if (label.contentEquals(key.label)) {
                // Calling onKey with the key's codes acts like a press without any touch geometry;
                // only the first key with a matching label is pressed.
                listener.onKey(key.codes[0], key.codes);
                return;
            }
        }
        // A missing label fails the test, which is how the steps below prove which layout is
        // showing.
        throw new AssertionError("no key " + label + " on the current layout");
    }

    @Test
    public void keyboardTypesUrduShiftEnglishAndEdits() {
        press("ب");
        press("Shift");
        press("ث");   // only on the shifted Urdu layout
        press("ا");   // only on the base layout: shift was one-shot
        press("ENG");
        press("h");
        press("Shift");
        press("I");
        // The text is now "بثاhI" with the cursor at its end. ◀ moves the cursor back by one,
        // between h and I, and Del removes the character before it, h. That leaves "بثاI" with the
        // cursor at 3.
        press("◀");
        press("Del");
        assertEquals("\u0628\u062b\u0627I", field.getText().toString());
        assertEquals("\u0628\u062b\u0627I", preview.getText().toString());
        assertEquals(3, field.getSelectionEnd());
    }

    @Test
    public void fontRowSetsPreviewTypeface() {
        // Lets the font RecyclerView bind its rows, so child 0 exists.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup fonts = activity.findViewById(R.id.typeFaceRecyclerViewID);
        Typeface before = preview.getTypeface();
        fonts.getChildAt(0).performClick();
        assertNotSame(before, preview.getTypeface());
        // The preview's typeface must be the same object the holder stores.
        assertSame(TextAttributesHolder.getInstance().getTypeface(), preview.getTypeface());
    }

    @Test
    public void okNeedsTextThenFinishesWithResult() {
        activity.findViewById(R.id.okayButtonID).performClick();
        // With the field empty, OK must not finish.
        assertFalse(activity.isFinishing());

        field.setText("\u067e\u0627\u06a9");
        activity.findViewById(R.id.okayButtonID).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // With text present, OK finishes with RESULT_OK and stores the field's text in the holder.
        assertEquals("\u067e\u0627\u06a9", TextAttributesHolder.getInstance().getUserText());
    }

    @Test
    public void cancelFinishesCanceled() {
        activity.findViewById(R.id.cancelButtonID).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    /** Opens the colour dialog, touches the wheel at this share of its width on its middle line, then Apply. */
    private void pickColour(float across) {
        activity.findViewById(R.id.textColorButtonID).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Lets the dialog lay out, so the wheel has a non-zero width and height before it is
        // touched.
        shadowOf(Looper.getMainLooper()).idle();
        View wheel = find(dialog.getWindow().getDecorView());
        // The touch lands at the given share of the wheel's width, on its vertical middle.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
                wheel.getWidth() * across, wheel.getHeight() / 2f, 0));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets callbacks posted by Apply run before the preview's colour is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void colourWheelTouchThenApplyColoursPreview() {
        // The wheel's right-hand rim is pure red.
        pickColour(1f);
        assertEquals(Color.RED, preview.getCurrentTextColor());
    }

    @Test
    public void whiteFromTheWheelCentreIsTheStoredTextColour() {
        // The middle of the wheel is white.
        pickColour(0.5f);
        assertEquals(Color.WHITE, preview.getCurrentTextColor());
        field.setText("W");
        activity.findViewById(R.id.okayButtonID).performClick();
        // OK also stores the colour picked from the wheel in the holder.
        assertEquals(Color.WHITE, TextAttributesHolder.getInstance().getTextColor());
    }

    private static View find(View view) {
        // Depth-first search returning the first ColorPickerView found, or null if the tree has
        // none.
        if (view instanceof ColorPickerView) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
