/*
 * Caches the two text views of one exchange-method row so ExchangeMethodAdapter can refill a
 * recycled row without looking them up again.
 */
package com.elrabex.survey.adapter;

import android.widget.TextView;

/**
 * <h1><code>ExchangeMethodHolder</code></h1>
 */
final class ExchangeMethodHolder {

	TextView nameView;
	TextView subNameView;

	final ExchangeMethodAdapter adapter;

	ExchangeMethodHolder(ExchangeMethodAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
