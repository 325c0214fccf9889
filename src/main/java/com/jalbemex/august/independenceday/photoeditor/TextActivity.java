/*
 * Lets the user type text on an on-screen KeyboardView with Urdu and English layouts and their
 * shifted forms. The user can also pick a font from the assets Fonts folder and a text colour, and
 * sees the result mirrored in a preview TextView. onCreate wires every listener: key presses edit
 * the EditText at the cursor, a TextWatcher copies each change to the preview, and font taps apply
 * the typeface at once and also store it in the shared TextAttributesHolder. On Okay with
 * non-empty text the activity sets RESULT_OK with only the IS_IN_EDIT flag, then writes the text
 * and chosen attributes into TextAttributesHolder, using defaults for unset ones; the caller reads
 * the text and attributes from the holder, not from the Intent.
 */
package com.jalbemex.august.independenceday.photoeditor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.jalbemex.august.independenceday.photoeditor.Adapter.TypefaceAdapter;

import java.io.IOException;
import java.util.Arrays;

public class TextActivity extends AppCompatActivity {
    TypefaceAdapter typefaceRecyclerAdapter;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Null until a font is tapped. setTextAttributes stores it in the holder as it is, null
     * included.
     */
    Typeface userTypeFace;

    private TextView userTextView;
    EditText editText;
    Button okayButton;
    Button cancelButton;
    Button textColorButton;
    Button strokeColorButton;
    CharSequence pasteData = "";

    /**
     * A value of -1 means "not chosen", and setTextAttributes then applies a default. The text
     * colour uses null for that instead, because as a colour int -1 is opaque white.
     */
    Integer textColorUser = null;
    int strokeColorUser = -1;
    int textSizeUser = -1;
    int strokeSizeUser = -1;
    int shadowColor = -1;
    int shadowSize = -1;

    private Button showKeyboardButton;
    private String stringInEdit;
    KeyboardView keyboardView;

    /**
     * Codes handled in onKey. CodeDelete has the same value as Keyboard.KEYCODE_DELETE, so delete
     * keys take that case, and CodeCancel presses are ignored.
     */
    public static final int CodeCancel = -3;
    public static final int CodeEnter = -4;
    public static final int CodeDelete = -5;

    /**
     * CodePrev and CodeNext move focus to the view found by focusSearch to the left or right, if
     * there is one.
     */
    public static final int CodePrev = 55000;

    /**
     * Cursor moves: to the start, one step left, one step right, or to the end. The single steps
     * are bounded by 0 and the text length.
     */
    public static final int CodeAllLeft = 55001;
    public static final int CodeLeft = 55002;
    public static final int CodeRight = 55003;
    public static final int CodeAllRight = 55004;

    public static final int CodeNext = 55005;
    /**
     * Empties the whole EditText, which also empties the preview through the TextWatcher.
     */
    public static final int CodeClear = 55006;

    //keyboard keys (buttons)
    Keyboard urduKeyboard, engKeyboard,shiftUrduKeyboard,engShiftKeyboard;
    /**
     * True when the caller passed IS_IN_EDIT, meaning STRING_CURRENT is existing text to reopen.
     * Its value is sent back on Okay.
     */
    boolean isInEdit;

    String usertext;
    /**
     * True while a shifted layout is showing. The shift, mode-change and character cases use it to
     * know which layout to return to.
     */
    boolean capsOn = false;

    static final String TAG = "KeyboardActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        // Keeps the system input method from coming up for this window, so text arrives only
        // through the custom KeyboardView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        Intent intent = getIntent();
        // Extras are optional. Without them isInEdit stays false and stringInEdit stays null, so
        // no initial text is set.
        if (intent.getExtras() != null){
            isInEdit = intent.getBooleanExtra("IS_IN_EDIT",false);
            stringInEdit = intent.getStringExtra("STRING_CURRENT");
        }

        userTextView = findViewById(R.id.userTextViewID);
        editText = findViewById(R.id.userEidtTextID);
        okayButton = findViewById(R.id.okayButtonID);
        cancelButton = findViewById(R.id.cancelButtonID);
        textColorButton = findViewById(R.id.textColorButtonID);

        //Typeface applying
        recyclerView = findViewById(R.id.typeFaceRecyclerViewID);

        recyclerView.setVisibility(View.VISIBLE);

