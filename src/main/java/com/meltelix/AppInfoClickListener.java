/*
 * Menu click handler that shows the app-info dialog and then closes the slide menu.
 */
package com.meltelix;

import android.view.View;
import android.view.View.OnClickListener;

class AppInfoClickListener implements OnClickListener
{
	final leftmenu menu;

	AppInfoClickListener(leftmenu leftMenu)
	{
		menu = leftMenu;
	}

	public void onClick(View v)
	{
		// Study mode 0 selects the light look; any other value selects the dark one.
		if (config.studyMode == 0)
		{
			menu.darkTheme = false;
		}
		else
		{
			menu.darkTheme = true;
		}

		leftmenu.showAppInfoDialog(menu.darkTheme);

		main.slideMenu.close(true);
	}
}
