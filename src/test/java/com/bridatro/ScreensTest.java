/*
 * Robolectric tests for screens that load nothing from the network. Each test builds an activity,
 * clicks its views or menu items, and checks the Intent that lands in the shadow's queue of
 * started activities. started() takes the next Intent from that queue and builds the expected
 * activity from it, so a test can follow a tap into the next screen. Where setup itself may start
 * activities, the queue is drained first so that the next Intent read belongs to the click under
 * test.
 */
package com.bridatro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The screens that need neither site: sponsors, store, texts, companion app, menu, eula, squad. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/** Builds the activity that the given one last started, as the device would. */
	static <T extends Activity> T started(Activity from, Class<T> expected) {
		// getNextStartedActivity removes the Intent from the queue, so each call consumes exactly
		// one start; if nothing was started, next is null and the following line throws.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		// setup() runs create, start, post-create, resume and visible, so the returned activity
		// has already acted on the Intent's extras, as it would on a device.
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	@Test
	public void sponsorTapOpensItsHomePage() {
		SponsorsActivity sponsors = Robolectric.setupActivity(SponsorsActivity.class);
		ListView list = (ListView) sponsors.findViewById(R.id.listview_sponsors);
		assertEquals(11, list.getAdapter().getCount());
		// With a null convertView the adapter inflates a fresh row, so the texts read below belong
		// to position 7 alone.
		View row = list.getAdapter().getView(7, null, list);
		assertEquals("DXRACER", ((TextView) row.findViewById(R.id.txt)).getText().toString());
		assertEquals("dxracer.com/us/en-us/", ((TextView) row.findViewById(R.id.cur)).getText().toString());

		// performItemClick calls the list's item listener with position 7 and id 7, as a tap on
		// that row would.
		list.performItemClick(row, 7, 7);
		WebActivity web = started(sponsors, WebActivity.class);
		assertEquals("DXRACER Home Page", web.getTitle().toString());
		// The loaded URL is the row's shown text with the http scheme in front, which ties the
		// tapped row to the page it opens.
		assertEquals("http://dxracer.com/us/en-us/", shadowOf(web.webview).getLastLoadedUrl());
	}

	@Test
	public void storeLoadsItsPage() {
		StoreActivity store = Robolectric.setupActivity(StoreActivity.class);
		assertEquals("http://www.store.example/example-team",
				shadowOf((WebView) store.findViewById(R.id.webStore)).getLastLoadedUrl());
	}

	/**
	 * Passes only when the view can follow links: LinkMovementMethod routes touches to spans, and
	 * the text must be Spanned and hold at least one URLSpan, so plain text fails either the cast
	 * or the count.
	 */
	static void assertLinked(TextView text) {
		assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
		assertTrue(((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class).length > 0);
	}

	@Test
	public void historyAndAboutShowTheirTextsWithLinks() {
		assertLinked((TextView) Robolectric.setupActivity(HistoryActivity.class).findViewById(R.id.history_text));
		AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
		assertLinked((TextView) about.findViewById(R.id.prologue));
		assertLinked((TextView) about.findViewById(R.id.licence));
		// The about screen shows the same eula string resource that SimpleEula puts in its dialog.
		assertEquals(about.getString(R.string.eula),
				((TextView) about.findViewById(R.id.eula)).getText().toString());
	}

	@Test
	public void companionAppDownloadsAndWarnsWhenAbsent() {
		MikzActivity mikz = Robolectric.setupActivity(MikzActivity.class);
		assertLinked((TextView) mikz.findViewById(R.id.mikz));
		// By default Robolectric records started Intents without checking for a handler, so this
		// first Download click yields the market scheme.
		mikz.findViewById(R.id.download).performClick();
		assertEquals("market://details?id=com.mikz.androidapp",
				shadowOf(mikz).getNextStartedActivity().getDataString());

		mikz.findViewById(R.id.openInDevice).performClick();
		// The companion app is not installed here, so Open shows a dialog and starts nothing.
		assertEquals("Mikz Not Installed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertNull(shadowOf(mikz).getNextStartedActivity());

		// With no store app, Download opens the listing in a browser.
		shadowOf(mikz.getApplication()).checkActivities(true);
		ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
		shadowOf(mikz.getPackageManager()).addActivityIfNotPresent(browser);
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		// The filter needs both the https scheme and the DEFAULT category, because implicit
		// Intents passed to startActivity resolve only against filters carrying CATEGORY_DEFAULT.
		web.addDataScheme("https");
		shadowOf(mikz.getPackageManager()).addIntentFilterForActivity(browser, web);
		mikz.findViewById(R.id.download).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=com.mikz.androidapp",
				shadowOf(mikz).getNextStartedActivity().getDataString());
	}

	@Test
	public void companionAppOpensWhenInstalled() {
		MikzActivity mikz = Robolectric.setupActivity(MikzActivity.class);
		ComponentName main = new ComponentName("com.mikz.androidapp", "com.mikz.androidapp.Main");
		shadowOf(mikz.getPackageManager()).addActivityIfNotPresent(main);
		mikz.findViewById(R.id.openInDevice).performClick();
		// An activity in the package is not enough: without a MAIN/LAUNCHER filter the launch
		// Intent does not resolve, and this click starts nothing.
		assertNull(shadowOf(mikz).getNextStartedActivity());
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(mikz.getPackageManager()).addIntentFilterForActivity(main, launcher);

		mikz.findViewById(R.id.openInDevice).performClick();
		assertEquals(main, shadowOf(mikz).getNextStartedActivity().getComponent());
		// Neither click showed a dialog: the first found the package present, and the second
		// launched it.
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
	}

	@Test
	public void menuItemsOpenTheirScreensAndLinks() {
		// LinkedHashMap keeps the clicks in insertion order, so a failure always points at the
		// same first item.
		Map<Integer, Class<?>> screens = new LinkedHashMap<>();
		screens.put(R.id.nipgl, SiteActivity.class);
		screens.put(R.id.latest_scores, ScoresActivity.class);
		screens.put(R.id.squad, SquadActivity.class);
		screens.put(R.id.sponsors, SponsorsActivity.class);
		screens.put(R.id.store, StoreActivity.class);
		screens.put(R.id.mikz, MikzActivity.class);
		screens.put(R.id.history, HistoryActivity.class);
		screens.put(R.id.about, AboutActivity.class);
		// Each value is a fragment that the started Intent's data must contain, not the whole
		// address.
		Map<Integer, String> links = Map.of(R.id.facebook, "facebook.com/", R.id.twitter, "twitter.com/",
				R.id.youtube, "youtube.com/", R.id.instagram, "instagram.com/", R.id.linkedin, "linkedin.com/");

		// Every screen, Home included, must build the same 14-item menu and handle it alike, apart
		// from its own entry.
		for (Class<? extends Activity> screen : List.of(HomeActivity.class, SiteActivity.class,
				ScoresActivity.class, SquadActivity.class, SponsorsActivity.class, StoreActivity.class,
				MikzActivity.class, HistoryActivity.class, AboutActivity.class)) {
			Activity activity = Robolectric.setupActivity(screen);
			ShadowActivity shadow = shadowOf(activity);
			RoboMenu menu = new RoboMenu(activity);
			// onCreateOptionsMenu is called directly on a RoboMenu only to count the items;
			// clickMenuItem below goes through the activity's own item handling.
			activity.onCreateOptionsMenu(menu);
			assertEquals(14, menu.size());
			// Drains whatever setup started, so each getNextStartedActivity below returns the
			// Intent of that one click.
			while (shadow.getNextStartedActivity() != null)
				;
			for (Map.Entry<Integer, Class<?>> item : screens.entrySet()) {
				shadow.clickMenuItem(item.getKey());
				Intent next = shadow.getNextStartedActivity();
				// The item for the screen already shown starts nothing; every other item starts
				// its activity.
				if (item.getValue() == screen)
					assertNull(screen.getSimpleName(), next);
				else
					assertEquals(screen.getSimpleName(), item.getValue().getName(), next.getComponent().getClassName());
			}
			for (Map.Entry<Integer, String> link : links.entrySet()) {
				shadow.clickMenuItem(link.getKey());
				Intent next = shadow.getNextStartedActivity();
				assertEquals(Intent.ACTION_VIEW, next.getAction());
				assertTrue(next.getDataString(), next.getDataString().contains(link.getValue()));
			}
			shadow.clickMenuItem(R.id.aftonbladet);
			// The aftonbladet item finishes every screen except Home, which stays open.
			assertEquals(screen.getSimpleName(), screen != HomeActivity.class, activity.isFinishing());
		}
	}

	@Test
	public void facebookItemUsesItsAppOnlyWhenInstalled() {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		while (shadowOf(home).getNextStartedActivity() != null)
			;
		shadowOf(home).clickMenuItem(R.id.facebook);
		assertEquals("https://www.facebook.com/NipGaming", shadowOf(home).getNextStartedActivity().getDataString());
		// Once a package with this name is installed, the same item starts the app scheme wrapping
		// the web address instead of the address itself.
		PackageInfo facebook = new PackageInfo();
		facebook.packageName = "com.facebook.katana";
		shadowOf(home.getPackageManager()).installPackage(facebook);
		shadowOf(home).clickMenuItem(R.id.facebook);
		assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/NipGaming",
				shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void backOnHomeMovesTaskBackAndDestroyEmptiesCache() throws Exception {
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = controller.get();
		home.onBackPressed();
		// Back on Home moves the task to the background instead of finishing, so the activity
		// stays alive.
		assertTrue(shadowOf(home).isTaskMovedToBack());
		assertFalse(home.isFinishing());

		File folder = new File(home.getCacheDir(), "pages");
		// The folder holds a file, so destroy must remove a non-empty folder, not just an empty
		// one.
		assertTrue(folder.mkdirs() && new File(folder, "page.html").createNewFile());
		controller.destroy();
		assertFalse(folder.exists());
	}

	@Test
	public void agreementShowsOnHomeUntilAccepted() {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(eula.isShowing());
		assertEquals(home.getString(R.string.eula), shadowOf(eula).getMessage().toString());
		eula.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The button click posts the dismissal to the main looper, and idling runs it before
		// isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(eula.isShowing());
		assertFalse(home.isFinishing());

		// An unchanged count of shown dialogs after a second Home proves that the stored flag
		// suppresses the dialog.
		int shown = ShadowDialog.getShownDialogs().size();
		Robolectric.setupActivity(HomeActivity.class);
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void decliningTheAgreementClosesHome() {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
	}

	@Test
	public void eachPlayerButtonOpensThatPlayersPage() {
		SquadActivity squad = Robolectric.setupActivity(SquadActivity.class);
		// The button order must match SplashScreen.squadUrls, because the i-th button is checked
		// against the i-th URL.
		int[] buttons = { R.id.end_xizt, R.id.end_f0rest, R.id.end_getright, R.id.end_friberg, R.id.end_allu };
		for (int i = 0; i < buttons.length; i++) {
			squad.findViewById(buttons[i]).performClick();
			WebActivity web = started(squad, WebActivity.class);
			assertEquals(SplashScreen.squadUrls[i], shadowOf(web.webview).getLastLoadedUrl());
		}
	}

	@Test
	public void squadButtonsFlipPagesWrappingRound() {
		SquadActivity squad = Robolectric.setupActivity(SquadActivity.class);
		ViewFlipper flipper = (ViewFlipper) squad.findViewById(R.id.viewflipper);
		// There are five pages: left from the first wraps to index 4, right from the last wraps to
		// 0, and right from the first moves to 1.
		squad.findViewById(R.id.but_left_xizt).performClick();
		assertEquals(4, flipper.getDisplayedChild());
		squad.findViewById(R.id.but_right_allu).performClick();
		assertEquals(0, flipper.getDisplayedChild());
		squad.findViewById(R.id.but_right_xizt).performClick();
		assertEquals(1, flipper.getDisplayedChild());
	}
}
