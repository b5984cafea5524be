/*
 * Shows one news screen in one of three modes, chosen by the fragment arguments: a list of general
 * news, a list of articles for one category and sub-category, or a single page in an embedded
 * WebView. All data comes from static models held by SplashScreen. loadData runs on every
 * onResume, picks the matching articles, turns the first one into a list header and hands the rest
 * to one of two inner adapters. The options menu builds its items from the same settings model,
 * and its refresh item runs three download tasks in a fixed order (left panel, detail, general
 * news) that replace those models and then rerun loadData. A separate weather task fills the
 * header's weather line and icon after each load, but only while a network is available.
 */
package com.draravio.akhborrus;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draravio.akhborrus.adapter.NewAdapter;
import com.draravio.akhborrus.model.FinalDataModel;
import com.draravio.akhborrus.model.GeneralNewsDataDetailModel;
import com.draravio.akhborrus.model.GeneralNewsModel;
import com.draravio.akhborrus.model.GenerateNewsDataModel;
import com.draravio.akhborrus.model.LeftPanelModel;
import com.draravio.akhborrus.model.NewsCategoryListModel;
import com.draravio.akhborrus.utils.AppPreferences;
import com.draravio.akhborrus.utils.NetworkInformer;
import com.draravio.akhborrus.utils.Util;
import com.bumptech.glide.Glide;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONObject;

public class NewsListFragment extends Fragment {
    /**
     * Request code sent with the image chooser; onActivityResult handles only results that carry
     * this same code, so it must stay distinct from any other request this fragment starts.
     */
    private static final int FILECHOOSER_RESULTCODE = 2888;
    /**
     * Static, so every instance shares it. loadData sets it from the matching sub-category's
     * Should_display_Ad flag, and when no sub-category matches it keeps whatever an earlier load
     * left there.
     */
    public static boolean isAdAvilable=false;
    private View mRootView;
    private LayoutInflater mInflater;
    private Context mContext;
    private ListView listNews;
    /**
     * Keys read from the arguments in initUI. loadData compares them case-insensitively with
     * Category_Key and Sub_Category_Key, and subCategory also becomes the header's subtitle text.
     */
    private String category="",subCategory="";
    private ActionBar actionBar;
    /**
     * Articles shown by NewsListAdapter. After loadData moves the first article into the header,
     * index n here belongs to list position n + 1.
     */
    private ArrayList<FinalDataModel> newsList;
    private NewsListAdapter mAdapter;
    /**
     * General-news entries shown by GeneralListAdapter. The list is refilled from
     * SplashScreen.generalNewsModel on every load, and its first entry is then removed into the
     * header.
     */
    public ArrayList<GenerateNewsDataModel> commonNews = new ArrayList<>();
    private GeneralListAdapter mCommonAdapter;

