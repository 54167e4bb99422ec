/*
 * Dialog whose only content is a ProgressBar, styled with curr_dialog. The presenters show it
 * while a request runs.
 */
package com.example.zhang.zukelianmeng.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.example.zhang.zukelianmeng.R;

public class LoadDialog extends Dialog {
    public LoadDialog(Context context) {
        super(context, R.style.curr_dialog);
        setContentView(new ProgressBar(context));
    }
}
