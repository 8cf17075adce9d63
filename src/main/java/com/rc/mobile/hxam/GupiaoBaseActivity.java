/*
 * Supplies skin-dependent colors and drawables and applies them to views. A static skintype flag
 * is shared by every instance and read by every static getter: 0 picks the light resource, and any
 * other value picks the dark one. onResume sets the flag from Setting, styles a fixed set of
 * header views, then calls the resetColors hook. The setters either look up one id in the activity
 * content, take a View or TextView directly, or scan a list of container views. Each setter gets
 * its color or drawable from a getter at call time, so it always reflects the current skintype.
 */
package com.rc.mobile.hxam;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rc.mobile.hxam.global.Setting;

import java.util.List;

/**
 * Lint's NewApi check is silenced for the whole class. View.setBackground, which several setters
 * call, exists only from API level 16.
 */
@SuppressLint("NewApi")
public class GupiaoBaseActivity extends CommonBaseActivity {
	
	
	/**
	 * Because it is static, one value serves every instance and every static getter. In the shown
	 * code only onResume writes it. Until some instance's onResume runs, it stays 0, so earlier
	 * calls, for example from onCreate, get the light resources.
	 */
	public static int skintype = 0; //白色
	
	/**
	 * Empty hook that onResume calls last, after skintype is updated and the header is styled. An
	 * override can recolor its own views through the getters and will already see the new skin.
	 */
	protected void resetColors() {
    }
	
	/**
	 * Every static getter tests skintype against 0 alone and resolves the chosen resource from the
	 * given Context on each call. Since they are static and take a Context, code without an
	 * instance of this class can call them.
	 */
	public static Drawable getDrawabletab2(Context context){
		if(skintype==0){
			return context.getResources().getDrawable(R.drawable.tab2select);
		}else{
			return context.getResources().getDrawable(R.drawable.black_tab2select);
		}
	}
	public static Drawable getDrawabletab3(Context context){
		if(skintype==0){
			return context.getResources().getDrawable(R.drawable.tab3select);
		}else{
			return context.getResources().getDrawable(R.drawable.black_tab3select);
		}
	}
	public static Drawable getDrawableRedSanJiao(Context context){
		if(skintype==0){
			return context.getResources().getDrawable(R.drawable.sanjiao_red);
		}else{
			return context.getResources().getDrawable(R.drawable.sanjiao_black_red);
		}
	}
	public static Drawable getDrawableGreenSanJiao(Context context){
		if(skintype==0){
			return context.getResources().getDrawable(R.drawable.sanjiao_green);
		}else{
			return context.getResources().getDrawable(R.drawable.sanjiao__black_green);
		}
	}
	public static Drawable getDrawableJia(Context context){
		if(skintype==0){
			return context.getResources().getDrawable(R.drawable.activity_selfcenter_header_jia);
		}else{
			return context.getResources().getDrawable(R.drawable.black_activity_selfcenter_header_jia);
		}
	}
	public static Drawable getDrawableJian(Context context){
		if(skintype==0){
			return context.getResources().getDrawable(R.drawable.activity_selfcenter_header_jian);
		}else{
			return context.getResources().getDrawable(R.drawable.black_activity_selfcenter_header_jian);
		}
	}
	public static Drawable getDrawableInfo(Context context){
		if(skintype==0){
			return context.getResources().getDrawable(R.drawable.jiaoyi_info);
		}else{
			return context.getResources().getDrawable(R.drawable.black_jiaoyi_info);
		}
	}
	public static Drawable getDrawableSearch(Context context){
		if(skintype==0){
			return context.getResources().getDrawable(R.drawable.mainheader_search);
		}else{
			return context.getResources().getDrawable(R.drawable.black_mainheader_search);
		}
	}
	public static Drawable getDrawableBack(Context context){
		if(skintype==0){
			return context.getResources().getDrawable(R.drawable.mainheader_back_arrow);
		}else{
			return context.getResources().getDrawable(R.drawable.black_mainheader_back_arrow);
		}
	}
	
	
	
	/**
	 * Only LinearLayout, RelativeLayout and TextView receive the color; Button and EditText count
	 * as TextView subclasses. An ImageView, any other view, or a missing id is left unchanged.
	 */
	public void setBiaoTiLanBg(int viewid) {
		View view = findViewById(viewid);
		if(view!=null){
			if (view instanceof LinearLayout) {
				view.setBackgroundColor(getBiaoTiLanBg(this));
			} else if (view instanceof RelativeLayout) {
				view.setBackgroundColor(getBiaoTiLanBg(this));
			} else if (view instanceof TextView) {
				view.setBackgroundColor(getBiaoTiLanBg(this));
			} 
		}
		
	}
	
	/**
	 * Returns a boxed Integer, which is unboxed when passed to setBackgroundColor. In skin 0 it
	 * uses the same color resource as getGuPiaoBg, activity_hangqing_backgroundcolor.
	 */
	public static Integer getBiaoTiLanBg(Context context){
		if (skintype == 0) {
			return context.getResources().getColor(R.color.activity_hangqing_backgroundcolor);
		} else {
			return context.getResources().getColor(R.color.black_biaotilan_backgroundcolor);
		}
	}
	
