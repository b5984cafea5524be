/*
 * Drives a navigation drawer's expandable list, binding category headers from groupItem and
 * per-header lists of HTML child labels from Childtem, which share the same index. Colors and text
 * appearance come from the static settings on SplashScreen. Header clicks either report straight
 * to the shared static OnActionHandler (category-type headers) or toggle positionList, which keeps
 * at most one entry true. Each getGroupView call then expands or collapses that group on the
 * parent ExpandableListView to match. Child clicks report through the same handler and move the
 * static highlight, so any adapter instance draws the same selected header and child.
 */
package com.draravio.akhborrus.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draravio.akhborrus.R;
import com.draravio.akhborrus.SplashScreen;
import com.draravio.akhborrus.model.CategoryType;

import java.util.ArrayList;

public class NewAdapter extends BaseExpandableListAdapter {

	/**
	 * Header models; the group at index i owns the child list Childtem.get(i).
	 */
	public ArrayList<CategoryType> groupItem;
	/**
	 * Each element must be an ArrayList<String> of child labels, since every read casts it; an
	 * empty list gives a header with no arrow and no expansion.
	 */
	public ArrayList<Object> Childtem = new ArrayList<Object>();
	public LayoutInflater minflater;
	public Activity activity;
	public ArrayList<String> tempChild;
	private int prePosition = 0;
	private boolean isFirstTime = true;
	/**
	 * One flag per group, true for the single group that should be shown expanded; it is filled
	 * lazily by getGroupView with one false per group.
	 */
	private ArrayList<Boolean> positionList = new ArrayList<>();
	/**
	 * Static, so the highlight is shared by every adapter instance and kept while the process
	 * lives; it starts at 0, so header 0 and its child 0 are drawn as selected until a child is
	 * clicked.
	 */
	public static int highlitedHeaderPosition;
	public static int highlitedChildPosition;
	/**
	 * Static listener shared by all instances; set through setOnActionHandler.
	 */
	private static OnActionHandler mHandler;

	private final Context context;

	public NewAdapter(Context context, ArrayList<CategoryType> grList,
					  ArrayList<Object> childItem) {
		this.context = context;
		groupItem = grList;
		minflater = LayoutInflater.from(this.context);
		Childtem = childItem;

	}

	/**
	 * Replaces the inflater that the view methods use to create rows.
	 */
	public void setInflater(LayoutInflater mInflater, Activity act) {
		this.minflater = mInflater;
		activity = act;

	}

