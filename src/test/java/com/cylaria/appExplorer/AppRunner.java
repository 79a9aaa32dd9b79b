package com.cylaria.appExplorer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test helper: starts the app as the launcher does and drives it as a user would. */
public final class AppRunner {

	/** Resolves MAIN/LAUNCHER from the manifest and starts that activity. */
	public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
		// setPackage limits the match to this app, so another installed launcher activity cannot
		// be picked.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		// The class the manifest names, so the tests follow whichever activity is declared the
		// launcher.
		Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		// setup() takes the activity through create, start, resume and visible.
		return Robolectric.buildActivity(type, main).setup();
	}

	/** The embedded activity of a tab ("1", "2" in AppExplorer_Group, "0", "1" in the downloads). */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T tab(Activity group, String id) {
		return (T) ((ActivityGroup) group).getLocalActivityManager().getActivity(id);
	}

	/** Runs the main looper until the condition holds, giving background threads time. */
	public static void idleUntil(BooleanSupplier condition) {
		// A 20 second limit, so a condition that never holds fails the test instead of hanging it.
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for the app");
			}
			try {
				// The sleep lets background threads run and post their results before the next
				// idle.
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** A tap: ACTION_DOWN then ACTION_UP, delivered to the view's touch listener. */
	public static void tap(View view) {
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			// Events at point 0,0 with time 0; a touch listener sees a down and then an up.
			MotionEvent event = MotionEvent.obtain(0, 0, action, 0, 0, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
		// Posted work runs here only on the main thread; a tap from another looper leaves it to
		// the caller's next idle.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** A tap delivered on the thread whose looper runs the view's window, as input would be. */
	public static void tapOnWindowThread(View view) throws InterruptedException {
		// A view has no handler until it is attached to a window.
		idleUntil(() -> view.getHandler() != null);
		Looper looper = view.getHandler().getLooper();
		if (looper == Looper.getMainLooper()) {
			tap(view);
			return;
		}
		java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
		view.getHandler().post(() -> {
			tap(view);
			done.countDown();
		});
		// Blocks until the posted tap has run; if that looper never runs, this never returns.
		done.await();
	}

	/** The newest shown dialog holding a view with the id, once one shows. */
	public static android.app.Dialog dialogWith(int viewId) {
		// A one-slot array, since the lambda can change a captured array but not a local.
		android.app.Dialog[] found = new android.app.Dialog[1];
		idleUntil(() -> {
			// A copy, since the update check's own looper thread may show a dialog meanwhile.
			for (android.app.Dialog dialog : new ArrayList<>(org.robolectric.shadows.ShadowDialog.getShownDialogs())) {
				// The loop does not stop at the first match, so the last matching dialog in the
				// list wins.
				if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
					found[0] = dialog;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** A tap on a list row, as the list reports it to its item click listener. */
	public static void clickItem(ListView list, int position) {
		// getView builds a fresh row, not the one on screen; the listener only needs a view and
		// its position.
		list.performItemClick(list.getAdapter().getView(position, null, list), position,
				list.getAdapter().getItemId(position));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The position of the listed app or APK with the name. */
	public static int row(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Every item is taken to be an AppInfo; any other adapter fails here with a cast
			// error.
			if (((com.cylaria.listparse.model.AppInfo) list.getAdapter().getItem(i)).getName().equals(name)) {
				return i;
			}
		}
		throw new AssertionError(name + " is not listed");
	}

	/** The next activity the app started, or null. */
	public static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** As after an earlier start this month: no update check runs at launch. */
	public static void skipUpdateCheck() {
		// commit writes at once, before the app reads these values at launch.
		RuntimeEnvironment.getApplication().getSharedPreferences("update", 0).edit().putBoolean("init", false)
				.putInt("update_method", 0).putLong("update_last", System.currentTimeMillis()).commit();
	}

	/** The texts of every shown TextView below the view, in layout order. */
	public static List<String> visibleTexts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// isShown is false when the view or any parent is hidden, so a hidden subtree is skipped
		// whole.
		if (!view.isShown()) {
			return;
		}
		// Empty texts are left out, so indexOf on a menu counts only labelled rows.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
