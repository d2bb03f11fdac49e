/*
 * Drives the account flows end to end under AppTestRunner. It taps real views in the left menu and
 * its dialogs, then checks toast text, dialog state, leftmenu's static views, config and the
 * stored preferences. Each test starts the app with start(), which also dismisses the new-version
 * dialog, and reaches the account dialogs through openUserRow(). The tests expect the site to know
 * the account demo / demo1234, named Demo Listener, with its picture at PICTURE. AppHost.siteFails
 * makes one page fail for the length of a try block.
 */
package com.meltelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs 11 to 13: log in, register and recover the password, user information and log out, from the left menu. */
@RunWith(AppTestRunner.class)
public class AccountsTest {

	/**
	 * Display name the site gives the demo account; after login the menu row must show it.
	 */
	static final String DISPLAY_NAME = "Demo Listener";
	/**
	 * Address of the demo account's picture; showsPicture looks for bitmaps cached under this key.
	 */
	static final String PICTURE = "http://media-site.example/wp-content/uploads/avatars/demo.png";

	/** A new app process starts without the HTTP client's cookies and without a session. */
	@Before
	@After
	public void freshProcess() {
		// Running both before and after each test keeps a login in one test from carrying into the
		// next, in any order.
		config.cookieStore.clear();
		config.sessionReady = false;
	}

