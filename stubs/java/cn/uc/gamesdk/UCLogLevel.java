/*
 * Stand-in for the UC game SDK (sign-in and billing service, not on any registry): only the members
 * this adapter calls, logging each call under the tag UCGameSDK.
 */
package cn.uc.gamesdk;

public enum UCLogLevel {
	DEBUG
}