	/**
	 * A Button never reaches its own branch, because it already matches the TextView test; the
	 * result is the same either way. The ImageView branch lets the header's image views take the
	 * title press drawable too.
	 */
	public void setTitlePressById(int viewid) {
		View view = findViewById(viewid);
		if(view!=null){
			if (view instanceof LinearLayout) {
				view.setBackground(getTitlePress(this));
			} else if (view instanceof RelativeLayout) {
				view.setBackground(getTitlePress(this));
			} else if (view instanceof TextView) {
				view.setBackground(getTitlePress(this));
			} else if (view instanceof Button) {
				view.setBackground(getTitlePress(this));
			}else if (view instanceof ImageView) {
				view.setBackground(getTitlePress(this));
			}
		}
		
	}
	
	public static Drawable getTitlePress(Context context){
		if (skintype == 0) {
			return context.getResources().getDrawable(R.drawable.title_back_txtvi_selector);
		} else {
			return context.getResources().getDrawable(R.drawable.black_title_back_txtvi_selector);
		}
	}
	


	
	/**
	 * In the dark skin this returns the same drawable resource as getNormalEditTextBg. Only the
	 * light-skin shapes differ: normal_editbox_shape here and normal_editbox__grayshape there.
	 */
	public static Drawable getEditTextBg(Context context){
		if (skintype == 0) {
			return context.getResources().getDrawable(R.drawable.normal_editbox_shape);
		} else {
			return context.getResources().getDrawable(R.drawable.normal_black_editbox__grayshape);
		}
	}
	
	/**
	 * In the dark skin, selected bottom-tab text is plain white rather than a dedicated black_
	 * resource. The two background getters below do have separate dark resources.
	 */
	public static Integer getBottomTabTextselected(Context context){
		if (skintype == 0) {
			return context.getResources().getColor(R.color.tabbootm_text_color_selected);
		} else {
			return context.getResources().getColor(R.color.white);
		}
	}
	
	public static Integer getBottomTabBgselected(Context context){
		if (skintype == 0) {
			return context.getResources().getColor(R.color.tabbootm_bg_color_selected);
		} else {
			return context.getResources().getColor(R.color.black_tabbootm_bg_color_selected);
		}
	}
	
	public static Integer getBottomTabBgNoselected(Context context){
		if (skintype == 0) {
			return context.getResources().getColor(R.color.tabbootm_bg_color_notselected);
		} else {
			return context.getResources().getColor(R.color.black_tabbootm_bg_color_notselected);
		}
	}

	/**
	 * Searches the containers in list order, styles the first one in which the id is found, then
	 * stops; containers that lack the id are skipped. The loop also stops if the found view is not
	 * a TextView, so later containers are never tried. An empty list does nothing. Example: with
	 * containers A, B and C where only B and C hold the id, only B's view is recolored.
	 */
	public void setNormalTextRedColor(List<View> viewList, int viewid) {
		for(View viewp : viewList){
			View view = viewp.findViewById(viewid);
	        if(view==null){
	        	continue;
	        }
			if (view instanceof TextView) {
				((TextView) view).setTextColor(getNormalTextRedColor(this));
			}
			break;
	    }
	}

	/**
	 * Same first-match scan as the list form of setNormalTextRedColor, using
	 * getNormalTextGreenColor instead.
	 */
	public void setNormalTextGreenColor(List<View> viewList, int viewid) {
		for(View viewp : viewList){
			View view = viewp.findViewById(viewid);
	        if(view==null){
	        	continue;
	        }
	        if (view instanceof TextView) {
				((TextView) view).setTextColor(getNormalTextGreenColor(this));
			}
	        break;
	    }
	}

	/**
	 * First-match scan using getFirstTitleColor, which is normaltext_color in skin 0 and white in
	 * the dark skin.
	 */
	public void setFirstTitleColor(List<View> viewList, int viewid) {
		for(View viewp : viewList){
			View view = viewp.findViewById(viewid);
	        if(view==null){
	        	continue;
	        }
			if (view instanceof TextView) {
				((TextView) view).setTextColor(getFirstTitleColor(this));
			}
			break;
	    }
		
	}
	
	
	
	/**
	 * The color comes from getNormalKeyTextColor, the same getter used by the single-id
	 * setSecondTitleColor.
	 */
	public void setSecondTitleColor(List<View> viewList, int viewid) {
		for(View viewp : viewList){
			View view = viewp.findViewById(viewid);
	        if(view==null){
	        	continue;
	        }
			if (view instanceof TextView) {
				((TextView) view).setTextColor(getNormalKeyTextColor(this));
			}
			break;
		}
	}

