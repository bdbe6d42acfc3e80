package com.evnetia.star.moreexchange.data;

/**
 * One app of the more-apps file: its link, icon URL, name, description, package and the
 * category it is listed under.
 */
public class AppData {
	public String action;
	public String icon;
	public String name;
	public String desc;
	/**
	 * The package checked for installation before the app is listed.
	 */
	public String pname;
	public String category;
}
