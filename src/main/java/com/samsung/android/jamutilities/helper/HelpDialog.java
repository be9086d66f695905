/*
 * Help overlay shown in a themed Dialog. Items parsed from the XML resource given at construction,
 * plus items collected from the host window, become tap handles in a HelperView. Each tap toggles
 * one shared tooltip popup. Call show with the host window after it is laid out, since handle and
 * quit-button positions come from on-screen locations.
 */
package com.samsung.android.jamutilities.helper;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.samsung.android.jamutilities.helper.view.HelpItem;
import com.samsung.android.jamutilities.helper.view.HelpParser;
import com.samsung.android.jamutilities.helper.view.PopupFactory;
import com.sec.jamutilities.R;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public class HelpDialog {
    private Dialog dialog;
    private HelperView helpView;
    HelpParser helpParser;
    private Context context;
    /**
     * A single popup serves every handle, so opening one tooltip replaces the previous one.
     */
    private HelperPopup popupHelper = new HelperPopup();

    public HelpDialog(Context context, int res) {
        helpParser = HelpParser.forResource(res);
        this.context = context;
        dialog = new Dialog(context, R.style.HelperDialogTheme);
        dialog.setContentView(R.layout.active_helper_dialog);

        // The layout's help_view must be a HelperView or this cast throws.
        helpView = (HelperView) dialog.findViewById(R.id.help_view);
        helpView.setOnItemClickListener(new HelperView.ItemClickListener() {
            @Override
            public void onItemClick(PopupFactory item, View anchorView) {
                popupHelper.toggle(item, anchorView);
            }
        });
    }

    public void show(Window window, View quitButtonTarget) {
        try {
            ArrayList<HelpItem> items = new ArrayList<>();
            items.addAll(helpParser.parse(window.getContext()));

            helpView.setHelpItems(items);

            helpView.refresh(window);

            View button = dialog.findViewById(R.id.quit_button);
            if (quitButtonTarget != null && button != null) {
                // The quit button takes the quit_helper_button_size dimension and is placed at the
                // target view's screen position, covering it.
                int quitButtonSize = (int) quitButtonTarget.getResources().getDimension(R.dimen.quit_helper_button_size);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(quitButtonSize, quitButtonSize);
                int[] loc = new int[2];
                quitButtonTarget.getLocationOnScreen(loc);
                lp.setMargins(loc[0], loc[1], 0, 0);
                button.setLayoutParams(lp);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing the tooltip first keeps it from outliving the overlay.
                        popupHelper.dismiss();
                        dialog.dismiss();
                    }
                });
            }
            dialog.show();

        } catch (XmlPullParserException e) {
            // A parse failure is printed and the dialog stays hidden, because dialog.show() sits
            // inside the try.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
