package com.elrabex.survey;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page at the "url" extra: a notice or a survey.
 */
public class NoticeWebActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
