/*
 * Reads the plugin's name, version and website from its description into static constants once,
 * when this class is first used, so HiveChecker.getInstance() must already return the loaded
 * plugin by then.
 */
package dev.privoto.hivechecker.utils;

import dev.privoto.hivechecker.HiveChecker;

import org.jetbrains.annotations.NotNull;

public class PluginInformation {

	@NotNull
	private static final String NAME = HiveChecker.getInstance().getDescription().getName();

	@NotNull
	private static final String VERSION = HiveChecker.getInstance().getDescription().getVersion();

	/**
	 * A missing website becomes "Unknown", keeping getURL non-null.
	 */
	@NotNull
	private static final String URL = ((HiveChecker.getInstance().getDescription().getWebsite() != null) ? HiveChecker.getInstance().getDescription().getWebsite() : "Unknown");

	private PluginInformation() {}

	@NotNull
	public static String getName() {
		return NAME;
	}

	@NotNull
	public static String getVersion() {
		return VERSION;
	}

	@NotNull
	public static String getURL() {
		return URL;
	}
}
