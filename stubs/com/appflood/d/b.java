// Stand-in for AppFlood's settings: the push server's addresses and the GCM state.
// The push server's base address is the system property "appflood.push.server" (e.g.
// http://127.0.0.1:8080); unset, the addresses have no host and every request to them fails.
package com.appflood.d;

public class b {
	private static final String SERVER = System.getProperty("appflood.push.server", "");

	/** Register for notifications (ad type 32). */
	public static String y = SERVER + "/gcm/register";
	/** Unregister, all ad types. */
	public static String z = SERVER + "/gcm/unregister";
	/** Register for icons (ad type 64). */
	public static String A = SERVER + "/gcm/register_icon";
	/** Token and static address of the push data, "" until loaded. */
	public static String E = "";
	public static String H = "";
	/** Whether GCM could be initialized on this device. */
	public static boolean Q = false;
}
