/*
 * Carries out the requests that nge posts to it, on the thread whose looper it was created on:
 * code 1 shows a URL, 2 quits and 3 opens a market link. Each sender packs its arguments into the
 * message Bundle under the keys read here, so the codes and key strings must match those in nge.
 */
package com.solrivia.nge;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

final class MessageHandler extends Handler {
  @Override
  public final void handleMessage(Message msg) {
    switch (msg.what) {
      case 1:// open browser
        Bundle data = msg.getData();
        if (data != null) {
          String url = data.getString("browerUrl");
          boolean startBrowser = data.getBoolean("startBrowser");
          if (url != null) {
            // A true flag tries an external ACTION_VIEW activity first; when no activity can
            // handle the URL, it falls back to the in-app WebDialog, which the false branch uses
            // directly.
            if (startBrowser) {
              try {
                Intent intent =
                    new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                nge.activity.startActivity(intent);
              } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
                WebDialog webDialog = new WebDialog(nge.activity);
                WebView webView = webDialog.getWebView();
                // Loading before show() works because WebDialog creates its WebView in its
                // constructor.
                webView.loadUrl(url);
                webDialog.show();
              }
            } else {
              WebDialog webDialog = new WebDialog(nge.activity);
              WebView webView = webDialog.getWebView();
              webView.loadUrl(url);
              webDialog.show();
            }

          }
        }
        break;
      case 2:// quit application
        nge.activity.finish();
        // finish() alone does not end the process; exit(0) ends it right after.
        System.exit(0);
        break;
      case 3: // open google market.
        Bundle bundle = msg.getData();
        if (bundle != null) {
          String googleMarketUrl = bundle.getString("googleMarket");
          nge.openGoogleMarketImpl(googleMarketUrl);
        }
        break;
      default:
        break;
    }
  }
}
