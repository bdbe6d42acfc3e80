package com.evnetia.star.model;

/**
 * One weighted entry: an ad network from the ngs_ctrl/banner_ctrl parameters, or a push or
 * splash entry of config.json whose item file is fileName.
 */
public class AdEntry {
	public String network;
	/**
	 * RemoteConfig sets baseWeight equal to weight. AdConfigParser leaves baseWeight at 0.
	 */
	public int weight;
	public int baseWeight;
	public String fileName;
	public String packageName;
	public String[] tags;
	public int tagMatches;
	public String allowedLocales;
	public String blockedLocales;
	public String categoryName;
	public String categoryKey;
}
