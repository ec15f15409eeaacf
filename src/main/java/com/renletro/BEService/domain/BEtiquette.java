package com.renletro.BEService.domain;

/**
 * The etiquette entry last read by BEService: its caption and content.
 */
public class BEtiquette {
	private static String caption;
	private static String content;

	public static String getCaption() {
		return caption;
	}

	public static void setCaption(String caption) {
		BEtiquette.caption = caption;
	}

	public static String getContent() {
		return content;
	}

	public static void setContent(String content) {
		BEtiquette.content = content;
	}
}
