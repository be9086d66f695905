/*
 * Checked exception whose message comes from its own private field.
 */
package com.samsung.android.jamutilities.dialogs;

public class HelperDialogException extends Exception {
    @Override
    public String getMessage() {
        return message;
    }

    private String message;
}
