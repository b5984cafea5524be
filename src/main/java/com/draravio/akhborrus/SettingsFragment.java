/*
 * Shows the app's text-size setting and lets the user change it through
 * ImageSelectionOptionDialog. On view creation the fragment registers itself as the dialog's
 * static option handler, reads the stored "text_size" preference and styles its two labels with
 * the shared SplashScreen.TEXT_SIZE_VALUE. Tapping the row opens the dialog, and the chosen option
 * comes back through onViewOptionClick. That method stores the new value, updates the shared style
 * id and restyles both labels. The handler is cleared again in onDestroyView, so the dialog never
 * calls into a fragment whose views are gone.
 */
package com.draravio.akhborrus;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draravio.akhborrus.customviews.ImageSelectionOptionDialog;
import com.draravio.akhborrus.utils.AppPreferences;

public class SettingsFragment extends Fragment implements View.OnClickListener
                                                                                    ,ImageSelectionOptionDialog.OnViewOptionActionHandler
{
	
	private Context  mContext;
	// Initiate view
	private View mRootView;
	private LinearLayout layTextSize;
	private TextView tvTextSize;
	/**
	 * Holds the "text_size" key, whose stored values are "small", "medium" or "large", or the
	 * empty string before anything has been stored.
	 */
	private AppPreferences preferences;
	private TextView tvTextSizeHeader;

	public SettingsFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (container == null)
		{
			// No containing frame, so there is no view hierarchy to create.
			return null;
		}

		// Inflate the layout for this fragment
		mRootView = inflater.inflate(R.layout.setttings, null);
		mContext = getActivity();
		preferences=new AppPreferences(mContext);
		
		// The handler is static, so this must be set on every view creation; without it the
		// dialog's choice would not reach onViewOptionClick.
		ImageSelectionOptionDialog.setOnViewOptionActionHandler(this);
		
		layTextSize = (LinearLayout) mRootView.findViewById(R.id.lay_text_size);
		layTextSize.setOnClickListener(this);
		
		tvTextSizeHeader = (TextView) mRootView.findViewById(R.id.tv_text_size_header);
		// setTextAppearance applies the style's own text colour as well as its size, so the colour
		// has to be set again afterwards.
		tvTextSizeHeader.setTextAppearance(getActivity(), SplashScreen.TEXT_SIZE_VALUE);
		tvTextSizeHeader.setTextColor(getResources().getColor(R.color.dark_gray_303));
		
		tvTextSize = (TextView) mRootView.findViewById(R.id.tv_text_size);
		tvTextSize.setTextAppearance(getActivity(), SplashScreen.TEXT_SIZE_VALUE);
		tvTextSize.setTextColor(getResources().getColor(R.color.gray_6f7));
		
		// An empty preference is shown as Medium, the same default SplashScreen stores. Any other
		// unexpected value leaves the label with the text from the layout.
		if (preferences.getStringPreference("text_size").equalsIgnoreCase("")) {
		    tvTextSize.setText("Medium");
		}
		else if(preferences.getStringPreference("text_size").equalsIgnoreCase("small"))
		{
			 tvTextSize.setText("Small");
		}   
		else if(preferences.getStringPreference("text_size").equalsIgnoreCase("medium"))
		{
			tvTextSize.setText("Medium");
		}   
		else if(preferences.getStringPreference("text_size").equalsIgnoreCase("large")){
			 tvTextSize.setText("Large");
		}
		
		// Without this call the fragment's onCreateOptionsMenu would never be invoked, and the
		// menu_main items would not appear.
		setHasOptionsMenu(true);
		
		return mRootView;
	}

	@Override
	public void onDestroyView() {
		// The dialog's handler is static: let it go with this view.
		ImageSelectionOptionDialog.setOnViewOptionActionHandler(null);
		super.onDestroyView();
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_main, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId())
		{
		case R.id.lay_text_size:
			
			// show() returns straight away; the user's choice arrives later in onViewOptionClick,
			// not here.
			ImageSelectionOptionDialog dialog = new ImageSelectionOptionDialog(getActivity(), "Set Application Text Size", "");
			dialog.show();
			
			break;

		default:
			break;
		}
		
		
		
	}
	
	
	
	/**
	 * Maps the dialog option to a preference string, a label and a platform style. For example,
	 * optionId 3 stores "large", shows "Large" and sets TEXT_SIZE_VALUE to TextAppearance_Large.
	 * An id outside 1 to 3 changes nothing and only reapplies the current style.
	 */
	@Override
	public void onViewOptionClick(int optionId) {
		
		// 1 = small, 2 = medium, 3 = large
		
		if (optionId==1)
		{
			 preferences.setStringPreference("text_size", "small");
			 tvTextSize.setText("Small");
			 // Updating the shared static makes the new size apply for the rest of this process;
			 // SplashScreen rebuilds it from the preference on the next launch.
			 SplashScreen.TEXT_SIZE_VALUE=android.R.style.TextAppearance_Small;
			 
		}
		else if (optionId==2)
		{
			 preferences.setStringPreference("text_size", "medium");
			 tvTextSize.setText("Medium");
			 SplashScreen.TEXT_SIZE_VALUE=android.R.style.TextAppearance_Medium;
		}
		else if (optionId==3)
		{
			
			
			 preferences.setStringPreference("text_size", "large");
			 tvTextSize.setText("Large");
			 SplashScreen.TEXT_SIZE_VALUE=android.R.style.TextAppearance_Large;
			
		}
		 // Runs after every branch so both labels pick up the new size; each colour is set again
		 // because the appearance style replaces it.
		 tvTextSize.setTextAppearance(getActivity(), SplashScreen.TEXT_SIZE_VALUE);
		 tvTextSize.setTextColor(getResources().getColor(R.color.gray_6f7));
		 
		  tvTextSizeHeader.setTextAppearance(getActivity(), SplashScreen.TEXT_SIZE_VALUE);
		  tvTextSizeHeader.setTextColor(getResources().getColor(R.color.dark_gray_303));
	
	}
	
	

	

}
