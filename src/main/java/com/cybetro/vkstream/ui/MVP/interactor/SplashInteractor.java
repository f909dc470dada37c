/*
 * Supplies the slide lists for the intro and splash screens and decides whether the intro is due.
 * Both lists go through getGreetingItems, which yields one slide colored with the last color:
 * 0X8C000000 for the intro, 0XFF281818 for the splash.
 */
package com.cybetro.vkstream.ui.MVP.interactor;

import com.cybetro.vkstream.data.models.db.Config;
import com.cybetro.vkstream.ui.pages.splash.SplashAdapter;

import java.util.ArrayList;

public class SplashInteractor extends AbsSplashInteractor {

	public ArrayList<SplashAdapter.SplashItem> getIntroItems() {

		int images[] = {2131231760, 2131231760,};

		int titles[] = {2131231759, 2131231759,};

		int colors[] = {
			0XFF281818, 0X8C000000
		};

		int bg_colors[] = {
			0X76FFFFFF, 0XFFF0E8E8
		};

		return getGreetingItems(images, titles, colors, new int[0], bg_colors);
	}

	public ArrayList<SplashAdapter.SplashItem> getSplashItems() {

		int images[] = {2131231859,};
		int titles[] = {2131231858,};

		int colors[] = {
			0XFF281818
		};

		int bg_colors[] = {
			0X76FFFFFF
		};

		return getGreetingItems(images, titles, colors, new int[0], bg_colors);
	}

	public boolean showIntro() {

		// The intro is shown whenever Config holds no account.
		return !Config.instance().hasAccount();
	}

}
