/*
 * Robolectric tests for the jobs that fetch and parse news, spotlight, scores and player stats
 * into SplashScreen's static arrays, and for the screens that read those arrays. Because the data
 * is static, the @Before method empties every array, so one test's loading cannot satisfy
 * another's assertions. Loading runs in the background, so idleUntil alternates between running
 * the main looper and sleeping until a condition holds. Some tests call getNews, getSpotlight or
 * getScores directly to fill the arrays without going through the splash screen.
 */
package com.bridatro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The jobs that load from the team's site and the stats site: run with the stand-in of stubs/ up
 * (stubs/with-sites), whose data files give the values checked here.
 */
@RunWith(RobolectricTestRunner.class)
public class SitesTest {

	/** SplashScreen's loaded data lives in static arrays: each test starts from none. */
	@Before
	public void forgetLoadedData() {
		// Arrays.fill keeps each static array object and its length and empties only its slots.
		for (Object[] data : new Object[][] { SplashScreen.titles, SplashScreen.urls, SplashScreen.texts,
				SplashScreen.authors, SplashScreen.times, SplashScreen.imageUrls, SplashScreen.identifier,
				SplashScreen.images, SplashScreen.spotlightTitles, SplashScreen.spotlightUrls,
				SplashScreen.spotlightTexts, SplashScreen.spotlightCoverUrls, SplashScreen.spotlightCovers,
				SplashScreen.scoreDates, SplashScreen.teams1, SplashScreen.teams2, SplashScreen.maps,
				SplashScreen.events, SplashScreen.totalKills, SplashScreen.kDRatio, SplashScreen.hs,
				SplashScreen.hltvRating })
			Arrays.fill(data, null);
	}