	/**
	 * First-match scan that sets a plain background color from getGuPiaoFenGeXian on a TextView,
	 * LinearLayout or RelativeLayout.
	 */
	public void setSplitLineColor(List<View> viewList, int viewid) {
		for(View viewp : viewList){
			View view = viewp.findViewById(viewid);
	        if(view==null){
	        	continue;
	        }
			if (view instanceof TextView) {
				view.setBackgroundColor(getGuPiaoFenGeXian(this));
			} else if (view instanceof LinearLayout) {
				view.setBackgroundColor(getGuPiaoFenGeXian(this));
			} else if (view instanceof RelativeLayout) {
				view.setBackgroundColor(getGuPiaoFenGeXian(this));
			}
			break;
		}
	}

	/**
	 * Like setSplitLineColor, but it uses getWuDangMingXiFenGeXian. That getter shares the
	 * light-skin split line color and differs only in the dark skin, where it uses
	 * blank_activity_notselected_backgroundcolor.
	 */
	public void setWuDangSplitLineColor(List<View> viewList, int viewid) {
		for(View viewp : viewList){
			View view = viewp.findViewById(viewid);
	        if(view==null){
	        	continue;
	        }
			if (view instanceof TextView) {
				view.setBackgroundColor(getWuDangMingXiFenGeXian(this));
			} else if (view instanceof LinearLayout) {
				view.setBackgroundColor(getWuDangMingXiFenGeXian(this));
			} else if (view instanceof RelativeLayout) {
				view.setBackgroundColor(getWuDangMingXiFenGeXian(this));
			}
			break;
		}
	}

	/**
	 * Sets a drawable rather than a color, from getButtonBg. A Button is caught by the TextView
	 * test, so layouts are the only common containers this leaves untouched.
	 */
	public void setRedBg(List<View> viewList, int viewid) {
		for(View viewp : viewList){
			View view = viewp.findViewById(viewid);
	        if(view==null){
	        	continue;
	        }
			if (view instanceof TextView) {
				view.setBackground(getButtonBg(this));
			}
			else if (view instanceof Button) {
				view.setBackground(getButtonBg(this));
			}
			break;
		}
	}

	/**
	 * EditText and Button extend TextView, so they take the first branch. LinearLayout and
	 * RelativeLayout containers also accept the edit-box shape.
	 */
	public void setWhiteBg(List<View> viewList, int viewid) {
		for(View viewp : viewList){
			View view = viewp.findViewById(viewid);
	        if(view==null){
	        	continue;
	        }
			if (view instanceof TextView) {
				view.setBackground(getNormalEditTextBg(this));
			}
			else if (view instanceof Button) {
				view.setBackground(getNormalEditTextBg(this));
			} else if (view instanceof EditText) {
				view.setBackground(getNormalEditTextBg(this));
			} else if (view instanceof LinearLayout) {
				view.setBackground(getNormalEditTextBg(this));
			} else if (view instanceof RelativeLayout) {
				view.setBackground(getNormalEditTextBg(this));
			}
			break;
		}
	}

	/**
	 * Only LinearLayout and RelativeLayout receive the drawable from getGuPiaoItemBg. A TextView
	 * found here is left unchanged, unlike in setViewSelectedBg, and the scan still stops at it.
	 */
	public void setViewItemBg(List<View> viewList, int viewid) {
		for(View viewp : viewList){
			View view = viewp.findViewById(viewid);
	        if(view==null){
	        	continue;
	        }
			if (view instanceof LinearLayout) {
				view.setBackground(getGuPiaoItemBg(this));
			} else if (view instanceof RelativeLayout) {
				view.setBackground(getGuPiaoItemBg(this));
			}
			break;
		}
	}

	/**
	 * This uses getGuPiaoBg, the same color as setGuPiaobg, but for one id in the activity
	 * content.
	 */
	public void setFirstGuPiaobg(int viewid){
		 // Unlike the list form setGuPiaobg, a TextView with this id is not recolored here; only
		 // the two layout types are.
		 View view = findViewById(viewid);
	        if (view != null) {
	            if (view instanceof LinearLayout) {
	                view.setBackgroundColor(getGuPiaoBg(this));
	            } else if (view instanceof RelativeLayout) {
	                view.setBackgroundColor(getGuPiaoBg(this));
	            } 
	        }
	}
	
	
	/**
	 * First-match scan applying getGuPiaoBg to a LinearLayout, RelativeLayout or TextView.
	 */
	public void setGuPiaobg(List<View> viewList, int viewid) {
		for(View viewp : viewList){
			View view = viewp.findViewById(viewid);
	        if(view==null){
	        	continue;
	        }
			if (view instanceof LinearLayout) {
                view.setBackgroundColor(getGuPiaoBg(this));
            } else if (view instanceof RelativeLayout) {
               view.setBackgroundColor(getGuPiaoBg(this));
            } else if (view instanceof TextView) {
                view.setBackgroundColor(getGuPiaoBg(this));
            }
			break;
		}
	}
	
	
	
