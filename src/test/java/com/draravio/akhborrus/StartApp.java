/*
 * Runs as a test but checks nothing. It starts the app through the splash to the home screen,
 * waits until the weather header is filled in, then prints the home screen to standard output. The
 * output shows the action-bar title, the weather text, each drawer group with its children, the
 * list's header item and every row after it.
 */
package com.draravio.akhborrus;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): runs the app under Robolectric from the splash to the home
 * screen, with the feeds and the weather from the stand-in, and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		MainActivity main = AppDriver.startToHome().get();
		TextView weather = (TextView) main.findViewById(R.id.tv_weather_header);
		// The weather text is taken as loaded once it contains "|"; the wait gives up at the limit
		// of 10000 passed here.
		AppDriver.idleUntil(() -> weather.getText().toString().contains("|"), 10000);
		StringBuilder out = new StringBuilder("\n=== Home screen ===\n");
		out.append("Title:   ").append(((TextView) main.getSupportActionBar().getCustomView().findViewById(R.id.tv_titel)).getText()).append('\n');
		out.append("Weather: ").append(weather.getText()).append('\n');
		ExpandableListAdapter drawer = ((ExpandableListView) main.findViewById(R.id.navList)).getExpandableListAdapter();
		for (int g = 0; g < drawer.getGroupCount(); g++) {
			// Group names come from MainActivity's groupItem field; each entry of childItem is
			// read as a list of that group's children.
			out.append("Drawer:  ").append(main.groupItem.get(g).getCategoryName());
			for (int c = 0; c < drawer.getChildrenCount(g); c++) {
				// The first child follows " > " and each later one follows ", ", so a group with
				// two children prints as "Group > A, B".
				out.append(c == 0 ? " > " : ", ").append(((java.util.List<?>) main.childItem.get(g)).get(c));
			}
			out.append('\n');
		}
		ListView list = (ListView) main.findViewById(R.id.list_news);
		// Position 0 of the list is a header laid out with tv_titel and tv_date, unlike the rows,
		// so it is printed apart and the loop starts at 1.
		View header = list.getAdapter().getView(0, null, list);
		out.append("Header:  ").append(((TextView) header.findViewById(R.id.tv_titel)).getText()).append(" | ")
				.append(((TextView) header.findViewById(R.id.tv_date)).getText())
				.append(((TextView) header.findViewById(R.id.tv_subcat_type)).getText()).append('\n');
		for (int i = 1; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			out.append("Row:     ").append(((TextView) row.findViewById(R.id.tv_teacher_name)).getText()).append(" | ")
					.append(((TextView) row.findViewById(R.id.tv_qualifications)).getText())
					.append(((TextView) row.findViewById(R.id.tv_subcat_type)).getText()).append('\n');
		}
		System.out.println(out);
	}
}
