/*
 * Exposes the drawer arrow's progress as a position, and mirrors the icon vertically at exactly 1
 * and unmirrors it at exactly 0.
 */
package android.support.v7.graphics.drawable;

import android.content.Context;

public class SupportDrawerArrowDrawable extends DrawerArrowDrawable {

	public SupportDrawerArrowDrawable(Context ctx) {
		super(ctx);
	}

	public float getPosition() {
		return super.getProgress();
	}
	
	public void setPosition(float position) {
		// Values between 0 and 1 keep whichever mirror state was set last.
		if(position == 1.0F) this.setVerticalMirror(true);
		else if(position == 0.0F) this.setVerticalMirror(false);
		super.setProgress(position);
	}

}
