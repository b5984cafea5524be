/*
 * Shows a title-less dialog with the given header and four options, small, medium, large and
 * cancel. Each tap reports a fixed code to the static OnViewOptionActionHandler and then closes
 * the dialog. The handler is static, so it applies to every instance, and it has to be set before
 * a tap for that tap to be reported.
 */
package com.draravio.akhborrus.customviews;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.draravio.akhborrus.R;

public class ImageSelectionOptionDialog extends Dialog {

    private Activity mContext;
    private String mTitle;
    private String mediaType = "";
    private int selectionCode;
    /**
     * Shared by all dialogs; whichever handler was set last receives every option tap.
     */
    private static OnViewOptionActionHandler mHandler;
    private TextView tvHeader, tvSmall, tvMedium, tvLarge, tvCancel;

    public static void setOnViewOptionActionHandler(
            OnViewOptionActionHandler handler) {

        mHandler = handler;
    }

    /**
     * Only stores the arguments; the views are looked up later in onCreate.
     */
    public ImageSelectionOptionDialog(Activity context, String title, String mediaType) {

        super(context);
        mContext = context;
        mTitle = title;
        this.mediaType = mediaType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The no-title feature has to be requested before setContentView, otherwise the window
        // will not accept it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.image_selection_dialog);
        tvHeader = (TextView) findViewById(R.id.tv_header);
        tvSmall = (TextView) findViewById(R.id.tv_small);
        tvMedium = (TextView) findViewById(R.id.tv_medium);
        tvLarge = (TextView) findViewById(R.id.tv_large);
        tvCancel = (TextView) findViewById(R.id.tv_Cancel);

        tvHeader.setText(mTitle);
        // Small reports code 1.
        tvSmall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // With no handler set, the tap is not reported but the dialog still closes.
                if (mHandler != null) {
                    mHandler.onViewOptionClick(1);
                }
                dismiss();
            }
        });

        // Medium reports code 2.
        tvMedium.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (mHandler != null) {
                    mHandler.onViewOptionClick(2);
                }
                dismiss();
            }
        });

        // Cancel reports code 4, so the codes do not follow the listener order: large, set below,
        // is 3.
        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (mHandler != null) {
                    mHandler.onViewOptionClick(4);
                }
                dismiss();
            }
        });

        tvLarge.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (mHandler != null) {
                    mHandler.onViewOptionClick(3);
                }
                dismiss();
            }
        });
    }

    /**
     * selectionOption is 1 for small, 2 for medium, 3 for large and 4 for cancel.
     */
    public interface OnViewOptionActionHandler {

        void onViewOptionClick(int selectionOption);
    }
}
