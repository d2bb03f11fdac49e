package com.meltelix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ir.pelravik.AdBannerExample;
import ir.pelravik.Dgad;

/** Job 26: the site's adview setting turns the ad SDK off in the post viewer; an AdBanner then fetches nothing. */
@RunWith(AppTestRunner.class)
public class AdsTest {

	@Test
	public void viewerTurnsAdsOffWhenTheSiteSaysNoshow() throws Exception {
		// The flag is static and may be left set by an earlier test in this JVM.
		Dgad.setDisabled(false);
		main activity = AppHost.startApp();
		// The settings thread sets the value, then stores it.
		AppHost.waitFor(() -> "noshow".equals(config.preferences.getString("adview", "")));
		assertEquals("noshow", config.adView);
		assertEquals("noshow", config.preferences.getString("adview", ""));
		// Ads still on: the banner asks the ad server, which has none.
		assertEquals(List.of("AdReq", "AdFailed"), AdBannerExample.run(activity));

		CommentItem post = (CommentItem) pageslist.postAdapter.getItem(0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), contentpage.class).putExtra("pagenumberme", 0)
				.putExtra("menuexist", true).putExtra("link", post.postId).putExtra("title", post.title);
		contentpage viewer = Robolectric.buildActivity(contentpage.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// The viewer's page turned ads off: the banner asks nothing and ends at once.
		assertEquals(List.of("AdFailed"), AdBannerExample.run(viewer));
	}
}
