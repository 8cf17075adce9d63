/*
 * Declares onClickTab, the one method that implementing activities must supply.
 */
package com.rc.mobile.hxam;

public interface TabBaseActivity{
	
	public void onClickTab();
}
