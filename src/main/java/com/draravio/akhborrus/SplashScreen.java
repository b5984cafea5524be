/*
 * Serves as the launch screen, loading three JSON feeds into static models that later screens
 * read. onCreate turns the stored text-size preference into a platform style id, clears the cache
 * directory and sets the file paths. If the device is online it starts a chain of three
 * AsyncTasks, each of which starts the next from onPostExecute: the left panel, then the detail
 * list, then general news. Each task parses its feed with Jackson and also saves a copy under the
 * files directory. The last task moves on to DisclemerActivity only if the activity is still alive
 * and the left panel has setting_info; otherwise it shows an error dialog.
 */
package com.draravio.akhborrus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.draravio.akhborrus.model.GeneralNewsModel;
import com.draravio.akhborrus.model.LeftPanelModel;
import com.draravio.akhborrus.model.NewsCategoryListModel;
import com.draravio.akhborrus.utils.AppPreferences;
import com.draravio.akhborrus.utils.NetworkInformer;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONObject;

public class SplashScreen extends Activity 
{
	/**
	 * Shared by all three fetch tasks to bind the response streams to the model classes.
	 */
	private ObjectMapper mapper = null;
	
	private StringBuilder jsonSTR, jsonDetailSTR;
	
		
	/**
	 * Filled by the fetch tasks and read by later screens. WebViewActivity, for example, reads
	 * leftPanelModel.setting_info for its action bar colours.
	 */
	public static LeftPanelModel leftPanelModel;
	public static NewsCategoryListModel newsDetailModel;
	public static GeneralNewsModel generalNewsModel;
	/**
	 * Same file names that the fetch tasks pass to saveToFile, built here from getFilesDir().
	 */
	public static String leftFilePath;
	public static String detailPath;
	public static String generalNewsPath;
	
	private AppPreferences mPreferences;
	/**
	 * A style resource id from android.R.style. It is set here at launch and changed by
	 * SettingsFragment when the user picks a new size.
	 */
	public static int TEXT_SIZE_VALUE;
	
