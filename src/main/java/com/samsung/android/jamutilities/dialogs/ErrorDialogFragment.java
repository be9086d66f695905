/*
 * Modal error dialog that names the app. Its message is a format pattern filled with the app
 * label: either the custom_message argument or a default string. Its single button, or any pause
 * of the fragment, finishes the host activity.
 */
package com.samsung.android.jamutilities.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.widget.TextView;

import com.sec.jamutilities.R;

public class ErrorDialogFragment extends DialogFragment {
    private AlertDialog.Builder mBuilder;
    private String mTitleText;
    private String mButtonText;
    private String mCustomMessage;

    private AlertDialog mDialog;
    private TextView mMessage;

    /**
     * Returns the package label, falling back to the default_app_name string when the package
     * lookup fails or the label is empty.
     */
    public static String getAppName(Activity activity) {
        PackageManager lPm = activity.getPackageManager();
        String lDefaultLabel = activity.getString(R.string.default_app_name);
        String lAppLabel = lDefaultLabel;
        try {
            ApplicationInfo lAppInfo = lPm.getPackageInfo(activity.getPackageName(), 0).applicationInfo;
            lAppLabel = lAppInfo.loadLabel(lPm).toString();

            if (lAppLabel == null || lAppLabel.isEmpty()) {
                return lDefaultLabel;
            }
        } catch (final PackageManager.NameNotFoundException e) {
            return lDefaultLabel;
        }
        return lAppLabel;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mCustomMessage = getArguments().getString("custom_message");
        }

        String message = getAppName(getActivity());
        if (mCustomMessage == null || mCustomMessage.isEmpty()) {
            message = String.format(getResources().getString(R.string.standalone_open_error), message);
        } else {
            // The pattern gets the app name as its only argument, so "%s cannot start" with the
            // label Mixer gives "Mixer cannot start". A pattern without a specifier ignores the
            // name.
            message = String.format(mCustomMessage, message);
        }

        mButtonText = getResources().getString(R.string.invalid_run_dialog_button);
        mTitleText = getResources().getString(R.string.invalid_run_dialog_title);

        mBuilder = new AlertDialog.Builder(getActivity());

        mBuilder.setTitle(mTitleText);
        mBuilder.setMessage(message);
        mBuilder.setNegativeButton(mButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().finish();
            }
        });
        // Back presses and outside taps do not close the dialog, leaving the button or a pause as
        // the only way out.
        setCancelable(false);
        mDialog = mBuilder.show();
        // The message view exists only once the dialog has been shown and created, which is why
        // this lookup follows show().
        mMessage = (TextView) mDialog.findViewById(android.R.id.message);
        if (mMessage != null) {
            mMessage.setMovementMethod(LinkMovementMethod.getInstance());
            mMessage.setGravity(Gravity.CENTER);
        }
        return mDialog;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The button handler may already have called finish, so this check avoids a second call.
        if (!getActivity().isFinishing()) {
            getActivity().finish();
        }
    }
}