	@Test
	public void loginShowsTheUserInTheMenuAndTheNextStartRestoresIt() throws Exception {
		start();
		// Without a session the user row shows the Login label.
		assertEquals(string(R.string.Login), leftmenu.userNameText.getText().toString());
		Dialog login = openUserRow();
		// A visible username field shows that the login dialog opened, not the user-information
		// one.
		assertEquals(View.VISIBLE, login.findViewById(R.id.username).getVisibility());

		assertEquals(string(R.string.loginsuccessful), logIn(login, "demo", "demo1234", true));
		assertTrue(config.sessionReady);
		assertFalse(login.isShowing());
		assertEquals(DISPLAY_NAME, leftmenu.userNameText.getText().toString());
		// The picture loads in the background, so the test waits for the rounded drawable before
		// asserting.
		AppHost.waitFor(() -> leftmenu.userButton.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
		assertTrue(leftmenu.userButton.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
		// With remember me on, both the name and the password are stored so the next start can log
		// in again.
		assertEquals("demo", config.preferences.getString("InfoUserName", ""));
		assertEquals("demo1234", config.preferences.getString("InfoPassWord", ""));
		assertTrue(config.preferences.getBoolean("InfoRemember", false));

		// The next start: a new process (no cookies, no session) that reads the stored preferences.
		freshProcess();
		// Runs the application's onCreate again so it reads the stored preferences as a cold start
		// would.
		RuntimeEnvironment.getApplication().onCreate();
		start();
		// The automatic login finishes later, so the test waits until the stored user's name
		// appears.
		AppHost.waitFor(() -> DISPLAY_NAME.equals(leftmenu.userNameText.getText().toString()));
		assertTrue(config.sessionReady);
		assertEquals(DISPLAY_NAME, leftmenu.userNameText.getText().toString());
		AppHost.waitFor(() -> leftmenu.userButton.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
		assertTrue(leftmenu.userButton.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
	}

	@Test
	public void loginMarksEmptyFieldsGivesEachErrorAndKeepsRememberMeOff() throws Exception {
		start();
		Dialog login = openUserRow();
		EditText username = (EditText) login.findViewById(R.id.username);
		EditText password = (EditText) login.findViewById(R.id.password);
		// Toasts are counted first so the test can show that the empty submit adds none.
		int toasts = ShadowToast.shownToastCount();
		login.findViewById(R.id.btnLogin).performClick();
		// Runs the pending main-thread work so any toast the click posts has appeared before the
		// count is checked.
		ShadowLooper.idleMainLooper();
		assertEquals(config.redColor, username.getHintTextColors().getDefaultColor());
		assertEquals(config.redColor, password.getHintTextColors().getDefaultColor());
		assertEquals(toasts, ShadowToast.shownToastCount());

		// Each failure empties a different field: an unknown user clears the username, and a wrong
		// password clears only the password.
		assertEquals(string(R.string.invalid_username), logIn(login, "nobody", "secret", false));
		assertEquals("", username.getText().toString());
		assertEquals(string(R.string.incorrect_password), logIn(login, "demo", "wrong", false));
		assertEquals("demo", username.getText().toString());
		assertEquals("", password.getText().toString());
		// A lone space passes the app's empty-field check, and the answer is empty_username.
		assertEquals(string(R.string.empty_username), logIn(login, " ", "secret", false));
		assertTrue(login.isShowing());
		assertFalse(config.sessionReady);
		assertEquals("", config.preferences.getString("InfoUserName", ""));

		// Without "remember me" the user name is stored with remember off, and the password is not.
		assertEquals(string(R.string.loginsuccessful), logIn(login, "demo", "demo1234", false));
		assertEquals("demo", config.preferences.getString("InfoUserName", ""));
		// The default "x" means this passes only if an empty password was really written.
		assertEquals("", config.preferences.getString("InfoPassWord", "x"));
		// The default true means this passes only if false was stored.
		assertFalse(config.preferences.getBoolean("InfoRemember", true));
	}

	@Test
	public void registerAndRecoverPasswordOpenFromTheLoginDialogAndComplete() throws Exception {
		start();
		Dialog login = openUserRow();
		View registerButton = login.findViewById(R.id.btnRegisterInLoginForm);
		assertEquals(View.VISIBLE, registerButton.getVisibility());
		registerButton.performClick();
		assertFalse(login.isShowing());
		Dialog register = ShadowDialog.getLatestDialog();
		// A random suffix keeps repeated runs from reusing an account that already exists.
		String name = newName();
		((EditText) register.findViewById(R.id.usernameRegister)).setText(name);
		((EditText) register.findViewById(R.id.emailRegister)).setText(name + "@mail.example");
		register.findViewById(R.id.btnRegister).performClick();
		View registered = register.findViewById(R.id.RegisterComplateLayout);
		// Registration finishes in the background; success hides the form and the loading layout
		// and shows the complete layout.
		AppHost.waitFor(() -> registered.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, registered.getVisibility());
		assertEquals(View.GONE, register.findViewById(R.id.formRegisterLayout).getVisibility());
		assertEquals(View.GONE, register.findViewById(R.id.loadinglayoutRegister).getVisibility());
		register.findViewById(R.id.btnOKRegister).performClick();
		assertFalse(register.isShowing());

		login = openUserRow();
		login.findViewById(R.id.btnForget).performClick();
		assertFalse(login.isShowing());
		// The newest dialog is the one btnForget opened.
		Dialog recover = ShadowDialog.getLatestDialog();
		((EditText) recover.findViewById(R.id.usernameemailRecoverPassword)).setText(name);
		recover.findViewById(R.id.btnRecoverPassword).performClick();
		View sent = recover.findViewById(R.id.RecoverPasswordComplateLayout);
		AppHost.waitFor(() -> sent.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, sent.getVisibility());
		assertEquals(View.GONE, recover.findViewById(R.id.formRecoverPasswordLayout).getVisibility());
		recover.findViewById(R.id.btnOKRecoverPassword).performClick();
		assertFalse(recover.isShowing());
	}

	@Test
	public void registerChecksTheFieldsAndGivesEachErrorRecoverGivesItsErrors() throws Exception {
		start();
		// usersCanRegister is a string: "0" hides the register button in the login dialog and "1"
		// shows it.
		config.usersCanRegister = "0";
		assertEquals(View.GONE, openUserRow().findViewById(R.id.btnRegisterInLoginForm).getVisibility());
		config.usersCanRegister = "1";
		openUserRow().findViewById(R.id.btnRegisterInLoginForm).performClick();
		Dialog register = ShadowDialog.getLatestDialog();
		EditText name = (EditText) register.findViewById(R.id.usernameRegister);
		EditText email = (EditText) register.findViewById(R.id.emailRegister);
		View form = register.findViewById(R.id.formRegisterLayout);
		View button = register.findViewById(R.id.btnRegister);
		int toasts = ShadowToast.shownToastCount();
		button.performClick();
		// Runs the pending main-thread work so a toast, if posted, would already be counted.
		ShadowLooper.idleMainLooper();
		assertEquals(config.redColor, name.getHintTextColors().getDefaultColor());
		assertEquals(config.redColor, email.getHintTextColors().getDefaultColor());
		assertEquals(toasts, ShadowToast.shownToastCount());

		// The app's own e-mail check sends nothing and keeps the text.
		String unique = newName();
		name.setText(unique);
		// Both addresses fail the app's check; the loop shows the same message for each.
		for (String address : new String[] { "listener", "listener@mail" }) {
			email.setText(address);
			assertEquals(string(R.string.erroremailnotvalid), click(button));
			assertEquals(address, email.getText().toString());
		}
		// The site's answers clear the field they are about and bring the form back.
		assertEquals(string(R.string.username_exists), register(button, name, email, "demo", unique + "@mail.example"));
		assertEquals("", name.getText().toString());
		assertEquals(View.VISIBLE, form.getVisibility());
		assertEquals(string(R.string.email_exists), register(button, name, email, unique, "demo@site.example"));
		assertEquals("", email.getText().toString());
		// An address with a space is refused by the site, not by the app, so the field is cleared.
		assertEquals(string(R.string.invalid_email), register(button, name, email, unique, "new " + unique + "@mail.example"));
		assertEquals("", email.getText().toString());
		assertEquals(string(R.string.empty_username), register(button, name, email, " ", unique + "@mail.example"));
		assertEquals(View.VISIBLE, form.getVisibility());
		assertEquals(View.GONE, register.findViewById(R.id.RegisterComplateLayout).getVisibility());
		// Cancel closes the register dialog without any message.
		register.findViewById(R.id.btnCancelXRegister).performClick();
		assertFalse(register.isShowing());

		openUserRow().findViewById(R.id.btnForget).performClick();
		Dialog recover = ShadowDialog.getLatestDialog();
		EditText login = (EditText) recover.findViewById(R.id.usernameemailRecoverPassword);
		View recoverButton = recover.findViewById(R.id.btnRecoverPassword);
		toasts = ShadowToast.shownToastCount();
		recoverButton.performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(config.redColor, login.getHintTextColors().getDefaultColor());
		assertEquals(toasts, ShadowToast.shownToastCount());
		login.setText("nobody");
		// An unknown login gives the ErrorInRecovery message.
		assertEquals(string(R.string.ErrorInRecovery), click(recoverButton));
		login.setText(" ");
		assertEquals(string(R.string.Enteryouremailorusername), click(recoverButton));
		assertEquals(View.VISIBLE, recover.findViewById(R.id.formRecoverPasswordLayout).getVisibility());
		assertEquals(View.GONE, recover.findViewById(R.id.RecoverPasswordComplateLayout).getVisibility());
		// The site fails to answer: the form comes back with a message.
		login.setText("demo");
		// recoverpassword.php fails only while the try block is open.
		try (AutoCloseable down = AppHost.siteFails("recoverpassword.php", false)) {
			assertEquals(string(R.string.errorinconnecting), click(recoverButton));
		}
		assertEquals(View.VISIBLE, recover.findViewById(R.id.formRecoverPasswordLayout).getVisibility());
		// After the failure the loading layout is hidden again.
		assertEquals(View.GONE, recover.findViewById(R.id.loadinglayoutRecoverPassword).getVisibility());
	}

	@Test
	public void userRowShowsTheUserInformationAndLogOutClearsTheUser() throws Exception {
		start();
		logIn(openUserRow(), "demo", "demo1234", true);
		// With a session, the same row opens the user-information dialog instead of the login
		// dialog.
		Dialog info = openUserRow();
		assertEquals(View.VISIBLE, info.findViewById(R.id.InfoFrame).getVisibility());
		assertEquals("demo", text(info, R.id.txtusernameInfo));
		assertEquals("demo@site.example", text(info, R.id.txtemailInfo));
		assertEquals("Demo", text(info, R.id.txtfirstnameInfo));
		assertEquals("Listener", text(info, R.id.txtlastnameInfo));
		assertEquals(DISPLAY_NAME, text(info, R.id.txtdisplaynameInfo));
		// The demo account's role shows as the contributor label.
		assertEquals(string(R.string.contributor), text(info, R.id.txtlevelInfo));
		assertEquals("1", text(info, R.id.txtIDInfo));
		// The server's direction is "left": the left-to-right layout.
		assertEquals(Gravity.LEFT, ((TextView) info.findViewById(R.id.txtusernameInfo)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		ImageView picture = (ImageView) info.findViewById(R.id.userProfilePicture);
		// The profile picture loads in the background, so the test waits until it is shown.
		AppHost.waitFor(() -> showsPicture(picture));
		assertTrue(showsPicture(picture));

		// The site fails to answer the log out: the form comes back with a message, the user stays.
		try (AutoCloseable down = AppHost.siteFails("logout.php", false)) {
			assertEquals(string(R.string.errorinconnecting), click(info.findViewById(R.id.btnExitUser)));
		}
		assertTrue(info.isShowing());
		assertEquals(View.VISIBLE, info.findViewById(R.id.InfoFrame).getVisibility());
		assertEquals(View.GONE, info.findViewById(R.id.loadinglayoutLogout).getVisibility());
		// A failed log out leaves the session on.
		assertTrue(config.sessionReady);

		assertEquals(string(R.string.logousuccessful), click(info.findViewById(R.id.btnExitUser)));
		assertFalse(info.isShowing());
		assertFalse(config.sessionReady);
		assertEquals(string(R.string.Login), leftmenu.userNameText.getText().toString());
		// The menu button falls back to the default user drawable, checked by the resource it was
		// created from.
		assertEquals(R.drawable.user, shadowOf(leftmenu.userButton.getDrawable()).getCreatedFromResId());
		// The "x" and true defaults make these pass only if the log out wrote the empty and false
		// values.
		assertEquals("", config.preferences.getString("InfoUserName", "x"));
		assertEquals("", config.preferences.getString("InfoPassWord", "x"));
		assertFalse(config.preferences.getBoolean("InfoRemember", true));
		// Logged out, the user row opens the login dialog again.
		assertEquals(View.VISIBLE, openUserRow().findViewById(R.id.btnLogin).getVisibility());
	}

	@Test
	public void userInformationFollowsTheDirectionAndLogOutForgetsAnEndedSession() throws Exception {
		start();
		logIn(openUserRow(), "demo", "demo1234", false);
		// Set after login, so the information dialog built next is aligned right.
		config.appDirection = "right";
		Dialog info = openUserRow();
		assertEquals(Gravity.RIGHT, ((TextView) info.findViewById(R.id.txtusernameInfo)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		assertEquals("demo", text(info, R.id.txtusernameInfo));
		// The site no longer knows the session (logout.php answers "nouser"): the app forgets the user all the same.
		config.cookieStore.clear();
		// The log out still reports success, and every local trace of the user is removed.
		assertEquals(string(R.string.logousuccessful), click(info.findViewById(R.id.btnExitUser)));
		assertFalse(config.sessionReady);
		assertEquals(string(R.string.Login), leftmenu.userNameText.getText().toString());
		assertEquals("", config.preferences.getString("InfoUserName", "x"));
	}

	/** True when the view shows the user's picture as loaded from the site. */
	static boolean showsPicture(ImageView view) {
		// Requires a bitmap drawable whose bitmap is cached under PICTURE, so a placeholder or any
		// other image fails.
		return view.getDrawable() instanceof BitmapDrawable && MemoryCacheUtils.findCachedBitmapsForImageUri(PICTURE,
				ImageLoader.getInstance().getMemoryCache()).contains(((BitmapDrawable) view.getDrawable()).getBitmap());
	}

	/** Fills the register dialog, clicks "register" and returns the message that comes back. */
	static String register(View button, EditText name, EditText email, String username, String address) throws InterruptedException {
		name.setText(username);
		email.setText(address);
		return click(button);
	}

	static String newName() {
		// The first 8 characters of a UUID are hex digits, giving names like "listener3f2a9c1d".
		return "listener" + UUID.randomUUID().toString().substring(0, 8);
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** Starts the app as a person does and closes the new-version dialog the server settings bring. */
	static void start() throws InterruptedException {
		AppHost.startApp();
		// Waits for the new-version dialog to show, then dismisses it so it cannot turn up later
		// as the latest dialog.
		AppHost.waitFor(() -> main.newVersionDialog != null && main.newVersionDialog.isShowing());
		main.newVersionDialog.dismiss();
	}

	/** Taps the user row of the left menu and returns the dialog it opens. */
	static Dialog openUserRow() {
		leftmenu.userLayout.performClick();
		// Returns whichever dialog the click created: login without a session, user information
		// with one.
		return ShadowDialog.getLatestDialog();
	}

	/** Fills the login dialog, clicks "log in" and returns the message that comes back. */
	static String logIn(Dialog login, String username, String password, boolean remember) throws InterruptedException {
		((EditText) login.findViewById(R.id.username)).setText(username);
		((EditText) login.findViewById(R.id.password)).setText(password);
		((CheckBox) login.findViewById(R.id.Checkrememberme)).setChecked(remember);
		return click(login.findViewById(R.id.btnLogin));
	}

	/** Clicks the view and returns the text of the toast that follows. */
	static String click(View button) throws InterruptedException {
		// Counts toasts before the click so the wait ends only on a toast posted after it.
		int toasts = ShadowToast.shownToastCount();
		button.performClick();
		AppHost.waitFor(() -> ShadowToast.shownToastCount() > toasts);
		// Fails with this message if the wait ended without a new toast.
		assertNotEquals("no message after the click", toasts, ShadowToast.shownToastCount());
		// Toasts use a custom layout, so the text is read from its toast_text view.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
	}

	static String string(int id) {
		// Reads the string from the app's resources, so the checks follow the resources rather
		// than fixed text.
		return RuntimeEnvironment.getApplication().getString(id);
	}
}
