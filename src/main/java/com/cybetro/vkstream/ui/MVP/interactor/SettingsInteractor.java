/*
 * Supplies three default settings and, keyed by setting id, their display names. For id 2 it also
 * supplies the select menu, the current value label and the mapping from a chosen menu item back
 * to a stored delay. Ids other than 1 and 2 get no names, no menu and no value change.
 */
package com.cybetro.vkstream.ui.MVP.interactor;

import android.text.TextUtils;

import com.cybetro.vkstream.App;
import com.cybetro.vkstream.data.models.db.Setting;
import com.cybetro.vkstream.ui.MVP.view.ISettingsPresenterListener;

import java.util.ArrayList;
import java.util.List;

public class SettingsInteractor extends AbsSettingsInteractor {

	/**
	 * Stored delays 5, 10 and 15 each have their own string; 15's is also shown for any other value.
	 */
	private String getSettingPostDelayValue(Setting setting) {
		int titleRes;

		if (setting.realmGet$valueInt() == 5) {
			titleRes = 2131231836;
		} else if (setting.realmGet$valueInt() == 10) {
			titleRes = 2131231834;
		} else {
			titleRes = 2131231835;
		}

		return App.getApplication().getString(titleRes);
	}

	/**
	 * Maps three fixed menu item ids to delays of 5, 10 and 15; any other id leaves the stored
	 * value unchanged.
	 */
	private void setSettingPostDelayValue(Setting setting, int titleRes) {
		if (titleRes == 2131689791) {
			setting.realmSet$valueInt(5);
		} else if (titleRes == 2131689792) {
			setting.realmSet$valueInt(10);
		} else if (titleRes == 2131689793) {
			setting.realmSet$valueInt(15);
		}
	}

	@Override
	protected List<Setting> getAvailableItems() {
		List<Setting> output = new ArrayList<>();
		output.add(new Setting()
			.setValueType(100).setValueInt(2131231855)
		);
		output.add(new Setting()
			.setId(1).setValueType(102).setValueBool(true)
		);
		// Id 2 starts with a delay of 5, shown with its own label until a saved copy replaces this
		// default in getSettings.
		output.add(new Setting()
			.setId(2).setValueType(104).setValueInt(5)
		);

		return output;
	}


	public void getSettingName(Setting setting, ISettingsPresenterListener listener) {

		int name = 0;
		int description = 0;


		if (setting.realmGet$id() == 1) {
			name = 2131231851;
		} else if (setting.realmGet$id() == 2) {
			name = 2131231852;
			description = 2131231852;
		}

		onSettingsNameReady(name, description, listener);
	}

	/**
	 * A setting with any id but 2 produces no listener calls at all; for id 2 the menu is sent
	 * before the current value.
	 */
	public void prepareSelectData(Setting setting, ISettingsPresenterListener listener) {
		int menu = 0;
		String value = null;

		if (setting.realmGet$id() == 2) {
			menu = 2131755010;
			value = getSettingPostDelayValue(setting);
		}

		if (menu > 0) {
			listener.onSelectMenuReady(menu);
		}

		if (!TextUtils.isEmpty(value)) {
			listener.onSelectValue(value);
		}
	}

	/**
	 * Only changes the passed object; nothing here persists it.
	 */
	public void setSettingSelectValue(Setting setting, int menuItem) {
		if (setting.realmGet$id() == 2) {
			setSettingPostDelayValue(setting, menuItem);
		}
	}
}
