/*
 * Loads three bundled font resources into Typeface objects once, when the enum is first used, so
 * text spans elsewhere can share them.
 */
package com.torravio.m5k.enums;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;

import androidx.core.content.res.ResourcesCompat;

import com.torravio.m5k.application.MainApplication;

public enum Font {

    REGULAR("speedee_regular.ttf"),
    LIGHT("speedee_light.ttf"),
    BOLD("speedee_bold.ttf");

    private Typeface typeface = null;

    /**
     * Any failure while loading, such as a missing context or resource, is swallowed by the catch,
     * and getTypeface then returns null for that constant.
     */
    Font(String typeFaceFileName) {
        try {
            Context context = MainApplication.getContext();
            // Only the part of the file name before the first dot is used as the font resource
            // name.
            int resId = context.getResources().getIdentifier(typeFaceFileName.split("\\.")[0], "font", context.getPackageName());

            // Platform font loading needs API 26; older devices load through the support library.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.typeface = context.getResources().getFont(resId);
            } else {
                this.typeface = ResourcesCompat.getFont(context, resId);
            }
        } catch (Exception e) {

        }
    }

    public Typeface getTypeface() {
        return this.typeface;
    }
}
