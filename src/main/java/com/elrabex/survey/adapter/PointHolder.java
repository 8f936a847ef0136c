/*
 * Caches the name and total text views of one PointAdapter row so recycled rows skip view lookups.
 */
package com.elrabex.survey.adapter;

import android.widget.TextView;

/**
 * <h1><code>PointHolder</code></h1>
 */
final class PointHolder {

	TextView nameView;
	TextView pointView;

	final PointAdapter adapter;

	PointHolder(PointAdapter adapter) {
		super();
		this.adapter = adapter;
	}

}
