/*
 * Builds list rows for a list of User objects, each showing an avatar, nickname, email and login
 * date. Rows are recycled through a LoginUserHolder kept in the view tag. A bundled drawable is
 * decoded whenever a user has no avatar bitmap.
 */
package com.elrabex.survey.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrabex.survey.R;
import com.elrabex.survey.model.User;

import java.util.List;

/**
 * <h1><code>LoginUserAdapter</code></h1>
 */
@SuppressWarnings("ConstantConditions")
public final class LoginUserAdapter extends BaseAdapter {

	Context context;
	List<User> users;
	/**
	 * Holds the holder of whichever row getView filled last. Each call assigns it before use, so
	 * it carries nothing from one row to the next.
	 */
	private LoginUserHolder holder;
	/**
	 * Log tag for the per-row output written in getView.
	 */
	private String tag="LoginUserAdapter";

	public LoginUserAdapter(Context context, List<User> users){
		super();
		this.context=context;		
		this.users=users;		
	}

	@Override
	public final int getCount() {
		return users.size();
	}

	@Override
	public final Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			LayoutInflater mInflater=LayoutInflater.from(context);
			convertView=mInflater.inflate(R.layout.login_user_item_layout, null);
			holder=new LoginUserHolder(this);
			holder.photoView=(ImageView)convertView.findViewById(R.id.imageView_cover);
			holder.nickView=(TextView)convertView.findViewById(R.id.textview_nick);
			holder.loginNameView=(TextView)convertView.findViewById(R.id.textview_login_name);
			holder.loginDateView=(TextView)convertView.findViewById(R.id.textview_login_date);
			convertView.setTag(holder);
		}else{
			holder=(LoginUserHolder)convertView.getTag();
		}
		final User user=users.get(position);
		// Logs the user's toString each time a row is bound, which happens again whenever the row
		// scrolls back into view.
		Log.i(tag,user.toString());
		Bitmap photoBitmap=user.getAvatarBitmap();
		// A missing avatar falls back to the default drawable, decoded anew for each such bind.
		// Because the image is always set, a recycled row never keeps the previous user's photo.
		if(photoBitmap==null){
			photoBitmap= BitmapFactory.decodeResource(
			context.getResources(), R.drawable.dct_a_photo);
		}
		holder.photoView.setImageBitmap(photoBitmap);
		holder.nickView.setText(user.getNickname());
		holder.loginNameView.setText(user.getEmail());
		holder.loginDateView.setText(user.getLoginDate());
		return convertView;
	}	
}