	/**
	 * List counterpart of setSecondGuPiaobg(int). Both apply getGuPiaoSecondBg to the same three
	 * view types.
	 */
	public void setSecondGuPiaobg(List<View> viewList, int viewid) {
		for(View viewp : viewList){
			View view = viewp.findViewById(viewid);
	        if(view==null){
	        	continue;
	        }
			if (view instanceof LinearLayout) {
                view.setBackgroundColor(getGuPiaoSecondBg(this));
            } else if (view instanceof RelativeLayout) {
               view.setBackgroundColor(getGuPiaoSecondBg(this));
            } else if (view instanceof TextView) {
                view.setBackgroundColor(getGuPiaoSecondBg(this));
            }
			break;
		 }
	}
	
	
	/**
	 * List counterpart of setThirdGuPiaobg(int), under a different name. Both apply
	 * getThirdSecondBg.
	 */
	public void setBanKuaiSecondbg(List<View> viewList, int viewid) {
		for(View viewp : viewList){
			View view = viewp.findViewById(viewid);
	        if(view==null){
	        	continue;
	        }
			if (view instanceof LinearLayout) {
                view.setBackgroundColor(getThirdSecondBg(this));
            } else if (view instanceof RelativeLayout) {
               view.setBackgroundColor(getThirdSecondBg(this));
            } else if (view instanceof TextView) {
                view.setBackgroundColor(getThirdSecondBg(this));
            }
			break;
		 }
	}
	
	/**
	 * First-match scan using getSecondTitleBg. It accepts the same three view types as
	 * setSecondGuPiaobg, only tested in a different order.
	 */
	public void setSecondTitleBg(List<View> viewList, int viewid) {
		for(View viewp : viewList){
			View view = viewp.findViewById(viewid);
	        if(view==null){
	        	continue;
	        }
			if (view instanceof TextView) {
				view.setBackgroundColor(getSecondTitleBg(this));
			} else if (view instanceof LinearLayout) {
				view.setBackgroundColor(getSecondTitleBg(this));
			} else if (view instanceof RelativeLayout) {
				view.setBackgroundColor(getSecondTitleBg(this));
			} 
			break;
		}
	}
	
	/**
	 * This uses getFourGuPiaoSecondBg despite the "Third" name.
	 */
	public void setThirdTitleBg(List<View> viewList, int viewid) {
		for(View viewp : viewList){
			View view = viewp.findViewById(viewid);
	        if(view==null){
	        	continue;
	        }
			if (view instanceof TextView) {
				view.setBackgroundColor(getFourGuPiaoSecondBg(this));
			} else if (view instanceof LinearLayout) {
				view.setBackgroundColor(getFourGuPiaoSecondBg(this));
			} else if (view instanceof RelativeLayout) {
				view.setBackgroundColor(getFourGuPiaoSecondBg(this));
			}
			break;
		}
	}
	
	
	/**
	 * First-match scan applying getGuPiaoYeKaBg, which is the tab_bg_color resource in skin 0.
	 */
	public void setYekaBg(List<View> viewList, int viewid){
		for(View viewp : viewList){
			View view = viewp.findViewById(viewid);
	        if(view==null){
	        	continue;
	        }
			if (view instanceof TextView) {
				view.setBackgroundColor(getGuPiaoYeKaBg(this));
			} else if (view instanceof LinearLayout) {
				view.setBackgroundColor(getGuPiaoYeKaBg(this));
			} else if (view instanceof RelativeLayout) {
				view.setBackgroundColor(getGuPiaoYeKaBg(this));
			}
			break;
		}
	}
	
	
	
	/**
	 * Uses getNormalGuPiaoLiebiaoColor. In skin 0 this is the same normaltext_color that
	 * getFirstTitleColor returns; the two differ only in the dark skin.
	 */
	public void setThirdTitleColor(List<View> viewList,int viewid) {
		for(View viewp : viewList){
			View view = viewp.findViewById(viewid);
	        if(view==null){
	        	continue;
	        }
			if (view instanceof TextView) {
				((TextView) view).setTextColor(getNormalGuPiaoLiebiaoColor(this));
			}
			break;
		}
	}
	
	/**
	 * No explicit null check is needed here: instanceof is false for null, so an id missing from
	 * the layout is ignored.
	 */
	public void setNormalTextRedColor(int viewid) {
		View view = findViewById(viewid);
		if (view instanceof TextView) {
			((TextView) view).setTextColor(getNormalTextRedColor(this));
		}
	}

	public void setNormalTextGreenColor(int viewid) {
		View view = findViewById(viewid);
		if (view instanceof TextView) {
			((TextView) view).setTextColor(getNormalTextGreenColor(this));
		}
	}
	
	/**
	 * Searches inside the given view rather than the activity content, so contentview must be
	 * non-null.
	 */
	public void setFirstTitleColorByView(View contentview, int viewid) {
		View view = contentview.findViewById(viewid);
		if (view instanceof TextView) {
			((TextView) view).setTextColor(getFirstTitleColor(this));
		}
	}

	public void setFirstTitleColor(int viewid) {
		View view = findViewById(viewid);
		if (view instanceof TextView) {
			((TextView) view).setTextColor(getFirstTitleColor(this));
		}
	}
	
	
	
