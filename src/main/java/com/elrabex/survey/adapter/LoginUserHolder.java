/*
 * Caches the avatar view and the three text views of one login-user row; LoginUserAdapter creates
 * it and stores it in the row's tag.
 */
package com.elrabex.survey.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * <h1><code>LoginUserHolder</code></h1>
 */
final class LoginUserHolder {
	ImageView photoView;
	TextView nickView;
	TextView loginNameView;
	TextView loginDateView;
	
	final LoginUserAdapter adapter;
	LoginUserHolder(LoginUserAdapter adapter){
		super();
		this.adapter=adapter;
		
	}
	
}
