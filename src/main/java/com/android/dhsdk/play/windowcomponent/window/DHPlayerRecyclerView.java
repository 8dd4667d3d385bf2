package com.android.dhsdk.play.windowcomponent.window;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class DHPlayerRecyclerView extends RecyclerView {
    public DHPlayerRecyclerView(Context context) {
        super(context);
    }
}
