/*
 * Full-screen activity that shows promoted apps in four swipeable tabs. onCreate builds a
 * four-page pager and attaches one AppListAdapter per page, each backed by one of firstApps to
 * fourthApps. It then shows a loading overlay and starts CatalogLoader on a background thread. The
 * loader fills allApps, and CatalogHandler then splits allApps into the four tab lists on the UI
 * thread. Tab clicks and swipes both go through selectTab, which keeps button colours and page
 * visibility in step. Bound rows record app ids in the static reportedPackages list; onDestroy
 * sends those as show statistics and then clears the list.
 */
package com.dornelio.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dornelio.DorneLio;
import com.dornelio.ResourceIds;
import com.dornelio.adapter.AppListAdapter;
import com.dornelio.adapter.CatalogPagerAdapter;
import com.dornelio.ads.AdApi;
import com.dornelio.data.AdInfo;
import com.dornelio.data.CachedImage;
import com.dornelio.overlay.ProgressOverlay;
import com.dornelio.util.AppUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public class AppCatalog extends Activity implements ViewPager.OnPageChangeListener,
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Filled by the loader thread, then filtered and split by CatalogHandler. The four per-tab
	 * lists are the adapters' backing lists, so they must be changed in place and never replaced.
	 */
	List allApps = new ArrayList();

	List firstApps = new ArrayList();

	List secondApps = new ArrayList();

	List thirdApps = new ArrayList();

	List fourthApps = new ArrayList();

	ViewPager pager;

	ProgressOverlay loadingOverlay;

	/**
	 * Built in a field initializer, so the Handler binds to the looper of the thread constructing
	 * the activity, the main thread. Messages posted from the loader thread are therefore handled
	 * on the UI thread.
	 */
	Handler messageHandler = new CatalogHandler(this);

	private Runnable loadTask = new CatalogLoader(this);

	Button firstTab;

	Button secondTab;

	Button thirdTab;

	Button fourthTab;

	private LinearLayout firstTabContent;

	private LinearLayout secondTabContent;

	private LinearLayout thirdTabContent;

	private LinearLayout fourthTabContent;

	private RelativeLayout loadingContainer;

	private ListView firstList;

	private ListView secondList;

	private ListView thirdList;

	private ListView fourthList;

	AppListAdapter firstAdapter;

	AppListAdapter secondAdapter;

	AppListAdapter thirdAdapter;

	AppListAdapter fourthAdapter;

	/**
	 * Each category is the package name CatalogHandler picked for that tab; it stays null when
	 * fewer distinct packages were found.
	 */
	String firstCategory;

	String secondCategory;

	String thirdCategory;

	String fourthCategory;

	RelativeLayout errorLayout;

	RelativeLayout loadingLayout;

	RelativeLayout emptyLayout;

	RelativeLayout offlineLayout;

	/**
	 * Set in onCreate; AppListAdapter gets its LayoutInflater from this instance.
	 */
	private static AppCatalog instance;

	/**
	 * Static, so app ids added by every bound AppRowHolder collect here until onDestroy sends and
	 * clears them.
	 */
	private static List reportedPackages = new ArrayList();

	/**
	 * Rebuilt in onDestroy with one copy of this app's package name per reported id, so both lists
	 * sent as statistics have the same length.
	 */
	private static List packageNames = new ArrayList();

	/**
	 * Static queues handed to AppUtils.openUrl on every item click; their contents are managed
	 * there.
	 */
	private static List downloadQueue = new ArrayList();

	private static List installQueue = new ArrayList();

	public static AppCatalog getInstance() {
		return instance;
	}

	public static List getReportedPackages() {
		return reportedPackages;
	}

	/**
	 * For an index from 0 to 3, shows that tab's content and gives its button the selected colour.
	 * Every other tab is made INVISIBLE (it still takes layout space) and given the normal colour.
	 * An index outside 0 to 3 leaves all four tabs unselected. This needs the views found in the
	 * online branch of onCreate; otherwise the arrays hold nulls.
	 */
	private void selectTab(int index) {
		LinearLayout[] tabs = {
				firstTabContent, secondTabContent, thirdTabContent,
				fourthTabContent };

		Button[] buttons = {
				firstTab, secondTab, thirdTab, fourthTab };

		for (int i = 0; i < buttons.length; i++) {
			if (i == index) {
				LinearLayout layout = tabs[i];

				layout.setVisibility(View.VISIBLE);

				Button aButton = buttons[i];

				aButton.setTextColor(getResources().getColor(
						ResourceIds.color.tab_selected));
			} else {
				LinearLayout layout = tabs[i];

				layout.setVisibility(View.INVISIBLE);

				Button aButton = buttons[i];

				aButton.setTextColor(getResources().getColor(
						ResourceIds.color.tab_normal));
			}
		}
	}

	@Override
	public final void onPageScrolled(int pos, float posOff, int posOffPixels) {
	}

	@Override
	public final void onPageSelected(int pos) {
		// The pager has exactly four pages, so positions 0 to 3 cover every page.
		if (pos == 0) {
			selectTab(0);
		} else if (pos == 1) {
			selectTab(1);
		} else if (pos == 2) {
			selectTab(2);
		} else if (pos == 3) {
			selectTab(3);
		}
	}

	@Override
	public final void onPageScrollStateChanged(int pos) {
	}

	@Override
	public void onClick(View v) {
		// setCurrentItem also fires onPageSelected when the page actually changes, so selectTab
		// may run twice; it only sets state, so repeating it has no further effect.
		if (v == firstTab) {
			pager.setCurrentItem(0);
			selectTab(0);
		} else if (v == secondTab) {
			pager.setCurrentItem(1);
			selectTab(1);
		} else if (v == thirdTab) {
			pager.setCurrentItem(2);
			selectTab(2);
		} else if (v == fourthTab) {
			pager.setCurrentItem(3);
			selectTab(3);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DorneLio.initialize(this);
		// requestWindowFeature must come before setContentView, which Android enforces by
		// throwing.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(ResourceIds.layout.app_catalog);

		// Assigned before any adapter is created, because AppListAdapter.getView reads it.
		instance = this;

		loadingLayout = (RelativeLayout) findViewById(ResourceIds.id.loading_layout);
		
		errorLayout = (RelativeLayout) findViewById(ResourceIds.id.error_layout);
		offlineLayout = (RelativeLayout) findViewById(ResourceIds.id.offline_layout);
		emptyLayout = (RelativeLayout) findViewById(ResourceIds.id.empty_layout);

		// In the offline branch only the error layout is shown, and the pager, tabs and adapters
		// stay null.
		if (AppUtils.isNetworkConnected(getApplicationContext())) {
			CatalogPagerAdapter adapter = new CatalogPagerAdapter(this);
			loadingContainer = (RelativeLayout) findViewById(ResourceIds.id.loading_container);
			pager = (ViewPager) findViewById(ResourceIds.id.pager);
			pager.setAdapter(adapter);
			pager.setOnPageChangeListener(this);

			firstTab = (Button) findViewById(ResourceIds.id.first_tab);
			firstTab.setOnClickListener(this);
			secondTab = (Button) findViewById(ResourceIds.id.second_tab);
			secondTab.setOnClickListener(this);
			thirdTab = (Button) findViewById(ResourceIds.id.third_tab);
			thirdTab.setOnClickListener(this);
			fourthTab = (Button) findViewById(ResourceIds.id.fourth_tab);
			fourthTab.setOnClickListener(this);

			firstTabContent = (LinearLayout) findViewById(ResourceIds.id.first_tab_content);
			secondTabContent = (LinearLayout) findViewById(ResourceIds.id.second_tab_content);
			thirdTabContent = (LinearLayout) findViewById(ResourceIds.id.third_tab_content);
			fourthTabContent = (LinearLayout) findViewById(ResourceIds.id.fourth_tab_content);

			// The pager adapter inflated these pages in its constructor, so their ListViews exist
			// and can get adapters before the pager shows them.
			firstList = adapter.getFirstList();
			secondList = adapter.getSecondList();
			thirdList = adapter.getThirdList();
			fourthList = adapter.getFourthList();

			firstAdapter = new AppListAdapter(this, firstApps);
			firstList.setAdapter(firstAdapter);
			firstList.setOnItemClickListener(this);
			secondAdapter = new AppListAdapter(this, secondApps);
			secondList.setAdapter(secondAdapter);
			secondList.setOnItemClickListener(this);
			thirdAdapter = new AppListAdapter(this, thirdApps);
			thirdList.setAdapter(thirdAdapter);
			thirdList.setOnItemClickListener(this);
			fourthAdapter = new AppListAdapter(this, fourthApps);
			fourthList.setAdapter(fourthAdapter);
			fourthList.setOnItemClickListener(this);
			// The overlay stays up until CatalogHandler handles its first message.
			loadingOverlay = new ProgressOverlay(this, loadingContainer,
					"Loading...");
			loadingOverlay.setLoading(true);
			// The loader starts last, so the handler and all four adapters exist before any result
			// can arrive.
			new Thread(loadTask).start();
		} else {
			errorLayout.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Example: with three reported ids, packageNames gets this package name three times, both
		// lists are sent with type MORE, and then both are cleared.
		if (reportedPackages.size() > 0) {
			for (int i = 0; i < reportedPackages.size(); i++) {
				packageNames.add(getPackageName());
			}

			try {
				AdApi.sendShowStats(packageNames,
						reportedPackages, AdApi.AdType.MORE);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}

			packageNames.clear();
			reportedPackages.clear();
		}

		// Releases the landscape image of each ad still in allApps.
		for (Iterator it = allApps.iterator(); it
				.hasNext();) {
			AdInfo ad = (AdInfo) it
					.next();
			CachedImage image = ad.getLandscapeImage();
			CachedImage.recycle(image);
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int pos, long id) {
		AdInfo theAd = null;
		// The source list is chosen by pager.getCurrentItem(); any value other than 0 to 2 uses the fourth
		// list.
		if (pager.getCurrentItem() == 0) {
			theAd = (AdInfo) firstApps.get(pos);
		} else if (pager.getCurrentItem() == 1) {
			theAd = (AdInfo) secondApps.get(pos);
		} else if (pager.getCurrentItem() == 2) {
			theAd = (AdInfo) thirdApps.get(pos);
		} else {
			theAd = (AdInfo) fourthApps.get(pos);
		}

		if (theAd != null) {
			// Opens the tapped ad's link, passing its app id, the shared queues and the MORE type.
			AppUtils.openUrl(
					this, theAd.getLink(), theAd.getAppId(), downloadQueue,
					installQueue,
					AdApi.AdType.MORE);
		}
	}
}
