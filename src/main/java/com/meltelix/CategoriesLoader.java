package com.meltelix;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Loads the category list off the UI thread and hands it to rightmenu, or in settings mode to
 * categoriessettings. Online the list comes from the server; when it cannot be had, the copy saved
 * under LAST_CATEGORIES_LIST is shown. A Thread runs once, so every load needs a new loader.
 */
public class CategoriesLoader extends Thread
{
	// The category list JSON; the loaded list replaces what the setter gave.
	String categoriesJson = null;
	SwipeRefreshLayout refreshLayout;
	boolean settingsMode = false;

	public void setCategoriesList(String categoriesJson)
	{
		this.categoriesJson = categoriesJson;
	}

	public void setRefreshLayout(SwipeRefreshLayout refreshLayout)
	{
		this.refreshLayout = refreshLayout;
	}

	public void setSettingsMode(boolean settingsMode)
	{
		this.settingsMode = settingsMode;
	}

	@Override
	public void run()
	{
		super.run();
		config.mainHandler.post(new Runnable()
		{
			public void run()
			{
				refreshLayout.setRefreshing(true);
			}
		});
		if (config.isNetworkConnected())
		{
			categoriesJson = HttpHelper.httpRequest("http://app-host.example/wp-content/plugins/presstech/app/categorieslistjson.php", null);
		}
		config.mainHandler.post(new Runnable()
		{
			public void run()
			{
				String list = categoriesJson;
				if (list == null)
				{
					final String lastCategories = config.preferences.getString("LAST_CATEGORIES_LIST", "");
					if (!lastCategories.isEmpty())
					{
						list = lastCategories;
					}
				}
				// Both loadCategories ignore a null list.
				if (settingsMode)
				{
					categoriessettings.loadCategories(list);
				}
				else
				{
					rightmenu.loadCategories(list);
				}
				refreshLayout.setRefreshing(false);
			}
		});
	}
}
