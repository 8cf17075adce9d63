/*
 * Stand-in for the third-party ShareSDK OnekeyShare library, with only the members this app calls.
 * show() lists in a dialog what would be shared; it shares nothing and contacts no service.
 */
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;

public class OnekeyShare {

	private String title, text, url, imageUrl, site;

	public void disableSSOWhenAuthorize() {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * This is ignored, as are setTheme, setSilent and setSiteUrl, which the library keeps and uses
	 * when it shares.
	 */
	public void setTitleUrl(String titleUrl) {
	}

	public void setShareFromQQAuthSupport(boolean support) {
	}

	public void setTheme(OnekeyShareTheme theme) {
	}

	public void setSilent(boolean silent) {
	}

	public void setSiteUrl(String siteUrl) {
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setDialogMode() {
	}

	public void show(Context context) {
		new AlertDialog.Builder(context).setTitle(title)
				.setMessage(text + "\n" + url + "\n" + imageUrl + "\n" + site + "\n\n(stand-in: nothing is shared)")
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
