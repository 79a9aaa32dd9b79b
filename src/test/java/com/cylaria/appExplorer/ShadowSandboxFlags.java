package com.cylaria.appExplorer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host-side configuration: with this SDK flag on, ActivityThread asks the package manager for the
 * SDK sandbox package, which Robolectric lacks, so LocalActivityManager could not start the tabs.
 */
@Implements(className = "com.android.sdksandbox.flags.Flags", isInAndroidSdk = false)
public class ShadowSandboxFlags {

	@Implementation
	protected static boolean sandboxActivitySdkBasedContext() {
		// Always false, so ActivityThread never looks up the sandbox package.
		return false;
	}
}
