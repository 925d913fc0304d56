/*
 * Shows a web page in a full-screen dialog whose WebView is sized to the screen minus a
 * density-scaled margin. The WebView exists from construction, so callers can load a URL before
 * show(). The rest of the setup (JavaScript, optional cache clearing, the page client and the
 * JavaScript bridge) happens in onCreate, which Dialog runs on the first show. The page client
 * shows a progress dialog when a page starts loading and dismisses it when loading finishes.
 */
package com.solrivia.nge;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class WebDialog extends Dialog {

  public interface PageListener {
  }

  /**
   * Pairs an object with the name it is exposed under to page JavaScript; onCreate binds it only
   * when both are non-null.
   */
  public static final class JsBridge {
    protected String jsName;
    protected Object jsObject;
  }

  final class WebPageClient extends WebViewClient {
    private PageListener pageListener;
    private Dialog owner;

    public WebPageClient(Dialog owner, PageListener pageListener) {
      this.owner = owner;
      this.pageListener = pageListener;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      // progressDialog stays null until the outer onCreate runs, so page callbacks before that
      // leave it alone.
      if (progressDialog != null)
        progressDialog.dismiss();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);

      if (progressDialog != null) {
        progressDialog.show();
      }
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      // Any certificate error cancels the load instead of proceeding.
      handler.cancel();
    }
  }

  private static FrameLayout.LayoutParams matchParams =
      new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT);

  /**
   * Total horizontal and vertical margins in dp that onCreate subtracts from the screen size;
   * landscape uses the smaller width margin.
   */
  private static final float landscapeMargins[] = {20.0F, 60.0F};

  private static final float portraitMargins[] = {40.0F, 60.0F};

  private LinearLayout container;

  private PageListener pageListener;

  private WebView webView;
  private JsBridge jsBridge;
  private ProgressDialog progressDialog;

  private boolean clearCacheOnCreate = false;

  public WebDialog(Context context) {
    super(context);
    webView = new WebView(context);
  }

  public WebView getWebView() {
    return this.webView;
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    progressDialog = new ProgressDialog(getContext());
    progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    progressDialog.setMessage("Loading...");

    // Both must be set before content is added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);

    container = new LinearLayout(getContext());
    container.setOrientation(LinearLayout.VERTICAL);

    webView.setVerticalScrollBarEnabled(true);
    webView.setHorizontalScrollBarEnabled(true);
    webView.getSettings().setJavaScriptEnabled(true);

    // Clears the WebView cache and every cookie held by the process-wide cookie manager, not only
    // those of this dialog.
    if (clearCacheOnCreate) {
      webView.clearCache(true);

      CookieSyncManager.createInstance(getContext());
      CookieManager.getInstance().removeAllCookie();
    }

    webView.setWebViewClient(new WebPageClient(this, pageListener));
    if (jsBridge != null) {
      if (jsBridge.jsObject != null && jsBridge.jsName != null)
        webView.addJavascriptInterface(jsBridge.jsObject, jsBridge.jsName);
    }

    webView.setLayoutParams(WebDialog.matchParams);
    container.addView(webView);

    DisplayMetrics displayMetrics = new DisplayMetrics();
    getWindow().getWindowManager().getDefaultDisplay()
        .getMetrics(displayMetrics);

    float density = getContext().getResources().getDisplayMetrics().density;

    float margin[] = null;
    if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
      margin = landscapeMargins;
    else {
      margin = portraitMargins;
    }
    // Converts dp margins to pixels with rounding: at density 2.0 in portrait, 40 and 60 dp become
    // 80 and 120 px, so a 1080x1920 screen yields a 1000x1800 container.
    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(
            displayMetrics.widthPixels - (int) (margin[0] * density + 0.5F),
            displayMetrics.heightPixels - (int) (margin[1] * density + 0.5F));

    addContentView(container, layoutParams);
  }

  /**
   * Takes effect only if called before the first show(), because onCreate is the only reader of
   * this flag; the same holds for the two setters below.
   */
  public void setClearCache() {
    this.clearCacheOnCreate = true;
  }

  public void setJavaScriptCallJava(JsBridge jsBridge) {
    this.jsBridge = jsBridge;
  }

  public void setWebPageInterface(PageListener pageListener) {
    this.pageListener = pageListener;
  }
}
