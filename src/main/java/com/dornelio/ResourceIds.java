/*
 * Re-exports resource ids from com.solrivia.nge.R in nested classes grouped by resource kind. Each
 * field only reads the R field of the same kind and name, so renaming or removing a resource in
 * the app means changing the matching line here.
 */
package com.dornelio;

import com.solrivia.nge.R;

/**
 * The SDK's resource ids, each pointing at the app's R. The lower-case classes serve the catalog
 * screen; the capitalised ones serve the notification, the loading overlay and the toasts.
 */
public final class ResourceIds {

	public static final class color {
		public static final int tab_selected = R.color.tab_selected;
		public static final int tab_normal = R.color.tab_normal;
	}

	public static final class layout {
		public static final int app_catalog = R.layout.app_catalog;
		public static final int catalog_page = R.layout.catalog_page;
		public static final int app_row = R.layout.app_row;
	}

	/**
	 * The lower-case groups keep the resource names unchanged, so id.first_tab reads
	 * R.id.first_tab; the capitalised groups give snake_case resources camelCase names instead, so
	 * Id.appName reads R.id.app_name.
	 */
	public static final class id {
		public static final int loading_layout = R.id.loading_layout;
		public static final int error_layout = R.id.error_layout;
		public static final int offline_layout = R.id.offline_layout;
		public static final int empty_layout = R.id.empty_layout;
		public static final int loading_container = R.id.loading_container;
		public static final int pager = R.id.pager;
		public static final int first_tab = R.id.first_tab;
		public static final int second_tab = R.id.second_tab;
		public static final int third_tab = R.id.third_tab;
		public static final int fourth_tab = R.id.fourth_tab;
		public static final int first_tab_content = R.id.first_tab_content;
		public static final int second_tab_content = R.id.second_tab_content;
		public static final int third_tab_content = R.id.third_tab_content;
		public static final int fourth_tab_content = R.id.fourth_tab_content;
		public static final int list = R.id.list;
		public static final int icon = R.id.icon;
		public static final int title = R.id.title;
		public static final int detail = R.id.detail;
		public static final int extra = R.id.extra;
	}

	public static final class drawable {
		public static final int default_icon = R.drawable.default_icon;
	}

	public static final class Strings {
		public static final int openFailed = R.string.open_failed;
	}

	public static final class Layout {
		public static final int notification = R.layout.notification;
	}

	public static final class Id {
		public static final int appName = R.id.app_name;
		/**
		 * Holds the same value as id.detail, since both read R.id.detail.
		 */
		public static final int detail = R.id.detail;
		public static final int image = R.id.image;
		public static final int overlay = R.id.overlay;
		public static final int overlayPanel = R.id.overlay_panel;
		public static final int overlayTitle = R.id.overlay_title;
		public static final int overlayProgress = R.id.overlay_progress;
	}

	public static final class Drawable {
		public static final int icon = R.drawable.icon;
		/**
		 * Shares its name with Id.overlayPanel but reads R.drawable.overlay_panel, not
		 * R.id.overlay_panel, so the two fields hold different ids.
		 */
		public static final int overlayPanel = R.drawable.overlay_panel;
		public static final int progressSpinner = R.drawable.progress_spinner;
	}
}