	/**
	 * Reuses recycled rows through the ViewHolder tag; background and appearance are set only when
	 * a row is first inflated, and the text color is set again on every bind.
	 */
	@Override
	public View getChildView(final int groupPosition, final int childPosition,
							 final boolean isLastChild, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		tempChild = (ArrayList<String>) Childtem.get(groupPosition);
		if (convertView == null) {
			convertView = minflater.inflate(R.layout.drawer_child, null);
			holder = new ViewHolder();
			holder.tvChild = (TextView) convertView.findViewById(R.id.tv_child);

			holder.tvChild.setTextAppearance(context, SplashScreen.TEXT_SIZE_VALUE);
			holder.tvChild.setBackgroundColor(Color.parseColor(SplashScreen.leftPanelModel.setting_info.left_subHeader_background_colour));
			holder.tvChild.setTextColor(Color.parseColor(SplashScreen.leftPanelModel.setting_info.left_subHeader_text_colour));


			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Both branches are needed because a recycled row may still carry the selection color from
		// an earlier position.
		if (groupPosition == highlitedHeaderPosition && childPosition == highlitedChildPosition)
			holder.tvChild.setTextColor(Color.parseColor(SplashScreen.leftPanelModel.setting_info.left_subheader_selection_color));
		else
			holder.tvChild.setTextColor(Color.parseColor(SplashScreen.leftPanelModel.setting_info.left_subHeader_text_colour));

		holder.tvChild.setText(Html.fromHtml(tempChild.get(childPosition)));

		// The listener is rebuilt on each bind so the captured positions match the row's current
		// position, not the one it had before recycling.
		holder.tvChild.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mHandler != null)
					mHandler.onDrawerItemClick(groupPosition, childPosition);

				highlitedHeaderPosition = groupPosition;
				highlitedChildPosition = childPosition;
				// Rebinding every row lets the previously highlighted child and header go back to
				// their normal colors.
				notifyDataSetChanged();

			}
		});

		return convertView;
	}

	public int getChildrenCount(int groupPosition) {
		return ((ArrayList<String>) Childtem.get(groupPosition)).size();
	}

	public int getGroupCount() {

		return groupItem.size();
	}

	public void onGroupCollapsed(int groupPosition) {
		super.onGroupCollapsed(groupPosition);
	}

	public void onGroupExpanded(int groupPosition) {
		super.onGroupExpanded(groupPosition);
	}

	/**
	 * Every group reports id 0; hasStableIds returns false.
	 */
	public long getGroupId(int groupPosition) {
		return 0;
	}

	public View getGroupView(final int groupPosition, boolean isExpanded,
							 View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			convertView = minflater.inflate(R.layout.drwaer_header, null);
			holder = new ViewHolder();
			holder.tvHeader = (TextView) convertView.findViewById(R.id.tv_header);
			holder.tvHeader.setTextAppearance(context, SplashScreen.TEXT_SIZE_VALUE);

			holder.tvHeader.setBackgroundColor(Color.parseColor(SplashScreen.leftPanelModel.setting_info.left_header_background_colour));

			holder.tvHeader.setTextColor(Color.parseColor(SplashScreen.leftPanelModel.setting_info.left_header_text_colour));

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// positionList is sized from groupItem on the first header bind only, one false per group.
		if (isFirstTime) {
			for (int i = 0; i < groupItem.size(); i++) {
				positionList.add(false);
			}
			isFirstTime = false;
		}

		// A header is highlighted whenever it holds the selected child, whatever child index that
		// is.
		if (groupPosition == highlitedHeaderPosition)
			holder.tvHeader.setTextColor(Color.parseColor(SplashScreen.leftPanelModel.setting_info.left_header_selection_color));
		else
			holder.tvHeader.setTextColor(Color.parseColor(SplashScreen.leftPanelModel.setting_info.left_header_text_colour));

		holder.tvHeader.setText(Html.fromHtml(groupItem.get(groupPosition).getCategoryName()));

		ExpandableListView mExpandableListView = (ExpandableListView) parent;

		// The arrow is cleared first so a recycled row from a group with children shows none for a
		// group without children.
		holder.tvHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		// Expansion is reapplied on every bind from positionList, so calling notifyDataSetChanged
		// is what actually opens or closes a group.
		if (((ArrayList<String>) Childtem.get(groupPosition)).size() != 0)

			if (positionList.get(groupPosition)) {
				holder.tvHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_hardware_keyboard_arrow_down, 0);
				mExpandableListView.expandGroup(groupPosition);
			} else {
				holder.tvHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_hardware_keyboard_arrow_right, 0);
				mExpandableListView.collapseGroup(groupPosition);
			}

		holder.tvHeader.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Category-type headers report (groupPosition, 0) and leave expansion alone; other
				// headers toggle. Example: with flags [false, true, false], clicking header 1
				// gives [false, false, false], and clicking header 2 gives [false, false, true].
				if (groupItem.get(groupPosition).isCategoryType()) {

					if (mHandler != null)
						mHandler.onDrawerItemClick(groupPosition, 0);

				} else {
					prePosition = groupPosition;
					if (positionList.get(groupPosition)) {
						for (int i = 0; i < groupItem.size(); i++) {
							positionList.set(i, false);
						}
					} else {
						for (int i = 0; i < groupItem.size(); i++) {
							positionList.set(i, false);
						}
						positionList.set(groupPosition, true);
					}

				}

				notifyDataSetChanged();

			}
		});

		return convertView;
	}

	public boolean hasStableIds() {
		return false;
	}

	/**
	 * The list's own child selection is off; child taps are handled by the listener set on tvChild
	 * in getChildView.
	 */
	public boolean isChildSelectable(int groupPosition, int childPosition) {

		return false;
	}

	public Object getChild(int groupPosition, int childPosition) {

		return null;
	}

	public Object getGroup(int groupPosition) {

		return null;
	}

	public long getChildId(int groupPosition, int childPosition) {

		return 0;
	}

	/**
	 * Holds tvHeader for header rows and tvChild for child rows; each row fills only the field for
	 * its own layout.
	 */
	class ViewHolder {

		LinearLayout layHelpItem;
		TextView tvHeader, tvChild;
	}

	/**
	 * childPosition is 0 when a category-type header is clicked.
	 */
	public interface OnActionHandler {

		void onDrawerItemClick(int headerPosition, int childPosition);

	}

	/**
	 * Static, so the latest handler set replaces the one used by every instance.
	 */
	public static void setOnActionHandler(OnActionHandler handler) {

		mHandler = handler;
	}
}
