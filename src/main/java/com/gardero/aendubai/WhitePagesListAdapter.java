/*
 * Shows a list of WhitePagesModelClass entries as rows, each with a name, three tap-to-dial
 * numbers, a profile picture and a location button. Each row is inflated once and then reused, and
 * its child views are kept in a ViewHolder stored as the row's tag. The list passed in is both
 * what the rows show and what filter rewrites in place. A copy taken at construction keeps every
 * entry, so each filter starts from the full set.
 */
package com.gardero.aendubai;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardero.specials.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class WhitePagesListAdapter extends BaseAdapter {

	Context mContext;
	LayoutInflater inflater;
	/**
	 * This is the same List object the caller passed in, not a copy. getCount, getItem and getView
	 * read it, and filter clears and refills it, so the caller's list changes too.
	 */
	private List<WhitePagesModelClass> whitePagesModelClassList = null;
	/**
	 * Snapshot of every entry at construction, and the only source filter reads. Entries dropped
	 * by one filter come back on the next.
	 */
	private ArrayList<WhitePagesModelClass> arraylist;
	/**
	 * Shared by all rows: each location tap overwrites these with the tapped entry's parsed
	 * values.
	 */
	String latitude="",longitude="";
	StringTokenizer geoStringTokenizer;


	public WhitePagesListAdapter(Context context,
			List<WhitePagesModelClass> whitePagesModelClassList) {
		mContext = context;
		this.whitePagesModelClassList = whitePagesModelClassList;
		inflater = LayoutInflater.from(mContext);
		this.arraylist = new ArrayList<WhitePagesModelClass>();
		this.arraylist.addAll(whitePagesModelClassList);
	}
	
	/**
	 * Holds one row's child views so findViewById runs only when a row is first inflated.
	 */
	public static class ViewHolder {
		private TextView textViewName;
		private TextView textViewMobile;
		private TextView textViewOffice;
		private TextView textViewHome;
		private Button locationButton;
		private ImageView profileImageView;

		

	}

	@Override
	public int getCount() {
		return whitePagesModelClassList.size();
	}

	@Override
	public WhitePagesModelClass getItem(int position) {
		return whitePagesModelClassList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.custom_list_for_white_pages_result, null);
			// Locate the views in the row layout
			holder.textViewName = (TextView) view
					.findViewById(R.id.custom_list_white_pages_name_textview);
			holder.textViewMobile = (TextView) view
					.findViewById(R.id.textView_personal_mobile);
			holder.textViewOffice = (TextView) view
					.findViewById(R.id.textView_office_mobile);
			holder.textViewHome = (TextView) view
					.findViewById(R.id.textView_home_mobile);
			
			holder.locationButton = (Button) view
					.findViewById(R.id.button_locat_white_page);
			
			holder.profileImageView = (ImageView)view.findViewById(R.id.imageView_icon_male_female);
			
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		try{

		// Only the exact string "Male" loads the photo. Any other value, "male" and none
		// included, shows the female icon.
		if ("Male".equals(whitePagesModelClassList.get(position).getMaleOrFemale())) {
			ImageLoader imgLoader = new ImageLoader(mContext);
			imgLoader.DisplayImage(whitePagesModelClassList.get(position).getPhotoOfPerson(),
					holder.profileImageView);
		}else{
			holder.profileImageView.setImageResource(R.drawable.icon_female);
		}
		}catch(Exception e){
			e.printStackTrace();
		}

		holder.textViewName.setText(whitePagesModelClassList.get(position).getName());
		// Each number gets a leading "+" and is then passed to Linkify below, which turns text
		// that looks like a phone number into a tap-to-dial link.
		holder.textViewMobile.setText(Html.fromHtml("+"+whitePagesModelClassList.get(position).getMobile()));
		holder.textViewOffice.setText(Html.fromHtml("+"+whitePagesModelClassList.get(position).getOffice()));
		holder.textViewHome.setText(Html.fromHtml("+"+whitePagesModelClassList.get(position).getResidence()));
		
		Linkify.addLinks(holder.textViewMobile, Linkify.PHONE_NUMBERS);
		Linkify.addLinks(holder.textViewOffice, Linkify.PHONE_NUMBERS);
		Linkify.addLinks(holder.textViewHome, Linkify.PHONE_NUMBERS);

		// A new listener replaces the one left from the row's previous use, so a recycled row
		// opens the location of the entry it now shows.
		holder.locationButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent showUserLocationIntent = new Intent(mContext,ShowUserLocationAndRouteClass.class);
				// Map points are stored as "latitude|longitude"
				String mapPoints = whitePagesModelClassList.get(position).getMapPoints();
				// A null string counts as empty. StringTokenizer skips empty tokens, so "|55.3"
				// yields latitude "55.3" and no longitude.
				geoStringTokenizer=new StringTokenizer(mapPoints != null ? mapPoints : "", "|");
				latitude=geoStringTokenizer.hasMoreTokens() ? geoStringTokenizer.nextToken() : "";
				longitude=geoStringTokenizer.hasMoreTokens() ? geoStringTokenizer.nextToken() : "";
				
				// Both parts must be non-blank before the activity starts. For "25.2|55.3" the
				// extras are 25.2 and 55.3, while "25.2" alone leaves longitude empty and shows
				// the toast.
				if (latitude != null && !latitude.trim().equals("") && !longitude.trim().equals("")) {
					showUserLocationIntent.putExtra("latitudePosition",Double.valueOf(latitude));
					showUserLocationIntent.putExtra("longitudePosition",Double.valueOf(longitude));
					showUserLocationIntent.putExtra("user_name", whitePagesModelClassList.get(position).getName());
					mContext.startActivity(showUserLocationIntent);
				}else {
						Toast.makeText(mContext, "Not Available", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		return view;
	}

	// Filter the list by name
	public void filter(String charText) {
		// Lowercasing both the query and each name makes the match case-insensitive; for example,
		// "an" keeps a name written "ANNA".
		charText = charText.toLowerCase();
		whitePagesModelClassList.clear();
		// An empty query restores every entry from the snapshot, in its original order.
		if (charText.length() == 0) {
			whitePagesModelClassList.addAll(arraylist);
		} else {
			for (WhitePagesModelClass wp : arraylist) {
				if (wp.getName().toLowerCase().contains(charText)) {
					whitePagesModelClassList.add(wp);
				}
			}
		}
		notifyDataSetChanged();
	}
}
