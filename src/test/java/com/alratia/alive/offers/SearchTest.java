package com.alratia.alive.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alratia.alive.iar.camera.DealFragment;
import com.alratia.alive.iar.camera.ShopFragment;
import com.alratia.alive.iar.camera.StoriesFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import stubs.Backend;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@BeforeClass
	public static void startBackend() throws Exception {
		Backend.start();
	}

	/** Lets the screen work (tasks, timers) until it opens the next one or gives up. */
	private static Intent nextScreen(Activity activity) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null)
				return next;
			Thread.sleep(50);
		}
		return null;
	}

	private static void texts(View view, StringBuilder out) {
		if (view instanceof TextView && view.isShown())
			out.append(((TextView) view).getText()).append('|');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts(((ViewGroup) view).getChildAt(i), out);
	}

	private static String shown(Activity activity) {
		StringBuilder out = new StringBuilder();
		texts(activity.getWindow().getDecorView(), out);
		return out.toString();
	}

	/** Home screen search box → SearchViewActivity; types the text and picks "text in All". */
	private static SearchViewActivity typeSearch(String text) throws InterruptedException {
		FinderActivity finder = Robolectric.buildActivity(FinderActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		finder.findViewById(R.id.searchView1).performClick();
		Intent opened = shadowOf(finder).getNextStartedActivity();
		assertEquals(SearchViewActivity.class.getName(), opened.getComponent().getClassName());
		SearchViewActivity search = Robolectric.buildActivity(SearchViewActivity.class, opened).setup().get();
		search.searchEdit.setText(text);
		ListView suggestions = (ListView) search.findViewById(R.id.listView1);
		assertEquals(text + " in All", suggestions.getAdapter().getItem(0));
		suggestions.performItemClick(suggestions, 0, 0);
		return search;
	}

	/** Runs the OpService calls the screen started, in order, as the service would. */
	private static void runServices(Activity activity) {
		Intent call;
		while ((call = shadowOf(activity).getNextStartedService()) != null)
			Robolectric.buildService(OpService.class, call).create().get().onHandleIntent(call);
	}

	/** The results screen for a text typed in the search screen, with its fragments shown. */
	private static SearchResultActivity results(String text) throws InterruptedException {
		Intent results = nextScreen(typeSearch(text));
		assertNotNull(results);
		assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
		return open(results);
	}

	private static SearchResultActivity open(Intent results) throws InterruptedException {
		SearchResultActivity screen = Robolectric.buildActivity(SearchResultActivity.class, results).setup().get();
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
		return screen;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Fragment> T fragment(SearchResultActivity screen, Class<T> type) {
		for (Fragment f : screen.getSupportFragmentManager().getFragments())
			if (type.isInstance(f))
				return (T) f;
		throw new AssertionError("no " + type.getSimpleName());
	}

	@Test
	public void aTextSearchShowsItsResultTabs() throws Exception {
		SearchResultActivity screen = results("running shoes");
		String tabs = shown(screen);
		assertTrue(tabs, tabs.contains("RUNNING SHOES|"));
		assertTrue(tabs, tabs.contains("SHOP|") && tabs.contains("DEALS|") && tabs.contains("STORIES|"));
		assertTrue(tabs, tabs.contains("Showing 3 results"));
	}

	/** The titles of the shop section the results screen shows, in its order. */
	private static String shopTitles() {
		StringBuilder titles = new StringBuilder();
		for (ShopProduct product : ShopCache.getInstance().getItems().get("A2"))
			titles.append(product.getTitle()).append('|');
		return titles.toString();
	}

	@Test
	public void shopSortReordersTheProducts() throws Exception {
		SearchResultActivity screen = results("shoes");
		assertEquals("Sportz Runner 3 Running Shoes|TrailMax Running Shoes for Men|PaceOne Women's Running Shoes|",
				shopTitles());
		ShopFragment shop = fragment(screen, ShopFragment.class);
		shop.getView().findViewById(R.id.imageFilter).performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		popup.findViewById(R.id.lowtohigh).performClick();
		runServices(screen);
		Intent sorted = nextScreen(screen);
		assertNotNull(sorted);
		open(sorted);
		assertEquals("PaceOne Women's Running Shoes|Sportz Runner 3 Running Shoes|TrailMax Running Shoes for Men|",
				shopTitles());
	}

	@Test
	public void theWordSearchScreenOpensTheResultsOfItsText() throws Exception {
		// Nothing in the app starts this screen; it is opened as the other search screens are.
		SearchWordActivity words = Robolectric.buildActivity(SearchWordActivity.class).setup().get();
		words.searchField.setText("running shoes");
		words.searchField.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
		Intent results = nextScreen(words);
		assertNotNull(results);
		assertTrue(shown(open(results)).contains("SHOP|"));
	}

	@Test
	public void aSearchWithNoMatchSaysSo() throws Exception {
		SearchViewActivity search = typeSearch("zebra crossing");
		assertEquals(null, nextScreen(search));
		assertEquals("Sorry, no results were found. Try re-wording your search text.", ShadowToast.getTextOfLatestToast());
	}

	private static String picture(String name) throws Exception {
		File picture = File.createTempFile("Image_01", ".jpeg");
		Files.copy(new File("stubs/data/pictures/" + name).toPath(), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
		return picture.getPath();
	}

	/** Runs the screen's OneScan steps (service calls, handler, keyword timer) until it opens the next screen. */
	private static Intent oneScan(Activity activity) {
		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++) {
			runServices(activity);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			next = shadowOf(activity).getNextStartedActivity();
		}
		assertNotNull(next);
		return next;
	}

	@Test
	public void aPictureOneScanRecognisesReachesItsResults() throws Exception {
		// As FinderActivity starts it outside India after a capture.
		Intent start = new Intent(RuntimeEnvironment.getApplication(), SearchKeywordActivity.class);
		start.putExtra("imageUrl", picture("wrist-watch.png"));
		start.putExtra("searchKey", "international");
		Intent next = oneScan(Robolectric.buildActivity(SearchKeywordActivity.class, start).setup().get());
		assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
		String tabs = shown(open(next));
		assertTrue(tabs, tabs.contains("SHOP|") && tabs.contains("DEALS|"));
	}

	@Test
	public void theIndianCapturePathOneScansFromItsCategoryScreen() throws Exception {
		// As ResultCallback starts it once the features loaded (India).
		Intent start = new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class);
		start.putExtra("imageUrl", picture("running-shoe.png"));
		CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class, start).setup().get();
		category.findViewById(R.id.startButton).performClick();
		Intent next = oneScan(category);
		assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
		String tabs = shown(open(next));
		assertTrue(tabs, tabs.contains("SHOP|") && tabs.contains("Showing 3 results"));
	}

	@Test
	public void theCaptureScreensBackButtonReturnsHome() throws Exception {
		Intent start = new Intent(RuntimeEnvironment.getApplication(), SearchKeywordActivity.class);
		start.putExtra("imageUrl", picture("wrist-watch.png"));
		start.putExtra("searchKey", "international");
		SearchKeywordActivity scan = Robolectric.buildActivity(SearchKeywordActivity.class, start).setup().get();
		scan.findViewById(R.id.imageBack).performClick();
		assertEquals(FinderActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
		assertTrue(scan.isFinishing());
	}

	@Test
	public void anUnknownAnswerOnTheCategoryScreenOffersTheUpdate() throws Exception {
		Intent start = new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class);
		start.putExtra("imageUrl", picture("running-shoe.png"));
		CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class, start).setup().get();
		// As ScanResultHandler asks when an answer's content type is unknown.
		category.startCropTask("", false, 3, "Would you like to update now?", "OK", "Cancel");
		android.app.AlertDialog prompt = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		prompt.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(category).getNextStartedActivity();
		assertTrue(store.getDataString(), store.getDataString().startsWith("market://details?id="));
	}

	@Test
	public void aShopProductOpensItsPage() throws Exception {
		SearchResultActivity screen = results("watch");
		RecyclerView list = (RecyclerView) fragment(screen, ShopFragment.class).getView().findViewById(R.id.shopList);
		((ProductPairViewHolder) list.getChildViewHolder(list.getChildAt(0))).titleText1.performClick();
		Intent page = shadowOf(screen).getNextStartedActivity();
		assertEquals(OneScanBrowserActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("Pulse Smart Watch", page.getStringExtra("title"));
		assertTrue(page.getStringExtra("contentUrl").startsWith("http"));
	}

	@Test
	public void aDealsFavouriteIsAdded() throws Exception {
		PreferenceStore.getInstance().setLoggedIn(RuntimeEnvironment.getApplication(), true);
		SearchResultActivity screen = results("watch");
		ListView deals = (ListView) fragment(screen, DealFragment.class).getView().findViewById(R.id.dealList);
		ImageView favourite = ((DealViewHolder) deals.getChildAt(0).getTag()).imageFav;
		favourite.performClick();
		for (int i = 0; i < 60 && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(screen.getString(R.string.this_content_has_been_added_in_your_favorite_list), ShadowToast.getTextOfLatestToast());
		assertTrue(favourite.isSelected());
	}

	/** Clicks the results screen's Stories tab, lets its reload answer, and gives the texts the tab shows. */
	private static String storiesTab(SearchResultActivity screen) throws InterruptedException {
		ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.indicator)).getChildAt(0);
		for (int i = 0; i < tabs.getChildCount(); i++)
			if (((TextView) tabs.getChildAt(i)).getText().toString().equals("STORIES"))
				tabs.getChildAt(i).performClick();
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
		StringBuilder out = new StringBuilder();
		texts(fragment(screen, StoriesFragment.class).getView(), out);
		return out.toString();
	}

	@Test
	public void aPictureScansStoriesTabShowsItsOwnStories() throws Exception {
		Intent start = new Intent(RuntimeEnvironment.getApplication(), SearchKeywordActivity.class);
		start.putExtra("imageUrl", picture("wrist-watch.png"));
		start.putExtra("searchKey", "international");
		String stories = storiesTab(open(oneScan(Robolectric.buildActivity(SearchKeywordActivity.class, start).setup().get())));
		assertTrue(stories, stories.contains("|Smart watches that track your runs|") && !stories.contains("5 tips"));
	}

	@Test
	public void aTextSearchsStoriesTabShowsItsOwnStoriesAfterTheReload() throws Exception {
		String stories = storiesTab(results("running shoes"));
		assertTrue(stories, stories.contains("|5 tips to choose running shoes|") && !stories.contains("Smart watches"));
	}

	/** The page count of the first story gallery in the view, or -1. */
	private static int galleryPages(View view) {
		if (view instanceof android.support.v4.view.ViewPager && ((android.support.v4.view.ViewPager) view).getAdapter() != null)
			return ((android.support.v4.view.ViewPager) view).getAdapter().getCount();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			int pages = galleryPages(((ViewGroup) view).getChildAt(i));
			if (pages >= 0)
				return pages;
		}
		return -1;
	}

	@Test
	public void aStoryGalleryDrawnAgainKeepsItsPages() throws Exception {
		SearchResultActivity screen = results("food");
		storiesTab(screen);
		StoriesFragment stories = fragment(screen, StoriesFragment.class);
		int pages = galleryPages(stories.getView());
		assertTrue(pages > 0);
		stories.renderStories(); // as a second ad answer draws the stories again
		assertEquals(pages, galleryPages(stories.getView()));
	}

	@Test
	public void aPushSearchsStoriesTabShowsItsOwnStoriesAfterTheReload() throws Exception {
		ScanStatus.getInstance().setMarkerId("running shoes"); // as the previous search left it
		// A push of id 108 opens its search URL through TempOneScanActivity.
		Intent push = new Intent(RuntimeEnvironment.getApplication(), TempOneScanActivity.class)
				.putExtra("contentUrl", "http://www.service.example/osapi/api/search?searchtext=watch").putExtra("pushItemId", "");
		String stories = storiesTab(open(nextScreen(Robolectric.buildActivity(TempOneScanActivity.class, push).setup().get())));
		assertTrue(stories, stories.contains("|Smart watches that track your runs|") && !stories.contains("5 tips"));
	}
}
