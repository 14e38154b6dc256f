package com.torravio.baserecycleradapter.viewholder;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Creates the row of an item class; subclasses handle their own classes.
 */
public class BaseViewHolderFactory {

    protected Context context;

    public BaseViewHolderFactory(Context context) {
        this.context = context;
    }

    public BaseViewHolder create(Class valueClass, ViewGroup parent) {
        throw new IllegalArgumentException("No view holder for " + valueClass.getName());
    }
}
