/*
 * Menu click handler that shows the dashboard dialog, dark whenever study mode is not 0, and then
 * closes the slide menu.
 */
package com.meltelix;

import android.view.View;
import android.view.View.OnClickListener;

class DashboardClickListener implements OnClickListener
{
	final leftmenu menu;

	DashboardClickListener(leftmenu leftMenu)
	{
		menu = leftMenu;
	}

	public void onClick(View v)
	{
		if (config.studyMode == 0)
		{
			menu.darkTheme = false;
		}
		else
		{
			menu.darkTheme = true;
		}

		leftmenu.showDashboardDialog(menu.darkTheme.booleanValue());

		main.slideMenu.close(true);
	}
}
