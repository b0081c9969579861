package com.android.myapplication.adapter;

import android.content.Context;

import com.android.myapplication.model.Pics;

import java.util.ArrayList;

public class TimelineAdapter extends PhotosAdapter {

    public TimelineAdapter(ArrayList<Pics> pics, Context context) {
        super(pics, context);
    }
}
