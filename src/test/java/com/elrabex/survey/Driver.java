package com.elrabex.survey;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Uses the app under Robolectric as a person would: reads the screen (the top activity with its
 * dialogs and popups), clicks, types and picks by visible text or view id, follows the activities
 * that the app starts and finishes, and lets the app's background work finish in between.
 * The start command and the tests both drive the app through it.
 */
public final class Driver {

	private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();

	/**
	 * Launches the app anew, as a new process would (no screens, no shared state), and runs it, its
	 * clock held, until the start screen shows the greeting.
	 */
	public AppStart start() throws InterruptedException {
		stack.clear();
		((SurveyApplication) RuntimeEnvironment.getApplication()).clear();
		stack.add(Robolectric.buildActivity(AppStart.class).setup());
		AppStart start = (AppStart) top();
		for (int i = 0; i < 400 && start.greetingText.length() == 0; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		return start;
	}

	/** The activity on top, or null once the app has closed. */
	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	public String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Runs the app, its clock advancing, until its screen has stayed the same for a moment. */
	public void settle() {
		String last = null;
		long quietSince = System.currentTimeMillis();
		for (long end = quietSince + 15000; System.currentTimeMillis() < end;) {
			step();
			String now = screen();
			if (!now.equals(last)) {
				last = now;
				quietSince = System.currentTimeMillis();
			} else if (System.currentTimeMillis() - quietSince > 400) {
				return;
			}
		}
	}

	/** Runs the app until the screen shows the text; fails with the screen when it does not. */
	public String waitFor(String text) {
		for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end;) {
			step();
			if (screen().contains(text)) {
				return screen();
			}
		}
		throw new AssertionError("\"" + text + "\" not shown on\n" + screen());
	}

	private void step() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		for (int i = stack.size() - 1; i >= 0; i--) {
			if (stack.get(i).get().isFinishing()) {
				stack.remove(i).pause().stop().destroy();
			}
		}
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			try {
				stack.add(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
						.asSubclass(Activity.class), next).setup());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** The windows shown: the top activity's, then its dialogs and popups. */
	private List<View> windows() {
		List<View> windows = new ArrayList<View>();
		List<View> roots = top() == null ? windows : ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews");
		for (View root : roots) {
			Context context = root.getContext();
			while (context instanceof ContextWrapper && !(context instanceof Activity)) {
				context = ((ContextWrapper) context).getBaseContext();
			}
			if ((root == top().getWindow().getDecorView() || context == top()) && root.isShown()) {
				windows.add(root);
			}
		}
		return windows;
	}

	public String screen() {
		if (top() == null) {
			return "(the app has closed)";
		}
		StringBuilder text = new StringBuilder("== " + top().getClass().getSimpleName() + " ==\n");
		for (View window : windows()) {
			describe(window, text);
		}
		return text.toString();
	}

	private static String idName(View view) {
		return view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
	}

	private static void describe(View view, StringBuilder text) {
		if (!view.isShown()) {
			return;
		}
		String id = idName(view);
		if (view instanceof Spinner) {
			text.append("spinner ").append(id).append(": ").append(((Spinner) view).getSelectedItem()).append('\n');
			return;
		} else if (view instanceof EditText) {
			EditText edit = (EditText) view;
			text.append("edit ").append(id).append(": ").append(edit.getText())
					.append(edit.length() == 0 ? "(" + edit.getHint() + ")" : "").append('\n');
		} else if (view instanceof TextView && ((TextView) view).length() > 0) {
			text.append(view instanceof Button ? "button " : "text ").append(id).append(": ")
					.append(((TextView) view).getText()).append('\n');
		} else if (view instanceof ImageView && !id.isEmpty()) {
			text.append("image ").append(id).append(((ImageView) view).getDrawable() == null ? ": none\n" : ": shown\n");
		} else if (view instanceof WebView) {
			text.append("page: ").append(shadowOf((WebView) view).getLastLoadedUrl()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				describe(((ViewGroup) view).getChildAt(i), text);
			}
		}
	}

	/** The shown view with this id name or text, topmost window first. */
	public View find(String target) {
		List<View> windows = windows();
		for (int i = windows.size() - 1; i >= 0; i--) {
			View found = find(windows.get(i), target);
			if (found != null) {
				return found;
			}
		}
		throw new AssertionError("no \"" + target + "\" on\n" + screen());
	}

	private static View find(View view, String target) {
		if (!view.isShown()) {
			return null;
		}
		if (target.equals(idName(view))
				|| (view instanceof TextView && target.contentEquals(((TextView) view).getText()))) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), target);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Clicks the view, or the list row or clickable view that holds it. */
	public void click(String target) {
		for (View view = find(target); view != null;) {
			ViewParent parent = view.getParent();
			if (parent instanceof AdapterView && !(parent instanceof Spinner)) {
				AdapterView<?> list = (AdapterView<?>) parent;
				int position = list.getPositionForView(view);
				list.performItemClick(view, position, list.getItemIdAtPosition(position));
				break;
			} else if (view.hasOnClickListeners()) {
				view.performClick();
				break;
			}
			view = parent instanceof View ? (View) parent : null;
		}
		settle();
	}

	public void type(String id, String text) {
		((EditText) find(id)).setText(text);
	}

	/** Picks the item with this text in the spinner with this id. */
	public void select(String id, String item) {
		Spinner spinner = (Spinner) find(id);
		for (int i = 0; i < spinner.getCount(); i++) {
			if (item.equals(spinner.getItemAtPosition(i))) {
				spinner.setSelection(i);
			}
		}
		settle();
	}

	public void back() {
		top().onBackPressed();
		settle();
	}
}
