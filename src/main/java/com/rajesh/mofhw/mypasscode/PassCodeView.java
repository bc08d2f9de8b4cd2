/*
 * Builds a four-dot indicator and a three-column keypad in code and keeps the typed digits in a
 * string field. Each key click goes to onKey, which edits the string, clears the error flag,
 * redraws the dots through showDots and tells the listener. reset and setError redraw without
 * telling the listener. Dot drawables and key styling come only from the setters, not from XML
 * attributes.
 */
package com.rajesh.mofhw.mypasscode;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Four-digit passcode entry: a row of dots over a keypad of 1-9, 0 and DEL.
 */
public class PassCodeView extends LinearLayout {

    private static final int DIGIT_COUNT = 4;
    private static final String DELETE_KEY = "DEL";

    private final ImageView[] dots = new ImageView[DIGIT_COUNT];
    private final List<Button> keys = new ArrayList<Button>();
    /**
     * Holds 0 to DIGIT_COUNT digits; its length decides how many dots are filled.
     */
    private String text = "";
    private int emptyDrawable;
    private int filledDrawable;
    private boolean error = false;
    private TextChangeListener textChangeListener;

    public interface TextChangeListener {
        void onTextChanged(String text);
    }

    public PassCodeView(Context context) {
        this(context, null);
    }

    public PassCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout dotRow = new LinearLayout(context);
        for (int i = 0; i < DIGIT_COUNT; i++) {
            dots[i] = new ImageView(context);
            dots[i].setPadding(12, 12, 12, 12);
            dotRow.addView(dots[i]);
        }
        addView(dotRow);

        // Twelve labels in rows of three give four rows; the empty label is made INVISIBLE, so it
        // keeps its slot and 0 sits in the middle column.
        String[] labels = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE_KEY};
        LinearLayout keyRow = null;
        for (int i = 0; i < labels.length; i++) {
            // A new row starts at indexes 0, 3, 6 and 9, so keyRow is always set before its first
            // addView.
            if (i % 3 == 0) {
                keyRow = new LinearLayout(context);
                addView(keyRow);
            }
            final Button key = new Button(context);
            key.setText(labels[i]);
            key.setBackgroundColor(Color.TRANSPARENT);
            key.setVisibility(labels[i].isEmpty() ? INVISIBLE : VISIBLE);
            key.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label is read at click time, so DEL and the digits all take the same
                    // path into onKey.
                    onKey(key.getText().toString());
                }
            });
            keys.add(key);
            keyRow.addView(key);
        }
    }

    private void onKey(String key) {
        if (DELETE_KEY.equals(key)) {
            // DEL on an empty code, or a digit once four are typed, returns early with no redraw,
            // no error reset and no listener call. Example: '123' plus DEL gives '12'; '1234' plus
            // 5 stays '1234'.
            if (text.isEmpty()) {
                return;
            }
            text = text.substring(0, text.length() - 1);
        } else if (text.length() < DIGIT_COUNT) {
            text = text + key;
        } else {
            return;
        }
        // Any accepted key clears an error that is being shown.
        error = false;
        showDots();
        if (textChangeListener != null) {
            textChangeListener.onTextChanged(text);
        }
    }

    private void showDots() {
        for (int i = 0; i < DIGIT_COUNT; i++) {
            dots[i].setImageResource(i < text.length() ? filledDrawable : emptyDrawable);
            // Only filled dots turn red, so with '12' in error the first two dots are tinted and
            // the other two keep the empty drawable with no tint.
            if (error && i < text.length()) {
                dots[i].setColorFilter(Color.RED);
            } else {
                dots[i].clearColorFilter();
            }
        }
    }

    public void setTypeFace(Typeface typeface) {
        // This also styles the invisible blank key, since it is in keys too.
        for (Button key : keys) {
            key.setTypeface(typeface);
        }
    }

    public void setKeyTextColor(int color) {
        for (Button key : keys) {
            key.setTextColor(color);
        }
    }

    public void setEmptyDrawable(int resId) {
        emptyDrawable = resId;
        showDots();
    }

    public void setFilledDrawable(int resId) {
        filledDrawable = resId;
        showDots();
    }

    public void setOnTextChangeListener(TextChangeListener listener) {
        textChangeListener = listener;
    }

    public void reset() {
        text = "";
        error = false;
        showDots();
    }

    public void setError(boolean error) {
        this.error = error;
        showDots();
    }
}
