/*
 * Template for fragments: onCreateView inflates the layout id that setview returns. It then calls
 * init, setBase and onClickListener on the new view, in that order.
 */
package com.example.zhang.zukelianmeng.Base;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Base_Fragment extends Fragment {
    protected Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The context is set before the hooks run, so subclasses can use it inside them.
        context = getActivity();
        View view = inflater.inflate(setview(), container, false);
        init(view);
        // Subclasses rely on this order: setBase may use views found in init, and onClickListener
        // may use objects built in setBase.
        setBase();
        onClickListener();
        return view;
    }

    public abstract int setview();

    public abstract void init(View view);

    protected abstract void onClickListener();

    protected abstract void setBase();
}
