/*
 * Builds and shows a dialog of ads, either a vertical list of ad rows or one full-screen image,
 * and reports impressions, clicks and installed packages to a remote API. The constructor fetches
 * only if more than 60 seconds have passed since the "awt" time that showDialog stores; otherwise
 * it reports AdFailed at once. refreshBanners filters the ads by their package rules, trims them
 * to maxBanners and refreshes cached images under cacheDir/.img. It then posts ShowBannersTask.
 * buildView creates the container and shows it. Row views are found again later through ids built
 * as ad id plus fixed offsets, so those offsets must stay in step across methods.
 */
package ir.pelravik;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils.TruncateAt;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;

public class AdBanner {
	Context context;
	/**
	 * Handler created on the constructing thread; image downloads, click tasks and ShowBannersTask
	 * are posted through it.
	 */
	Handler handler = new Handler();
	ArrayList ads = new ArrayList();
	boolean showing, loaded, singleMode, sendInstalls;
	Dialog dialog;
	LinearLayout container;
	int columns = 1, maxBanners, adType = 0;
	String title;
	private float density;
	private boolean landscape;
	static PopupListener listener;
	static boolean testMode, fetchDisabled;
	Ad pendingAd;
	RequestParams requester;
	BroadcastReceiver installReceiver = new PackageInstallReceiver(this);
	TelephonyManager tm;
	ApiClient apiClient;
	SharedPreferences prefs;
	/**
	 * Shared by the ad-type flags: singleMode picks the full-screen layout, and sendInstalls
	 * enables reporting of already-installed target packages.
	 */
	String lastPackage = null, lastUrl = null, lastToken = null;
	PopupListener callback;

	public AdBanner(Context ctx, int type) {
		adType = type;
		context = ctx;
		requester = new RequestParams(this);
		density = ctx.getResources().getDisplayMetrics().density;
		landscape = AdUtils.isLandscape(ctx);
		new File(context.getCacheDir().getAbsolutePath() + "/.img/").mkdirs();
		apiClient = new ApiClient();
		tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		prefs = context.getSharedPreferences("Dgad", Context.MODE_PRIVATE);
		callback = new ForwardingPopupListener(this);
		// testMode treats the last show time as 0, so the gap is the whole clock value and a fetch
		// always starts. Otherwise, with awt = 1000 and now = 1030, the gap of 30 is not above 60,
		// so AdFailed is reported and nothing is fetched.
		if (Math.abs(AdUtils.currentTimeSeconds() - (testMode ? 0 : prefs.getLong("awt", 0))) > 60 && !fetchDisabled)
			requestAds();
		else
			callback.AdFailed();
	}

