/*
 * Binds the five panel buttons c2, d2, e2, f2 and j2 of SprayRightFragment to their fields, and
 * sends a click on any one of them to the fragment's single onClick. unbind clears the same five
 * fields.
 */
package com.teldavo.easycar.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldavo.easycar.R;

public class SprayRightFragment$$ViewBinder<T extends SprayRightFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names both the field and the click method in the error raised
        // when no view has this id.
        view = finder.findRequiredView(source, R.id.c2, "field 'c2' and method 'onClick'");
        target.c2 = finder.castView(view, R.id.c2, "field 'c2'");
        // ButterKnife's debouncing listener drops a tap that arrives before the previous one has
        // finished, so a fast double tap does not toggle a panel twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so that onClick can tell the five buttons apart by
                // id.
                target.onClick(p0);
            }
        });
        // The same find, cast and listener steps repeat for each remaining button, and every
        // button reaches the one onClick.
        view = finder.findRequiredView(source, R.id.d2, "field 'd2' and method 'onClick'");
        target.d2 = finder.castView(view, R.id.d2, "field 'd2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.e2, "field 'e2' and method 'onClick'");
        target.e2 = finder.castView(view, R.id.e2, "field 'e2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.f2, "field 'f2' and method 'onClick'");
        target.f2 = finder.castView(view, R.id.f2, "field 'f2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.j2, "field 'j2' and method 'onClick'");
        target.j2 = finder.castView(view, R.id.j2, "field 'j2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // After unbind, any later use of these fields hits null until the next bind.
        target.c2 = null;
        target.d2 = null;
        target.e2 = null;
        target.f2 = null;
        target.j2 = null;
    }
}
