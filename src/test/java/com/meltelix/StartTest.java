/*
 * Starts the app and checks that the home grid's adapter holds ten posts, one full page.
 */
package com.meltelix;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class StartTest {

	@Test
	public void startShowsPageOneOfTheGrid() throws Exception {
		AppHost.startApp();
		assertEquals(10, pageslist.postAdapter.getCount());
	}
}
