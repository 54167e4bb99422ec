/*
 * Shows one booking button that opens an AboutInformationDialog for the house id taken from the
 * launching intent. The activity registers itself as the dialog's listener and closes when the
 * dialog calls back.
 */
package com.example.zhang.zukelianmeng.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.example.zhang.zukelianmeng.Dialog.AboutInformationDialog;

public class HouseDetailedActivity extends Activity implements View.OnClickListener, AboutInformationDialog.OnAboutListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button button = new Button(this);
        button.setText("预约看房");
        button.setOnClickListener(this);
        setContentView(button);
    }

    @Override
    public void onClick(View v) {
        AboutInformationDialog aboutInformationDialog = new AboutInformationDialog(this);
        // The id is read from the "id" extra; if that extra is absent, getStringExtra returns null
        // and null is passed on.
        aboutInformationDialog.setId(getIntent().getStringExtra("id"));
        aboutInformationDialog.setOnAboutListener(this);
        aboutInformationDialog.show();
    }

    @Override
    public void onAboutListener() {
        // The dialog invokes this through the listener registered in onClick, and it ends this
        // screen.
        finish();
    }
}
