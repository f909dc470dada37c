/*
 * Merges a subclass's default settings with the settings saved in Realm and hands the result to a
 * presenter listener. getSettings keeps the defaults' order. For each saved setting equal to a
 * default under Setting.equals, it puts the saved copy in that slot; saved settings matching no
 * default are dropped. onSettingsNameReady turns resource ids into strings for the listener.
 */
package com.cybetro.vkstream.ui.MVP.interactor;

import com.cybetro.vkstream.App;
import com.cybetro.vkstream.data.RealmHelper;
import com.cybetro.vkstream.data.models.db.Setting;
import com.cybetro.vkstream.ui.MVP.view.ISettingsPresenterListener;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsSettingsInteractor {

	protected abstract List<Setting> getAvailableItems();

	public final void getSettings(ISettingsPresenterListener listener) {

		// copyFromRealm detaches the query results, so the merged list holds plain objects rather
		// than live Realm ones.
		List<Setting> savedSettings = RealmHelper.get().copyFromRealm(
			RealmHelper.get().where(Setting.class).findAll()
		);

		List<Setting> availableSettings = getAvailableItems();
		List<Setting> output = new ArrayList<>();

		output.addAll(availableSettings);
		for (Setting setting : savedSettings) {

			// replace the default item with its saved copy
			if (output.contains(setting)) {
				// If two saved settings match the same default, the later one in query order wins
				// the slot.
				output.set(output.indexOf(setting), setting);
			}
		}

		listener.onSettingsReady(output);
	}

	protected final void onSettingsNameReady(int title, int description, ISettingsPresenterListener listener) {
		// An id of 0 or below gives null, so a setting with no description passes null for it.
		listener.onSettingReady(
			title > 0 ? App.getApplication().getString(title) : null,
			description > 0 ? App.getApplication().getString(description) : null
		);
	}
}
