package com.cybetro.vkstream.ui.MVP.interactor;

import com.cybetro.vkstream.ui.pages.splash.SplashAdapter;

import java.util.ArrayList;

public abstract class AbsSplashInteractor {

	/**
	 * Only colors is read, and it must be non-empty, or reading its last element throws.
	 */
	protected final ArrayList<SplashAdapter.SplashItem> getGreetingItems(int[] images, int[] titles, int[] colors, int[] subtitles, int[] backgroundColors) {

		ArrayList<SplashAdapter.SplashItem> output = new ArrayList<>();
		// only the final slide is shown, colored with the last color
		output.add(new SplashAdapter.SplashItem(2)
			.setColor(colors[colors.length - 1])
		);

		return output;
	}
}