	/**
	 * Single-id form using getNormalKeyTextColor: secondlevel_text_color in skin 0 and white in
	 * the dark skin.
	 */
	public void setSecondTitleColor(int viewid) {
		View view = findViewById(viewid);
		if (view instanceof TextView) {
			((TextView) view).setTextColor(getNormalKeyTextColor(this));
		}
	}
	
	public void setThirdTitleColor(int viewid) {
		View view = findViewById(viewid);
		if (view instanceof TextView) {
			((TextView) view).setTextColor(getNormalGuPiaoLiebiaoColor(this));
		}
	}
	
	/**
	 * Uses getGuPiaoLiebiaoColor, not the getNormalGuPiaoLiebiaoColor used by setThirdTitleColor.
	 * The two differ only in skin 0: secondlevel_text_color here, normaltext_color there.
	 */
	public void setLieBiaoTitleColor(int viewid) {
		View view = findViewById(viewid);
		if (view!=null && view instanceof TextView) {
			((TextView) view).setTextColor(getGuPiaoLiebiaoColor(this));
		}
	}

	/**
	 * Same color as setThirdTitleColor(int), but the id is looked up inside contentview, which
	 * must be non-null.
	 */
	public void setThirdTitleColorByView(View contentview, int viewid) {
		View view = contentview.findViewById(viewid);
		if (view instanceof TextView) {
			((TextView) view).setTextColor(getNormalGuPiaoLiebiaoColor(this));
		}
	}
	