	/**
	 * True from onStart until onDestroy; the last fetch task checks it before it navigates or
	 * shows a dialog.
	 */
	public static boolean isRunning = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.splash);
		
		mPreferences=new AppPreferences(SplashScreen.this);
		// An empty preference is stored as "medium" so that later reads find a value. A value that
		// is not one of the three names leaves TEXT_SIZE_VALUE as it was, which is 0 in a fresh
		// process.
		if (mPreferences.getStringPreference("text_size").equalsIgnoreCase("")) {
		    mPreferences.setStringPreference("text_size", "medium");
		    TEXT_SIZE_VALUE=android.R.style.TextAppearance_Medium;
		}
		else if(mPreferences.getStringPreference("text_size").equalsIgnoreCase("small"))
		{
			TEXT_SIZE_VALUE=android.R.style.TextAppearance_Small;
		}   
		else if(mPreferences.getStringPreference("text_size").equalsIgnoreCase("medium"))
		{
			TEXT_SIZE_VALUE=android.R.style.TextAppearance_Medium;
		}   
		else if(mPreferences.getStringPreference("text_size").equalsIgnoreCase("large")){
			TEXT_SIZE_VALUE=android.R.style.TextAppearance_Large;
		}
		
		
		
		
		mapper = new ObjectMapper();
		mapper.setVisibilityChecker(mapper.getVisibilityChecker());
		// Runs on every launch; any failure is swallowed inside deleteCache.
		deleteCache(SplashScreen.this);
		jsonSTR = new StringBuilder();
		jsonDetailSTR = new StringBuilder();
		
		// Assigned before any fetch, so leftPanelModel is non-null even if the first download
		// fails. Later screens therefore rely on setting_info, not on a null check of the model.
		leftPanelModel = new LeftPanelModel();
		
		leftFilePath = getFilesDir()+"/left_panel.json";
		detailPath = getFilesDir()+"/detail.json";
		generalNewsPath = getFilesDir() + "/general.json";
		
		// When offline no task runs. The dialog cannot be cancelled, and its OK button finishes
		// the activity, so that is the only way out.
		if(NetworkInformer.isNetworkConnected(SplashScreen.this)){
			new FetchCategoryTask().execute();
		} else {
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("akhborrusnnection Available.")
                    .setCancelable(false)
                    .setTitle(getResources().getString(R.string.app_name))
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss(); finish();
                        }
                    });
            
            AlertDialog alert = builder.create();
            alert.show();
            
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		isRunning = true;
	}

	
	/**
	 * Replaces fileName in the app's files directory with the stream's bytes, copied in 1024-byte
	 * chunks until read returns -1. Exceptions are only logged, so callers cannot tell whether the
	 * write failed. The input stream is closed in every case.
	 */
	public static void saveToFile(Context ctx, String fileName, InputStream inputStream) {
		try {
				
				File file =new File(ctx.getFilesDir(),fileName);
				
				if (!file.exists()) {
					file.createNewFile();
				} else {
					file.delete();
					file.createNewFile();
				}

				OutputStream out = null;
				out = new FileOutputStream(file);

				
				byte buffer[] = new byte[1024];
				int len;
				while ((len = inputStream.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
				out.close();

			
		} catch (Exception e) {
			Log.e("saveToFile", "" + e);
		} finally {
			try { inputStream.close(); } catch (Exception e) { }
		}
	}
	
	
	
	/**
	 * A screen restored after the process was killed finds no feeds: it starts this screen, which
	 * fetches them again, and finishes. Returns true when it did so.
	 */
	public static boolean restartIfFeedsLost(Activity activity) {
		// Every launch assigns leftPanelModel in onCreate, so null here means the process was
		// recreated without passing through this screen.
		if (leftPanelModel != null)
			return false;
		activity.startActivity(new Intent(activity, SplashScreen.class));
		activity.finish();
		return true;
	}

	/**
	 * Clears the whole cache directory, ignoring every exception.
	 */
	public static void deleteCache(Context context) {
	    try {
	        File dir = context.getCacheDir();
	        deleteDir(dir);
	    } catch (Exception e) { }
	}

	/**
	 * Deletes depth-first because File.delete fails on a non-empty directory. The first child that
	 * cannot be deleted stops the walk and returns false, leaving the rest in place. A null path,
	 * or one that is neither a file nor a directory, returns false.
	 */
	public static boolean deleteDir(File dir) {
	    if (dir != null && dir.isDirectory()) {
	        String[] children = dir.list();
	        for (int i = 0; i < children.length; i++) {
	            boolean success = deleteDir(new File(dir, children[i]));
	            if (!success) {
	                return false;
	            }
	        }
	        return dir.delete();
	    } else if(dir!= null && dir.isFile()) {
	        return dir.delete();
	    } else {
	        return false;
	    }
	}
	
	  
	/**
	 * First link in the fetch chain. The params are unused and the result is always null.
	 */
	private class FetchCategoryTask extends AsyncTask<String, Integer, JSONObject> {

        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected JSONObject doInBackground(String... params) {

            try {
            	
            	URL url = new URL("https://news-feed.example/clients/news-feed/leftpanel-a5.json");
                
                URLConnection ucon = url.openConnection();
                ucon.setUseCaches(false);
                
                InputStream is = ucon.getInputStream();
                
                // The model is parsed from the first connection's stream. The saved file comes
                // from a separate request opened by url.openStream().
                leftPanelModel = mapper.readValue(is, LeftPanelModel.class);
                saveToFile(SplashScreen.this, "left_panel.json", url.openStream());
                
                Log.e("Json : ", jsonSTR.toString());

            } catch (MalformedURLException e) {
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            return null;
        }

        protected void onPostExecute(JSONObject obj) {

            try 
            {    
            	// Starts the next task whether or not this fetch succeeded, because doInBackground
            	// catches every exception.
            	new FetchDetailTask().execute();

            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPostExecute(obj);
        }

    }
	
	 
	/**
	 * Second link in the chain. Here the file is saved before the model is parsed, again from two
	 * separate requests.
	 */
	private class FetchDetailTask extends AsyncTask<String, Integer, JSONObject> {

        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected JSONObject doInBackground(String... params) {

            try {
                
                URL url = new URL("https://news-feed.example/clients/news-feed/rightpanel-a5.json");
                
                URLConnection ucon = url.openConnection();
                ucon.setUseCaches(false);
                
                InputStream is = ucon.getInputStream();
                
                saveToFile(SplashScreen.this, "detail.json", url.openStream());
                newsDetailModel = mapper.readValue(is, NewsCategoryListModel.class);

            } catch (MalformedURLException e) {
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            return null;
        }

        protected void onPostExecute(JSONObject obj) {

            try 
            {    
            	new FetchGeneralCategoryTask().execute();

            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPostExecute(obj);
        }

    }
	
	/**
	 * Last link in the chain; its onPostExecute decides where the app goes next.
	 */
	private class FetchGeneralCategoryTask extends AsyncTask<String, Integer, JSONObject> {

        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected JSONObject doInBackground(String... params) {

            try {
                
                URL url = new URL("https://news-feed.example/clients/news-feed/generalnews-a5.json");
                
                URLConnection ucon = url.openConnection();
                ucon.setUseCaches(false);
                
                InputStream is = ucon.getInputStream();
                
                saveToFile(SplashScreen.this, "general.json", url.openStream());
                
                generalNewsModel = mapper.readValue(is, GeneralNewsModel.class);
                
			} catch (MalformedURLException e) {
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            return null;
        }

        protected void onPostExecute(JSONObject obj) {

            try 
            {    
				// isRunning is false after onDestroy, so a result that arrives late neither starts
				// an activity nor shows a dialog from a destroyed screen.
				if (isRunning)
				{
	            	// A non-null setting_info means the left panel feed was parsed; later screens
	            	// read their colours and logo from it. finish() removes the splash so Back
	            	// does not return to it.
	            	if (SplashScreen.leftPanelModel.setting_info!=null)
	    			{
	    				startActivity(new Intent(SplashScreen.this, DisclemerActivity.class));
	    						
	    				finish();
	    			}
					else
					{
						AlertDialog.Builder builder = new AlertDialog.Builder(
								SplashScreen.this);
						builder.setMessage(
								"Unable to connect to server, please try again."
							
							)
								.setCancelable(false)
								.setTitle(
										getResources().getString(
												R.string.app_name))
								.setPositiveButton("OK",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												dialog.dismiss();
												finish();
											}
										});
						AlertDialog alert = builder.create();
						alert.show();
					}
				}

            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPostExecute(obj);
        }

    }

	@Override
	protected void onDestroy() {
		// Cleared before super so that a pending onPostExecute sees the screen as gone.
		isRunning = false;
		super.onDestroy();
	}
	
	
	
	

}
