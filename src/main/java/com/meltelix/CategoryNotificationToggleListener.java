/*
 * Toggles a category's notifications: a click starts a NotificationCatsThread for the item's link,
 * then stores the toggle's checked state on the item.
 */
package com.meltelix;

import android.view.View;

class CategoryNotificationToggleListener implements View.OnClickListener {
    final CategoryViewHolder panel;

    private final CategoryItem item;

    CategoryNotificationToggleListener(CategoryViewHolder panel, CategoryItem item) {
        this.panel = panel;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        NotificationCatsThread background = new NotificationCatsThread();
        background.setCategory(item.link);
        background.start();
        // Set only after the thread has started, from the state the click left on the toggle.
        item.notificationEnabled = panel.notificationToggle.isChecked();

    }
}
