/*
 * Wires two listeners onto the given views: a TextWatcher that toggles the button and passes on
 * each new text, and a click handler that clears the field.
 */
package com.selvizo.mvp.Utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Pairs an EditText with its clear button: the button shows only while there is text, tapping it
 * empties the field; each change and each clear tap is reported.
 */
public class EditTextUtils {

    public static void clearButtonListener(final EditText editText, final ImageView clearBtn, final OnTextChangedListener listener) {
        // Set once here because the watcher only reacts to later edits.
        clearBtn.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
        // Each call adds another watcher; any added before stay in place.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearBtn.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (listener != null) {
                    listener.afterTextChanged(s.toString());
                }
            }
        });
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires afterTextChanged first, which hides the button and reports an
                // empty string; deletButtonClick runs after that.
                editText.setText("");
                if (listener != null) {
                    listener.deletButtonClick();
                }
            }
        });
    }

    public interface OnTextChangedListener {
        void afterTextChanged(String str);

        void deletButtonClick();
    }
}
