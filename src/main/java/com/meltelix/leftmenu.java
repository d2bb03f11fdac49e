/*
 * Builds a side-menu screen with toolbar icons, a user row and a pull-to-refresh list of pages,
 * and hosts static builders for modal dialogs (app info, account details, login, registration,
 * password recovery). The dialogs are created on config.currentActivity and take their fonts,
 * colours, icon set and gradient choice from shared config values, with a darkTheme flag choosing
 * light or dark colours. Page data comes from a PagesLoadThread, which onCreate and onRefresh
 * start with pageQuery and the refresh layout. loadPagesList turns a JSON array string into items
 * in config.pageItems and notifies the static pagesAdapter. Because pagesAdapter is static and
 * null until onCreate runs, loadPagesList must not be called before the activity is created.
 */
package com.meltelix;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltelix.com.twotoasters.jazzylistview.effects.JazzyListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class leftmenu extends FragmentActivity implements SwipeRefreshLayout.OnRefreshListener
{
    /**
     * Loaded in onCreate from the platform fade-in and fade-out animations, and kept static so
     * code without an activity instance can use them.
     */
    static Animation fadeInAnimation,fadeOutAnimation;

    /**
     * Static view references are assigned in onCreate, so they point at the views of the most
     * recently created instance of this activity.
     */
    static TextView titleText;
    static ImageView dashboardButton,infoButton,settingsButton,shareButton,rateButton,exitButton,userButton;
    static TextView userNameText;
    static LinearLayout masterMenuBar,logoBar,toolsBar,userLayout;
    /**
     * Passed to every loader thread before it starts. It is never assigned here, so it stays null
     * unless other code sets it first.
     */
    static public String pageQuery;
    public static boolean loading=false;
    static LinearLayout catchZone;
    /**
     * Static so the static loadPagesList can clear and notify it. onCreate assigns it, and it is
     * null before that.
     */
    public static ArrayAdapter pagesAdapter;
    /**
     * Handed to each loader thread so the thread can work with the swipe layout that started it.
     */
    private SwipeRefreshLayout pagesRefreshLayout;
    JazzyListView pagesList;
    /**
     * Runs when the user swipes the list down, because onCreate registers this activity as the
     * layout's refresh listener.
     */
    @Override
    public void onRefresh()
    {
        // A fresh thread is built for every refresh. A Java Thread can be started only once, and
        // calling start again on the same instance throws IllegalThreadStateException.
        loader=new PagesLoadThread();
        loader.setPagesJson(pageQuery);
        loader.setRefreshLayout(pagesRefreshLayout);
        loader.start();
    }

    /**
     * Created with the activity and started at the end of onCreate. onRefresh replaces it with a
     * new thread each time.
     */
    PagesLoadThread loader=new PagesLoadThread();
    /**
     * Both lists are created empty in onCreate and are static, so every instance shares them.
     */
    static ArrayList pagesBuffer,pagesCache;
    int pageIndex = 0;
    boolean pagesEnabled=false;
    /**
     * A static Integer starting at 1, shared by all instances.
     */
    static Integer pageNumber=1;
    boolean fastScroll=false;
    Boolean hasMore=false;
    public Boolean darkTheme=false;
    Boolean flagY=false,flagZ=false,flagA=false;
    int selectedIndex=0;
    Boolean flagG=false;
    /**
     * Static defaults: filter starts as "all" and searchText starts empty.
     */
    static String filter="all";
    static String searchText="";

    /**
     * Builds and shows the about dialog on config.currentActivity. darkTheme picks a white or
     * black background, and one matching text colour is then applied to every label.
     */
    static void showAppInfoDialog(Boolean darkTheme)
    {
        final Dialog d=new Dialog(config.currentActivity);
        // The no-title feature has to be requested before setContentView. Requesting a window
        // feature after content has been added throws.
        d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.appinfo);
        int opt;

        TextView version=(TextView) d.findViewById(R.id.TextVersion);
        version.setTypeface(config.iranSansFont);
        TextView versionname=(TextView) d.findViewById(R.id.TextVersionName);
        versionname.setTypeface(config.arabicFont);
        PackageInfo pInfo = null;

        try
        {
            // Looks up this app's own package with flag 0, so only the basic package info,
            // including the manifest version name, is returned.
            pInfo = config.currentActivity.getPackageManager().getPackageInfo(config.currentActivity.getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        // The version label shows the manifest versionName exactly as declared.
        String m_sVersionName = pInfo.versionName;
        versionname.setText(m_sVersionName);

        TextView pressTechWebsite=(TextView) d.findViewById(R.id.TextPressTechOfficialWebsite);
        pressTechWebsite.setTypeface(config.centuryFont);
        // Each link-style label gets its own click listener. The listeners take no arguments, so
        // they depend on nothing in this dialog.
        pressTechWebsite.setOnClickListener(new OpenTechWebsiteClickListener());

        TextView rights=(TextView) d.findViewById(R.id.TextAllRightReserved);
        rights.setTypeface(config.iranSansFont);

        TextView name=(TextView) d.findViewById(R.id.TextHosseinRahimi);
        name.setTypeface(config.iranSansFont);

        TextView website=(TextView) d.findViewById(R.id.TextHosseinRahimiOfficialWebsite);
        website.setTypeface(config.centuryFont);
        website.setOnClickListener(new OpenAuthorWebsiteClickListener());

        TextView email=(TextView) d.findViewById(R.id.TextHosseinRahimiOfficialEmail);
        email.setTypeface(config.centuryFont);
        email.setOnClickListener(new FeedbackEmailClickListener());

        // Declared final and read again later, where it receives its colour, click listener and a
        // second typeface.
        final TextView mobile=(TextView) d.findViewById(R.id.TextHosseinRahimiMobileNumber);
        mobile.setTypeface(config.centuryFont);

        TextView tools=(TextView) d.findViewById(R.id.TextPoweredByNiluTech);
        tools.setTypeface(config.iranSansFont);

        TextView tech=(TextView) d.findViewById(R.id.TextNiluTechOfficialWebsite);
        tech.setTypeface(config.centuryFont);
        tech.setOnClickListener(new OpenPoweredByWebsiteClickListener());

        LinearLayout allLayout=(LinearLayout) d.findViewById(R.id.allsearchzone);
        // darkTheme is a Boolean, so a null value would throw NullPointerException when unboxed
        // for this comparison. For example, false gives a white background and black text for
        // every label below.
        if (darkTheme==false)
        {
            allLayout.setBackgroundColor(config.whiteColor);
            opt=config.blackColor;
        }
        else
        {
            allLayout.setBackgroundColor(config.blackColor);
            opt=config.whiteColor;
        }

        version.setTextColor(opt);
        versionname.setTextColor(opt);
        pressTechWebsite.setTextColor(opt);
        rights.setTextColor(opt);
        name.setTextColor(opt);
        website.setTextColor(opt);
        email.setTextColor(opt);
        mobile.setTextColor(opt);
        mobile.setOnClickListener(new CallMobileClickListener());
        // This second setTypeface replaces the centuryFont set above, so the number is shown in
        // arabicFont.
        mobile.setTypeface(config.arabicFont);
        tools.setTextColor(opt);
        tech.setTextColor(opt);

        LinearLayout linearBar=(LinearLayout) d.findViewById(R.id.optionstitle);
        // The title bar always uses the theme colour, whatever darkTheme is.
        linearBar.setBackgroundColor(config.themeColor);

        TextView title=(TextView) d.findViewById(R.id.Otitle);
        title.setTextColor(config.whiteColor);
        title.setTypeface(config.iranSansFont);

        ((ImageView) d.findViewById(R.id.dismiss)).setOnClickListener(new CancelDialogListener(d));
        d.show();
    }

    /**
     * Builds and shows the account details dialog. The layout depends on config.appDirection:
     * exactly "left" picks the left-to-right layout, and any other value picks the right-to-left
     * one.
     */
    static void showUserInfoDialog(final Boolean darkTheme)
    {
        final Dialog d=new Dialog(config.currentActivity);
        d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if(config.appDirection.equals("left"))
        {
            d.setContentView(R.layout.userinformation);
        }
        else
        {
            d.setContentView(R.layout.userinformationrtl);
        }

        // The form, progress and loading views are handed to the logout listener below, so it can
        // swap the form for the loading state while logging out.
        final LinearLayout formLayout=(LinearLayout) d.findViewById(R.id.InfoFrame);
        final CircularProgress circularProgress=(CircularProgress) d.findViewById(R.id.LoadingcircularProgressLogout);
        final LinearLayout loadingLayout=(LinearLayout) d.findViewById(R.id.loadinglayoutLogout);
        TextView loadingText=(TextView) d.findViewById(R.id.loadingTextLogout);
        loadingText.setTypeface(config.iranSansFont);

        LinearLayout allO=(LinearLayout) d.findViewById(R.id.allUserInfotitlebarzone);
        LinearLayout barO=(LinearLayout) d.findViewById(R.id.UserInfotitlebar);

        TextView tituloptionO = (TextView) d.findViewById(R.id.txtuserinfo);
        tituloptionO.setTypeface(config.iranSansFont);
        tituloptionO.setTextColor(config.textColor);

        Button exitButton=(Button) d.findViewById(R.id.btnExitUser);
        exitButton.setTypeface(config.iranSansFont);
        exitButton.setTextColor(config.textColor);
        // Only the exact value "noshow" gives a solid theme-colour bar and button. Any other value
        // paints a gradient from gradientStartColor to gradientEndColor.
        if (config.themeColorGradient.equals("noshow"))
        {
            barO.setBackgroundColor(config.themeColor);
            exitButton.setBackgroundColor(config.themeColor);
        }
        else
        {
            config.setGradientBackground(barO, config.gradientStartColor, config.gradientEndColor);
            config.setGradientBackground(exitButton, config.gradientStartColor, config.gradientEndColor);
        }

        // The listener receives the dialog as well as the three views, so it can change the layout
        // and close the dialog without going back through this method.
        exitButton.setOnClickListener(new LogoutClickListener(circularProgress,formLayout,loadingLayout,d));
        final ImageView userPic=(ImageView)d.findViewById(R.id.userProfilePicture);

        ImageView close=(ImageView) d.findViewById(R.id.dismissUserInfo);
        close.setOnClickListener(new CloseDialogListener(d));

        TextView userTitle=(TextView) d.findViewById(R.id.txtusernameInfotitle);
        userTitle.setTypeface(config.iranSansFont);
        TextView userTitleDots=(TextView) d.findViewById(R.id.txtusernameInfotitledots);
        userTitleDots.setTypeface(config.iranSansFont);
        TextView userText=(TextView) d.findViewById(R.id.txtusernameInfo);
        // The text fields are filled from the values cached in config when the dialog is built, so
        // the dialog does not update if they change while it is open.
        userText.setText(config.userName);
        userText.setTypeface(config.iranSansFont);

        TextView userTitleEmail=(TextView) d.findViewById(R.id.txtemailInfotitle);
        userTitleEmail.setTypeface(config.iranSansFont);
        TextView userTitleEmailDots=(TextView) d.findViewById(R.id.txtemailInfodots);
        userTitleEmailDots.setTypeface(config.iranSansFont);
        TextView emailText=(TextView) d.findViewById(R.id.txtemailInfo);
        emailText.setText(config.userEmail);
        emailText.setTypeface(config.iranSansFont);

        TextView userTitleFirstName=(TextView) d.findViewById(R.id.txtfirstnameInfotitle);
        userTitleFirstName.setTypeface(config.iranSansFont);
        TextView userTitleFirstNameDots=(TextView) d.findViewById(R.id.txtfirstnameInfodots);
        userTitleFirstNameDots.setTypeface(config.iranSansFont);
        TextView firstNameText=(TextView) d.findViewById(R.id.txtfirstnameInfo);
        firstNameText.setText(config.userFirstName);
        firstNameText.setTypeface(config.iranSansFont);

        TextView userTitleLastName=(TextView) d.findViewById(R.id.txtlastnameInfotitle);
        userTitleLastName.setTypeface(config.iranSansFont);
        TextView userTitleLastNameDots=(TextView) d.findViewById(R.id.txtlastnameInfodots);
        userTitleLastNameDots.setTypeface(config.iranSansFont);
        TextView lastNameText=(TextView) d.findViewById(R.id.txtlastnameInfo);
        lastNameText.setText(config.userLastName);
        lastNameText.setTypeface(config.iranSansFont);

        TextView userTitleDisplayName=(TextView) d.findViewById(R.id.txtdisplaynameInfotitle);
        userTitleDisplayName.setTypeface(config.iranSansFont);
        TextView userTitleDisplayNameDots=(TextView) d.findViewById(R.id.txtdisplaynameInfodots);
        userTitleDisplayNameDots.setTypeface(config.iranSansFont);
        TextView displayNameText=(TextView) d.findViewById(R.id.txtdisplaynameInfo);
        displayNameText.setText(config.userDisplayName);
        displayNameText.setTypeface(config.iranSansFont);

        TextView userTitleUserLevel=(TextView) d.findViewById(R.id.txtlevelInfotitle);
        userTitleUserLevel.setTypeface(config.iranSansFont);
        TextView userTitleUserLevelDots=(TextView) d.findViewById(R.id.txtlevelInfodots);
        userTitleUserLevelDots.setTypeface(config.iranSansFont);
        TextView levelText=(TextView) d.findViewById(R.id.txtlevelInfo);
        // Maps the numeric level to a localized name. Only 0, 1, 2, 7 and 10 are handled, so a
        // level of 7 shows the editor string, while any other value such as 3 leaves the label as
        // the layout defines it.
        switch(config.userLevel)
        {
            case 0://subscriber
                levelText.setText(config.appContext.getResources().getText(R.string.subscriber));
                break;
            case 1://contributor
                levelText.setText(config.appContext.getResources().getText(R.string.contributor));
                break;
            case 2://author
                levelText.setText(config.appContext.getResources().getText(R.string.author));
                break;
            case 7://editor
                levelText.setText(config.appContext.getResources().getText(R.string.editor));
                break;
            case 10://admin
                levelText.setText(config.appContext.getResources().getText(R.string.administrator));
                break;
            default:
                break;
        }
        levelText.setTypeface(config.iranSansFont);

        TextView userTitleID=(TextView) d.findViewById(R.id.txtIDInfotitle);
        userTitleID.setTypeface(config.iranSansFont);
        TextView userTitleUserIDDots=(TextView) d.findViewById(R.id.txtIDInfodots);
        userTitleUserIDDots.setTypeface(config.iranSansFont);
        TextView userTitleID2=(TextView) d.findViewById(R.id.txtIDInfo);
        // Concatenating with an empty string hands setText a String. If userId is an int, setText
        // on a bare int would treat it as a string resource id.
        userTitleID2.setText(""+config.userId);
        userTitleID2.setTypeface(config.iranSansFont);

        // Only the exact value "white" selects the white close icon. Any other value selects the
        // black one.
        if (config.iconBw.equals("white"))
        {
            close.setImageResource(R.drawable.close);
        }
        else
        {
            close.setImageResource(R.drawable.closeblack);
        }

        if (config.themeColorGradient.equals("noshow"))
        {
            barO.setBackgroundColor(config.themeColor);
            exitButton.setBackgroundColor(config.themeColor);
        }
        else
        {
            config.setGradientBackground(barO, config.gradientStartColor, config.gradientEndColor);
            config.setGradientBackground(exitButton, config.gradientStartColor, config.gradientEndColor);
        }

        // darkTheme sets the background and the loading text colour. Without a ready session a
        // placeholder picture is shown (black on light, white on dark); with one, config.loadImage
        // fetches userPictureUrl into the view.
        if (darkTheme==false)
        {
            allO.setBackgroundColor(config.whiteColor);
            loadingText.setTextColor(config.blackColor);
            if(!config.sessionReady)
            {
                userPic.setImageResource(R.drawable.userblack);
            }
            else
            {
                config.loadImage(config.userPictureUrl, userPic, null, config.imageOptions);
            }
        }
        else
        {
            allO.setBackgroundColor(config.blackColor);
            loadingText.setTextColor(config.whiteColor);
            if(!config.sessionReady)
            {
                userPic.setImageResource(R.drawable.user);
            }
            else
            {
                config.loadImage(config.userPictureUrl, userPic, null, config.imageOptions);
            }
        }

        d.show();
    }

    /**
     * Rebuilds the page list from a JSON array string. A null result changes nothing: the list,
     * the saved copy and the adapter stay as they were.
     */
    public static void loadPagesList(String result)
    {
        if(result!=null)
        {
            // The adapter is cleared and pagesCopy is replaced before parsing, so the rebuilt list
            // and copy hold only entries from this result.
            pagesAdapter.clear();
            config.pagesCopy= new JSONArray();
            SharedPreferences.Editor arr;
            arr= config.preferences.edit();
            // The raw text is saved under LAST_PAGES_LIST before parsing, so it is stored even if
            // it later fails to parse. commit writes synchronously on the calling thread, and its
            // boolean result is ignored.
            arr.putString("LAST_PAGES_LIST", result);
            arr.commit();
            try
            {
                // Text that is not a JSON array throws here, so no items are added and the catch
                // still notifies the adapter.
                config.pagesArray= new JSONArray(result);
                int i=0;
                while(config.pagesArray.length()>i)
                {
                    // pagesCopy keeps each element's text form in the same order as pagesArray.
                    // Each element is then parsed again as an object, and an element that is not
                    // an object throws.
                    config.pagesCopy.put(config.pagesArray.getString(i));
                    JSONObject o1 = new JSONObject(config.pagesArray.getString(i));
                    // For an element {"id":"5","title":"About","thumbnail":"a.png"}, the item gets
                    // link "5", title "About" and imagePath "a.png", and is appended to
                    // config.pageItems.
                    CommentItem item = new CommentItem();
                    // Each of id, title and thumbnail must be present. A missing key throws
                    // JSONException, which ends the loop: items added before that point stay, and
                    // the catch below notifies the adapter of them.
                    item.link = o1.getString("id");
                    item.title = o1.getString("title");
                    item.imagePath=o1.getString("thumbnail");
                    config.pageItems.add(item);
                    ++i;
                }
                // The adapter is notified once, after the whole array has been read, rather than
                // once per item.
                pagesAdapter.notifyDataSetChanged();
            }
            catch(JSONException e)
            {
                e.printStackTrace();
                pagesAdapter.notifyDataSetChanged();
            }
        }
    }

    static void showDashboardDialog(boolean darkTheme)
    {
        final Dialog d = new Dialog(config.currentActivity);
        d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.dashboard);
    }

    /**
     * Builds and shows the login form. Its inputs, the remember-me box and the form, loading and
     * progress views go to a single login listener, while the other buttons open recovery,
     * registration or close the dialog.
     */
    static void showLoginDialog(Boolean darkTheme)
    {
        final Dialog d=new Dialog(config.currentActivity);
        d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.loginform);

        final CircularProgress circularProgress=(CircularProgress) d.findViewById(R.id.LoadingcircularProgress);
        LinearLayout loadingLayout=(LinearLayout) d.findViewById(R.id.loadinglayout);
        final LinearLayout formLayout=(LinearLayout) d.findViewById(R.id.formLayout);
        TextView loadingText=(TextView) d.findViewById(R.id.loadingText);
        loadingText.setTypeface(config.iranSansFont);

        LinearLayout allO=(LinearLayout) d.findViewById(R.id.allOptionsX);
        LinearLayout barO=(LinearLayout) d.findViewById(R.id.optionstitleX);

        CheckBox chkbox=(CheckBox) d.findViewById(R.id.Checkrememberme);
        chkbox.setTypeface(config.iranSansFont);
        // The checkbox and both fields take config.gravity, so their text aligns the same way as
        // the rest of the app's text.
        chkbox.setGravity(config.gravity);
        chkbox.setTextColor(config.textColor);

        TextView tituloptionO=(TextView) d.findViewById(R.id.OtitleX);

        final EditText username=(EditText) d.findViewById(R.id.username);
        final EditText password=(EditText) d.findViewById(R.id.password);

        tituloptionO.setTypeface(config.iranSansFont);
        username.setTypeface(config.iranSansFont);
        username.setGravity(config.gravity);
        password.setTypeface(config.iranSansFont);
        password.setGravity(config.gravity);

        tituloptionO.setTextColor(config.textColor);
        // Light theme gives a white panel, black text and the searchinput field background. Dark
        // theme gives a black panel, white text and searchinputwhite. A null darkTheme throws on
        // unboxing.
        if (darkTheme==false)
        {
            allO.setBackgroundColor(config.whiteColor);
            username.setTextColor(config.blackColor);
            username.setBackgroundDrawable(config.currentActivity.getResources().getDrawable(R.drawable.searchinput));
            password.setTextColor(config.blackColor);
            password.setBackgroundDrawable(config.currentActivity.getResources().getDrawable(R.drawable.searchinput));
            loadingText.setTextColor(config.blackColor);
        }
        else
        {
            allO.setBackgroundColor(config.blackColor);
            username.setTextColor(config.whiteColor);
            username.setBackgroundDrawable(config.currentActivity.getResources().getDrawable(R.drawable.searchinputwhite));
            password.setTextColor(config.whiteColor);
            password.setBackgroundDrawable(config.currentActivity.getResources().getDrawable(R.drawable.searchinputwhite));
            loadingText.setTextColor(config.whiteColor);
        }

        Button b = (Button) d.findViewById(R.id.btnLogin);
        b.setTypeface(config.iranSansFont);
        b.setTextColor(config.textColor);
        // The listener gets references to both fields rather than their current text, so it reads
        // whatever the user has typed when the button is pressed.
        b.setOnClickListener(new LoginClickListener(username,password,chkbox,formLayout,loadingLayout,circularProgress,d));

        Button b0 = (Button) d.findViewById(R.id.btnCancelX);
        b0.setTypeface(config.iranSansFont);
        b0.setTextColor(config.textColor);
        b0.setOnClickListener(new HideDialogListener(d));

        Button b1 = (Button) d.findViewById(R.id.btnForget);
        b1.setTypeface(config.iranSansFont);
        b1.setTextColor(config.textColor);
        // The dialog and darkTheme are passed on, so the recovery form that opens can use the same
        // theme.
        b1.setOnClickListener(new OpenRecoverPasswordClickListener(d, darkTheme));

        // The bar, checkbox and all three buttons follow the same "noshow" rule: a solid theme
        // colour for that exact value, and a gradient otherwise.
        if (config.themeColorGradient.equals("noshow"))
        {
            barO.setBackgroundColor(config.themeColor);
            chkbox.setBackgroundColor(config.themeColor);
            b.setBackgroundColor(config.themeColor);
            b0.setBackgroundColor(config.themeColor);
            b1.setBackgroundColor(config.themeColor);
        }
        else
        {
            config.setGradientBackground(barO, config.gradientStartColor, config.gradientEndColor);
            config.setGradientBackground(chkbox, config.gradientStartColor, config.gradientEndColor);
            config.setGradientBackground(b, config.gradientStartColor, config.gradientEndColor);
            config.setGradientBackground(b0, config.gradientStartColor, config.gradientEndColor);
            config.setGradientBackground(b1, config.gradientStartColor, config.gradientEndColor);
        }

        // The register button is shown only when usersCanRegister is exactly "1". For any other
        // value it keeps the visibility the layout gives it.
        if(config.usersCanRegister.equals("1"))
        {
            Button b1B = (Button) d.findViewById(R.id.btnRegisterInLoginForm);
            b1B.setVisibility(View.VISIBLE);
            b1B.setTypeface(config.iranSansFont);
            b1B.setTextColor(config.textColor);
            if (config.themeColorGradient.equals("noshow"))
            {
                b1B.setBackgroundColor(config.themeColor);
            }
            else
            {
                config.setGradientBackground(b1B, config.gradientStartColor, config.gradientEndColor);
            }
            b1B.setOnClickListener(new OpenRegisterClickListener(d, darkTheme));
        }

        ImageView close=(ImageView) d.findViewById(R.id.dismissLoginform);
        if (config.iconBw.equals("white"))
        {
            close.setImageResource(R.drawable.close);
        }
        else
        {
            close.setImageResource(R.drawable.closeblack);
        }
        close.setOnClickListener(new DismissPopupListener(d));

        // The username field goes to two hooks: a runnable posted with a 200 ms delay, and the
        // dialog's show listener. The show listener is set before d.show(), because a listener
        // added afterwards would miss the first show event.
        username.postDelayed(new ShowLoginKeyboardRunnable(username), 200);
        d.setOnShowListener(new KeyboardOnShowListener(username));
        d.show();
    }

    /**
     * Builds and shows the registration form. The register listener gets the name and email fields
     * plus the form, loading and completion layouts so it can switch between them, and the OK
     * button on the completion layout closes the dialog.
     */
    static void showRegisterDialog(final Boolean darkTheme)
    {
        final Dialog d=new Dialog(config.currentActivity);
        d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.registerform);

        LinearLayout allO=(LinearLayout) d.findViewById(R.id.allOptionsXRegister);
        LinearLayout barO=(LinearLayout) d.findViewById(R.id.optionstitleXRegister);

        TextView tituloptionO=(TextView) d.findViewById(R.id.OtitleXRegister);
        tituloptionO.setTypeface(config.iranSansFont);
        tituloptionO.setTextColor(config.textColor);

        ImageView close=(ImageView) d.findViewById(R.id.dismissRegisterform);

        final LinearLayout formLayout=(LinearLayout) d.findViewById(R.id.formRegisterLayout);

        final EditText name=(EditText) d.findViewById(R.id.usernameRegister);
        name.setTypeface(config.iranSansFont);
        // This colour is overwritten by the darkTheme block further down, which sets black or
        // white text on both fields.
        name.setTextColor(config.textColor);

        final EditText email=(EditText) d.findViewById(R.id.emailRegister);
        email.setTypeface(config.iranSansFont);
        email.setTextColor(config.textColor);

        Button registerButton=(Button) d.findViewById(R.id.btnRegister);
        registerButton.setTypeface(config.iranSansFont);
        registerButton.setTextColor(config.textColor);

        Button CancelButton=(Button) d.findViewById(R.id.btnCancelXRegister);
        CancelButton.setTypeface(config.iranSansFont);
        CancelButton.setTextColor(config.textColor);

        final LinearLayout loadingLayout=(LinearLayout) d.findViewById(R.id.loadinglayoutRegister);
        final CircularProgress circularProgress=(CircularProgress) d.findViewById(R.id.LoadingcircularProgressRegister);
        TextView loadingText=(TextView) d.findViewById(R.id.loadingTextRegister);
        loadingText.setTypeface(config.iranSansFont);

        final LinearLayout RegisterComplateLayout=(LinearLayout) d.findViewById(R.id.RegisterComplateLayout);
        TextView txtRegisterComplate=(TextView) d.findViewById(R.id.txtRegisterComplate);
        txtRegisterComplate.setTypeface(config.iranSansFont);
        txtRegisterComplate.setTextColor(config.textColor);

        // The completion layout is passed in so the listener can show it in place of the form once
        // registration finishes.
        registerButton.setOnClickListener(new RegisterClickListener(name,email,circularProgress,formLayout,loadingLayout,RegisterComplateLayout));

        Button Ok=(Button) d.findViewById(R.id.btnOKRegister);
        Ok.setTypeface(config.iranSansFont);
        Ok.setOnClickListener(new DialogOkListener(d));

        // "noshow" gives a solid theme colour on the bar and all three buttons, and any other
        // value gives the start-to-end gradient.
        if (config.themeColorGradient.equals("noshow"))
        {
            barO.setBackgroundColor(config.themeColor);
            registerButton.setBackgroundColor(config.themeColor);
            CancelButton.setBackgroundColor(config.themeColor);
            Ok.setBackgroundColor(config.themeColor);
        }
        else
        {
            config.setGradientBackground(barO, config.gradientStartColor, config.gradientEndColor);
            config.setGradientBackground(registerButton, config.gradientStartColor, config.gradientEndColor);
            config.setGradientBackground(CancelButton, config.gradientStartColor, config.gradientEndColor);
            config.setGradientBackground(Ok, config.gradientStartColor, config.gradientEndColor);
        }

        if (config.iconBw.equals("white"))
        {
            close.setImageResource(R.drawable.close);
        }
        else
        {
            close.setImageResource(R.drawable.closeblack);
        }

        // The close icon and the cancel button each get their own listener holding this dialog.
        close.setOnClickListener(new DialogNoListener(d));
        CancelButton.setOnClickListener(new DialogDoneListener(d));

        // Light theme: white panel, black text, searchinput backgrounds. Dark theme: black panel,
        // white text, searchinputwhite. These colours replace the textColor set on the fields
        // earlier.
        if (darkTheme==false)
        {
            allO.setBackgroundColor(config.whiteColor);
            name.setTextColor(config.blackColor);
            name.setBackgroundDrawable(config.currentActivity.getResources().getDrawable(R.drawable.searchinput));
            email.setTextColor(config.blackColor);
            email.setBackgroundDrawable(config.currentActivity.getResources().getDrawable(R.drawable.searchinput));
            txtRegisterComplate.setTextColor(config.blackColor);
            loadingText.setTextColor(config.blackColor);
        }
        else
        {
            allO.setBackgroundColor(config.blackColor);
            name.setTextColor(config.whiteColor);
            name.setBackgroundDrawable(config.currentActivity.getResources().getDrawable(R.drawable.searchinputwhite));
            email.setTextColor(config.whiteColor);
            email.setBackgroundDrawable(config.currentActivity.getResources().getDrawable(R.drawable.searchinputwhite));
            txtRegisterComplate.setTextColor(config.whiteColor);
            loadingText.setTextColor(config.whiteColor);
        }

        // As in the login form, the name field goes both to a runnable delayed by 200 ms and to
        // the show listener, which is set before the dialog is shown.
        name.postDelayed(new FocusKeyboardRunnable(name), 200);
        d.setOnShowListener(new DialogKeyboardListener(name));
        d.show();
    }

    /**
     * Builds and shows the password recovery form, which has one field for a username or email.
     * Its listener swaps between the form, loading and completion layouts, and the OK button on
     * the completion layout closes the dialog.
     */
    static void showRecoverPasswordDialog(final Boolean darkTheme)
    {
        final Dialog d=new Dialog(config.currentActivity);
        d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.recoverpassword);

        LinearLayout allO=(LinearLayout) d.findViewById(R.id.allOptionsXRecoverPassword);
        LinearLayout barO=(LinearLayout) d.findViewById(R.id.optionstitleXRecoverPassword);

        TextView tituloptionO=(TextView) d.findViewById(R.id.OtitleXRecoverPassword);
        tituloptionO.setTypeface(config.iranSansFont);
        tituloptionO.setTextColor(config.textColor);

        ImageView close=(ImageView) d.findViewById(R.id.dismissRecoverPassword);

        final LinearLayout formLayout=(LinearLayout) d.findViewById(R.id.formRecoverPasswordLayout);

        final EditText usernameemail=(EditText) d.findViewById(R.id.usernameemailRecoverPassword);
        usernameemail.setTypeface(config.iranSansFont);
        usernameemail.setTextColor(config.textColor);

        Button recoverpassword=(Button) d.findViewById(R.id.btnRecoverPassword);
        recoverpassword.setTypeface(config.iranSansFont);
        recoverpassword.setTextColor(config.textColor);

        Button CancelButton=(Button) d.findViewById(R.id.btnCancelXRecoverPassword);
        CancelButton.setTypeface(config.iranSansFont);
        CancelButton.setTextColor(config.textColor);

        final LinearLayout loadingLayout=(LinearLayout) d.findViewById(R.id.loadinglayoutRecoverPassword);
        final CircularProgress circularProgress=(CircularProgress) d.findViewById(R.id.LoadingcircularProgressRecoverPassword);
        TextView loadingText=(TextView) d.findViewById(R.id.loadingTextRecoverPassword);
        loadingText.setTypeface(config.iranSansFont);

        final LinearLayout RecoverPasswordComplateLayout=(LinearLayout) d.findViewById(R.id.RecoverPasswordComplateLayout);
        TextView txtRecoverPasswordComplate=(TextView) d.findViewById(R.id.txtRecoverPasswordComplate);
        txtRecoverPasswordComplate.setTypeface(config.iranSansFont);
        txtRecoverPasswordComplate.setTextColor(config.textColor);

        // The listener holds the field itself and reads its text only when the button is pressed.
        recoverpassword.setOnClickListener(new RecoverPasswordClickListener(usernameemail,circularProgress,formLayout,loadingLayout,RecoverPasswordComplateLayout));

        Button Ok=(Button) d.findViewById(R.id.btnOKRecoverPassword);
        Ok.setTypeface(config.iranSansFont);
        Ok.setOnClickListener(new RecoverPasswordOkListener(d));

        // The bar and the three buttons follow the same solid-or-gradient choice as the other
        // dialogs, decided by whether the value is exactly "noshow".
        if (config.themeColorGradient.equals("noshow"))
        {
            barO.setBackgroundColor(config.themeColor);
            recoverpassword.setBackgroundColor(config.themeColor);
            CancelButton.setBackgroundColor(config.themeColor);
            Ok.setBackgroundColor(config.themeColor);
        }
        else
        {
            config.setGradientBackground(barO, config.gradientStartColor, config.gradientEndColor);
            config.setGradientBackground(recoverpassword, config.gradientStartColor, config.gradientEndColor);
            config.setGradientBackground(CancelButton, config.gradientStartColor, config.gradientEndColor);
            config.setGradientBackground(Ok, config.gradientStartColor, config.gradientEndColor);
        }

        if (config.iconBw.equals("white"))
        {
            close.setImageResource(R.drawable.close);
        }
        else
        {
            close.setImageResource(R.drawable.closeblack);
        }

        close.setOnClickListener(new DismissDialogClickListener(d));
        CancelButton.setOnClickListener(new DismissDialogOnClickListener(d));

        // darkTheme replaces the textColor set earlier on the field and the completion text with
        // black on light or white on dark, and picks the matching input background.
        if (darkTheme==false)
        {
            allO.setBackgroundColor(config.whiteColor);
            usernameemail.setTextColor(config.blackColor);
            usernameemail.setBackgroundDrawable(config.currentActivity.getResources().getDrawable(R.drawable.searchinput));
            txtRecoverPasswordComplate.setTextColor(config.blackColor);
            txtRecoverPasswordComplate.setTextColor(config.blackColor);
            loadingText.setTextColor(config.blackColor);
        }
        else
        {
            allO.setBackgroundColor(config.blackColor);
            usernameemail.setTextColor(config.whiteColor);
            usernameemail.setBackgroundDrawable(config.currentActivity.getResources().getDrawable(R.drawable.searchinputwhite));
            txtRecoverPasswordComplate.setTextColor(config.whiteColor);
            txtRecoverPasswordComplate.setTextColor(config.whiteColor);
            loadingText.setTextColor(config.whiteColor);
        }

        // The field goes to a runnable delayed by 200 ms and to the show listener, registered
        // before d.show() so the first show event is not missed.
        usernameemail.postDelayed(new ShowRecoveryKeyboardRunnable(usernameemail), 200);
        d.setOnShowListener(new ShowRecoveryKeyboardOnShowListener(usernameemail));
        d.show();
    }

    @Override
    public void onBackPressed()
    {
        // The back key reaches the menu's window while its list holds focus: the grid closes the menu.
        config.currentActivity.onBackPressed();
    }

    /**
     * Inflates the menu layout, looks up and styles the bars, buttons and list, wires each control
     * to a listener that holds this activity, and finally starts the first page load.
     * setContentView has to come first, because every findViewById below searches the inflated
     * layout.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leftmenu);

        //get UI elements
        catchZone = (LinearLayout)findViewById(R.id.catchzone);
        // The shared buffers are recreated on every onCreate, so a new instance starts them empty.
        pagesBuffer =new ArrayList();
        pagesCache =new ArrayList();
        // Animations are loaded with the application context, so they do not hold a reference to
        // this activity.
        fadeInAnimation = AnimationUtils.loadAnimation(config.appContext, android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(config.appContext, android.R.anim.fade_out);

        // The master menu bar, the logo bar and the tools bar are all painted the same theme
        // colour.
        masterMenuBar=(LinearLayout)findViewById(R.id.actionBarMasterMenu);
        masterMenuBar.setBackgroundColor(config.themeColor);

        logoBar=(LinearLayout)findViewById(R.id.actionBarLogo);
        logoBar.setBackgroundColor(config.themeColor);

        toolsBar=(LinearLayout)findViewById(R.id.actionBarTools);
        toolsBar.setBackgroundColor(config.themeColor);

        settingsButton = (ImageView)findViewById(R.id.btnSettings);
        // Each menu listener gets this activity, so it can open dialogs or start actions from it.
        settingsButton.setOnClickListener(new OpenSettingsClickListener(this));

        titleText=(TextView)findViewById(R.id.MasterMenu_title);
        titleText.setTextColor(config.textColor);
        titleText.setTypeface(config.iranSansFont);

        pagesRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayoutpages);
        // Registering this activity makes a downward swipe call onRefresh, which starts a fresh
        // loader thread.
        pagesRefreshLayout.setOnRefreshListener(this);
        config.setRefreshColors(pagesRefreshLayout);
        pagesList =(JazzyListView)findViewById(R.id.pagesList);
        pagesList.setFastScrollEnabled(config.fastScroll);
        pagesList.setFastScrollAlwaysVisible(config.fastScroll);
        // The list is published through config.thirdListView so code outside this activity can
        // reach it.
        config.thirdListView=pagesList;
        pagesList.setTransitionEffect(config.listEffectIndex);
        // The adapter is built over the shared config.pageItems list and cleared immediately, so
        // the list shows no entries until new page data arrives.
        pagesAdapter = new PageListAdapter(config.pageItems);
        pagesAdapter.clear();
        pagesList.setAdapter(pagesAdapter);

        dashboardButton=(ImageView)findViewById(R.id.dashboard);
        dashboardButton.setOnClickListener(new DashboardClickListener(this));

        infoButton=(ImageView)findViewById(R.id.btnInfo);
        infoButton.setOnClickListener(new AppInfoClickListener(this));
        ((ImageView)findViewById(R.id.btnHelp)).setOnClickListener(new EmptyLeftMenuClickListener(this));

        userNameText=(TextView)findViewById(R.id.NameOfUser);
        userNameText.setTextColor(config.textColor);
        userButton=(ImageView)findViewById(R.id.btnUser);
        userNameText.setTypeface(config.iranSansFont);
        userLayout=(LinearLayout)findViewById(R.id.userlayout);
        userLayout.setOnClickListener(new UserAccountClickListener(this));

        // The user icon is made visible whatever visibility the layout gives it.
        userButton.setVisibility(View.VISIBLE);

        exitButton=(ImageView)findViewById(R.id.imgExit);
        exitButton.setOnClickListener(new ExitClickListener(this));
        rateButton=(ImageView)findViewById(R.id.btnRate);
        rateButton.setOnClickListener(new RateAppClickListener(this));
        shareButton=(ImageView)findViewById(R.id.btnShare);
        shareButton.setOnClickListener(new ShareAppClickListener(this));
        ((ImageView)findViewById(R.id.btnMail)).setOnClickListener(new EmailFeedbackClickListener(this));
        // "white" selects the white icon set, and any other value selects the black variants, for
        // all seven toolbar icons.
        if (config.iconBw.equals("white"))
        {
            settingsButton.setImageResource(R.drawable.settings);
            userButton.setImageResource(R.drawable.user);
            exitButton.setImageResource(R.drawable.off);
            rateButton.setImageResource(R.drawable.star);
            shareButton.setImageResource(R.drawable.share);
            infoButton.setImageResource(R.drawable.info);
            dashboardButton.setImageResource(R.drawable.dashboard);
        }
        else
        {
            settingsButton.setImageResource(R.drawable.settingsblack);
            userButton.setImageResource(R.drawable.userblack);
            exitButton.setImageResource(R.drawable.offblack);
            rateButton.setImageResource(R.drawable.starblack);
            shareButton.setImageResource(R.drawable.shareblack);
            infoButton.setImageResource(R.drawable.infoblack);
            dashboardButton.setImageResource(R.drawable.dashboardblack);
        }

        pagesRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayoutpages);
        pagesRefreshLayout.setOnRefreshListener(this);

        config.setRefreshColors(pagesRefreshLayout);

        pagesList =(JazzyListView)findViewById(R.id.pagesList);
        pagesList.setFastScrollEnabled(config.fastScroll);
        pagesList.setFastScrollAlwaysVisible(config.fastScroll);
        config.thirdListView=pagesList;

        pagesList.setTransitionEffect(config.listEffectIndex);
        // This adapter replaces the one created above, so the static pagesAdapter that
        // loadPagesList later clears and notifies is this second instance.
        pagesAdapter = new PageListAdapter(config.pageItems);
        pagesAdapter.clear();

        pagesList.setAdapter(pagesAdapter);

        // The loader created with the activity is configured and started once here. A later
        // refresh builds a new thread rather than restarting this one, and pageQuery is passed
        // along even if it is still null.
        loader.setPagesJson(pageQuery);
        loader.setRefreshLayout(pagesRefreshLayout);
        loader.start();
    }
}