        // Fonts are listed in a single horizontal strip.
        layoutManager = new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter gets one entry per file name under assets/Fonts. If listing fails,
        // getListFromAssets returns null and that null is passed on.
        typefaceRecyclerAdapter = new TypefaceAdapter(getApplicationContext(), getListFromAssets("Fonts"), new TypefaceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String item) {
                // The tapped file name is resolved inside the Fonts asset folder. The font is
                // applied to the preview, the input and the holder right away, before Okay.
                userTypeFace = Typeface.createFromAsset(getAssets(),"Fonts/"+item);
                TextAttributesHolder.getInstance().setTypeface(userTypeFace);
                userTextView.setTypeface(userTypeFace);
                editText.setTypeface(userTypeFace);
            }
        });
        recyclerView.setAdapter(typefaceRecyclerAdapter);

         keyboardView = findViewById(R.id.keyboardView);
         keyboardView.setPreviewEnabled(false);
        // Urdu is the starting layout. All four layouts are built once here, because onKey tells
        // them apart by comparing Keyboard instances with ==.
        urduKeyboard = new Keyboard(this,R.xml.urdu_keyboard);
         keyboardView.setKeyboard(urduKeyboard);

        engKeyboard = new Keyboard(this,R.xml.english_qwerty);
        shiftUrduKeyboard = new Keyboard(this,R.xml.shift_urdu_keyboard);
        engShiftKeyboard = new Keyboard(this,R.xml.english_shift_qwerty);

         // The TextWatcher is added later, so the preview gets the initial text here.
         if (isInEdit){
             editText.setText(stringInEdit);
             userTextView.setText(stringInEdit);
         }

        // The hint is visible only while the field is empty, for example on a new entry or after
        // CodeClear.
        editText.setHint("\u06cc\u06c1\u0627\u06ba \u062a\u062d\u0631\u06cc\u0631 \u06a9\u0631\u06cc\u06ba\u06d4\u06d4\u06d4");

         keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
             @Override
             public void onPress(int i) {
                 Log.i(TAG, "onPress: "+i);
             }

             @Override
             public void onRelease(int i) {
                 Log.i(TAG, "onRelease: "+i);
             }

             @Override
             public void onKey(int primaryCode, int[] ints) {
                 Log.i(TAG, "onKey: "+primaryCode);
                 Log.i(TAG, "onKey: "+ Arrays.toString(ints));

                 Editable editable = editText.getText(); // this is how you can get your edit text text
                 // Edits act at the cursor position, the selection end, and ignore any selected
                 // range.
                 int start = editText.getSelectionEnd(); // cursor position, taken from the selection end

                 switch (primaryCode) {
                     case Keyboard.KEYCODE_DELETE:
                         // Removes the one character to the left of the cursor. At position 0
                         // nothing happens.
                         if (editable != null && start > 0) editable.delete(start - 1, start);
                         break;
                     case Keyboard.KEYCODE_SHIFT:
                         // Shift toggles between each base layout and its shifted partner. capsOn
                         // records which one is showing. If no branch matches, nothing changes.
                         if (!capsOn && keyboardView.getKeyboard()==urduKeyboard) {
                             keyboardView.setKeyboard(shiftUrduKeyboard);
                             capsOn = true;
                         }else if (!capsOn && keyboardView.getKeyboard()==engKeyboard) {
                             keyboardView.setKeyboard(engShiftKeyboard);
                             capsOn = true;
                         }
                         else if (capsOn && keyboardView.getKeyboard()==shiftUrduKeyboard) {
                             capsOn = false;
                             keyboardView.setKeyboard(urduKeyboard);
                         }
                         else if (capsOn && keyboardView.getKeyboard()==engShiftKeyboard) {
                             capsOn = false;
                             keyboardView.setKeyboard(engKeyboard);

                         }

                         break;
                     // Switches from Urdu or shifted Urdu to English, and from either English
                     // layout to Urdu. Any mode change drops the shift state.
                     case Keyboard.KEYCODE_MODE_CHANGE:
                         if (keyboardView.getKeyboard()==urduKeyboard || keyboardView.getKeyboard()==shiftUrduKeyboard) {
                             keyboardView.setKeyboard(engKeyboard);
                             capsOn = false;
                         } else{
                             keyboardView.setKeyboard(urduKeyboard);
                             capsOn = false;

                         }
                         break;
                     case CodeAllLeft:
                         editText.setSelection(0);
                         break;
                     case CodeAllRight:
                         editText.setSelection(editText.length());
                         break;
                     case CodeLeft:
                         if (start > 0) editText.setSelection(start - 1);
                         break;
                     case CodeRight:
                         if (start < editText.length()) editText.setSelection(start + 1);
                         break;
                     case CodeClear:
                         if (editable != null) editable.clear();
                         break;
                     case CodeCancel:
                         // Ignored
                         break;

                     case CodeNext:
                         // focusSearch can find no view in that direction; the null check then
                         // leaves focus where it is.
                         View next = editText.focusSearch(View.FOCUS_RIGHT);
                         if (next != null) next.requestFocus();
                         break;
                     case CodePrev:
                         View pre = editText.focusSearch(View.FOCUS_LEFT);
                         if (pre != null) pre.requestFocus();
                         break;
                         // Any other code is inserted at the cursor as a single char. If the text
                         // length before the key, earlier newlines included, is a positive
                         // multiple of 25, a newline goes in first and start moves past it.
                         // Example: with 25 characters and the cursor at 25, the newline lands at
                         // 25 and the new char at 26, making 27 characters; the next break comes
                         // when the length reaches 50.
                         default:
                             if (editable.toString().length()>0 && editable.toString().length()%25==0){
                                 editable.insert(start++,"\n");
                             }
                             editable.insert(start, Character.toString((char) primaryCode));
                             // Shift is one-shot: after any character, a shifted layout drops back
                             // to its base layout.
                             if (capsOn){
                                 if (keyboardView.getKeyboard()==shiftUrduKeyboard){
                                     keyboardView.setKeyboard(urduKeyboard);
                                     capsOn = false;
                                 }if (keyboardView.getKeyboard()==engShiftKeyboard){
                                     keyboardView.setKeyboard(engKeyboard);
                                     capsOn = false;
                                 }
                             }
                 }

                 Log.i(TAG, "onKey: "+editable);
             }

             @Override
             public void onText(CharSequence charSequence) {
                 Log.i(TAG, "onText: "+charSequence);

             }

             @Override
             public void swipeLeft() {

             }

             @Override
             public void swipeRight() {

             }

             @Override
             public void swipeDown() {

             }

             @Override
             public void swipeUp() {

             }
         });

         // Tapping the field shows the custom keyboard again.
         editText.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 keyboardView.setVisibility(View.VISIBLE);
             }
         });
         editText.addTextChangedListener(new TextWatcher() {
             @Override
             public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

             }

             @Override
             public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                 // Mirrors every change into the preview, including setText from onActivityResult.
                 // The preview therefore needs a manual copy only for the text set before this
                 // watcher was added.
                 userTextView.setText(charSequence);
             }

             @Override
             public void afterTextChanged(Editable editable) {

             }
         });

        okayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text keeps the screen open. sendTextIntent calls finish(), which only
                // schedules the close, so setTextAttributes still runs in this same handler and
                // fills the holder.
                if (!editText.getText().toString().isEmpty()) {
                    sendTextIntent(Activity.RESULT_OK);
                    setTextAttributes();
                }
                 }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel returns RESULT_CANCELED with an empty Intent and writes nothing to the
                // holder here; a font tapped earlier is already stored there.
                sendTextIntent(Activity.RESULT_CANCELED);
            }
        });

        textColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showColorChooserDialog("textColor");

            }
        });
        }

    /**
     * Looks up the button views again, including showKeyboardButton, which onCreate does not look
     * up.
     */
    void initUI(){
        okayButton = findViewById(R.id.okayButtonID);
        cancelButton = findViewById(R.id.cancelButtonID);
        textColorButton = findViewById(R.id.textColorButtonID);
        showKeyboardButton = findViewById(R.id.showKeyboardButtonID);
    }

    /**
     * Only RESULT_OK adds the IS_IN_EDIT extra. The typed text itself is only logged, not put into
     * the Intent.
     */
    void sendTextIntent(int result){
        Intent intent = new Intent();
        Log.i(TAG, "sendTextIntent: "+result);
        if (result==Activity.RESULT_OK){
            intent.putExtra("IS_IN_EDIT",isInEdit);
            Log.i(TAG, "sendTextIntent: "+editText.getText());

        }
        setResult(result,intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 108 with RESULT_OK replaces the field's text with the SAVED_SELECTED_TEXT
        // extra, and the TextWatcher then updates the preview.
        if (requestCode == 108) {
            if (resultCode == Activity.RESULT_OK) {
                editText.setText(data.getStringExtra("SAVED_SELECTED_TEXT"));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Opens a colour wheel dialog, and the which tag picks the attribute that Apply changes. Only
     * Apply stores a colour; live selection and Cancel just log.
     */
    void showColorChooserDialog(final String which){
        ColorPickerDialogBuilder
                .with(this)
                .setTitle("CHOOSE COLOR")
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                        Log.i(TAG, "onColorSelected: "+selectedColor);
                    }
                })
                .setPositiveButton("Apply", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        Log.i(TAG, "onClick: "+selectedColor);
                        if (which.equals("textColor")) {
                            textColorUser = selectedColor;
                            userTextView.setText(editText.getText().toString());
                            userTextView.setTextColor(selectedColor);
                            textColorButton.setBackgroundColor(selectedColor);
                        }
                            // For the stroke tag, -1 (opaque white) is refused because -1 marks an
                            // unset stroke colour. If no text colour has been chosen yet, the text
                            // colour is set to yellow as well.
                            if (which.equals("strokeColor") && selectedColor!=-1) {
                                if (textColorUser==null) {
                                    textColorUser = Color.YELLOW;
                                    Log.i(TAG, "onClick: "+textColorUser);
                                }
                                strokeColorUser = selectedColor;
                                strokeColorButton.setBackgroundColor(selectedColor);
                            }
                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.i(TAG, "onClick:  "+which);
                    }
                })
                .build()
                .show();
    }

    /**
     * Returns the file names directly under the given asset folder, or null if listing throws
     * IOException.
     */
    String[] getListFromAssets(String folderPath){
        String[] files = null;
        try {
            files = getAssets().list(folderPath);
            for (String s:files) {
                Log.i(TAG, "onCreate: "+folderPath+"/"+s);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return files;
    }



    /**
     * Loads the font from the Calligraphy subfolder of Fonts, while font taps load straight from
     * Fonts.
     */
    public Typeface getFont(String fontName){
       return Typeface.createFromAsset(getAssets(),"Fonts/"+"Calligraphy/"+fontName);

    }

    void setTextAttributes(){

        // Text made only of spaces passes the Okay check but is empty once trimmed here. For
        // example, "  " is replaced by the sample_text string resource.
        if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
            TextAttributesHolder.getInstance().setUserText(editText.getText().toString());
        }
        else {
            TextAttributesHolder.getInstance().setUserText(getApplicationContext().getResources().getString(R.string.sample_text));

        }
        // Each unset (-1 or null) field gets a default: black text, size 14, black stroke, stroke size 10.
        // This overwrites whatever the holder had before.
        if (textColorUser!=null) {
            TextAttributesHolder.getInstance().setTextColor(textColorUser);

        }else {
            TextAttributesHolder.getInstance().setTextColor(Color.BLACK);
        }
        if (textSizeUser!=-1) {
            TextAttributesHolder.getInstance().setTextSize(textSizeUser);
        }
        else {
            TextAttributesHolder.getInstance().setTextSize(14);
        }
        if (strokeColorUser!=-1) {
            TextAttributesHolder.getInstance().setStrokeColor(strokeColorUser);
        }
        else {
            TextAttributesHolder.getInstance().setStrokeColor(Color.BLACK);
        }

        if (strokeSizeUser!=-1) {
            TextAttributesHolder.getInstance().setStrokeSize(strokeSizeUser);
        }else{
            TextAttributesHolder.getInstance().setStrokeSize(10);
        }

        // Stores userTypeFace even when it is null, replacing any typeface the holder held before.
        TextAttributesHolder.getInstance().setTypeface(userTypeFace);
        Log.i(TAG, "setTextAttributes: "+"TextColor:"+textColorUser);
        Log.i(TAG, "setTextAttributes: "+"TextSize:"+textSizeUser);
        Log.i(TAG, "setTextAttributes: "+"ShadowColor:"+strokeColorUser);
        Log.i(TAG, "setTextAttributes: "+"ShadowSize:"+strokeSizeUser);

    }
}
