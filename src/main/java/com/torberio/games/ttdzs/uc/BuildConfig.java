package com.torberio.games.ttdzs.uc;

public final class BuildConfig {
	public static final boolean DEBUG = true;
}