	/**
	 * Builds one list row for the ad whose id is x. Child ids are x plus an offset: 22 icon, 33
	 * spinner, 44 description, 66 status text, 77 title, 88 rating, 1183 download button and 55
	 * for the row. showTransferState and refreshBanners look views up with these same sums.
	 */
	private LinearLayout createBannerItem(int x) {
		// X => Id
		Ad ad = findAdById(x);
		LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
		// The row with id 0 gets weight 0.16 and every other row 0.21, so the first row is
		// slightly shorter than the rest.
		if (x == 0)
			p1.weight = 0.16f;
		else
			p1.weight = .21f;
		p1.setMargins((int) (10 * density), (int) (5 * density), (int) (10 * density), (int) (5 * density));
		LinearLayout list = new LinearLayout(context);
		list.setLayoutParams(p1);
		list.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		list.setOnClickListener(new BannerItemClickListener(this, ad));
		LinearLayout layout = new LinearLayout(context);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		layout.setOrientation(LinearLayout.HORIZONTAL);
		RoundedImageView icon = new RoundedImageView(context);
		p1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		p1.setMargins((int) (5 * density), (int) (5 * density), (int) (5 * density), (int) (5 * density));
		p1.weight = 0.25f;
		icon.setLayoutParams(p1);
		icon.setScaleType(ScaleType.CENTER_INSIDE);
		icon.setCornerRadius(10);
		// Offset 22 is where refreshBanners looks for this icon when it sets a freshly cached
		// image.
		icon.setId(x + 22);
		ProgressBar sm = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		sm.setId(x + 33);
		LinearLayout.LayoutParams psm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		psm.setMargins((int) (5 * density), (int) (5 * density), (int) (5 * density), (int) (5 * density));
		psm.weight = 0.25f;
		sm.setLayoutParams(psm);
		sm.setVisibility(View.GONE);
		if (ad != null) {
			String cacheFile = context.getCacheDir().getAbsolutePath() + "/.img/.ad" + ad.key;
			// The icon is filled only from an image already on disk; a missing file leaves it
			// blank until refreshBanners supplies it.
			if (new File(cacheFile).exists())
				icon.setImageBitmap(BitmapFactory.decodeFile(cacheFile));
		}
		LinearLayout txt = new LinearLayout(context);
		p1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		p1.setMargins((int) (3 * density), (int) (3 * density), (int) (3 * density), (int) (3 * density));
		p1.weight = 0.6f;
		txt.setLayoutParams(p1);
		txt.setOrientation(LinearLayout.VERTICAL);
		txt.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		txt.setPadding((int) (5 * density), 0, (int) (5 * density), 0);
		AutoResizeTextView t = new AutoResizeTextView(context);
		p1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
		p1.weight = 0.4f;
		t.setLayoutParams(p1);
		t.setSingleLine();
		// A very large requested size; the size actually drawn is left to AutoResizeTextView.
		t.setTextSize(500);
		t.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		t.setText(ad.title);
		t.setEllipsize(null);
		t.setTextColor(Color.parseColor("#000000"));
		t.setId(x + 77);
		AutoResizeTextView c = new AutoResizeTextView(context);
		p1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
		p1.weight = 0.3f;
		c.setLayoutParams(p1);
		c.setMaxLines(2);
		c.setTextColor(Color.parseColor("#555555"));
		c.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		c.setText(ad.description);
		c.setTextSize(500);
		c.setId(x + 44);
		// When the fitted description takes a single line, it becomes a scrolling marquee; a
		// marquee only runs while the view is selected and focusable, hence the extra calls.
		if (c.getResizedLineCount() == 1) {
			c.setEllipsize(TruncateAt.MARQUEE);
			c.setFocusable(true);
			c.setFocusableInTouchMode(true);
			c.setSelected(true);
			c.setHorizontallyScrolling(true);
		}
		TextView i = new TextView(context);
		p1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
		p1.weight = 0.33f;
		c.setLayoutParams(p1);
		i.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		i.setId(x + 66);
		i.setTextColor(Color.parseColor("#000000"));
		i.setVisibility(View.GONE);
		RatingBar rb = new RatingBar(context, null, android.R.attr.ratingBarStyleSmall);
		rb.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0, .3f));
		// A rating of 0 hides the bar. Other values are divided by 10, so a rating of 45 shows 4.5
		// stars.
		if (ad.rating == 0.0f)
			rb.setVisibility(View.GONE);
		else
			rb.setRating(ad.rating / 10f);
		rb.setId(x + 88);
		txt.addView(t);
		txt.addView(c);
		txt.addView(i);
		txt.addView(rb);
		TextView l = new TextView(context);
		l.setLayoutParams(new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT));
		l.setBackgroundColor(Color.parseColor("#D0D0D0"));
		ImageView dl = new ImageView(context);
		p1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		p1.weight = 0.15f;
		dl.setLayoutParams(p1);
		dl.setScaleType(ScaleType.CENTER_INSIDE);
		dl.setId(x + 1183);
		String cacheFile = context.getCacheDir().getAbsolutePath() + "/.img/.addbtn";
		if (new File(cacheFile).exists())
			dl.setImageBitmap(BitmapFactory.decodeFile(cacheFile));
		// Children are added from the download button through to the icon, and the row is
		// right-aligned, so the icon sits at the right edge.
		layout.addView(dl);
		layout.addView(l);
		layout.addView(txt);
		layout.addView(icon);
		layout.addView(sm);
		list.addView(layout);
		list.setId(x + 55);
		list.setBackgroundDrawable(createBorderDrawable());
		return list;
	}

	/**
	 * Returns "-1" as soon as a required package is missing. Otherwise it returns "-2@" plus the
	 * first target package found installed, or "0" when neither applies. Empty entries are
	 * skipped, because splitting an empty list on "@" gives one empty string. Example: required
	 * "a@b" with b absent gives "-1".
	 */
	final String checkPackages(String[] requiredPackages, String[] targetPackages) {
		for (String s : requiredPackages) {
			if (s.equals(""))
				continue;
			if (!checkInstalled(s))
				return "-1";
		}
		for (String s : targetPackages) {
			if (s.equals(""))
				continue;
			if (checkInstalled(s))
				return "-2@" + s;
		}
		return "0";
	}

	/**
	 * Sizes the dialog to 95% of the display, so a 1080x1920 screen gives 1026x1824. The computed
	 * width and height values do not affect the window.
	 */
	private void showDialog(View v) {
		density = context.getResources().getDisplayMetrics().density;
		int width = (int) (480 * density);
		int height = (int) (640 * density);
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display d = wm.getDefaultDisplay();
		int x = d.getWidth();
		int y = d.getHeight();
		dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(v);
		dialog.getWindow().setLayout((int) (x * 0.95), (int) (y * 0.95));
		dialog.show();
		dialog.setOnDismissListener(new DialogDismissListener(this));
		// Stores the show time in seconds; the constructor compares against it to enforce the
		// 60-second gap between dialogs.
		prefs.edit().putLong("awt", AdUtils.currentTimeSeconds()).commit();
		callback.AdShow();
	}

	
	/**
	 * Clicks are ignored until loaded is true. In list mode the clicked row's title, description
	 * and rating are replaced by a status text, and every row is disabled so no second ad can be
	 * clicked while the request runs.
	 */
	void showTransferState(Ad ad) {
		// onClick function for dialog mode
		if (!loaded)
			;
		else {
			pendingAd = ad;
			if (!singleMode) {
				AutoResizeTextView t = (AutoResizeTextView) container.findViewById(ad.id + 44);
				t.setVisibility(View.GONE);
				t = (AutoResizeTextView) container.findViewById(ad.id + 77);
				t.setVisibility(View.GONE);
				RatingBar r = (RatingBar) container.findViewById(ad.id + 88);
				r.setVisibility(View.GONE);
				TextView tt = (TextView) container.findViewById(ad.id + 66);
				tt.setVisibility(View.VISIBLE);
				tt.setText("در حال انتقال . . .");
				for (Ad s : (ArrayList<Ad>) ads)
					((LinearLayout) container.findViewById(s.id + 55)).setEnabled(false);
			}
			// clickTask starts ClickRequestTask on a new thread, which reads pendingAd; pendingAd
			// therefore has to be set before this post.
			handler.post(clickTask);
		}
	}

	void sendInstallsAsync(JSONArray installs) {
		new Thread(new SendInstallsTask(this, installs)).start();
	}

	/**
	 * Linear search; returns null when no ad has this id.
	 */
	private Ad findAdById(int id) {
		for (Ad ad : (ArrayList<Ad>) ads)
			if (ad.id == id)
				return ad;
		return null;
	}

	Ad findAdByKey(String key) {
		for (Ad ad : (ArrayList<Ad>) ads)
			if (ad.key.equals(key))
				return ad;
		return null;
	}

	private void requestAds() {
		callback.AdReq();
		new Thread(new FetchAdsTask(this)).start();
	}

	final void refreshBanners() {
		collectInstalls();
		ArrayList unusable = new ArrayList();
		for (Ad ad : (ArrayList<Ad>) ads)
			if (ad.status == 0)
				unusable.add(ad);
		// Ads that collectInstalls left at status 0 are dropped before trimming, so maxBanners
		// counts only usable ads.
		ads.removeAll(unusable);
		// Removes from the end down to index maxBanners. With 5 ads and maxBanners 3, indices 4
		// and 3 go. A maxBanners of 0 or less empties the list, which leads to AdFailed.
		if (ads.size() > maxBanners)
			for (int x = ads.size() - 1; x > maxBanners - 1; x--)
				ads.remove(x);
		if (ads.size() > 0) {
			for (Ad ad : (ArrayList<Ad>) ads) {
				String cacheFile = context.getCacheDir().getAbsolutePath() + "/.img/.ad" + ad.key;
				String bannerUrl = "https://ads.example/api/v2/get_banner.php?key=" + ad.bannerKey;
				String url;
				// An ad with rating 1 shown full screen in landscape uses a separate cache file
				// and requests the landscape full-size image.
				if (landscape && ad.rating == 1 && singleMode) {
					cacheFile += "LANDSCAPE";
					url = bannerUrl + "&l" + "&full";
				} else
					url = bannerUrl + "&wall";
				File file = new File(cacheFile);
				long time = prefs.getLong(ad.key, 0);
				// A cached image older than one day is deleted, as is one whose timestamp under
				// the ad key was never stored (0), which forces a new download below.
				if (Math.abs(AdUtils.currentTimeSeconds() - time) > (24 * 60 * 60) || time == 0)
					file.delete();
				if (file.exists() && file.length() != 0) {
					if (!singleMode) {
						if (container != null) {
							Bitmap bmp = BitmapFactory.decodeFile(cacheFile);
							RoundedImageView iv = (RoundedImageView) container.findViewById(ad.id + 22);
							iv.setImageBitmap(bmp);
							iv.setVisibility(View.VISIBLE);
						}
					} else {
						try {
							// In single mode a cached image is shown only when the server's reply
							// array begins with 1. Any failure of that request leaves the image
							// view unchanged.
							JSONArray x = apiClient.request(url + "&type=2" + "&wall" + (testMode ? "&testMode" : "")).connectTimeout(10000).readTimeout(10000).getJsonArray();
							if (x.getInt(0) == 1) {
								if (container != null) {
									Bitmap bmp = BitmapFactory.decodeFile(cacheFile);
									ImageView iv = (ImageView) container.findViewById(111);
									iv.setImageBitmap(bmp);
									iv.setVisibility(View.VISIBLE);
								}
							}
						} catch (Exception e) {
						}
					}
				} else {
					file.delete();
					// A missing or empty file starts a download; AdImageListener receives the
					// result for this ad through the handler.
					new ImageDownloader()
							.url(url + "&type=1" + (testMode ? "&testMode" : "")).saveTo(cacheFile).handler(handler)
							.listener(new AdImageListener(this, ad)).start();
				}
				// Single mode shows only the first ad, matching buildView, which reads ads.get(0).
				if (singleMode)
					break;
			}
			String cacheFile = context.getCacheDir().getAbsolutePath() + "/.img/.addbtn";
			File f = new File(cacheFile);
			long time = prefs.getLong("dbtn", 0);
			// The shared download-button image expires after seven days and uses the "dbtn"
			// timestamp.
			if (Math.abs(AdUtils.currentTimeSeconds() - time) > (24 * 60 * 60 * 7) || time == 0)
				f.delete();
			// Download when the file is missing or empty.
			if (!f.exists() || f.length() == 0) {
				f.delete();
				new ImageDownloader()
						.url("https://ads.example/api/v2/get_banner.php?key=dbtn" + "&type=1").saveTo(cacheFile).handler(handler)
						.listener(new DownloadButtonListener(this)).start();
			} else {
				Bitmap bmp = BitmapFactory.decodeFile(cacheFile);
				if (container != null)
					for (Ad ad : (ArrayList<Ad>) ads) {
						ImageView iv = (ImageView) container.findViewById(ad.id + 1183);
						iv.setImageBitmap(bmp);
					}
			}
			// The banners are shown only when at least one usable ad remains; an empty list
			// reports AdFailed instead.
			handler.post(new ShowBannersTask(this));
		} else {
			callback.AdFailed();
		}
	}

	private boolean checkInstalled(String packageName) {
		return isAppInstalled(packageName);
	}

	final void buildView() {
		container = new LinearLayout(context);
		LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		container.setLayoutParams(p1);
		if (!singleMode) {
			// AppWall Mode
			container.setPadding(0, title.equals("") ? 5 : 0, 0, 5);
			container.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams f1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
			f1.weight = 0.15f;
			f1.setMargins(3, 3, 3, (int) (5 * density));
			LinearLayout g1 = new LinearLayout(context);
			g1.setLayoutParams(f1);
			g1.setGravity(Gravity.CENTER);
			g1.setOrientation(LinearLayout.HORIZONTAL);
			AutoResizeTextView title = new AutoResizeTextView(context);
			title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			title.setSingleLine();
			title.setGravity(Gravity.CENTER);
			title.setText(this.title);
			title.setTextSize(500);
			title.setTextColor(Color.parseColor("#000000"));
			title.setEllipsize(null);
			title.setPadding((int) (10 * density), (int) (10 * density), (int) (10 * density), (int) (10 * density));
			LinearLayout scroll = new LinearLayout(context);
			scroll.setOrientation(LinearLayout.VERTICAL);
			scroll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.85f));
			GradientDrawable gd = new GradientDrawable();
			gd.setColor(Color.parseColor("#5CB0FF"));
			g1.setBackgroundDrawable(gd);
			g1.addView(title);
			// The title bar is added only for a non-empty title, but the list and credit line are
			// always added.
			if (!this.title.equals(""))
				container.addView(g1);
			for (Ad ad : (ArrayList<Ad>) ads)
				scroll.addView(createBannerItem(ad.id));
			container.addView(scroll);
			gd = new GradientDrawable();
			gd.setColor(Color.parseColor("#DDFFFFFF"));
			gd.setStroke(3, Color.parseColor("#5CB0FF"));
			container.setBackgroundDrawable(gd);
			AutoResizeTextView credit = new AutoResizeTextView(context);
			credit.setEllipsize(null);
			credit.setSingleLine();
			credit.setTextSize(100);
			credit.setTextColor(Color.parseColor("#555555"));
			credit.setText("Powered by ads.example");
			credit.setGravity(Gravity.LEFT | Gravity.CENTER);
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			p.setMargins((int) (density * 10), 0, (int) (10 * density), 5);
			credit.setLayoutParams(p);
			credit.setOnClickListener(new CreditClickListener(this));
			container.addView(credit);
			showDialog(container);
		} else {
			// Single ad mode
			container.setPadding(0, 0, 0, 0);
			container.setOrientation(LinearLayout.VERTICAL);
			RelativeLayout relativeLayout = new RelativeLayout(context);
			relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			ImageView iv = new ImageView(context);
			RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
			iv.setLayoutParams(relativeParams);
			iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// Id 111 is how refreshBanners finds this image when a single-mode image becomes
			// available.
			iv.setId(111);
			iv.setOnClickListener(new FullscreenClickListener(this));
			String cacheFile = context.getCacheDir().getAbsolutePath() + "/.img/.ad" + ((Ad) ads.get(0)).key;
			if (landscape && ((Ad) ads.get(0)).rating == 1)
				cacheFile += "LANDSCAPE";
			if (new File(cacheFile).exists()) {
				Bitmap bp = BitmapFactory.decodeFile(cacheFile);
				if (singleMode) {
					iv.setImageBitmap(bp);
					iv.setVisibility(View.VISIBLE);
				}
			}
			ProgressBar pb = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
			RelativeLayout.LayoutParams p5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			p5.addRule(RelativeLayout.CENTER_HORIZONTAL);
			p5.addRule(RelativeLayout.CENTER_VERTICAL);
			pb.setLayoutParams(p5);
			AutoResizeTextView c = new AutoResizeTextView(context);
			c.setEllipsize(null);
			c.setSingleLine();
			c.setTextSize(100);
			c.setTextColor(Color.parseColor("#222222"));
			c.setText("Powered by ads.example");
			c.setGravity(Gravity.LEFT | Gravity.CENTER);
			RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			p.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			p.setMargins(10, 0, 0, 3);
			c.setLayoutParams(p);
			c.setPadding(10, 0, 10, 5);
			c.setOnClickListener(new FullscreenCreditClickListener(this));
			c.setBackgroundDrawable(createRoundedDrawable());
			// RelativeLayout draws later children on top, so the spinner added first sits behind
			// the image and shows only until a bitmap is set.
			relativeLayout.addView(pb);
			relativeLayout.addView(iv);
			relativeLayout.addView(c);
			container.addView(relativeLayout);
			showDialog(container);
		}
	}

	private Drawable createBorderDrawable() {
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(Color.parseColor("#DDFFFFFF"));
		gd.setCornerRadius(5);
		gd.setStroke(2, Color.parseColor("#D0D0D0"));
		return gd;
	}

	/**
	 * Marks an ad usable (status 1) when it has no package lists, or when checkPackages returns
	 * "0". A missing list counts as empty.
	 */
	private void collectInstalls() {
	    ArrayList<String> installed = new ArrayList<String>();
	    for (int x = 0; x < ads.size(); x++) {
	        if (((Ad)ads.get(x)).requiredPackages == null && ((Ad)ads.get(x)).targetPackages == null)
	            ((Ad)ads.get(x)).status = 1;
	        else {
	            // A missing list is replaced by an empty string, whose split yields one empty
	            // entry that checkPackages skips.
	            String result = checkPackages((((Ad)ads.get(x)).requiredPackages == null ? "" : ((Ad)ads.get(x)).requiredPackages).split("@"),
	                    (((Ad)ads.get(x)).targetPackages == null ? "" : ((Ad)ads.get(x)).targetPackages).split("@"));
	            if (result.equals("0"))
	                ((Ad)ads.get(x)).status = 1;
	            else if (result.startsWith("-2")) {
	                try {
	                    // The result has the form "-2@package", so element 1 is the installed
	                    // target package; a malformed result is ignored.
	                    installed.add(result.split("@")[1]);
	                }
	                catch (Exception e) 
	                {}
	            }
	        }
	    }
	    // Remove duplicates
	    HashSet hs = new HashSet();
	    // Passing the list through a HashSet removes duplicate package names but does not keep
	    // their order.
	    hs.addAll(installed);
	    installed.clear();
	    installed.addAll(hs);
	    // The report runs on its own thread and only when sendInstalls is set and at least one
	    // target package was found.
	    if (sendInstalls && installed.size() > 0)
	        new Thread(new InstallsCallbackRunnable(this, installed)).start();
	}

	Drawable createRoundedDrawable() {
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(Color.parseColor("#55FFFFFF"));
		gd.setCornerRadius(5);
		return gd;
	}

	public boolean isAppInstalled(String packageName) {
	    PackageManager pm = context.getPackageManager();
	    boolean installed = false;
	    try {
	       // getPackageInfo throws NameNotFoundException for a package that is not installed,
	       // which becomes false.
	       pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
	       installed = true;
	    } catch (PackageManager.NameNotFoundException e) {
	       installed = false;
	    }
	    return installed;
	}

	/**
	 * Runs on the handler's thread and starts the click request on a new thread, so the network
	 * call never blocks that thread.
	 */
	private Runnable clickTask = new ClickTaskStarter(this);
}
