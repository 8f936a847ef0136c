/*
 * Binds a list of LinkItem objects to rows showing a title and a content line. Views are reused
 * through a SurveyListHolder kept in the row tag.
 */
package com.elrabex.survey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrabex.survey.R;
import com.elrabex.survey.model.LinkItem;

import java.util.List;

/**
 * <h1><code>SurveyListAdapter</code></h1>
 */
public final class SurveyListAdapter extends BaseAdapter {

	Context context;
	/**
	 * The list is held by reference; getCount and getView read it directly on each call.
	 */
	List<LinkItem> surveys;
	
	public SurveyListAdapter(Context context,List<LinkItem> surveys){
		super();
		this.context=context;
		this.surveys=surveys;
	}
	@Override
	public final int getCount() {	
		return surveys.size();
	}

	@Override
	public final Object getItem(int position) {	
		return surveys.get(position);
	}

	@Override
	public final long getItemId(int position) {
		
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		SurveyListHolder surveyListHolder;
		// A null convertView triggers inflation and a new holder. Otherwise the holder stored
		// earlier by setTag is fetched, so getTag always returns a SurveyListHolder for rows made
		// here.
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.survey_list_item_layout, null);
			surveyListHolder=new SurveyListHolder(this);
			surveyListHolder.titleView=(TextView)convertView.findViewById(R.id.textview_title_survey_item);
			surveyListHolder.contentView=(TextView)convertView.findViewById(R.id.textview_content_survey_item);
			convertView.setTag(surveyListHolder);			
		}else{
			surveyListHolder=(SurveyListHolder)convertView.getTag();
		}
		
		// Title and content are both overwritten per bind, so a reused row never shows the
		// previous survey's text.
		final LinkItem linkItem=surveys.get(position);		
		surveyListHolder.titleView.setText(linkItem.getTitle());
		surveyListHolder.contentView.setText(linkItem.getContent());
		
		return convertView;
	}

}
