/*
 * Themed spinner adapter over a string array that gives each row the shared typeface, theme text
 * color, 20 sp text, and a solid or gradient background. The collapsed view and the dropdown rows
 * share this styling; only the dropdown rows animate with listshow. Since config is consulted per
 * call, the current theme is applied whenever a row is drawn.
 */
package com.meltelix;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * ----------------------------------------------------
 * ArrayAdapter with custom theme
 * ----------------------------------------------------
 */

class ThemedTextAdapter extends ArrayAdapter {

    final Settings settings;

    ThemedTextAdapter(Settings settings, Context context, int resource, String[] objects) {
        super(context, resource, objects);
        this.settings = settings;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The layout passed as resource must have a TextView root, because the result is cast to
        // TextView; super takes care of recycling.
        View view = super.getDropDownView(position, convertView, parent);
        // The listshow animation is loaded anew for every dropdown row.
        view.setAnimation(AnimationUtils.loadAnimation(config.appContext, R.anim.listshow));

        ((TextView) view).setTypeface(config.iranSansFont);
        ((TextView) view).setTextColor(config.textColor);
        ((TextView) view).setTextSize(20);
        // An exact "noshow" means a solid theme color; anything else uses the gradient colors.
        if (config.themeColorGradient.equals("noshow")) {
            view.setBackgroundColor(config.themeColor);
        } else {

            config.setGradientBackground(view, config.gradientStartColor, config.gradientEndColor);
        }
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The collapsed spinner view is styled the same way, without animation.
        View v = super.getView(position, convertView, parent);
        ((TextView) v).setTypeface(config.iranSansFont);
        ((TextView) v).setTextColor(config.textColor);
        ((TextView) v).setTextSize(20);

        if (config.themeColorGradient.equals("noshow")) {
            v.setBackgroundColor(config.themeColor);
        } else {
            config.setGradientBackground(v, config.gradientStartColor, config.gradientEndColor);
        }

        return v;
    }

}