	/** Runs the main looper while background tasks work, until the condition holds. */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// At most 400 rounds of 50 ms, about 20 seconds; each round first runs main-thread work
		// that has been posted, such as task results.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		// The condition is checked once more, so running out of rounds fails the test here.
		assertTrue(done.getAsBoolean());
	}

	/** The launcher's start: the splash screen loads, then Home is built from what it started. */
	static HomeActivity startHome() throws InterruptedException {
		SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
		// peek leaves the Intent in the queue, so started() can still take it.
		idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
		return ScreensTest.started(splash, HomeActivity.class);
	}

	@Test
	public void startLoadsNewsAndSpotlightIntoHome() throws Exception {
		HomeActivity home = startHome();
		assertFalse(home.isFinishing());
		// Index 4 is the fifth and last news item; a non-null images[4] shows that its picture was
		// downloaded as well as its text.
		assertEquals("Spring schedule", SplashScreen.titles[4]);
		assertEquals("http://team.example/news/spring-schedule", SplashScreen.urls[4]);
		assertEquals("Ada Writer", SplashScreen.authors[4]);
		assertEquals("December 5, 2026", SplashScreen.times[4]);
		assertTrue(SplashScreen.texts[4].contains("twelve matches"));
		assertNotNull(SplashScreen.images[4]);
		assertEquals("Season review", SplashScreen.spotlightTitles[2]);
		assertTrue(SplashScreen.spotlightTexts[2].contains("season in numbers"));
		assertNotNull(SplashScreen.spotlightCovers[2]);
	}

	@Test
	public void noNetworkShowsTheDialogAndRetryChecksAgain() throws Exception {
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The connected network info is kept so it can be restored before the second retry.
		NetworkInfo connected = network.getActiveNetworkInfo();
		shadowOf(network).setActiveNetworkInfo(null);
		SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Network Error", shadowOf(dialog).getTitle());

		// Retrying while still offline shows a new dialog instead of reusing the old one, and
		// starts nothing.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(dialog, again);
		assertNull(shadowOf(splash).getNextStartedActivity());

		shadowOf(network).setActiveNetworkInfo(connected);
		again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Once the network is back, the same retry button loads the data and starts the next
		// screen.
		idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
	}

	@Test
	public void headlinesSplitLongTitlesAndOpenTheirItem() throws Exception {
		HomeActivity home = startHome();
		// Long titles are split over lines that start with a space, followed by the author and
		// date lines; the item in slot 2 is a Video with neither, so both show " - ".
		assertEquals("Team wins the Winter\n Cup after a long final\n Written by: Ada Writer\n Date: December 12, 2026",
				((Button) home.findViewById(R.id.button1_aftonbladet)).getText().toString());
		assertEquals("Final highlights\n Written by:  - \n Date:  - ",
				((Button) home.findViewById(R.id.button2_aftonbladet)).getText().toString());
		assertNotNull(home.findViewById(R.id.image3_aftonbladet).getBackground());

		home.findViewById(R.id.image3_aftonbladet).performClick();
		// The link extra is the item's 1-based position as a string, so the third image gives "3".
		assertEquals("3", shadowOf(home).getNextStartedActivity().getStringExtra("link"));

		// Clearing images[3] makes a new Home leave out image4 and put a left compound drawable on
		// button4 instead, which shows that index i maps to views numbered i+1.
		SplashScreen.images[3] = null;
		home = Robolectric.setupActivity(HomeActivity.class);
		assertNull(home.findViewById(R.id.image4_aftonbladet));
		assertNotNull(((Button) home.findViewById(R.id.button4_aftonbladet)).getCompoundDrawables()[0]);
	}

	@Test
	public void homeLoadsResultsAndStatsForSquad() throws Exception {
		Robolectric.setupActivity(HomeActivity.class);
		// Home is built without the splash screen, so Home starts this loading itself; the other
		// arrays are asserted once the fifth rating has arrived.
		idleUntil(() -> SplashScreen.hltvRating[4] != null);
		assertEquals("Autumn Open", SplashScreen.events[7]);
		// Each stats array has five slots in the squad's button order, so index 3 (9320 kills) is
		// what friberg's view shows and index 4 (rating 1.08) is allu's.
		assertArrayEquals(new String[] { "10512", "12876", "11950", "9320", "8764" }, SplashScreen.totalKills);
		assertArrayEquals(new String[] { "44.1%", "47.3%", "39.8%", "51.6%", "36.2%" }, SplashScreen.hs);
		assertArrayEquals(new String[] { "1.07", "1.18", "1.18", "1.05", "1.12" }, SplashScreen.kDRatio);
		assertArrayEquals(new String[] { "1.04", "1.12", "1.10", "1.01", "1.08" }, SplashScreen.hltvRating);

		SquadActivity squad = Robolectric.setupActivity(SquadActivity.class);
		assertEquals("9320", ((TextView) squad.findViewById(R.id.playerTotalKillsValue_friberg)).getText().toString());
		assertEquals("1.08", ((TextView) squad.findViewById(R.id.playerHltvRatingValue_allu)).getText().toString());
	}

	@Test
	public void readerShowsNewsTextWithItsPictureAndVideosInAWebView() throws Exception {
		SplashScreen.getNews();
		WebActivity reader = Robolectric.buildActivity(WebActivity.class,
				new Intent().putExtra("link", "1")).setup().get();
		assertEquals(SplashScreen.titles[0], reader.getTitle().toString());
		TextView inner = (TextView) reader.findViewById(R.id.inner_text);
		assertTrue(inner.getText().toString().contains("third map of a long final"));
		ImageSpan[] pictures = ((Spanned) inner.getText()).getSpans(0, inner.length(), ImageSpan.class);
		assertEquals(1, pictures.length);
		// The URLDrawable has no inner drawable until its download finishes, so waiting on it
		// shows that the picture was actually fetched.
		WebActivity.URLImageParser.URLDrawable picture = (WebActivity.URLImageParser.URLDrawable) pictures[0].getDrawable();
		idleUntil(() -> picture.drawable != null);

		WebActivity video = Robolectric.buildActivity(WebActivity.class,
				new Intent().putExtra("link", "2")).setup().get();
		// Item 2 is a Video, so instead of showing text the reader loads that item's page in its
		// WebView.
		assertEquals("http://team.example/videos/final-highlights", shadowOf(video.webview).getLastLoadedUrl());
		shadowOf(video).clickMenuItem(android.R.id.home);
		assertTrue(video.isFinishing());
	}

	@Test
	public void spotlightShowsThreeCoversOrMissingData() throws Exception {
		Robolectric.setupActivity(SiteActivity.class);
		// Without spotlight data the screen shows a Missing Data dialog instead of covers.
		assertEquals("Missing Data", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

		SplashScreen.getSpotlight();
		SiteActivity site = Robolectric.setupActivity(SiteActivity.class);
		GridLayout grid = (GridLayout) site.findViewById(R.id.spotlight);
		// Three covers take six grid children, two per item; tapping child 2 starts a screen with
		// the link extra "nip2".
		assertEquals(6, grid.getChildCount());
		assertEquals("TRAINING DAY", ((TextView) grid.getChildAt(3)).getText().toString());
		grid.getChildAt(2).performClick();
		assertEquals("nip2", shadowOf(site).getNextStartedActivity().getStringExtra("link"));
	}

	@Test
	public void scoresTableShowsEightResultsOnceLoaded() {
		Robolectric.setupActivity(ScoresActivity.class);
		// Opened before any scores exist, the screen only shows this toast.
		assertEquals("Scores are not loaded yet, please try again in a few seconds!", ShadowToast.getTextOfLatestToast());

		SplashScreen.getScores();
		ScoresActivity scores = Robolectric.setupActivity(ScoresActivity.class);
		String[] first = { "12/12", "Example Team (16)", "Red Foxes (12)", "de_dust2", "Winter Cup Final" };
		// Cell ids are c, then row, then column: c11 to c15 are the first result's five fields,
		// and c85 is the eighth result's event, which matches events[7].
		int[] cells = { R.id.c11, R.id.c12, R.id.c13, R.id.c14, R.id.c15 };
		for (int i = 0; i < cells.length; i++)
			assertEquals(first[i], ((TextView) scores.findViewById(cells[i])).getText().toString());
		assertEquals("Autumn Open", ((TextView) scores.findViewById(R.id.c85)).getText().toString());
	}

	@Test
	public void getScoresSplitsEveryRowAfterTheResultMark() {
		SplashScreen.getScores();
		// Every result row yields a date, two teams each with their score in brackets, a map and
		// an event, across eight slots.
		assertArrayEquals(new String[] { "12/12", "12/11", "12/10", "12/05", "12/01", "11/28", "11/20", "11/18" },
				SplashScreen.scoreDates);
		assertEquals("Example Team (15)", SplashScreen.teams1[4]);
		assertArrayEquals(new String[] { "Red Foxes (12)", "Blue Owls (9)", "Grey Wolves (16)", "Green Hawks (14)",
				"Black Bears (15)", "White Swans (4)", "Gold Lions (16)", "Silver Sharks (13)" }, SplashScreen.teams2);
		assertArrayEquals(new String[] { "de_dust2", "de_inferno", "de_nuke", "de_mirage", "de_train",
				"de_overpass", "de_cache", "de_dust2" }, SplashScreen.maps);
		assertEquals("Winter Cup", SplashScreen.events[1]);
	}

	@Test
	public void getNewsFollowsEachItemKindsLinks() {
		SplashScreen.getNews();
		// urls and identifier stay aligned index by index, and each kind (News, Video, Gallery)
		// has its own link path.
		assertArrayEquals(new String[] { "http://team.example/news/team-wins-the-winter-cup",
				"http://team.example/videos/final-highlights", "http://team.example/news/new-player-joins",
				"http://team.example/galleries/fan-meeting", "http://team.example/news/spring-schedule" },
				SplashScreen.urls);
		assertArrayEquals(new String[] { "News", "Video", "News", "Gallery", "News" }, SplashScreen.identifier);
		assertEquals("http://team.example/pics/news4.png", SplashScreen.imageUrls[3]);
	}
}