    private WebView webView;
    private ProgressBar mProgress;
    private ArrayList<String> Gallery = new ArrayList<>();
    private TextView tvNoData;
    /**
     * True when the arguments ask for the page mode. It selects the WebView layout in initUI, the
     * page branch in loadData and the smaller web_view menu in onCreateOptionsMenu.
     */
    private boolean isWebView=false;
    private RelativeLayout layMain;
    /**
     * The header view currently attached to listNews. onResume and the refresh task remove it
     * before loadData inflates and adds a new one, so headers do not pile up across reloads.
     */
    private View view;
    /**
     * Address loaded in the page mode and the text sent by the share action. The sub-category
     * click handlers overwrite it with the address they are about to open.
     */
    private String url="";
    /**
     * Screen size in pixels, read in initUI and used for the header image height, the row
     * thumbnail size and the bottom padding kept for the ad.
     */
    private int width,height;
    private ObjectMapper mapper = null;
    /**
     * Filled and trimmed in step with newsList, so both lose the header article together.
     */
    private ArrayList<FinalDataModel> baseList;
    private boolean isGeneralCategory=false;
    /**
     * The refresh item whose action view is swapped for a spinner while the download chain runs;
     * the last task in the chain puts the plain icon back.
     */
    private MenuItem refreshMenuItem;
    private AppPreferences mPreferences;
    String date,condition,humidity,wind,temperature,link;
    private TextView tvWeatherHeader;
    private ImageView imgWeatherHeader;
    ArrayList<String> weather=new ArrayList<>();
    Bitmap icon=null;
    /**
     * Entry shown in the general-news header. It is kept here after being removed from commonNews
     * so the header click can still open it.
     */
    private GeneralNewsDataDetailModel hedaerGeneralObj;
    /**
     * Article shown in the category header. It is kept here after being removed from newsList so
     * the header click can still open it.
     */
    private FinalDataModel headerObj;
    public Uri imageUri;
    /**
     * Callback handed over by the WebView when a page asks for a file; onActivityResult answers it
     * once and then clears it.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Where the camera is asked to write its photo. onActivityResult uses it as the result when
     * the chooser returns no intent.
     */
    private Uri mCapturedImageURI = null;
    Intent captureIntent ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a container the fragment has no place in a layout, so it returns no view at all.
        if (container == null) {
            return null;
        }
        mInflater = LayoutInflater.from(getActivity());
        // The root is inflated without a parent; initUI later finds every child view through
        // mRootView.
        mRootView = inflater.inflate(R.layout.news_list, null);
        mContext=getActivity();
        mPreferences=new AppPreferences(getActivity());
        // Requires the host to be an ActionBarActivity, or this cast throws. Standard navigation
        // is set and the title is hidden, so the bar carries only the items this fragment adds.
        actionBar=((ActionBarActivity)getActivity()).getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setDisplayShowTitleEnabled(false);
        // One shared Jackson mapper for the three download tasks, which parse their JSON straight
        // into the model classes with it.
        mapper = new ObjectMapper();
        mapper.setVisibilityChecker(mapper.getVisibilityChecker());
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initUI runs here, after the view exists and before onResume, so arguments, sizes and
        // view references are ready before the first loadData.
        initUI();
        // Opting into the options menu makes the framework call onCreateOptionsMenu for this
        // fragment.
        setHasOptionsMenu(true);
    }
    @Override
    public void onResume() {
        // Removes the header from the previous load and the list's laid-out children before
        // loadData builds a fresh header; without this each resume would stack another header
        // above the list.
        if (view!=null)
        {
            listNews.removeHeaderView(view);
        }
        listNews.removeAllViewsInLayout();
        // loadData reads the static models already in memory, so the list is rebuilt even when
        // offline; the dialog below only warns that there is no connection.
        loadData();
        if (!NetworkInformer.isNetworkConnected(getActivity()))
        {
            // The warning text itself comes from the settings model rather than from app
            // resources.
            Util.dialog(getActivity(),getResources().getString(R.string.app_name),SplashScreen.leftPanelModel.setting_info.no_internet_message);
        }
        super.onResume();
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Two menus exist. The article lists get R.menu.search, with refresh and tinted icons,
        // while the page mode gets R.menu.web_view. In both, each link item takes its title from
        // settings text parsed as HTML and is shown only when its address is non-null and not
        // empty.
        if (!isWebView) {
            inflater.inflate(R.menu.search, menu);
            MenuItem aboutUs=menu.findItem(R.id.action_about_us);
            // Html.fromHtml turns tags in the settings text into styling and decodes entities
            // before the title is set.
            aboutUs.setTitle(Html.fromHtml(SplashScreen.leftPanelModel.setting_info.about_us_text));
            if (SplashScreen.leftPanelModel.setting_info.about_us!=null&&!SplashScreen.leftPanelModel.setting_info.about_us.equalsIgnoreCase("")) {
                aboutUs.setVisible(true);
            }else {
                aboutUs.setVisible(false);
            }
            MenuItem contactUs=menu.findItem(R.id.action_contact_us);
            contactUs.setTitle(Html.fromHtml(SplashScreen.leftPanelModel.setting_info.contact_us_text));
            if (SplashScreen.leftPanelModel.setting_info.contact_us!=null&&!SplashScreen.leftPanelModel.setting_info.contact_us.equalsIgnoreCase("")) {
                contactUs.setVisible(true);
            }else {
                contactUs.setVisible(false);
            }
            MenuItem aboutApp=menu.findItem(R.id.action_about_app);
            aboutApp.setTitle(Html.fromHtml(SplashScreen.leftPanelModel.setting_info.about_app_text));
            MenuItem terms=menu.findItem(R.id.action_terms);
            terms.setTitle(Html.fromHtml(SplashScreen.leftPanelModel.setting_info.terms_of_service_text));
            // The terms item's visibility is set here and then again further down from
            // terms_of_service; the later call on the same item decides what the user sees.
            if (SplashScreen.leftPanelModel.setting_info.terms_of_service_text!=null&&!SplashScreen.leftPanelModel.setting_info.contact_us.equalsIgnoreCase("")) {
                terms.setVisible(true);
            }else {
                terms.setVisible(false);
            }
            MenuItem subscribe=menu.findItem(R.id.action_subscribe);
            subscribe.setTitle(Html.fromHtml(SplashScreen.leftPanelModel.setting_info.subscribe_url_text));
            if (SplashScreen.leftPanelModel.setting_info.subscribe_url!=null&&!SplashScreen.leftPanelModel.setting_info.subscribe_url.equalsIgnoreCase("")) {
                subscribe.setVisible(true);
            }else {
                subscribe.setVisible(false);
            }
            MenuItem settings=menu.findItem(R.id.action_settings);
            settings.setTitle(Html.fromHtml(SplashScreen.leftPanelModel.setting_info.settings_text));
            MenuItem rate_app=menu.findItem(R.id.action_rate_app);
            rate_app.setTitle(Html.fromHtml(SplashScreen.leftPanelModel.setting_info.rate_application_text));
            MenuItem share_app=menu.findItem(R.id.action_share_app);
            share_app.setTitle(Html.fromHtml(SplashScreen.leftPanelModel.setting_info.share_application_text));
            MenuItem provision1=menu.findItem(R.id.action_provision1);
            provision1.setTitle(Html.fromHtml(SplashScreen.leftPanelModel.setting_info.provision_one_text));
            if (SplashScreen.leftPanelModel.setting_info.provision_one_url!=null&&!SplashScreen.leftPanelModel.setting_info.provision_one_url.equalsIgnoreCase(""))
            {
                provision1.setVisible(true);
            }else {
                provision1.setVisible(false);
            }
            MenuItem provision2=menu.findItem(R.id.action_provision2);
            provision2.setTitle(Html.fromHtml(SplashScreen.leftPanelModel.setting_info.provision_two_text));
            if (SplashScreen.leftPanelModel.setting_info.provision_two_url!=null&&!SplashScreen.leftPanelModel.setting_info.provision_two_url.equalsIgnoreCase(""))
            {
                provision2.setVisible(true);
            }else {
                provision2.setVisible(false);
            }
            // This is the same item as terms above; this check runs last, so its result is the one
            // kept.
            MenuItem terms1=menu.findItem(R.id.action_terms);
            if (SplashScreen.leftPanelModel.setting_info.terms_of_service!=null&&!SplashScreen.leftPanelModel.setting_info.terms_of_service.equalsIgnoreCase(""))
            {
                terms1.setVisible(true);
            }else {
                terms1.setVisible(false);
            }
            MenuItem more=menu.findItem(R.id.action_more);
            // The overflow and refresh icons are recolored with navigation_bar_icon_colour.
            // SRC_ATOP keeps each icon's shape and replaces its color. A value that
            // Color.parseColor cannot read throws IllegalArgumentException here.
            Drawable drawable=getResources().getDrawable(R.drawable.ic_navigation_more_vert);
            drawable.setColorFilter(Color.parseColor(SplashScreen.leftPanelModel.setting_info.navigation_bar_icon_colour), PorterDuff.Mode.SRC_ATOP);
            more.setIcon(drawable);
            MenuItem refresh=menu.findItem(R.id.action_refresh);
            Drawable drawable1=getResources().getDrawable(R.drawable.ic_action_autorenew);
            drawable1.setColorFilter(Color.parseColor(SplashScreen.leftPanelModel.setting_info.navigation_bar_icon_colour), PorterDuff.Mode.SRC_ATOP);
            refresh.setIcon(drawable1);
        } else {
            // The page menu repeats the link items with the same visibility rules but has no
            // refresh item and no icon tinting.
            inflater.inflate(R.menu.web_view, menu);
            MenuItem aboutUs=menu.findItem(R.id.action_about_us);
            aboutUs.setTitle(Html.fromHtml(SplashScreen.leftPanelModel.setting_info.about_us_text));
            if (SplashScreen.leftPanelModel.setting_info.about_us!=null&&!SplashScreen.leftPanelModel.setting_info.about_us.equalsIgnoreCase("")) {
                aboutUs.setVisible(true);
            }else {
                aboutUs.setVisible(false);
            }
            MenuItem contactUs=menu.findItem(R.id.action_contact_us);
            contactUs.setTitle(Html.fromHtml(SplashScreen.leftPanelModel.setting_info.contact_us_text));
            if (SplashScreen.leftPanelModel.setting_info.contact_us!=null&&!SplashScreen.leftPanelModel.setting_info.contact_us.equalsIgnoreCase("")) {
                contactUs.setVisible(true);
            }else {
                contactUs.setVisible(false);
            }
            MenuItem terms=menu.findItem(R.id.action_terms);
            terms.setTitle(Html.fromHtml(SplashScreen.leftPanelModel.setting_info.terms_of_service_text));
            if (SplashScreen.leftPanelModel.setting_info.terms_of_service!=null&&!SplashScreen.leftPanelModel.setting_info.terms_of_service.equalsIgnoreCase("")) {
                terms.setVisible(true);
            }else {
                terms.setVisible(false);
            }
            MenuItem aboutApp=menu.findItem(R.id.action_about_app);
            aboutApp.setTitle(Html.fromHtml(SplashScreen.leftPanelModel.setting_info.about_app_text));

            MenuItem subscribe=menu.findItem(R.id.action_subscribe);
            subscribe.setTitle(Html.fromHtml(SplashScreen.leftPanelModel.setting_info.subscribe_url_text));
            if (SplashScreen.leftPanelModel.setting_info.subscribe_url!=null&&!SplashScreen.leftPanelModel.setting_info.subscribe_url.equalsIgnoreCase("")) {
                subscribe.setVisible(true);
            }else {
                subscribe.setVisible(false);
            }
            MenuItem settings=menu.findItem(R.id.action_settings);
            settings.setTitle(Html.fromHtml(SplashScreen.leftPanelModel.setting_info.settings_text));

            MenuItem rate_app=menu.findItem(R.id.action_rate_app);
            rate_app.setTitle(Html.fromHtml(SplashScreen.leftPanelModel.setting_info.rate_application_text));
            MenuItem share_app=menu.findItem(R.id.action_share_app);
            share_app.setTitle(Html.fromHtml(SplashScreen.leftPanelModel.setting_info.share_application_text));
            MenuItem provision1=menu.findItem(R.id.action_provision1);
            provision1.setTitle(Html.fromHtml(SplashScreen.leftPanelModel.setting_info.provision_one_text));
            if (SplashScreen.leftPanelModel.setting_info.provision_one_url!=null&&!SplashScreen.leftPanelModel.setting_info.provision_one_url.equalsIgnoreCase(""))
            {
                provision1.setVisible(true);
            }else {
                provision1.setVisible(false);
            }
            MenuItem provision2=menu.findItem(R.id.action_provision2);
            provision2.setTitle(Html.fromHtml(SplashScreen.leftPanelModel.setting_info.provision_two_text));
            if (SplashScreen.leftPanelModel.setting_info.provision_two_url!=null&&!SplashScreen.leftPanelModel.setting_info.provision_two_url.equalsIgnoreCase(""))
            {
                provision2.setVisible(true);
            }else {
                provision2.setVisible(false);
            }

        }
        super.onCreateOptionsMenu(menu,inflater);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Each link item opens WebViewActivity with a title in the "titel" extra, a "from" marker
        // and the "url" extra; share, rate and refresh are handled in place. Cases that break
        // reach the superclass call at the end, and only share returns true directly.
        switch(item.getItemId()){
            case R.id.action_about_us:
                Intent about_us=new Intent(getActivity(),WebViewActivity.class);
                about_us.putExtra("titel",SplashScreen.leftPanelModel.setting_info.about_us_text);
                about_us.putExtra("from","");
                about_us.putExtra("url",SplashScreen.leftPanelModel.setting_info.about_us);
                // The same key is set twice. This second put replaces the empty value, so "from"
                // arrives as "more".
                about_us.putExtra("from","more");
                startActivity(about_us);
                break;
            case R.id.action_provision1:
                Intent provision_one=new Intent(getActivity(),WebViewActivity.class);
                provision_one.putExtra("titel",SplashScreen.leftPanelModel.setting_info.provision_one_text);
                provision_one.putExtra("from","more");
                provision_one.putExtra("url",SplashScreen.leftPanelModel.setting_info.provision_one_url);
                startActivity(provision_one);
                break;
            case R.id.action_provision2:
                Intent provision_two=new Intent(getActivity(),WebViewActivity.class);
                provision_two.putExtra("titel",SplashScreen.leftPanelModel.setting_info.provision_two_text);
                provision_two.putExtra("from","more");
                provision_two.putExtra("url",SplashScreen.leftPanelModel.setting_info.provision_two_url);
                startActivity(provision_two);
                break;
            case R.id.action_share_app:
                Intent txtIntent = new Intent();
                txtIntent.setAction(android.content.Intent.ACTION_SEND);
                // The shared text is the share message, then the Android store address, then the
                // iOS store address, separated by blank lines.
                txtIntent.putExtra(android.content.Intent.EXTRA_TEXT, SplashScreen.leftPanelModel.setting_info.application_share_text+"\n\n"+ SplashScreen.leftPanelModel.setting_info.application_share_url_android+"\n\n"+SplashScreen.leftPanelModel.setting_info.application_share_url_ios);
                txtIntent .setType("text/plain");
                startActivity(txtIntent);
                break;
            case R.id.action_subscribe:
                Intent subscribe=new Intent(getActivity(),WebViewActivity.class);
                subscribe.putExtra("titel",SplashScreen.leftPanelModel.setting_info.subscribe_url_text);
                subscribe.putExtra("from","more");
                subscribe.putExtra("url", SplashScreen.leftPanelModel.setting_info.subscribe_url);
                startActivity(subscribe);

                break;
            case R.id.action_refresh:
                // Kept in a field so the last download task can remove the spinner again. Without
                // a connection nothing happens and the icon stays as it was.
                refreshMenuItem=item;
                if (NetworkInformer.isNetworkConnected(getActivity())) {
                    refreshMenuItem.setActionView(R.layout.action_progressbar);
                    ProgressBar progressBar=(ProgressBar)refreshMenuItem.getActionView().findViewById(R.id.progressBar);
                    progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(SplashScreen.leftPanelModel.setting_info.navigation_bar_icon_colour), PorterDuff.Mode.SRC_IN);
                    // Starts the refresh chain. FetchCategoryTask downloads the left panel and
                    // then starts FetchDetailTask, which starts FetchGeneralCategoryTask, which
                    // reloads this screen.
                    new FetchCategoryTask().execute();
                }
                break;
            case R.id.action_terms:
                Intent open = new Intent(getActivity(),WebViewActivity.class);
                open.putExtra("titel","Terms of services");
                open.putExtra("from","more");
                open.putExtra("url",SplashScreen.leftPanelModel.setting_info.terms_of_service);
                startActivity(open);

                break;
            case R.id.action_about_app:
                Intent about_app=new Intent(getActivity(),AboutApp.class);
                startActivity(about_app);
                break;
            case R.id.action_contact_us:
                Intent contact_us=new Intent(getActivity(),WebViewActivity.class);
                contact_us.putExtra("titel","Contact Us");
                contact_us.putExtra("from","more");
                contact_us.putExtra("url",SplashScreen.leftPanelModel.setting_info.contact_us);
                startActivity(contact_us);
                break;
            case R.id.action_settings:
                Intent sett = new Intent(getActivity(),Settings.class);
                startActivity(sett);
                break;
            case R.id.action_rate_app:
                // Tries the store app first through a market: URI. If no app can handle that,
                // ActivityNotFoundException is caught and the same package page opens in a browser
                // instead.
                Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // These flags keep the store screen out of this app's back stack and open it as a
                // separate task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                }
                break;
            case R.id.action_share:
                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_SEND);
                // Shares url, which loadData sets only in the page mode and which a sub-category
                // click may also set, so in the list modes it can still be the empty default.
                intent.putExtra(android.content.Intent.EXTRA_TEXT, "From "+getResources().getString(R.string.app_name)+"\n\n"+url);
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT,getResources().getString(R.string.app_name));
                intent.setType("text/plain");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "send"));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initUI()
    {
        // With no arguments every flag keeps its default, so the fragment runs the category-list
        // branch with empty category keys.
        Bundle bundle=getArguments();
        if (bundle!=null) {
            // A general screen ignores the other three keys; they are read only for category
            // screens.
            isGeneralCategory=bundle.getBoolean("is_general");
            if (!isGeneralCategory) {
                category = bundle.getString("category");
                subCategory = bundle.getString("sub_category");
                isWebView = bundle.getBoolean("is_webview");
            }
        }
        mProgress = (ProgressBar) mRootView.findViewById(R.id.progress);
        // Pixel sizes are read once per view creation; the image and padding sizes below all use
        // them.
        DisplayMetrics displayMetrics=getResources().getDisplayMetrics();
        width=displayMetrics.widthPixels;
        height=displayMetrics.heightPixels;
        tvNoData = (TextView) mRootView.findViewById(R.id.tv_no_data);
        // The empty-list message is set now but stays hidden until loadData finds nothing to list.
        tvNoData.setText(Html.fromHtml(SplashScreen.leftPanelModel.setting_info.no_article_message));
        tvNoData.setVisibility(View.GONE);

        webView = (WebView) mRootView.findViewById(R.id.web_view);
        final WebSettings webSettings = webView.getSettings();
        // JavaScript, zoom, plugins and file access are all enabled for pages loaded in the page
        // mode.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setSupportZoom(true);
        webView = (WebView) mRootView.findViewById(R.id.web_view);
        // MyWebViewClient keeps every link inside this WebView and shows mProgress from the start
        // to the finish of each page.
        webView.setWebViewClient(new MyWebViewClient());

        webView.setWebViewClient(new MyWebViewClient());
        listNews=(ListView) mRootView.findViewById(R.id.list_news);
        layMain=(RelativeLayout) mRootView.findViewById(R.id.main_layout);
        newsList=new ArrayList<>();
        baseList=new ArrayList<>();

        // Only one of the list and the WebView is visible in each mode. The category mode alone
        // creates NewsListAdapter here; the general mode builds GeneralListAdapter later, in
        // loadData.
        if (isGeneralCategory) {
            listNews.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            commonNews.clear();
            newsList.clear();
            baseList.clear();
        }else if(isWebView){
            listNews.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }else {
            listNews.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            mAdapter=new NewsListAdapter(getActivity());
            newsList.clear();
            baseList.clear();
        }
    }

    private void loadData()
    {
        // Requires MainActivity as the host, because its ad methods are called in both branches
        // below.
        MainActivity mainActivity=((MainActivity)getActivity());
        // Category path: visits every category whose key matches, and inside it every sub-category
        // whose key matches, collecting its articles. Matching ignores case, and several matches
        // simply append their articles in order.
        if (!isGeneralCategory) {
            newsList.clear();
            baseList.clear();
            for (int i=0;i<SplashScreen.newsDetailModel.Category.size();i++) {
                if (SplashScreen.newsDetailModel.Category.get(i).Category_Key.equalsIgnoreCase(category)) {
                    for (int j = 0; j < SplashScreen.newsDetailModel.Category.get(i).Category_Data.size(); j++) {
                        if (SplashScreen.newsDetailModel.Category.get(i).Category_Data.get(j).Sub_Category_Key.equalsIgnoreCase(subCategory)) {
                            // Each matching sub-category overwrites the ad flag, so when there are
                            // several matches the last one wins.
                            isAdAvilable=SplashScreen.newsDetailModel.Category.get(i).Category_Data.get(j).Should_display_Ad;
                            if (isWebView)
                            {
                                // The page mode needs only the first article's address, so an
                                // empty article list here would throw. The break leaves only the
                                // sub-category loop.
                                url=SplashScreen.newsDetailModel.Category.get(i).Category_Data.get(j).Sub_Category_Data.get(0).detail_description_url;
                                break;
                            }else {
                                newsList.addAll(SplashScreen.newsDetailModel.Category.get(i).Category_Data.get(j).Sub_Category_Data);
                                baseList.addAll(SplashScreen.newsDetailModel.Category.get(i).Category_Data.get(j).Sub_Category_Data);
                            }
                        }
                    }
                }
            }
            // Without an ad the padding is cleared so the list can use the full height.
            if (!isAdAvilable)
            {
                mainActivity.hideAd();
                layMain.setPadding(0, 0, 0, 0);
            }else {
                mainActivity.showAd();
                // Bottom padding reserves room for the ad as a share of the screen height. For
                // example, a height of 1920 and a setting of "10" give 10 * 1920 / 100 = 192
                // pixels. A non-numeric setting throws NumberFormatException.
                layMain.setPadding(0, 0, 0, Integer.parseInt(SplashScreen.leftPanelModel.setting_info.height_advertisement_view_in_percentage) * height / 100);
            }

            if (isWebView)
            {
                webView.getSettings().setJavaScriptEnabled(true);
                webView.loadUrl(url);
            }else {
                // This is checked before the first article moves to the header, so a single
                // article shows as a header with no rows and no empty message.
                if (newsList.size()==0)
                {
                    tvNoData.setVisibility(View.VISIBLE);
                }else {
                    tvNoData.setVisibility(View.GONE);
                }
                // The header needs at least one article. With none, no adapter is set in this call
                // and only the empty message shows.
                if (newsList.size() > 0) {
                    if (NetworkInformer.isNetworkConnected(getActivity())) {
                        // The weather task posts its result on the UI thread after this method has
                        // returned, so by then tvWeatherHeader and imgWeatherHeader point to the
                        // header built just below.
                        new Retrieve_weatherTask().execute();
                    }
                    // The header layout is inflated fresh on each load and stored in view so that
                    // the next load can remove it.
                    view = getLayoutInflater(getArguments()).inflate(R.layout.news_list_header, null);
                    LinearLayout main_item = (LinearLayout) view.findViewById(R.id.detail_bg);
                    main_item.setBackgroundColor(Color.parseColor(SplashScreen.leftPanelModel.setting_info.first_article_background_colour));
                    ImageView img_header = (ImageView) view.findViewById(R.id.img_header);
                    // The ratio setting has the form "a:b", and the height is width * a / b in
                    // integer math. For example, width 1080 and "3:4" give 1080 * 3 / 4 = 810
                    // pixels. A setting without a colon makes arry[1] throw.
                    String[] arry=SplashScreen.leftPanelModel.setting_info.main_image_width_height_ratio.split(":");
                    img_header.getLayoutParams().height = (width * Integer.parseInt(arry[0])) / Integer.parseInt(arry[1]);
                    img_header.requestLayout();
                    TextView tv_titel = (TextView) view.findViewById(R.id.tv_titel);
                    TextView tvSubTitel = (TextView) view.findViewById(R.id.tv_sub_header);
                    tvWeatherHeader = (TextView) view.findViewById(R.id.tv_weather_header);
                    imgWeatherHeader=(ImageView)view.findViewById(R.id.img_weather);
                    LinearLayout layWeather= (LinearLayout) view.findViewById(R.id.lay_weather);
                    // An empty listener still makes the weather strip clickable, so taps on it are
                    // consumed there and do not reach the header's own click listener.
                    layWeather.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    // Text size preference: an empty value or "small" applies the
                    // SplashScreen.TEXT_SIZE_VALUE style, "medium" sets 16sp and "large" sets
                    // 19sp. Any other value leaves the size from the layout.
                    if (mPreferences.getStringPreference("text_size").equalsIgnoreCase("")) {
                        tvSubTitel.setTextAppearance(getActivity(), SplashScreen.TEXT_SIZE_VALUE);
                        tvWeatherHeader.setTextAppearance(getActivity(), SplashScreen.TEXT_SIZE_VALUE);
                    } else if (mPreferences.getStringPreference("text_size").equalsIgnoreCase("small")) {
                        tvSubTitel.setTextAppearance(getActivity(), SplashScreen.TEXT_SIZE_VALUE);
                        tvWeatherHeader.setTextAppearance(getActivity(), SplashScreen.TEXT_SIZE_VALUE);
                    } else if (mPreferences.getStringPreference("text_size").equalsIgnoreCase("medium")) {
                        tvSubTitel.setTextSize(16);
                        tvWeatherHeader.setTextSize(16);
                    } else if (mPreferences.getStringPreference("text_size").equalsIgnoreCase("large")) {
                        tvSubTitel.setTextSize(19);
                        tvWeatherHeader.setTextSize(19);
                    }
                    // The subtitle shows the sub-category key itself, parsed as HTML.
                    tvSubTitel.setText(Html.fromHtml(subCategory));
                    tvSubTitel.setTextColor(Color.parseColor(SplashScreen.leftPanelModel.setting_info.weather_sub_category_colour));
                    layWeather.setBackgroundColor(Color.parseColor(SplashScreen.leftPanelModel.setting_info.weather_section_background_colour));
                    tv_titel.setTextAppearance(getActivity(), SplashScreen.TEXT_SIZE_VALUE);
                    tv_titel.setTextColor(Color.parseColor(SplashScreen.leftPanelModel.setting_info.first_article_text_colour));
                    TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
                    TextView tv_subcat_type = (TextView) view.findViewById(R.id.tv_subcat_type);
                    // The same preference drives the smaller date and section labels: 10sp for
                    // empty or "small", 13sp for medium and 16sp for large.
                    if (mPreferences.getStringPreference("text_size").equalsIgnoreCase("")) {
                        tv_date.setTextSize(10);
                        tv_subcat_type.setTextSize(10);
                    } else if (mPreferences.getStringPreference("text_size").equalsIgnoreCase("small")) {
                        tv_date.setTextSize(10);
                        tv_subcat_type.setTextSize(10);
                    } else if (mPreferences.getStringPreference("text_size").equalsIgnoreCase("medium")) {
                        tv_date.setTextSize(13);
                        tv_subcat_type.setTextSize(13);
                    } else if (mPreferences.getStringPreference("text_size").equalsIgnoreCase("large")) {
                        tv_date.setTextSize(16);
                        tv_subcat_type.setTextSize(16);
                    }
                    tv_date.setTextColor(Color.parseColor(SplashScreen.leftPanelModel.setting_info.first_article_date_colour));
                    img_header.setBackgroundColor(Color.parseColor(SplashScreen.leftPanelModel.setting_info.image_background_colour));
                    if (!newsList.get(0).image_url.equalsIgnoreCase("")) {
                        Glide.with(mContext).load(newsList.get(0).image_url.replace("www.","http://")).into(img_header);
                    }
                    // Title and date are set only when non-empty; otherwise the views keep their
                    // existing text.
                    if (!newsList.get(0).title.equalsIgnoreCase("")) {
                        tv_titel.setText(Html.fromHtml(newsList.get(0).title));
                    }
                    if (!newsList.get(0).pubDate.equalsIgnoreCase("")) {
                        tv_date.setText(Html.fromHtml(newsList.get(0).pubDate));
                    }
                    // The header is added before setAdapter below, because older ListView versions
                    // accept headers only before an adapter is set.
                    listNews.addHeaderView(view);
                    // The listener reads headerObj when tapped. It is assigned a few lines below,
                    // before any tap can happen.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("titel",headerObj.title);
                            intent.putExtra("from", "");
                            intent.putExtra("url", headerObj.detail_description_url.replace("www.","http://"));
                            startActivity(intent);

                        }
                    });
                    // The header article is remembered and then removed from both lists, so
                    // adapter row 0 shows the second article from the model.
                    headerObj=newsList.get(0);
                    newsList.remove(0);
                    baseList.remove(0);
                    listNews.setAdapter(mAdapter);
                }

                // ListView counts the header as position 0, so a tap on position i opens
                // newsList[i - 1]; for example, position 3 opens index 2. Position 0 is skipped
                // here because the header has its own click listener.
                listNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        if (NetworkInformer.isNetworkConnected(getActivity())) {
                            int pos = i;
                            if (pos != 0) {

                                Intent nxt = new Intent(getActivity(), WebViewActivity.class);
                                pos=pos-1;
                                nxt.putExtra("from", "");
                                nxt.putExtra("titel", newsList.get(pos).title);
                                nxt.putExtra("url", newsList.get(pos).detail_description_url.replace("www.","http://"));
                                startActivity(nxt);
                            }
                        } else {
                            Util.dialog(getActivity(),getResources().getString(R.string.app_name),SplashScreen.leftPanelModel.setting_info.no_internet_message);
                        }
                    }
                });
            }
        }else {
            // General path: the ad is always shown and its padding reserved, because no
            // per-section ad flag is consulted.
            mainActivity.showAd();
            layMain.setPadding(0, 0, 0, Integer.parseInt(SplashScreen.leftPanelModel.setting_info.height_advertisement_view_in_percentage) * height / 100);
            if (NetworkInformer.isNetworkConnected(getActivity())) {
                new Retrieve_weatherTask().execute();
            }
            commonNews.clear();
            // Copies the general list from the static model. The header's entry is later removed
            // from this copy only, so the model keeps all of its entries.
            commonNews.addAll(SplashScreen.generalNewsModel.general_news) ;
            view = getLayoutInflater(getArguments()).inflate(R.layout.news_list_header, null);
            LinearLayout main_item = (LinearLayout) view.findViewById(R.id.detail_bg);
            main_item.setBackgroundColor(Color.parseColor(SplashScreen.leftPanelModel.setting_info.first_article_background_colour));
            ImageView img_header = (ImageView) view.findViewById(R.id.img_header);
            String[] arry=SplashScreen.leftPanelModel.setting_info.main_image_width_height_ratio.split(":");
            img_header.getLayoutParams().height = (width * Integer.parseInt(arry[0])) / Integer.parseInt(arry[1]);
            img_header.requestLayout();

            TextView tv_titel = (TextView) view.findViewById(R.id.tv_titel);
            tv_titel.setTextAppearance(getActivity(), SplashScreen.TEXT_SIZE_VALUE);
            tv_titel.setTextColor(Color.parseColor(SplashScreen.leftPanelModel.setting_info.first_article_text_colour));
            TextView tv_date = (TextView) view.findViewById(R.id.tv_date);
            TextView tv_subcat_type = (TextView) view.findViewById(R.id.tv_subcat_type);
            TextView tvSubTitel = (TextView) view.findViewById(R.id.tv_sub_header);
            tvWeatherHeader = (TextView) view.findViewById(R.id.tv_weather_header);
            imgWeatherHeader=(ImageView)view.findViewById(R.id.img_weather);
            LinearLayout layWeather= (LinearLayout) view.findViewById(R.id.lay_weather);
            layWeather.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            if (mPreferences.getStringPreference("text_size").equalsIgnoreCase("")) {
                tvSubTitel.setTextAppearance(getActivity(), SplashScreen.TEXT_SIZE_VALUE);
                tvWeatherHeader.setTextAppearance(getActivity(), SplashScreen.TEXT_SIZE_VALUE);
            } else if (mPreferences.getStringPreference("text_size").equalsIgnoreCase("small")) {
                tvSubTitel.setTextAppearance(getActivity(), SplashScreen.TEXT_SIZE_VALUE);
                tvWeatherHeader.setTextAppearance(getActivity(), SplashScreen.TEXT_SIZE_VALUE);
            } else if (mPreferences.getStringPreference("text_size").equalsIgnoreCase("medium")) {
                tvSubTitel.setTextSize(16);
                tvWeatherHeader.setTextSize(16);
            } else if (mPreferences.getStringPreference("text_size").equalsIgnoreCase("large")) {
                tvSubTitel.setTextSize(19);
                tvWeatherHeader.setTextSize(19);
            }
            // General screens have no sub-category, so the subtitle is blanked and given the base
            // text style.
            tvSubTitel.setText(Html.fromHtml(""));
            tvSubTitel.setTextAppearance(getActivity(), SplashScreen.TEXT_SIZE_VALUE);
            layWeather.setBackgroundColor(Color.parseColor(SplashScreen.leftPanelModel.setting_info.weather_section_background_colour));
            if (mPreferences.getStringPreference("text_size").equalsIgnoreCase("")) {
                tv_date.setTextSize(10);
                tv_subcat_type.setTextSize(10);
            } else if (mPreferences.getStringPreference("text_size").equalsIgnoreCase("small")) {
                tv_date.setTextSize(10);
                tv_subcat_type.setTextSize(10);
            } else if (mPreferences.getStringPreference("text_size").equalsIgnoreCase("medium")) {
                tv_date.setTextSize(13);
                tv_subcat_type.setTextSize(13);
            } else if (mPreferences.getStringPreference("text_size").equalsIgnoreCase("large")) {
                tv_date.setTextSize(16);
                tv_subcat_type.setTextSize(16);
            }
            tv_date.setTextColor(Color.parseColor(SplashScreen.leftPanelModel.setting_info.first_article_date_colour));
            img_header.setBackgroundColor(Color.parseColor(SplashScreen.leftPanelModel.setting_info.image_background_colour));
            // The header fields are filled only when there is at least one entry. The date and the
            // section label use inline font colors from the settings.
            if (commonNews.size() > 0) {
                if (!commonNews.get(0).data.image_url.equalsIgnoreCase("")) {
                    Glide.with(mContext).load(commonNews.get(0).data.image_url.replace("www.","http://")).into(img_header);
                }
                tv_titel.setText(Html.fromHtml(commonNews.get(0).data.title));
                String htmlDate="<font color="+SplashScreen.leftPanelModel.setting_info.first_article_date_colour+">"+commonNews.get(0).data.pubDate+"</font>";
                // The section label reads " | " in the ruler color, followed by the category name
                // in the section color.
                tv_subcat_type.setText(Html.fromHtml("<font color="+SplashScreen.leftPanelModel.setting_info.first_article_ruler_colour+"> | </font><font color="+SplashScreen.leftPanelModel.setting_info.first_article_section_font_colour+">"+commonNews.get(0).data.category_name+"</font>"));
                tv_date.setText(Html.fromHtml(htmlDate));
                // Tapping the header's section label jumps to that category. It finds the
                // left-panel entry whose name matches the first general entry's category_name,
                // keeping the last match and its indexes p and q (both 0 when nothing matches). It
                // then checks whether that sub-category opens as a page.
                tv_subcat_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        String subcatName="";
                        String catKey="";
                        int p=0,q=0;
                        boolean wevView = false;
                        for (int j=0;j<SplashScreen.leftPanelModel.Category.size();j++)
                        {
                            for (int k=0;k<SplashScreen.leftPanelModel.Category.get(j).data.size();k++)
                            {
                                if (SplashScreen.leftPanelModel.Category.get(j).data.get(k).equalsIgnoreCase(SplashScreen.generalNewsModel.general_news.get(0).data.category_name))
                                {
                                    subcatName=SplashScreen.leftPanelModel.Category.get(j).data.get(k);
                                    catKey=SplashScreen.leftPanelModel.Category.get(j).key;
                                    p=j;
                                    q=k;
                                }
                            }
                        }
                        for (int i = 0; i < SplashScreen.newsDetailModel.Category.size(); i++) {
                            if (SplashScreen.newsDetailModel.Category.get(i).Category_Key.equalsIgnoreCase(catKey)) {
                                // q is an index into the left-panel list but is used here on the
                                // detail model's Category_Data, so this relies on both lists
                                // having the same order for that category. A q at or beyond that
                                // list's size throws.
                                if (SplashScreen.newsDetailModel.Category.get(i).Category_Data.get(q).Should_Open_In_WebView)
                                {
                                    wevView=true;
                                    break;
                                }
                            }
                        }
                        // For a page sub-category, the address of its first article becomes url;
                        // the break leaves only the innermost loop.
                        for (int i = 0; i < SplashScreen.newsDetailModel.Category.size(); i++) {
                            if (SplashScreen.newsDetailModel.Category.get(i).Category_Key.equalsIgnoreCase(catKey)) {
                                for (int j = 0; j < SplashScreen.newsDetailModel.Category.get(i).Category_Data.size(); j++) {
                                    if (SplashScreen.newsDetailModel.Category.get(i).Category_Data.get(j).Sub_Category_Key.equalsIgnoreCase(subcatName)) {
                                        if (wevView)
                                        {
                                            url=SplashScreen.newsDetailModel.Category.get(i).Category_Data.get(j).Sub_Category_Data.get(0).detail_description_url;
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        // Arguments for a category screen, under the same keys that initUI reads.
                        bundle.putBoolean("is_general", false);
                        bundle.putString("sub_category", subcatName);
                        bundle.putBoolean("is_webview",wevView);
                        bundle.putString("category",catKey);
                        // Static indexes on NewAdapter, set to the matched left-panel positions p
                        // and q.
                        NewAdapter.highlitedHeaderPosition=p;
                        NewAdapter.highlitedChildPosition=q;
                        if (wevView)
                        {
                            if (NetworkInformer.isNetworkConnected(getActivity())) {
                                Intent nxt = new Intent(getActivity(), WebViewActivity.class);
                                nxt.putExtra("from", "");
                                nxt.putExtra("titel", subcatName);
                                nxt.putExtra("url", url.replace("www.","http://"));
                                startActivity(nxt);
                            } else {
                                Util.dialog(getActivity(),getResources().getString(R.string.app_name),SplashScreen.leftPanelModel.setting_info.no_internet_message);
                            }
                        }else{
                            // Replaces this screen: pops the current back-stack entry, then shows
                            // a new NewsListFragment built from the bundle under the tag catKey.
                            MainActivity mainActivity = (MainActivity) getActivity();
                            mainActivity.popBackStack();
                            Fragment fragment = new NewsListFragment();
                            fragment.setArguments(bundle);
                            mainActivity.changeFragment(fragment, catKey, true);
                        }
                        // After either branch the host activity rebuilds its drawer, ad and action
                        // bar, and the padding and menu are refreshed from the current settings.
                        MainActivity mainActivity = (MainActivity) getActivity();
                        mainActivity.setGroupData();
                        mainActivity.setChildGroupData();
                        mainActivity.addDrawerItems();
                        mainActivity.loadAd();
                        mainActivity.setAdHeight();
                        layMain.setPadding(0, 0, 0, Integer.parseInt(SplashScreen.leftPanelModel.setting_info.height_advertisement_view_in_percentage) * height / 100);
                        actionBar.invalidateOptionsMenu();
                        mainActivity.setActionBarBAckground();
                    }
                });

                listNews.addHeaderView(view);
                // The header entry is kept for its click and then removed, so GeneralListAdapter
                // row 0 shows the second general entry.
                hedaerGeneralObj=commonNews.get(0).data;
                commonNews.remove(0);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("titel", hedaerGeneralObj.title);
                    intent.putExtra("from", "");
                    intent.putExtra("url", hedaerGeneralObj.detail_description_url.replace("www.","http://"));
                    startActivity(intent);

                }
            });
            mCommonAdapter = new GeneralListAdapter(getActivity());
            // This is checked after the header removal, so a single general entry shows as a
            // header with the empty message below it.
            if (commonNews.size()==0)
            {
                tvNoData.setVisibility(View.VISIBLE);
            }else {
                tvNoData.setVisibility(View.GONE);
            }
            listNews.setAdapter(mCommonAdapter);
            // Same header offset as in the category list: position i opens commonNews[i - 1], and
            // position 0 is left to the header's listener.
            listNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (NetworkInformer.isNetworkConnected(getActivity())) {
                        int pos = i;

                        if (pos != 0) {
                            Intent nxt = new Intent(getActivity(), WebViewActivity.class);
                            pos=pos-1;
                            nxt.putExtra("titel", commonNews.get(pos).data.title);
                            nxt.putExtra("from", "");
                            nxt.putExtra("url", commonNews.get(pos).data.detail_description_url.replace("www.","http://"));
                            startActivity(nxt);
                        }
                    } else {
                        Util.dialog(getActivity(),getResources().getString(R.string.app_name),SplashScreen.leftPanelModel.setting_info.no_internet_message);
                    }
                }
            });

        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Installs a page client and a chrome client that handles file uploads. Addresses containing
     * "google" are handed off through ACTION_VIEW, and all other addresses load in place.
     */
    private void startWebView() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("google")) {
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onLoadResource(WebView view, String url) {
                // This fires for every resource, not just the page, so the spinner is shown again
                // on each resource request until onPageFinished hides it.
                mProgress.setVisibility(View.VISIBLE);
            }
            public void onPageFinished(WebView view, String url) {
                try {
                    mProgress.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            // Prepares a camera file and a chooser before asking the user. The photo path is
            // "IMG_" plus the current time in milliseconds, inside a folder under the public
            // Pictures directory, and the chooser offers the camera alongside any app that returns
            // an image.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                try {
                    File imageStorageDir = new File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                            , "AndroidExampleFolder");
                    if (!imageStorageDir.exists()) {
                        // Create AndroidExampleFolder at sdcard
                        imageStorageDir.mkdirs();
                    }

                    // Create camera captured image file path and name
                    File file = new File(
                            imageStorageDir + File.separator + "IMG_"
                                    + String.valueOf(System.currentTimeMillis())
                                    + ".jpg");
                    // Saved in a field because a camera result can come back without data;
                    // onActivityResult then falls back to this address.
                    mCapturedImageURI = Uri.fromFile(file);
                    // Camera capture image intent
                    captureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

                    captureIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, mCapturedImageURI);
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("image/*");
                    // Create file chooser intent

                    Intent chooserIntent = Intent.createChooser(i, "Image Chooser");
                    // Set camera intent to file chooser
                    chooserIntent.putExtra
                            (Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]
                                    { captureIntent });
                    // On select image call onActivityResult method of activity
                    startActivityForResult( chooserIntent, FILECHOOSER_RESULTCODE );
                } catch (Exception e) {
                    // Any failure while building the chooser is shown in a toast, and
                    // mUploadMessage stays set in that case.
                    Toast.makeText(getActivity(), "Exception:"+e,
                            Toast.LENGTH_LONG).show();
                }
            }

            // The shorter and longer variants both pass through to the two-argument version, so
            // all three behave alike.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                openFileChooser(uploadMsg, "");
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooser(uploadMsg, acceptType);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Forwards to the three-argument form, which does nothing, and returns true so the
                // message counts as handled.
                onConsoleMessage(consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId());
                return true;
            }

            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if(requestCode==FILECHOOSER_RESULTCODE)
        {
            // Without a pending callback there is no one to answer, so the result is dropped.
            if (null == mUploadMessage)
                return;
            Uri result=null;
            try
            {
                // Only RESULT_OK yields an address. A cancel passes null, which tells the WebView
                // that nothing was picked.
                if (resultCode == Activity.RESULT_OK) {
                    // retrieve from the private variable if the intent is null
                    result = intent == null ? mCapturedImageURI : intent.getData();
                }
            }
            catch(Exception e)
            {
                Toast.makeText(getActivity().getApplicationContext(), "activity :"+e,
                        Toast.LENGTH_LONG).show();
            }
            // The callback is answered once and then cleared, so a later result cannot reach it a
            // second time.
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }
    /**
     * Default client for the WebView: every link stays in this view, and mProgress shows from page
     * start until the page finishes.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mProgress.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap icon) {
            mProgress.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, icon);
        }
    }


    /**
     * Adapter over the newsList field, which it reads on every call, so changes to that list show
     * the next time the ListView asks the adapter.
     */
    public class NewsListAdapter extends BaseAdapter {
        private LayoutInflater m_inflater;

        public NewsListAdapter(Context c) {
            m_inflater = LayoutInflater.from(c);
        }

        /**
         * One row per remaining article; the header is not counted here.
         */
        public int getCount() {
            return newsList.size();
        }

        public Object getItem(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Builds rows with the holder pattern. Setup that depends only on settings (text sizes,
         * image box, colors) happens when a row is inflated. Title, date, image and click target
         * are set on every call, because recycled rows show different articles.
         */
        public View getView(final int index, View convertView, ViewGroup viewGroup) {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = m_inflater.inflate(R.layout.news_item, null);
                holder = new ViewHolder();
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_teacher_name);
                holder.tvTitle.setTextAppearance(getActivity(), SplashScreen.TEXT_SIZE_VALUE);
                holder.tvDate = (TextView) convertView.findViewById(R.id.tv_qualifications);
                holder.tvSubcatType = (TextView) convertView.findViewById(R.id.tv_subcat_type);
                if (mPreferences.getStringPreference("text_size").equalsIgnoreCase("")) {
                    holder.tvDate.setTextSize(10);
                    holder.tvSubcatType.setTextSize(10);
                } else if (mPreferences.getStringPreference("text_size").equalsIgnoreCase("small")) {
                    holder.tvDate.setTextSize(10);
                    holder.tvSubcatType.setTextSize(10);
                } else if (mPreferences.getStringPreference("text_size").equalsIgnoreCase("medium")) {
                    holder.tvDate.setTextSize(13);
                    holder.tvSubcatType.setTextSize(13);
                } else if (mPreferences.getStringPreference("text_size").equalsIgnoreCase("large")) {
                    holder.tvDate.setTextSize(16);
                    holder.tvSubcatType.setTextSize(16);
                }
                holder.imgArticle = (ImageView) convertView.findViewById(R.id.img_profile);
                holder.mainItem = (LinearLayout) convertView.findViewById(R.id.main_item);
                // The thumbnail width is 20% of the screen, and its height follows the same "a:b"
                // ratio. For example, width 1080 gives 216, and "3:4" then gives 216 * 3 / 4 = 162
                // pixels.
                int width1 = (int) (0.20 * width);
                holder.imgArticle.getLayoutParams().width = width1;
                String[] arry=SplashScreen.leftPanelModel.setting_info.main_image_width_height_ratio.split(":");
                holder.imgArticle.getLayoutParams().height = (width1 * Integer.parseInt(arry[0]))/Integer.parseInt(arry[1]);
                holder.imgArticle.requestLayout();
                holder.imgArticle.setBackgroundColor(Color.parseColor(SplashScreen.leftPanelModel.setting_info.image_background_colour));
                holder.mainItem.setBackgroundColor(Color.parseColor(SplashScreen.leftPanelModel.setting_info.article_background_colour));

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvTitle.setText(Html.fromHtml(newsList.get(index).title));
            holder.tvDate.setText(Html.fromHtml(newsList.get(index).pubDate));
            holder.tvTitle.setTextColor(Color.parseColor(SplashScreen.leftPanelModel.setting_info.article_text_colour));
            holder.tvDate.setTextColor(Color.parseColor(SplashScreen.leftPanelModel.setting_info.article_date_font_colour));

            if (!newsList.get(index).image_url.equalsIgnoreCase("")) {
                Glide.with(mContext).load(newsList.get(index).image_url.replace("www.","http://")).into(holder.imgArticle);
            }

            // The listener is replaced on every bind so that it captures this call's index.
            // Tapping the image opens the article when online and shows the offline dialog
            // otherwise.
            holder.imgArticle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetworkInformer.isNetworkConnected(getActivity())) {
                        Intent nxt = new Intent(getActivity(), WebViewActivity.class);
                        nxt.putExtra("from", "");
                        nxt.putExtra("titel", newsList.get(index).title);
                        nxt.putExtra("url", newsList.get(index).detail_description_url.replace("www.","http://"));
                        startActivity(nxt);
                    } else {
                        Util.dialog(getActivity(),getResources().getString(R.string.app_name),SplashScreen.leftPanelModel.setting_info.no_internet_message);
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView tvTitle, tvDate,tvSubcatType;
            LinearLayout mainItem;
            ImageView imgArticle;
        }
    }


    /**
     * Adapter over commonNews. Its rows also show each entry's section, and tapping that section
     * jumps to its category just as the header's label does.
     */
    public class GeneralListAdapter extends BaseAdapter {
        private LayoutInflater m_inflater;

        public GeneralListAdapter(Context c) {
            m_inflater = LayoutInflater.from(c);
        }

        public int getCount() {
            return commonNews.size();
        }

        public Object getItem(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = m_inflater.inflate(R.layout.news_item, null);
                holder = new ViewHolder();
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_teacher_name);
                holder.tvTitle.setTextAppearance(getActivity(), SplashScreen.TEXT_SIZE_VALUE);
                holder.tvDate = (TextView) convertView.findViewById(R.id.tv_qualifications);
                holder.tvSubcatType = (TextView) convertView.findViewById(R.id.tv_subcat_type);
                if (mPreferences.getStringPreference("text_size").equalsIgnoreCase("")) {
                    holder.tvDate.setTextSize(10);
                    holder.tvSubcatType.setTextSize(10);
                } else if (mPreferences.getStringPreference("text_size").equalsIgnoreCase("small")) {
                    holder.tvDate.setTextSize(10);
                    holder.tvSubcatType.setTextSize(10);
                } else if (mPreferences.getStringPreference("text_size").equalsIgnoreCase("medium")) {
                    holder.tvDate.setTextSize(13);
                    holder.tvSubcatType.setTextSize(13);
                } else if (mPreferences.getStringPreference("text_size").equalsIgnoreCase("large")) {
                    holder.tvDate.setTextSize(16);
                    holder.tvSubcatType.setTextSize(16);
                }
                holder.imgArticle = (ImageView) convertView.findViewById(R.id.img_profile);
                holder.mainItem = (LinearLayout) convertView.findViewById(R.id.main_item);
                holder.mainItem.setBackgroundColor(Color.parseColor(SplashScreen.leftPanelModel.setting_info.article_background_colour));
                int width1 = (int) (0.20 * width);
                holder.imgArticle.getLayoutParams().width = width1;
                String[] arry=SplashScreen.leftPanelModel.setting_info.main_image_width_height_ratio.split(":");
                holder.imgArticle.getLayoutParams().height = (width1 * Integer.parseInt(arry[0]))/Integer.parseInt(arry[1]);
                holder.imgArticle.requestLayout();
                holder.imgArticle.setBackgroundColor(Color.parseColor(SplashScreen.leftPanelModel.setting_info.image_background_colour));

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvTitle.setText(Html.fromHtml(commonNews.get(position).data.title));
            // Section label as inline HTML: " | " in the ruler color, then the category name in
            // the section color.
            holder.tvSubcatType.setText(Html.fromHtml("<font color="+SplashScreen.leftPanelModel.setting_info.article_ruler_colour+"> | </font><font color="+SplashScreen.leftPanelModel.setting_info.article_section_font_colour+">"+commonNews.get(position).data.category_name+"</font>"));
           String htmlDate="<font color="+SplashScreen.leftPanelModel.setting_info.article_date_font_colour+">"+commonNews.get(position).data.pubDate+"</font>";
            holder.tvDate.setText(Html.fromHtml(htmlDate));
            holder.tvTitle.setTextColor(Color.parseColor(SplashScreen.leftPanelModel.setting_info.article_text_colour));
            holder.tvDate.setTextColor(Color.parseColor(SplashScreen.leftPanelModel.setting_info.article_date_font_colour));

            // Same lookup as the header's section label, but keyed on this row's category_name.
            // The last left-panel match wins, p and q stay 0 without a match, and q is also used
            // as an index into the detail model's list.
            holder.tvSubcatType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    String subcatName="";
                    String catKey="";
                    int p=0,q=0;
                    boolean wevView = false;
                    for (int j=0;j<SplashScreen.leftPanelModel.Category.size();j++)
                    {
                        for (int k=0;k<SplashScreen.leftPanelModel.Category.get(j).data.size();k++)
                        {
                            if (SplashScreen.leftPanelModel.Category.get(j).data.get(k).equalsIgnoreCase(commonNews.get(position).data.category_name))
                            {

                                subcatName=SplashScreen.leftPanelModel.Category.get(j).data.get(k);
                                catKey=SplashScreen.leftPanelModel.Category.get(j).key;
                                p=j;
                                q=k;
                            }
                        }
                    }
                    for (int i = 0; i < SplashScreen.newsDetailModel.Category.size(); i++) {
                        if (SplashScreen.newsDetailModel.Category.get(i).Category_Key.equalsIgnoreCase(catKey)) {
                            if (SplashScreen.newsDetailModel.Category.get(i).Category_Data.get(q).Should_Open_In_WebView)
                            {
                                wevView=true;
                                break;
                            }
                        }
                    }
                    for (int i = 0; i < SplashScreen.newsDetailModel.Category.size(); i++) {
                        if (SplashScreen.newsDetailModel.Category.get(i).Category_Key.equalsIgnoreCase(catKey)) {
                            for (int j = 0; j < SplashScreen.newsDetailModel.Category.get(i).Category_Data.size(); j++) {
                                if (SplashScreen.newsDetailModel.Category.get(i).Category_Data.get(j).Sub_Category_Key.equalsIgnoreCase(subcatName)) {
                                    if (wevView)
                                    {
                                        url=SplashScreen.newsDetailModel.Category.get(i).Category_Data.get(j).Sub_Category_Data.get(0).detail_description_url;
                                        break;
                                    }
                                }
                            }
                        }
                    }


                    // Arguments for the new category screen, under the keys initUI reads.
                    bundle.putBoolean("is_general", false);
                    bundle.putString("sub_category", subcatName);
                    bundle.putBoolean("is_webview",wevView);
                    bundle.putString("category",catKey);
                    NewAdapter.highlitedHeaderPosition=p;
                    NewAdapter.highlitedChildPosition=q;
                    if (wevView)
                    {
                        if (NetworkInformer.isNetworkConnected(getActivity())) {
                            Intent nxt = new Intent(getActivity(), WebViewActivity.class);
                            nxt.putExtra("from", "");
                            nxt.putExtra("titel", subcatName);
                            nxt.putExtra("url", url.replace("www.","http://"));
                            startActivity(nxt);
                        } else {
                            Util.dialog(getActivity(),getResources().getString(R.string.app_name),SplashScreen.leftPanelModel.setting_info.no_internet_message);
                        }
                    }else{
                        // Pops the current entry and shows a fresh category screen; the page case
                        // above opens WebViewActivity instead.
                        MainActivity mainActivity = (MainActivity) getActivity();
                        mainActivity.popBackStack();
                        Fragment fragment = new NewsListFragment();
                        fragment.setArguments(bundle);
                        mainActivity.changeFragment(fragment, catKey, true);
                    }
                    // In both cases the host then rebuilds its drawer, ad and action bar, and this
                    // fragment refreshes its padding and menu.
                    MainActivity mainActivity = (MainActivity) getActivity();
                    mainActivity.setGroupData();
                    mainActivity.setChildGroupData();
                    mainActivity.addDrawerItems();
                    mainActivity.loadAd();
                    mainActivity.setAdHeight();
                    layMain.setPadding(0, 0, 0, Integer.parseInt(SplashScreen.leftPanelModel.setting_info.height_advertisement_view_in_percentage) * height / 100);
                    actionBar.invalidateOptionsMenu();
                    mainActivity.setActionBarBAckground();
                }
            });
            if (!commonNews.get(position).data.image_url.equalsIgnoreCase("")) {
                Glide.with(mContext).load(commonNews.get(position).data.image_url.replace("www.","http://")).into(holder.imgArticle);
            }

            holder.imgArticle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetworkInformer.isNetworkConnected(getActivity())) {
                        Intent nxt = new Intent(getActivity(), WebViewActivity.class);
                        nxt.putExtra("from", "");
                        nxt.putExtra("titel", commonNews.get(position).data.title);
                        nxt.putExtra("url", commonNews.get(position).data.detail_description_url.replace("www.","http://"));
                        startActivity(nxt);
                    } else {
                        Util.dialog(getActivity(),getResources().getString(R.string.app_name),SplashScreen.leftPanelModel.setting_info.no_internet_message);
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView tvTitle, tvDate,tvSubcatType;
            LinearLayout mainItem;
            ImageView imgArticle;
        }
    }

    /**
     * Second step of the refresh chain: downloads the detail JSON, saves a copy, parses it into
     * SplashScreen.newsDetailModel, then starts the general-news step.
     */
    private class FetchDetailTask extends AsyncTask<String, Integer, JSONObject> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected JSONObject doInBackground(String... args) {

            try {
                // The address is read twice. getInputStream feeds the parser, and url.openStream
                // opens a second connection whose stream goes to saveToFile.
                URL url = new URL("https://newsfeed.example/clients/app/rightpanel-a5.json");
                URLConnection urlConnection = url.openConnection();
                urlConnection.setUseCaches(false);
                InputStream inputStream = urlConnection.getInputStream();
                SplashScreen.saveToFile(getActivity(), "detail.json", url.openStream());
                // If parsing throws, the catch below leaves the previous model in place.
                SplashScreen.newsDetailModel = mapper.readValue(inputStream, NewsCategoryListModel.class);
            } catch (MalformedURLException e) {
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result is always null, and onPostExecute does not use it.
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            try {
                // Runs on the UI thread once the download has ended, whether it worked or not, and
                // moves on to the next step.
                new FetchGeneralCategoryTask().execute();
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            super.onPostExecute(result);
        }
    }
    /**
     * Last step of the refresh chain: downloads and stores the general news, then rebuilds this
     * screen and the host's drawer, ad and action bar.
     */
    private class FetchGeneralCategoryTask extends AsyncTask<String, Integer, JSONObject> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected JSONObject doInBackground(String... args) {

            try {
                URL url = new URL("https://newsfeed.example/clients/app/generalnews-a5.json");
                URLConnection urlConnection = url.openConnection();
                urlConnection.setUseCaches(false);
                InputStream inputStream = urlConnection.getInputStream();
                // Same double read as in the detail step: one stream for the saved copy and one
                // for the parser. A parse failure keeps the previous general model.
                SplashScreen.saveToFile(getActivity(), "general.json", url.openStream());
                SplashScreen.generalNewsModel = mapper.readValue(inputStream, GeneralNewsModel.class);
            } catch (MalformedURLException e) {
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            try {
                // Same clean-up as in onResume before reloading, so the new header replaces the
                // old one instead of joining it.
                if (view!=null)
                {
                    listNews.removeHeaderView(view);
                }
                listNews.removeAllViewsInLayout();
                // loadData now reads the three models this chain has just replaced.
                loadData();
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.setGroupData();
                mainActivity.setChildGroupData();
                mainActivity.addDrawerItems();
                mainActivity.loadAd();
                mainActivity.setAdHeight();
                layMain.setPadding(0, 0, 0, Integer.parseInt(SplashScreen.leftPanelModel.setting_info.height_advertisement_view_in_percentage) * height / 100);
                actionBar.invalidateOptionsMenu();
                mainActivity.setActionBarBAckground();
                // Puts the refresh icon back in place of the spinner set in onOptionsItemSelected.
                // Everything here sits in one try block, so a failure earlier in the block skips
                // this step.
                refreshMenuItem.collapseActionView();
                refreshMenuItem.setActionView(null);
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            super.onPostExecute(result);
        }
    }
    /**
     * First step of the refresh chain: downloads the left-panel settings into
     * SplashScreen.leftPanelModel, which drives colors, menus and texts, then starts
     * FetchDetailTask.
     */
    private class FetchCategoryTask extends AsyncTask<String, Integer, JSONObject> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected JSONObject doInBackground(String... args) {

            try {
                URL url = new URL("https://newsfeed.example/clients/app/leftpanel-a5.json");
                URLConnection urlConnection = url.openConnection();
                urlConnection.setUseCaches(false);
                InputStream inputStream = urlConnection.getInputStream();
                // Here the parse comes before the save, so a parse failure also skips writing the
                // saved copy.
                SplashScreen.leftPanelModel = mapper.readValue(inputStream, LeftPanelModel.class);
                SplashScreen.saveToFile(getActivity(),"left_panel.json",url.openStream());
            } catch (MalformedURLException e) {
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            try {
                new FetchDetailTask().execute();
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            super.onPostExecute(result);
        }
    }
    /**
     * Fetches the current weather for the configured location in the background, then writes a
     * city and temperature line and an icon into the header views.
     */
    private class Retrieve_weatherTask extends AsyncTask<String, Integer, JSONObject> {
        @Override
        protected JSONObject doInBackground(String... args) {
            String str="";

            HttpClient httpclient = new DefaultHttpClient();
            HttpContext localContext = new BasicHttpContext();
            // The location id weather_woeid from the settings is inserted into the URL-encoded
            // query, and the response is requested as JSON.
            HttpGet httpget = new HttpGet("https://query.yahooapis.com/v1/public/yql?q=select%20*%20from%20weather.forecast%20where%20woeid%20in%20(select%20woeid%20from%20geo.places(1)%20where%20woeid%3D%22"+ SplashScreen.leftPanelModel.setting_info.weather_woeid +"%22)&format=json&env=store%3A%2F%2Fdatatables.org%2Falltableswithkeys");
            try {
                HttpResponse response = httpclient.execute(httpget, localContext);

                HttpEntity entity = response.getEntity();


                if (entity != null) {
                    InputStream inputStream = entity.getContent();

                    // The body is read line by line and joined with newlines into str. After a
                    // network error str stays empty, and the JSON parse below fails into its
                    // catch.
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    String line = "";
                    String result = "";
                    while ((line = bufferedReader.readLine()) != null)
                        result += line + "\n";
                    bufferedReader.close();

                    str = result;
                }

            }  catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Releases the client's connections whether or not the request worked.
            httpclient.getConnectionManager().shutdown();

            try{
                JSONObject jsonObj = new JSONObject(str);
                // The parse follows query.results.channel.item. condition.temp is read as a string
                // that the conversion below treats as Fahrenheit, and description is an HTML
                // fragment holding the icon address.
                JSONObject Parser = jsonObj.getJSONObject("query");
                JSONObject Results = Parser.getJSONObject("results");
                JSONObject channelObj= Results.getJSONObject("channel");
                JSONObject item= channelObj.getJSONObject("item");

                JSONObject objCondtion = item.getJSONObject("condition");
                String temp=objCondtion.getString("temp");
                // the weather icon URL is embedded in the HTML description
                String imgUrlString= item.getString("description");
                // Keeps the text before the first ".gif", takes what follows its first "http:",
                // and puts both markers back. For example, '<img src="http:PATH.gif"/>' first
                // gives '<img src="http:PATH', then 'PATH', and finally 'http:PATH.gif'.
                String[] imgWeatherArr=imgUrlString.split(".gif");
                String[] imgArr=imgWeatherArr[0].split("http:");

                String imgurl="http:"+imgArr[1]+".gif";
                // Celsius is used when weather_format is "c" in either case after trimming, and
                // Fahrenheit otherwise. For example, "77" gives (77 - 32) / 1.8 = 25.0, stored as
                // "25°C". The int cast drops any fraction, so "80" gives 26.66 and shows 26.
                if (SplashScreen.leftPanelModel.setting_info.weather_format.trim().equalsIgnoreCase("c"))
                {
                    temperature=String.valueOf((int) ((Integer.parseInt(temp)-32)/1.8))+"\u00B0"+"C";
                }else {
                    temperature=temp+"\u00B0"+"F";
                }
                if (imgurl!=null&&!imgurl.equalsIgnoreCase(""))
                {
                    URL url = new URL(imgurl);
                    URLConnection urlConnection = url.openConnection();
                    // Only HTTP connections are read; any other kind throws into the catch below.
                    if (!(urlConnection instanceof HttpURLConnection)) {
                        throw new IOException("Not an HTTP connection");
                    } else {
                        HttpURLConnection httpConn = (HttpURLConnection) urlConnection;
                        httpConn.setAllowUserInteraction(false);
                        httpConn.setInstanceFollowRedirects(true);
                        httpConn.setRequestMethod("GET");
                        // Redirects are followed, and only a 200 response opens the body stream
                        // for decoding.
                        httpConn.connect();
                        InputStream inputStream = null;

                        int response_ = httpConn.getResponseCode();
                        if (response_ == HttpURLConnection.HTTP_OK) {
                            System.out.println("*********************");

                            inputStream = httpConn.getInputStream();
                        }
                        // temperature and icon are fields, so a run that fails keeps the values
                        // from an earlier run.
                        icon = BitmapFactory.decodeStream(inputStream);
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    }
                }
            }catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);

            // Runs on the UI thread. It builds "city | temperature" with each part in its own
            // settings color, and sets the text only when a temperature is known.
            if (SplashScreen.leftPanelModel!=null) {
                String combineWeatherData="<font color="+SplashScreen.leftPanelModel.setting_info.weather_city_colour+">"+SplashScreen.leftPanelModel.setting_info.city_name_for_weather+"</font>"+"<font color="+SplashScreen.leftPanelModel.setting_info.weather_ruler_colour+"> | </font>"+"<font color="+SplashScreen.leftPanelModel.setting_info.weather_temperature_colour+">"+temperature+"</font>";
                if (temperature!=null&&!combineWeatherData.equalsIgnoreCase("")) {
                    tvWeatherHeader.setText(Html.fromHtml(combineWeatherData));
                }
                // The icon goes into the header's image view only when both exist. tvWeatherHeader
                // and imgWeatherHeader point to the header built by the latest loadData.
                if (icon!=null&&imgWeatherHeader!=null) {
                    if (icon!=null) {
                        imgWeatherHeader.setImageBitmap(icon);
                    }
                }
            }
        }
    }

}
