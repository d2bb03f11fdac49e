package com.meltelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(AppTestRunner.class)
public class StartTest {

	@Test
	public void startShowsHomeGrid() throws Exception {
		ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
		main activity = controller.get();
		assertNotNull(main.slideMenu);
		for (int i = 0; i < 50 && pageslist.postAdapter.getCount() == 0; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(10, pageslist.postAdapter.getCount());
	}
}