	public void setGuPiaoDaiMaColor(int viewid){
		View view = findViewById(viewid);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(getGuPiaoDaiMaTextColor(this));
        }
	}
	
	/**
	 * onResume calls this for txtvi_line. A layout without that id gets a null lookup and is left
	 * untouched.
	 */
	public void setSplitLineColor(int viewid){
		 View view = findViewById(viewid);
	        if (view != null) {
	            if (view instanceof TextView) {
	                view.setBackgroundColor(getGuPiaoFenGeXian(this));
	            } else if (view instanceof LinearLayout) {
	                view.setBackgroundColor(getGuPiaoFenGeXian(this));
	            } else if (view instanceof RelativeLayout) {
	                view.setBackgroundColor(getGuPiaoFenGeXian(this));
	            }
	        }
	}
	
	/**
	 * Single-id form of setWuDangSplitLineColor under a different name; both use
	 * getWuDangMingXiFenGeXian.
	 */
	public void setFenShiSplitLineColor(int viewid){
		View view = findViewById(viewid);
        if (view != null) {
            if (view instanceof TextView) {
                view.setBackgroundColor(getWuDangMingXiFenGeXian(this));
            } else if (view instanceof LinearLayout) {
                view.setBackgroundColor(getWuDangMingXiFenGeXian(this));
            } else if (view instanceof RelativeLayout) {
                view.setBackgroundColor(getWuDangMingXiFenGeXian(this));
            }
        }
}

	/**
	 * Only a TextView, which covers Button, receives the button drawable. Layout containers are
	 * ignored here, unlike in setWhiteBg.
	 */
	public void setRedBg(int viewid){
		 View view = findViewById(viewid);
	        if (view instanceof TextView) {
	            view.setBackground(getButtonBg(this));
	        }
	        else if (view instanceof Button) {
	            view.setBackground(getButtonBg(this));
	        }
	}
	
	public void setWhiteBg(int viewid){
		View view = findViewById(viewid);
        if (view instanceof TextView) {
            view.setBackground(getNormalEditTextBg(this));
        }
        else if (view instanceof Button) {
            view.setBackground(getNormalEditTextBg(this));
        } else if (view instanceof EditText) {
            view.setBackground(getNormalEditTextBg(this));
        } else if (view instanceof LinearLayout) {
			view.setBackground(getNormalEditTextBg(this));
		} else if (view instanceof RelativeLayout) {
			view.setBackground(getNormalEditTextBg(this));
		}
	}
	
	/**
	 * Single-id form of setViewItemBg; only the two layout types receive the drawable.
	 */
	public void setViewItemBg(int viewid){
		 View view = findViewById(viewid);
	        if (view instanceof LinearLayout) {
	            view.setBackground(getGuPiaoItemBg(this));
	        } else if (view instanceof RelativeLayout) {
	            view.setBackground(getGuPiaoItemBg(this));
	        }
	}
	
	public void setSecondGuPiaobg(int viewid){
		View view = findViewById(viewid);
        if (view instanceof LinearLayout) {
            view.setBackgroundColor(getGuPiaoSecondBg(this));
        } else if (view instanceof RelativeLayout) {
           view.setBackgroundColor(getGuPiaoSecondBg(this));
        } else if (view instanceof TextView) {
            view.setBackgroundColor(getGuPiaoSecondBg(this));
        }
	}
	
	/**
	 * Uses getThirdSecondBg, so in the dark skin the view gets the main background rather than the
	 * second background.
	 */
	public void setThirdGuPiaobg(int viewid){
		View view = findViewById(viewid);
        if (view instanceof LinearLayout) {
            view.setBackgroundColor(getThirdSecondBg(this));
        } else if (view instanceof RelativeLayout) {
           view.setBackgroundColor(getThirdSecondBg(this));
        } else if (view instanceof TextView) {
            view.setBackgroundColor(getThirdSecondBg(this));
        }
	}
	
	public void setSecondTitleBg(int viewid){
		View view = findViewById(viewid);
        if (view instanceof TextView) {
            view.setBackgroundColor(getSecondTitleBg(this));
        } else if (view instanceof LinearLayout) {
			view.setBackgroundColor(getSecondTitleBg(this));
		} else if (view instanceof RelativeLayout) {
			view.setBackgroundColor(getSecondTitleBg(this));
		}
	}
	 
	public void setYekaBg(int viewid){
		 View view = findViewById(viewid);
	        if (view instanceof TextView) {
	            view.setBackgroundColor(getGuPiaoYeKaBg(this));
	        } else if (view instanceof LinearLayout) {
				view.setBackgroundColor(getGuPiaoYeKaBg(this));
			} else if (view instanceof RelativeLayout) {
				view.setBackgroundColor(getGuPiaoYeKaBg(this));
			}
	}
	
	/**
	 * Looks up each id in the activity content through setLieBiaoTitleColor, which skips missing
	 * ids and non-TextViews. An empty array does nothing, and a null array or null element throws.
	 */
	public void setListLiebiaoTextColorById(Integer[] viewids){
		for(int i=0;i<viewids.length;i++){
			setLieBiaoTitleColor(viewids[i]);
		}
	}
	
	
	
	/**
	 * Unlike the other list setters, this visits every container and every id with no early stop,
	 * so each match in each container is recolored. Example: two containers that each hold ids x
	 * and y lead to four setTextColor calls. Every view found must be a TextView, because the cast
	 * is not guarded by an instanceof test.
	 */
	public void setListLiebiaoTextColorById(List<View> viewList,Integer[] viewids){
		for(View viewp : viewList){
			for(Integer viewid : viewids){
				View view = viewp.findViewById(viewid);
				if(view!=null){
					((TextView) view).setTextColor(getGuPiaoLiebiaoColor(this));
				}
			}
		}
	}
	
	/**
	 * Each element gets getFirstTitleColor through setNormalTextColor, and every element must be
	 * non-null.
	 */
	public void setFirstTextViewColorByView(TextView[] textViews){
		for(int i=0;i<textViews.length;i++){
			setNormalTextColor(textViews[i]);
		}
	}
	
	/**
	 * Each element gets getGuPiaoLiebiaoColor through setNormalTextGuPiaoLieBiao, and every
	 * element must be non-null.
	 */
	public void setListTextViewColorByView(TextView[] textViews){
		for(int i=0;i<textViews.length;i++){
			setNormalTextGuPiaoLieBiao(textViews[i]);
		}
	}
	
	/**
	 * Calls setSplitLineColor(int) for each id; ids missing from the layout are skipped there.
	 */
	public void setListSplitLine(Integer[] viewids){
		for(int i=0;i<viewids.length;i++){
			setSplitLineColor(viewids[i]);
		}
	}
	
	
	/**
	 * The drawable from getGuPiaoItemBg is applied directly to the given view. Other view types
	 * are left as they are.
	 */
	public void setViewSelectedBg(View view){
        if (view instanceof TextView) {
            view.setBackground(getGuPiaoItemBg(this));
        } else if (view instanceof LinearLayout) {
            view.setBackground(getGuPiaoItemBg(this));
        } else if (view instanceof RelativeLayout) {
            view.setBackground(getGuPiaoItemBg(this));
        }
	}
	
	/**
	 * Takes the view directly, so there is no lookup. A null view or a type outside the three
	 * tested ones is ignored by the instanceof chain.
	 */
	public void setGuPiaoFenGeXian(View view){
		 if (view instanceof TextView) {
	            view.setBackgroundColor(getGuPiaoFenGeXian(this));
	     } else if (view instanceof LinearLayout) {
	            view.setBackgroundColor(getGuPiaoFenGeXian(this));
	     } else if (view instanceof RelativeLayout) {
	            view.setBackgroundColor(getGuPiaoFenGeXian(this));
	     }
	}
	
	/**
	 * No null check is made, so txtVi must be non-null.
	 */
	public void setNormalTextGuPiaoLieBiao(TextView txtVi) {
			txtVi.setTextColor(getGuPiaoLiebiaoColor(this));
	}
	
	public void setNormalTextColor(TextView txtVi) {
	    txtVi.setTextColor(getFirstTitleColor(this));
    }

	/**
	 * Each int getter starts from 0 and always overwrites it in one of the two branches, so the
	 * result is always a resolved color resource.
	 */
	public static int getNormalTextGreenColor(Context context) {
		int color = 0;
		if (skintype == 0)
			color = context.getResources().getColor(R.color.normal_text_greencolor);
		else
			color = context.getResources().getColor(R.color.blank_normal_text_greencolor);
		return color;
	}
	
	/**
	 * In skin 0 the selected color equals getNormalTextRedColor's light color,
	 * normal_text_redcolor. In the dark skin it is white.
	 */
	public static int getGuPiaoWuDangMingXiSelected(Context context) {
		int color = 0;
		if (skintype == 0)
			color = context.getResources().getColor(R.color.normal_text_redcolor);
		else
			color = context.getResources().getColor(R.color.white);
		return color;
	}
	
	/**
	 * The dark-skin value, black_third_title_bg, is the same resource that
	 * getWuDangMingXiTextColor uses in the dark skin. The light colors differ.
	 */
	public static int getGuPiaoWuDangMingXinoSelected(Context context) {
		int color = 0;
		if (skintype == 0)
			color = context.getResources().getColor(R.color.normal_text_color);
		else
			color = context.getResources().getColor(R.color.black_third_title_bg);
		return color;
	}

	public static int getWuDangMingXiTextColor(Context context) {
		int textcolor = 0;
		if (skintype == 0)
			textcolor = context.getResources().getColor(R.color.secondlevel_text_color);
		else
			textcolor = context.getResources().getColor(R.color.black_third_title_bg);
		return textcolor;
	}

	public static int getNormalTextRedColor(Context context) {
		int color = 0;
		if (skintype == 0)
			color = context.getResources().getColor(R.color.normal_text_redcolor);
		else
			color = context.getResources().getColor(R.color.blank_normal_text_redcolor);
		return color;
	}

	public static int getGuPiaoDaiMaTextColor(Context context) {
		int textcolor = 0;
		if (skintype == 0)
			textcolor = context.getResources().getColor(R.color.secondlevel_text_color_no);
		else
			textcolor = context.getResources().getColor(R.color.blank_normal_text_gupiaodaima);
		return textcolor;
	}

	public static int getTabTextColor(Context context) {
		int textcolor = 0;
		if (skintype == 0)
			textcolor = context.getResources().getColor(R.color.tab_text_color);
		else
			textcolor = context.getResources().getColor(R.color.blank_tab_text_color);
		return textcolor;
	}

	/**
	 * In skin 0 this matches getGuPiaoLiebiaoColor and getBanKuaiSecondTitle, all three being
	 * secondlevel_text_color. In the dark skin this one is white while the others have their own
	 * blank_ resources.
	 */
	public static int getNormalKeyTextColor(Context context) {
		int textcolor = 0;
		if (skintype == 0)
			textcolor = context.getResources().getColor(R.color.secondlevel_text_color);
		else
			textcolor = context.getResources().getColor(R.color.white);
		return textcolor;
	}

	public static int getFirstTitleColor(Context context) {
		int color = 0;
		if (skintype == 0) {
			color = context.getResources().getColor(R.color.normaltext_color);
		} else {
			color = context.getResources().getColor(R.color.white);
		}
		return color;
	}
	
	public static int getNormalGuPiaoLiebiaoColor(Context context){
		int color = 0;
		if (skintype == 0) {
			color = context.getResources().getColor(R.color.normaltext_color);
		} else {
			color = context.getResources().getColor(R.color.blank_second_title_color);
		}
		return color;
	}

	public static int getGuPiaoLiebiaoColor(Context context) {
		int color = 0;
		if (skintype == 0) {
			color = context.getResources().getColor(R.color.secondlevel_text_color);
		} else {
			color = context.getResources().getColor(R.color.blank_second_title_color);
		}
		return color;
	}

	public static int getBanKuaiSecondTitle(Context context){
		int color = 0;
		if (skintype == 0) {
			color = context.getResources().getColor(R.color.secondlevel_text_color);
		} else {
			color = context.getResources().getColor(R.color.blank_bankuai_secondtitle_color);
		}
		return color;
	}
	/**
	 * Passes color resources to getDrawable, which Android resolves to a drawable filled with that
	 * color. This gives a Drawable form of the same pair that getGuPiaoFenGeXian returns as ints.
	 */
	public static Drawable getGuPiaoFenGeXianDrawable(Context context) {
		if (skintype == 0) {
			return context.getResources().getDrawable(R.color.normal_split_line_color);
		} else {
			return context.getResources().getDrawable(R.color.blank_normal_split_line_color);
		}
	}

	public static int getGuPiaoFenGeXian(Context context) {
		int color = 0;
		if (skintype == 0)
			color = context.getResources().getColor(R.color.normal_split_line_color);
		else
			color = context.getResources().getColor(R.color.blank_normal_split_line_color);
		return color;
	}
	
	public static int getWuDangMingXiFenGeXian(Context context) {
		int color = 0;
		if (skintype == 0)
			color = context.getResources().getColor(R.color.normal_split_line_color);
		else
			color = context.getResources().getColor(R.color.blank_activity_notselected_backgroundcolor);
		return color;
	}

	/**
	 * onResume applies this to the header through setFirstGuPiaobg before setBiaoTiLanBg
	 * overwrites it.
	 */
	public static int getGuPiaoBg(Context context) {
		int color = 0;
		if (skintype == 0)
			color = context.getResources().getColor(R.color.activity_hangqing_backgroundcolor);
		else
			color = context.getResources().getColor(R.color.blank_activity_hangqing_backgroundcolor);
		return color;
	}

	public static int getGuPiaoSecondBg(Context context) {
		int color = 0;
		if (skintype == 0)
			color = context.getResources().getColor(R.color.activity_hangqing_backgroundcolor_gray);
		else
			color = context.getResources().getColor(R.color.black_second_title_bg);
		return color;
	}

	/**
	 * In skin 0 this equals getGuPiaoSecondBg. In the dark skin it equals getGuPiaoBg.
	 */
	public static int getThirdSecondBg(Context context) {
		int color = 0;
		if (skintype == 0)
			color = context.getResources().getColor(R.color.activity_hangqing_backgroundcolor_gray);
		else
			color = context.getResources().getColor(R.color.blank_activity_hangqing_backgroundcolor);
		return color;
	}

	/**
	 * In skin 0 this equals getGuPiaoBg, and in the dark skin it equals getGuPiaoSecondBg. It is
	 * the mirror of getThirdSecondBg.
	 */
	public static int getFourGuPiaoSecondBg(Context context) {
		int color = 0;
		if (skintype == 0)
			color = context.getResources().getColor(R.color.activity_hangqing_backgroundcolor);
		else
			color = context.getResources().getColor(R.color.black_second_title_bg);
		return color;
	}

	public static int getGuPiaoYeKaBg(Context context) {
		int color = 0;
		if (skintype == 0)
			color = context.getResources().getColor(R.color.tab_bg_color);
		else
			color = context.getResources().getColor(R.color.blank_tab_bg_color);
		return color;
	}
	
	/**
	 * This returns the same pair of colors as getGuPiaoSecondBg.
	 */
	public static int getSecondTitleBg(Context context){
		int color = 0;
		if (skintype == 0)
			color = context.getResources().getColor(R.color.activity_hangqing_backgroundcolor_gray);
		else
			color = context.getResources().getColor(R.color.black_second_title_bg);
		return color;
	}

	/**
	 * The setters call this once for each view they style, so the drawable is fetched again for
	 * every view.
	 */
	public static Drawable getGuPiaoItemBg(Context context) {
		if (skintype == 0) {
			return context.getResources().getDrawable(R.drawable.activity_selected_backgroundcolor);
		} else {
			return context.getResources().getDrawable(R.drawable.activity_black_selected_backgroundcolor);
		}
	}

	public static Drawable getNormalEditTextBg(Context context) {
		if (skintype == 0) {
			return context.getResources().getDrawable(R.drawable.normal_editbox__grayshape);
		} else {
			return context.getResources().getDrawable(R.drawable.normal_black_editbox__grayshape);
		}
	}

	public static Drawable getButtonBg(Context context) {
		if (skintype == 0) {
			return context.getResources().getDrawable(R.drawable.button_normal_selector);
		} else {
			return context.getResources().getDrawable(R.drawable.button_black_normal_selector);
		}
	}
	
	public static Drawable getMaiRuWuDangbg(Context context){
		if (skintype == 0) {
			return context.getResources().getDrawable(R.drawable.layvi_chanpinxuanchan_zoushi_shape);
		}else{
			return context.getResources().getDrawable(R.drawable.layvi_black_chanpinxuanchan_zoushi_shape);
		}
	}
	
	public static Drawable getMaiRuWuDangSelectedbg(Context context){
		if (skintype == 0) {
			return context.getResources().getDrawable(R.drawable.button_noborder_shape);
		}else{
			return context.getResources().getDrawable(R.drawable.button_black_noborder_shape);
		}
	}

	@Override
	protected void onResume() {
		// super.onResume() runs first, as Android requires of activity lifecycle overrides;
		// skintype must then be set before any getter below is called.
		super.onResume();
		// The skin is re-read on every resume, so a change made on another screen takes effect
		// when this one returns to the foreground.
		// Only the exact string "white" selects skintype 0. Any other value selects 1.
		if (Setting.readSkinType(this).equals("white")) {
			skintype = 0;
		} else {// black
			skintype = 1;
		}
		// Styles the header ids shared by the layouts; a layout without one of them gets a null
		// lookup and skips it. rel_main_header_back is colored twice, and setBiaoTiLanBg runs
		// last. In skin 0 both calls use activity_hangqing_backgroundcolor, so nothing changes; in
		// the dark skin the final color is black_biaotilan_backgroundcolor.
		setFirstGuPiaobg(R.id.rel_main_header_back);
		setFirstTitleColor(R.id.txtvi_main_header_back_title);
		// The back image, the right image and the right button all get the title press drawable,
		// whichever of them the layout contains.
		setTitlePressById(R.id.imgvi_main_header_back_back);
		setTitlePressById(R.id.imgvi_main_header_back_rightbutton);
		setTitlePressById(R.id.btn_main_header_back_rightbutton);
		setSplitLineColor(R.id.txtvi_line);
		setBiaoTiLanBg(R.id.rel_main_header_back);
		// Runs after the header styling, so an override may replace any of the header colors set
		// above.
		resetColors();
	}
	
	
}
